/*
 * Renders one DrugListItem as a list row, switching between a title layout and a drug content
 * layout inflated from one XML file. The constructor inflates the layout into this view and caches
 * the child views, so setData must be called after it, and setData is the only place the item is
 * read. Title rows show the time label with an icon chosen from the label text and the hour in
 * scheduleTime. Drug rows show the name and count and, when an image name is set, a PNG loaded
 * from a hidden folder under external storage.
 */
package app.drug.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

import app.util.CommonUtils;

import java.io.File;

public class DrugListItemView extends LinearLayout {

    /**
     * Kept from the constructor; setData does not use it.
     */
    public Context context = null;

    // Data
    public DrugListItem item = null;

    // UI Layout
    public LinearLayout titleLayout, contentLayout;

    public TextView timeText, drugNameText, drugCountText;
    public ImageView timeImage, drugImage;


    public String imageDir;

    /**
     * Computed by the field initializer before the constructor body runs, so imageDir can be built
     * from it there, giving <external storage root>/com.jalnefen.drug.trans/.img.
     */
    public String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.jalnefen.drug.trans";

    @SuppressWarnings("deprecation")
    public DrugListItemView(Context context) {
        super(context);
        imageDir=externalDir+File.separator+".img";
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boolean attachToRoot = true;
        // With attachToRoot true, this LinearLayout becomes the parent of the inflated views,
        // which is why the findViewById calls below can be made on this.
        inflater.inflate(R.layout.drug_list_itemview, this, attachToRoot);

        // titleLayout
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        timeText = (TextView) findViewById(R.id.timeText);
        timeImage = (ImageView) findViewById(R.id.timeImage);

        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        drugNameText = (TextView) findViewById(R.id.drugNameText);
        drugCountText = (TextView) findViewById(R.id.drugCountText);
        drugImage = (ImageView) findViewById(R.id.drugImage);
    }

    public void setData(DrugListItem item) {
        this.item = item;
        CommonUtils.logInfo("DrugListItemView", new StringBuilder().append("item ").append(item.time).toString());
        // Only one of the two layouts is visible at a time, and the other is set to GONE so it
        // takes no space in the row.
        if(item.isTitle==true){
            titleLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            //제목
            String time = item.time;
            timeText.setText(time);
            String compareTime = item.time;
            // Requires a non-null scheduleTime whose text before the first '-' is an integer, e.g.
            // "18-30" gives 18. The parse happens before the label check, so a value that does not
            // parse throws even for a meal-labelled title.
            String[] times = item.scheduleTime.split("-");
            int compareToLunch = Integer.parseInt(times[0]);

            // Draw Image
            if(compareTime.indexOf("식전")>-1||compareTime.indexOf("식후")>-1){
                timeImage.setImageResource(R.drawable.dinner_after);
            }else{
                if(compareToLunch<17){
                    timeImage.setImageResource(R.drawable.sun_is_raise_up);
                }else{
                    timeImage.setImageResource(R.drawable.night_moon_sleep);
                }
            }

        }else{
            titleLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            //본문
            String pillName = item.drug;
            drugNameText.setText(pillName);

            String count = item.count;
            drugCountText.setText(count);

            String image = item.image;
            CommonUtils.logInfo("DrugListItemView", "image = " + image);

            // With a null or empty image name, setImageURI is skipped and drugImage keeps whatever
            // it already showed. A name such as "a1" loads imageDir/a1.png.
            if(image != null && !image.equals("")){
                Uri drugImgUri = Uri.fromFile(new File(imageDir+File.separator+image+".png"));
                drugImage.setImageURI(drugImgUri);
            }
        }

    }

}
