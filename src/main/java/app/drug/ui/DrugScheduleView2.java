/*
 * A compound row view inflates a schedule layout into itself and keeps its child views in public
 * fields, so callers can fill in times, drug names, counts and images. It also reads and writes a
 * drug_check value in the reminder database's schedule check table, with rows matched by day and
 * time. Both database methods build SQL by concatenating text fragments, double single quotes in
 * every value they insert, and swallow any exception, so failures never reach the caller.
 */
package app.drug.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.db.ReminderDatabase;
import app.util.BundleBuilder;

import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

public class DrugScheduleView2 extends LinearLayout {

    public String label;
    public Context context;
    public CheckBox notificationCheckBox;
    public TextView subtimeText1;
    public TextView subtimeText2;
    public TextView dayTimeText;
    public TextView drugCountText;

    public String drugCheckState = "";

    public String day = "";

    public TextView drugText1;
    public TextView drugText2;
    public TextView drugText3;
    public TextView drugText4;
    public TextView drugText5;
    public TextView drugText6;
    public TextView drugText7;
    public TextView drugText8;
    public TextView drugText9;
    public TextView drugText10;

    public TextView drugCount1;
    public TextView drugCount2;
    public TextView drugCount3;
    public TextView drugCount4;
    public TextView drugCount5;
    public TextView drugCount6;
    public TextView drugCount7;
    public TextView drugCount8;
    public TextView drugCount9;
    public TextView drugCount10;

    public ImageView drugImage1;
    public ImageView drugImage2;
    public ImageView drugImage3;
    public ImageView drugImage4;
    public ImageView drugImage5;
    public ImageView drugImage6;
    public ImageView drugImage7;
    public ImageView drugImage8;
    public ImageView drugImage9;
    public ImageView drugImage10;

    public LinearLayout drugLayout1;
    public LinearLayout drugLayout2;
    public LinearLayout drugLayout3;
    public LinearLayout drugLayout4;
    public LinearLayout drugLayout5;
    public LinearLayout drugLayout6;
    public LinearLayout drugLayout7;
    public LinearLayout drugLayout8;
    public LinearLayout drugLayout9;
    public LinearLayout drugLayout10;

    public LinearLayout scheduleLayout1;
    public ImageView dayImage;

    public DrugItem2 listener = null;

    /**
     * Field initializers run before the constructor body, so each instance computes this path from
     * the external storage directory when it is created; imageFolder then adds a separator and
     * ".img" to it.
     */
    public String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.jalnefen.drug.trans";
    public String imageFolder = storageRoot + File.separator + ".img";

