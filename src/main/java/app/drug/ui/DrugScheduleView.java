/*
 * Row view for a medication schedule list. It inflates a layout with one time header and ten
 * numbered drug slots (text, count, image and layout each) and keeps references to them in public
 * fields for other code to fill. It also offers helpers on ReminderDatabase: reading and writing a
 * time's alarm_check in the schedule table, and looking up a drug's category in the drug table
 * chosen by transplant type. All three helpers catch and ignore database errors, so callers get an
 * empty string or an unchanged row instead of an exception.
 */
package app.drug.ui;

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

import app.db.ReminderDatabase;

public class DrugScheduleView extends LinearLayout {

    public Context context;
    public String transplantType;

    public TextView subTime1, subTime2;            //ListView Sub-Time
    public TextView dayTime, drugCount, drugCount1, drugCount2, drugCount3, drugCount4, drugCount5, drugCount6, drugCount7, drugCount8, drugCount9, drugCount10;       //ListView에서의 Main Time과 Drug Count 영역 TextView
    public TextView drugText1, drugText2, drugText3, drugText4, drugText5, drugText6, drugText7, drugText8, drugText9, drugText10;     //ListView에서의 약 영역 TextView
    public ImageView drugImage1, drugImage2, drugImage3, drugImage4, drugImage5, drugImage6, drugImage7, drugImage8, drugImage9, drugImage10;      //ListView 이미지 영역 ImageView
    public LinearLayout drugLayout1, drugLayout2, drugLayout3, drugLayout4, drugLayout5, drugLayout6, drugLayout7, drugLayout8, drugLayout9, drugLayout10;     //ListView 약 영역 LinearLayout
    public LinearLayout scheduleLayout1 ;
    public ImageView dayImage;
    public LinearLayout drugListLayout;
    public LinearLayout alarmLayout;
    public LinearLayout updateLayout;

    public Button alarmButton;
    public ImageButton updateButton;

    /**
     * Built from the external storage root when the view is constructed; imagePath adds a hidden
     * ".img" folder beneath it.
     */
    public String appDataPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.jalnefen.drug.trans";
    public String imagePath = appDataPath + File.separator+ ".img";
    public String lastValue = "";
    public String selectedTime;
    public ScheduleItem detailListener = null;
    public ScheduleFragment scheduleFragment;
    public int drugIndex = 1;
    public int timeIndex = 1;
    public String selectedDrug;

