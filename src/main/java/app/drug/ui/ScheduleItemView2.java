/*
 * Builds one row of the drug schedule list and gives it database helpers. The constructor reads
 * transplant_type once and inflates a layout with ten drug slots (name, count, image and container
 * each) plus day, time, alarm and update controls, caching each view. The SQL helpers concatenate
 * statements with quote applied to text values. queryCategory looks up a drug's category in the
 * table chosen by transplant type. updateAlarmCheck and queryAlarmCheck write and read alarm_check
 * for schedule rows matched by their time column. Database exceptions are caught inside each
 * helper.
 */
package app.drug.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

import java.io.File;
import java.util.ArrayList;

import app.db.ReminderDatabase;

public class ScheduleItemView2 extends LinearLayout {
    public Context context;
    public ScheduleFragment dataHelper;
    /**
     * Starts empty, and scheduleItem starts null; the constructor sets neither.
     */
    public ArrayList<StringTriple> items = new ArrayList<>();
    public ScheduleItem scheduleItem = null;

    public TextView subtimeText1;
    public TextView subtimeText2;
    public TextView dayTimeText;
    public TextView drugCountText;//약 개수

    public TextView drugText1;//약 이름
    public TextView drugCount1;
    public TextView drugText2;
    public TextView drugCount2;
    public TextView drugText3;
    public TextView drugCount3;
    public TextView drugText4;
    public TextView drugCount4;
    public TextView drugText5;
    public TextView drugCount5;
    public TextView drugText6;
    public TextView drugCount6;
    public TextView drugText7;
    public TextView drugCount7;
    public TextView drugText8;
    public TextView drugCount8;
    public TextView drugText9;
    public TextView drugCount9;
    public TextView drugText10;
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

    public ImageView dayImage;
    public LinearLayout scheduleLayout;
    public LinearLayout drugListLayout;
    public LinearLayout alarmLayout;
    public LinearLayout updateLayout;

    public String dayTime;
    public String dayLabel;

    public int listIndex = 1;

    public Button alarmButton;//off
    public ImageButton updateButton;//+

    public int clickCount = 1;
    /**
     * Read once in the constructor, so an existing row does not see later changes to the
     * preference.
     */
    public String transplantType;
    /**
     * Image files sit in a hidden .img folder under the external storage root, the same folder
     * DrugInfoView reads from.
     */
    public String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.jalnefen.drug.trans";
    public String imgPath = appDir+ File.separator+".img";
    public String alarmState="";

    public ScheduleItemView2(Context context) {
        super(context);
        this.context = context;

        // A missing preference gives "", which matches none of the transplant types queryCategory
        // handles.
        SharedPreferences pref = getContext().getSharedPreferences("user_information", Activity.MODE_PRIVATE );
        transplantType = pref.getString("transplant_type", "");

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the layout to this view first is what lets the findViewById calls below find
        // the children; an id missing from the layout leaves its field null.
        inflater.inflate(R.layout.notification_list_schedule_listview, this, true);
        subtimeText1 = (TextView) findViewById(R.id.subtime1);
        subtimeText2 = (TextView) findViewById(R.id.subtime2);

        dayTimeText = (TextView) findViewById(R.id.day_time);
        drugCountText = (TextView) findViewById(R.id.drug_count);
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
        dayImage = (ImageView) findViewById(R.id.day_image);
        scheduleLayout = (LinearLayout) findViewById(R.id.schedule_layout1);

        drugListLayout = (LinearLayout) findViewById(R.id.drug_list_layout);
        alarmLayout = (LinearLayout) findViewById(R.id.alarm_linear_layout);//off 레이아웃
        updateLayout = (LinearLayout) findViewById(R.id.update_linear_layout);

        alarmButton = (Button) findViewById(R.id.alarm_button);//off
        updateButton = (ImageButton) findViewById(R.id.update_image_button);//+
    }

    // Escapes single quotes so a value can be placed inside an SQL string literal
    private static String quote(String value) {
        // Doubling each quote keeps the value inside its literal, so it's becomes it''s. Null
        // passes through, and string concatenation then writes the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    // Looks up a drug's category in the drug table of the given transplant type
    public static String queryCategory(ScheduleItemView2 view, String drugName, String transplant) {
        String category = "";
        String classTable = "";

        // transplant must not be null, since equals is called on it outside the try. Kidney and
        // pancreas share one table; any other value, "" included, leaves classTable empty, so the
        // statement names no table, fails, and "" is returned.
        if (transplant.equals("간 이식")) {
            classTable = ReminderDatabase.liverDrugTable;
        } else if (transplant.equals("신장 이식") || transplant.equals("췌장 이식")) {
            classTable = ReminderDatabase.kidneyDrugTable;
        } else if (transplant.equals("폐 이식")) {
            classTable = ReminderDatabase.lungDrugTable;
        }

        // The static method needs the view only for this context.
        ReminderDatabase database = ReminderDatabase.getInstance(view.getContext());

        // The drug name is quoted, while the table name is inserted as is from the
        // ReminderDatabase constants.
        String query = "select CATEGORY from " + classTable + " where name = '" +  quote(drugName) + "'";
        try {
            Cursor cursor = database.query(query);

            // Every row is visited and each one overwrites category, so with several rows the last
            // one wins; no rows gives "".
            for(int i=0; i<cursor.getCount(); i++) {
                cursor.moveToNext();

                category = cursor.getString(0);

            }
            cursor.close();
        }catch(Exception e) {
            // An exception stops the read, and whatever category holds at that point is returned.
            e.getMessage();

        }

        return category;
    }

    /**
     * Sets alarm_check on every schedule row whose time equals version. The boolean is
     * concatenated as the text true or false, so readers get those words back. No matching row
     * changes nothing, and a failed statement is caught here.
     */
    public void updateAlarmCheck(boolean flag, String version){
        ReminderDatabase database = ReminderDatabase.getInstance(getContext());
        String query = "update " + ReminderDatabase.scheduleTable +
                " set alarm_check = '" + flag + "' "+ " where time = '" + quote(version) + "'";

        try {
            database.execute(query);

        } catch(Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns the stored alarm_check text for time, normally true or false as updateAlarmCheck
     * writes it.
     */
    public final String queryAlarmCheck(String time){
        String query;
        Cursor cursor;
        String state = "";
        ReminderDatabase database = ReminderDatabase.getInstance(getContext());

        // Matched on the time column, the same key updateAlarmCheck uses.
        query = "select alarm_check from "+ ReminderDatabase.scheduleTable+ " where time = "+ "'"+quote(time)+"'";
        try {
            cursor = database.query(query);

            // With several matching rows, the last row's value is returned; no row, or an
            // exception before any row is read, leaves "".
            for (int i=0; i<cursor.getCount(); i++){
                cursor.moveToNext();
                state = cursor.getString(0);
            }
            cursor.close();
        }catch (Exception e){
            e.getMessage();
        }
        return state;
    }

}
