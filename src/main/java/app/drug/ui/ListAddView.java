/*
 * A row view for a drug being added: it inflates its layout and exposes the drug name, the count
 * text, and the delete, count-up and count-down images.
 */
package app.drug.ui;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

public class ListAddView extends LinearLayout {

	public Context context;
	public StringTriple item;
	public TextView drugName;
	public TextView count;
	public ImageView deleteImage;
	public ImageView countUpImage;
	public ImageView countDownImage;
	public ListAddFragment countListener;
	public ListAddUpdateFragment scheduleListener;
	public String type;

	public ListAddView(Context context) {
		super(context);
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
		// item, type and countListener start unset; DrugCountUpListener and DrugCountDownListener
		// read all three plus count, so they must be assigned before those buttons are tapped.
		item = null;
		
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.notification_list_add_listview, this, true);

		drugName = (TextView) findViewById(R.id.drug);
		count = (TextView) findViewById(R.id.count);
		deleteImage = (ImageView) findViewById(R.id.delete_image);
		countUpImage = (ImageView) findViewById(R.id.drugCountUpImageView);
		countDownImage = (ImageView) findViewById(R.id.drugCountDownImageView);
	}
	


}