    public DrugScheduleView(Context context) {
        super(context);
        this.context = context;
        SharedPreferences settingInformation = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        // The transplant type is read once here, so an existing view does not see a later change
        // in preferences.
        transplantType = settingInformation.getString("transplant_type", "");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot true makes this LinearLayout the parent, so the findViewById
        // calls below search the inflated children.
        inflater.inflate(R.layout.notification_list_schedule_detail_listview, this, true);

        subTime1 = findViewById(R.id.subtime1);
        subTime2 = findViewById(R.id.subtime2);

        dayTime = findViewById(R.id.day_time);
        drugCount = findViewById(R.id.drug_count);

        drugText1 = findViewById(R.id.drug_text1);
        drugText2 = findViewById(R.id.drug_text2);
        drugText3 = findViewById(R.id.drug_text3);
        drugText4 = findViewById(R.id.drug_text4);
        drugText5 = findViewById(R.id.drug_text5);
        drugText6 = findViewById(R.id.drug_text6);
        drugText7 = findViewById(R.id.drug_text7);
        drugText8 = findViewById(R.id.drug_text8);
        drugText9 = findViewById(R.id.drug_text9);
        drugText10 = findViewById(R.id.drug_text10);

        drugCount1 = findViewById(R.id.drug_count1);
        drugCount2 = findViewById(R.id.drug_count2);
        drugCount3 = findViewById(R.id.drug_count3);
        drugCount4 = findViewById(R.id.drug_count4);
        drugCount5 = findViewById(R.id.drug_count5);
        drugCount6 = findViewById(R.id.drug_count6);
        drugCount7 = findViewById(R.id.drug_count7);
        drugCount8 = findViewById(R.id.drug_count8);
        drugCount9 = findViewById(R.id.drug_count9);
        drugCount10 = findViewById(R.id.drug_count10);

        drugImage1 = findViewById(R.id.drug_image1);
        drugImage2 = findViewById(R.id.drug_image2);
        drugImage3 = findViewById(R.id.drug_image3);
        drugImage4 = findViewById(R.id.drug_image4);
        drugImage5 = findViewById(R.id.drug_image5);
        drugImage6 = findViewById(R.id.drug_image6);
        drugImage7 = findViewById(R.id.drug_image7);
        drugImage8 = findViewById(R.id.drug_image8);
        drugImage9 = findViewById(R.id.drug_image9);
        drugImage10 = findViewById(R.id.drug_image10);

        drugLayout1 = findViewById(R.id.drug_layout1);
        drugLayout2 = findViewById(R.id.drug_layout2);
        drugLayout3 = findViewById(R.id.drug_layout3);
        drugLayout4 = findViewById(R.id.drug_layout4);
        drugLayout5 = findViewById(R.id.drug_layout5);
        drugLayout6 = findViewById(R.id.drug_layout6);
        drugLayout7 = findViewById(R.id.drug_layout7);
        drugLayout8 = findViewById(R.id.drug_layout8);
        drugLayout9 = findViewById(R.id.drug_layout9);
        drugLayout10 = findViewById(R.id.drug_layout10);

        scheduleLayout1 = findViewById(R.id.schedule_layout1);

        drugListLayout = findViewById(R.id.drug_list_layout);

        dayImage = findViewById(R.id.day_image);

        alarmLayout = findViewById(R.id.alarm_linear_layout);
        updateLayout = findViewById(R.id.update_linear_layout);

        alarmButton = findViewById(R.id.alarm_button);
        updateButton = findViewById(R.id.update_image_button);
    }

    /**
     * Returns the alarm_check text for the given time. When several rows match, each overwrites
     * the result, so the last row's value wins; with no match or a failed query the result stays
     * "".
     */
    public final String queryAlarmCheck(String time){
        String query;

        String alarm_check = "";
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());
        // Doubling single quotes keeps the time inside one SQL string literal; a null time becomes
        // the text "null".
        query = "select alarm_check from "+ ReminderDatabase.scheduleTable +" where time = '" + String.valueOf(time).replace("'", "''")+"'";
        try{
            Cursor cursor = reminderDatabase.query(query);
            String.valueOf(cursor.getCount());
            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                alarm_check = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e){
            e.getMessage();
        }
        return alarm_check;
    }

    public void updateAlarmCheck(boolean flag, String time){
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());
        String query2;
        // Concatenating the boolean stores the text 'true' or 'false', so readers of alarm_check
        // compare strings, not numbers. Every row with this time is updated.
        query2 = "update "+ ReminderDatabase.scheduleTable +" set alarm_check = '" + flag + "'  where time = '"+String.valueOf(time).replace("'", "''")+"'";
        try{
            reminderDatabase.execute(query2);
        } catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Static helper that uses the view only for its context. As in queryAlarmCheck, the last
     * matching row decides the category.
     */
    public static String queryCategory(DrugScheduleView drugScheduleView, String drugName, String transType) {
        String query;
        String category = "";
        String transplantType = "";

        // "간 이식" maps to the liver table, "신장 이식" and "췌장 이식" both map to the kidney table, and "폐
        // 이식" maps to the lung table. Any other value leaves the table name empty; the query then
        // fails inside the try, and "" is returned.
        if(transType.equals("간 이식"))
            transplantType = ReminderDatabase.liverDrugTable;
        else
        if(transType.equals("신장 이식") || transType.equals("췌장 이식"))
            transplantType = ReminderDatabase.kidneyDrugTable;
        else
        if(transType.equals("폐 이식"))
            transplantType = ReminderDatabase.lungDrugTable;

        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(drugScheduleView.getContext());
        query = "select CATEGORY from "+ transplantType +" where name = '" + String.valueOf(drugName).replace("'", "''")+"'";
        try{
            Cursor cursor = reminderDatabase.query(query);
            for(int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                category = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e){
            e.getMessage();
        }

        return category;
    }
}
