/*
 * Shows one drug's details in a row: two category texts, four strength texts and four images, all
 * copied from a DrugInfoData by bind. Images are PNG files in a hidden .img folder under the
 * external storage root. getImage scans that folder, recording each file name in imgName1 and
 * decoding each file into bitmaps. imageFor then checks a name against the recorded list, and each
 * setImage method uses its answer to either clear its view or load the file by URI.
 */
package app.drug.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

public class DrugInfoView extends LinearLayout {
    public Context context;
    public TextView categoryText;
    public TextView category2Text;
    public TextView mg1Text;
    public TextView mg2Text;
    public TextView mg3Text;
    public TextView mg4Text;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView image4;

    /**
     * Sized and filled by getImage, one decoded bitmap per entry of the .img folder, in listing
     * order; null until getImage has run with storage mounted.
     */
    public Bitmap bitmaps[];
    public String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.jalnefen.drug.trans";
    public String imgPath = appDir+ File.separator+".img";
    /**
     * File names seen by getImage, extension included; each getImage call appends the whole
     * listing again, so names can repeat, and imageFor gives the same path for every copy.
     */
    public ArrayList<String> imgName1 = new ArrayList<>();

    public DrugInfoView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notification_taking_drug_information_listview, this, true);
        categoryText = (TextView) findViewById(R.id.info_listview_text1);
        category2Text = (TextView) findViewById(R.id.info_listview_text2);
        mg1Text = (TextView) findViewById(R.id.info_listview_text3);
        mg2Text = (TextView) findViewById(R.id.info_listview_text4);
        mg3Text = (TextView) findViewById(R.id.info_listview_text5);
        mg4Text = (TextView) findViewById(R.id.info_listview_text6);
        image1 = (ImageView) findViewById(R.id.info_image1);
        image2 = (ImageView) findViewById(R.id.info_image2);
        image3 = (ImageView) findViewById(R.id.info_image3);
        image4 = (ImageView) findViewById(R.id.info_image4);
    }

    /**
     * Every shown value comes from drugInfoData; a null text leaves its TextView empty, and the
     * image names go through the setImage checks below.
     */
    public void bind(TakingDrugInfo takingDrugInfo, DrugInfoData drugInfoData){
        setCategory(drugInfoData.category);
        setCategory2(drugInfoData.category2);
        setMg1(drugInfoData.mg1);
        setMg2(drugInfoData.mg2);
        setMg3(drugInfoData.mg3);
        setMg4(drugInfoData.mg4);
        setImage1(drugInfoData.image1);
        setImage2(drugInfoData.image2);
        setImage3(drugInfoData.image3);
        setImage4(drugInfoData.image4);
    }

    public void setCategory(String text){
        categoryText.setText(text);
    }
    public void setCategory2(String text){
        category2Text.setText(text);
    }

    public void setMg1(String mg){
        mg1Text.setText(mg);
    }
    public void setMg2(String mg){
        mg2Text.setText(mg);
    }
    public void setMg3(String mg){
        mg3Text.setText(mg);
    }
    public void setMg4(String mg){
        mg4Text.setText(mg);
    }

    public void setImage1(String img1){
        // Only a null or empty name clears the view; a name with no listed file yields "", which
        // is not "null", so the path is still built and set. Example: img1 "a" loads
        // .../.img/a.png whether or not getImage listed a.png.
        if(imageFor(img1).equals("null")){
            // Resource id 0 removes the current image.
            image1.setImageResource(0);
        }else {
            image1.setImageURI(Uri.fromFile(new File(imgPath +File.separator+ img1 +".png")));
        }
    }
    public void setImage2(String img2){
        if(imageFor(img2).equals("null")){
            image2.setImageResource(0);
        }else {
            image2.setImageURI(Uri.fromFile(new File(imgPath +File.separator+ img2 +".png")));
        }
    }
    public void setImage3(String img3){
        if(imageFor(img3).equals("null")){
            image3.setImageResource(0);
        }else {
            image3.setImageURI(Uri.fromFile(new File(imgPath +File.separator+ img3 +".png")));
        }
    }
    public void setImage4(String img4){
        if(imageFor(img4).equals("null")){
            image4.setImageResource(0);
        }else {
            image4.setImageURI(Uri.fromFile(new File(imgPath +File.separator+ img4 +".png")));
        }
    }

    /**
     * Returns "null" for an empty or null name, the full path of the last listed file named <img>.png, or
     * "" when nothing matches. imgName1 is filled only by getImage, so that
     * must run first.
     */
    public String imageFor(String img){
        String path = "";
        if(img == null || img.equals("")){
            path = "null";
        }else{
            // Every entry is checked with no early exit, so among duplicate entries the last match
            // sets the path.
            for(int i=0;i<imgName1.size();i++){
                if(imgName1.get(i).equals(img+".png")){
                    path = imgPath+File.separator+imgName1.get(i);
                }
            }
        }
        return path;
    }

    public String getImage(){
        // Without mounted storage nothing is read, and bitmaps and imgName1 keep their earlier
        // contents.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String getPath = appDir+File.separator+".img";
            File file = new File(getPath);
            // The array length is the entry count at this moment; count walks it as each file is
            // decoded.
            bitmaps = new Bitmap[file.listFiles().length];
            int count = 0;
            if(file.listFiles().length > 0){
                File lists[] = file.listFiles();

                for(File list : lists){
                    String imgName = list.getName();
                    imgName1.add(imgName);
                    // decodeFile gives null for an entry that cannot be decoded, leaving that slot
                    // null.
                    bitmaps[count] = BitmapFactory.decodeFile(getPath+"/"+imgName);
                    count++;
                }
            }
        }return "";
    }
}
