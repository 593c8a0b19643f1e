package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

/**
 * One row of the educational video list. item starts null, and nameText and videoButton come from
 * the inflated layout, so those IDs must exist there.
 */
public class VideoItemView extends LinearLayout {
    public Context context;

    public TextView nameText;
    public Button videoButton;
    public VideoItem item = null;

    public VideoItemView(Context context){
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_educational_video_listview, this, true);

        nameText = (TextView) findViewById(R.id.nameText1);
        videoButton = (Button) findViewById(R.id.video_btn1);
    }
}
