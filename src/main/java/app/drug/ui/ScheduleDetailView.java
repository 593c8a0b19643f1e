/*
 * Schedule row that shows up to ten drugs for a time slot and reads and writes that slot's
 * taking-check value in the schedule-check table. The constructor inflates the layout, caches
 * every child view and reads the user's transplant type from shared preferences. findDrugCategory
 * picks the drug table for that transplant type and looks up a drug's category, which
 * ScheduleClickListener forwards to the listener. getDrugCheck and updateDrugCheck read and write
 * the drug_check column for one time and day, quoting their string values through escapeLiteral.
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

public class ScheduleDetailView extends LinearLayout {

    /**
     * Both paths are computed once per instance from external storage; imageDir is the hidden .img
     * folder inside the app's data folder.
     */
    public String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.jalnefen.drug.trans";
    public String imageDir = dataDir + File.separator + ".img";

    public LinearLayout scheduleLayout1;

    /**
     * drugLayout1 to drugLayout10, together with the drugText, drugCount and drugImage fields of
     * the same number, are filled from ids numbered 1 to 10, forming one set per drug slot.
     */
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
    public CheckBox checkBox;
    public LinearLayout drugListLayout;

    public TextView subTime1;
    public TextView subTime2;
    public ImageView dayImage;
    public TextView dayTime;
    public TextView drugCount;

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

    public String drugCheck = "";
    public String memo = "";
    public String scheduleType;

    public String transplantType;

    public Context context;

    /**
     * drug stays null until it is assigned, and ScheduleClickListener reads its first drug name,
     * so it must be set before the row is clicked.
     */
    public DrugItem2 drug = null;
    public int state = 1;

    /**
     * Receives the looked-up category through openDetail when the row is clicked.
     */
    public TakingCheckFragment listener;


    public ScheduleDetailView(Context context) {
        super(context);
        this.context = context;
        // If the preference is missing, the transplant type is an empty string, which matches none
        // of the labels checked in findDrugCategory.
        transplantType = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE).getString("transplant_type", "");
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notification_taking_check_schedule_detail_listview, this, true);

        // These lookups work because the inflate call just above attached the layout to this view.
        subTime1 = (TextView) findViewById(R.id.subtime1);
        subTime2 = (TextView) findViewById(R.id.subtime2);
        dayImage = (ImageView) findViewById(R.id.day_image);
        dayTime = (TextView) findViewById(R.id.day_time);
        drugCount = (TextView) findViewById(R.id.drug_count);

        drugText1 = (TextView) findViewById(R.id.drug_text1);
        drugText2 = (TextView) findViewById(R.id.drug_text2);
        drugText3 = (TextView) findViewById(R.id.drug_text3);
        drugText4 = (TextView) findViewById(R.id.drug_text4);
        drugText5 = (TextView) findViewById(R.id.drug_text5);
        drugText6 = (TextView) findViewById(R.id.drug_text6);
        drugText7 = (TextView) findViewById(R.id.drug_text7);
        drugText8 = (TextView) findViewById(R.id.drug_text8);
        drugText9= (TextView) findViewById(R.id.drug_text9);
        drugText10 = (TextView) findViewById(R.id.drug_text10);

        drugCount1 = (TextView) findViewById(R.id.drug_count1);
        drugCount2 = (TextView) findViewById(R.id.drug_count2);
        drugCount3 = (TextView) findViewById(R.id.drug_count3);
        drugCount4 = (TextView) findViewById(R.id.drug_count4);
        drugCount5 = (TextView) findViewById(R.id.drug_count5);
        drugCount6 = (TextView) findViewById(R.id.drug_count6);
        drugCount7 = (TextView) findViewById(R.id.drug_count7);
        drugCount8 = (TextView) findViewById(R.id.drug_count8);
        drugCount9= (TextView) findViewById(R.id.drug_count9);
        drugCount10 = (TextView) findViewById(R.id.drug_count10);

        drugImage1 = (ImageView) findViewById(R.id.drug_image1);
        drugImage2 = (ImageView) findViewById(R.id.drug_image2);
        drugImage3 = (ImageView) findViewById(R.id.drug_image3);
        drugImage4 = (ImageView) findViewById(R.id.drug_image4);
        drugImage5 = (ImageView) findViewById(R.id.drug_image5);
        drugImage6 = (ImageView) findViewById(R.id.drug_image6);
        drugImage7 = (ImageView) findViewById(R.id.drug_image7);
        drugImage8 = (ImageView) findViewById(R.id.drug_image8);
        drugImage9= (ImageView) findViewById(R.id.drug_image9);
        drugImage10 = (ImageView) findViewById(R.id.drug_image10);

        scheduleLayout1 = (LinearLayout) findViewById(R.id.schedule_layout1);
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
        checkBox = (CheckBox) findViewById(R.id.notification_imagebtn1);
        drugListLayout = (LinearLayout) findViewById(R.id.drug_list_layout);
    }

    /**
     * Returns the CATEGORY value for drugName from the drug table chosen by transplantType, or an
     * empty string if no row matches or the query throws.
     */
    public static String findDrugCategory(ScheduleDetailView view, String drugName, String transplantType) {
        // The view is needed only for its context; a null view reaches throw null, which raises a
        // NullPointerException.
        if (view == null) {
            throw null;
        } else {
           String tableName = "";
           // Each transplant label maps to one drug table, with two labels sharing
           // kidneyDrugTable. Matching is exact, so any other spelling leaves tableName empty.
           if (transplantType.equals("간 이식")) {
               tableName = ReminderDatabase.liverDrugTable;
           } else if (transplantType.equals("신장 이식") || transplantType.equals("췌장 이식")) {
               tableName = ReminderDatabase.kidneyDrugTable;
           } else if (transplantType.equals("폐 이식")) {
               tableName = ReminderDatabase.lungDrugTable;
           }
            String category = "";
            ReminderDatabase dataBase = ReminderDatabase.getInstance(view.getContext());
            // Quotes in the name are doubled so the SQL literal stays intact
            String safeName = drugName != null ? drugName.replace("'", "''") : null;
            // For a drug name of a'b the query ends in where name = 'a''b', so the literal stays
            // closed.
            String queryString = BundleBuilder.buildQuery("select CATEGORY from ", tableName, " where name = '", safeName, "'");
            try {
                Cursor rs = dataBase.query(queryString);
                // Each row overwrites category, so when several rows match, the last one wins;
                // with zero rows it stays empty.
                for (int i = 0; i < rs.getCount(); i++) {
                    rs.moveToNext();
                    category = rs.getString(0);
                }
                rs.close();
            } catch (Exception e) {
                e.getMessage();
            }
            return category;
        }
    }

    /**
     * Sets drug_check on every row whose time equals subTime and whose to_day equals toDay; no row
     * is created if none match. The caller gets nothing back, because the execute result is
     * ignored and exceptions are caught here.
     */
    public void updateDrugCheck(String drugCheck, String toDay, String subTime) {
        ReminderDatabase dataBase = ReminderDatabase.getInstance(getContext());
        StringBuilder sb = BundleBuilder.start("update ");
        // All three string values pass through escapeLiteral, so a drugCheck of a'b is written as
        // 'a''b'.
        BundleBuilder.appendAll(sb, ReminderDatabase.scheduleCheckTable, " set drug_check = '", escapeLiteral(drugCheck), "'  where time = '");
        String queryString = BundleBuilder.finish(sb, escapeLiteral(subTime), "' and to_day = '", escapeLiteral(toDay), "'");
        try {
            dataBase.execute(queryString);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns drug_check for the given time and day: the last matching row if there are several,
     * or an empty string when none match or the query fails.
     */
    public final String getDrugCheck(String toDay, String subTime) {
        String drugCheck = "";
        ReminderDatabase dataBase = ReminderDatabase.getInstance(getContext());
        StringBuilder sb = BundleBuilder.start("select drug_check from ");
        // The query takes the form select drug_check from <table> where time = '<subTime>' and
        // to_day = '<toDay>', with both values escaped.
        BundleBuilder.appendAll(sb, ReminderDatabase.scheduleCheckTable, " where time = '", escapeLiteral(subTime), "' and to_day = '");
        String queryString =  BundleBuilder.build(sb, escapeLiteral(toDay), "'");
        try {
            Cursor rs = dataBase.query(queryString);
            for (int i = 0; i < rs.getCount(); i++) {
                rs.moveToNext();
                drugCheck = rs.getString(0);
            }
            rs.close();
        } catch (Exception e) {
            e.getMessage();
        }
        return drugCheck;
    }

    // Quotes are doubled so the SQL literal stays intact
    private static String escapeLiteral(String value) {
        // For example, it's becomes it''s, and a null value passes through unchanged.
        return value != null ? value.replace("'", "''") : null;
    }
}