    public DrugScheduleView2(Context context) {
        super(context);

        new ArrayList<>();

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the inflated children part of this view, which
        // is why the findViewById calls below can find them; if this line moved after them, every
        // lookup would return null.
        inflater.inflate(R.layout.notification_taking_check_schedule_listview, this, true);


        subtimeText1 = (TextView) findViewById(R.id.subtime1);
        subtimeText2 = (TextView) findViewById((R.id.subtime2));

        dayTimeText = (TextView) findViewById(R.id.day_time);
        drugCountText = (TextView) findViewById(R.id.drug_count);

        // Each group of ten fields below is filled from ids that share the same numeric suffix, so
        // slot n of the texts, counts, images and layouts comes from drug_textN, drug_countN,
        // drug_imageN and drug_layoutN; an id missing from the layout leaves its field null, and a
        // view of another type makes the cast throw ClassCastException.
        drugText1 = (TextView) findViewById(R.id.drug_text1);
        drugText2 = (TextView) findViewById(R.id.drug_text2);
        drugText3 = (TextView) findViewById(R.id.drug_text3);
        drugText4 = (TextView) findViewById(R.id.drug_text4);
        drugText5 = (TextView) findViewById(R.id.drug_text5);
        drugText6 = (TextView) findViewById(R.id.drug_text6);
        drugText7 = (TextView) findViewById(R.id.drug_text7);
        drugText8 = (TextView) findViewById(R.id.drug_text8);
        drugText9 = (TextView) findViewById(R.id.drug_text9);
        drugText10 = (TextView) findViewById(R.id.drug_text10);

        drugCount1 = (TextView) findViewById(R.id.drug_count1);
        drugCount2 = (TextView) findViewById(R.id.drug_count2);
        drugCount3 = (TextView) findViewById(R.id.drug_count3);
        drugCount4 = (TextView) findViewById(R.id.drug_count4);
        drugCount5 = (TextView) findViewById(R.id.drug_count5);
        drugCount6 = (TextView) findViewById(R.id.drug_count6);
        drugCount7 = (TextView) findViewById(R.id.drug_count7);
        drugCount8 = (TextView) findViewById(R.id.drug_count8);
        drugCount9 = (TextView) findViewById(R.id.drug_count9);
        drugCount10 = (TextView) findViewById(R.id.drug_count10);

        drugImage1 = (ImageView) findViewById(R.id.drug_image1);
        drugImage2 = (ImageView) findViewById(R.id.drug_image2);
        drugImage3 = (ImageView) findViewById(R.id.drug_image3);
        drugImage4 = (ImageView) findViewById(R.id.drug_image4);
        drugImage5 = (ImageView) findViewById(R.id.drug_image5);
        drugImage6 = (ImageView) findViewById(R.id.drug_image6);
        drugImage7 = (ImageView) findViewById(R.id.drug_image7);
        drugImage8 = (ImageView) findViewById(R.id.drug_image8);
        drugImage9 = (ImageView) findViewById(R.id.drug_image9);
        drugImage10 = (ImageView) findViewById(R.id.drug_image10);

        drugLayout1 = (LinearLayout) findViewById(R.id.drug_layout1);
        drugLayout2 = (LinearLayout) findViewById(R.id.drug_layout2);
        drugLayout3 = (LinearLayout) findViewById(R.id.drug_layout3);
        drugLayout4 = (LinearLayout) findViewById(R.id.drug_layout4);
        drugLayout5 = (LinearLayout) findViewById(R.id.drug_layout5);
        drugLayout6 = (LinearLayout) findViewById(R.id.drug_layout6);
        drugLayout7 = (LinearLayout) findViewById(R.id.drug_layout7);
        drugLayout8 = (LinearLayout) findViewById(R.id.drug_layout8);
        drugLayout9 = (LinearLayout) findViewById(R.id.drug_layout9);
        drugLayout10 = (LinearLayout) findViewById(R.id.drug_layout10);
        scheduleLayout1= (LinearLayout) findViewById(R.id.schedule_layout1);

        LinearLayout drugLayout = (LinearLayout) findViewById(R.id.drug_list_layout);

        dayImage = (ImageView) findViewById(R.id.day_image);

        notificationCheckBox = (CheckBox) findViewById(R.id.notification_imagebtn1);
    }

    /**
     * The drugCheckState parameter shadows the field of the same name, so this call writes only to
     * the database and leaves the field as it was. Every row matching both day and time gets the
     * new value, and if no row matches nothing is changed and no row is inserted.
     */
    public void updateDrugCheck(String drugCheckState,String day,String time){

        ReminderDatabase db = ReminderDatabase.getInstance(getContext());

        String sql;
        StringBuilder _b = BundleBuilder.newBuilder("update ");
        BundleBuilder.appendParts(_b, ReminderDatabase.scheduleCheckTable, " set drug_check = '", escapeSql(drugCheckState), "'  where to_day = '");
        sql = BundleBuilder.appendPartsAndBuild(_b, escapeSql(day), "' and time = '", escapeSql(time), "'");

        // The exception is caught and getMessage's result is thrown away, so a failed update is
        // silent and the caller cannot tell it from a successful one.
        try{
            db.execute(sql);
        }
        catch(Exception e){
            e.getMessage();
        }

    }

    /**
     * Returns the drug_check of the last row matching time and day, or the empty string when no
     * row matches or the query throws before any row is read; a SQL NULL in that column comes back
     * as null from getString.
     */
    public final String queryDrugCheck(String day,String time) {
        String drugCheck = "";

        ReminderDatabase db = ReminderDatabase.getInstance(getContext());

        Cursor c;
        String sql;
        StringBuilder _b = BundleBuilder.newBuilder("select drug_check from ");
        BundleBuilder.appendParts(_b, ReminderDatabase.scheduleCheckTable, " where time = '", escapeSql(time), "' and to_day = '");
        sql = BundleBuilder.appendPairAndBuild(_b, escapeSql(day), "'");

        try {
            c = db.query(sql);

            // A cursor starts before its first row, so moveToNext must come before getString; each
            // pass overwrites drugCheck, so with two matching rows holding "a" and then "b" the
            // method returns "b".
            for(int i = 0 ; i < c.getCount() ; i++){
                c.moveToNext();

                drugCheck = c.getString(0);
            }
            // Only reached when no exception occurs.
            c.close();
        }
        catch (Exception e){
            e.getMessage();
        }

        return drugCheck;
    }

    // Doubles single quotes so a value cannot end the SQL string literal it is placed in.
    private static String escapeSql(String value) {
        // A null value passes through unchanged, and a value such as O'Neil becomes O''Neil, which
        // SQL reads back as O'Neil inside a quoted literal.
        return value == null ? null : value.replace("'", "''");
    }

}
