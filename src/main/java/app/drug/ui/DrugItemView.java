/*
 * Row view for one drug in the add/update list: it inflates its own layout and exposes the drug
 * name, count and the delete, count-up and count-down images as public fields. drugItem,
 * actionHandler and drugUpdater are left for outside code to fill; CountDecreaseClickListener
 * reads drugItem.third and countText and calls drugUpdater.
 */
package app.drug.ui;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

public class DrugItemView extends LinearLayout {

    /**
     * Null until assigned; a count-down tap before then would fail when its third field is read.
     */
    public StringTriple drugItem = null;
    public ImageView deleteImage;
    public ImageView countUpImage;
    public ImageView countDownImage;
    public TextView drugText;
    public TextView countText;
    public Context context;

    public ScheduleItem actionHandler;
    public ListAddUpdateFragment drugUpdater;

    public DrugItemView(Context context) {

        super(context);

        String fileSd = Environment.getExternalStorageDirectory().getAbsolutePath();

        this.context = context;

        //아래는 기본적인 화면 설정
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can find them on this view.
        inflater.inflate(R.layout.notification_list_add_listview, this, true);

        drugText = (TextView) findViewById(R.id.drug);
        countText = (TextView) findViewById(R.id.count);
        deleteImage = (ImageView) findViewById(R.id.delete_image);
        countUpImage = (ImageView) findViewById(R.id.drugCountUpImageView);
        countDownImage = (ImageView) findViewById(R.id.drugCountDownImageView);
    }
}
