package com.jalnefen.drug.trans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;

import b.a.k.j_2;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import app.drug.ui.ScheduleCallbacks;
import app.drug.ui.UserInfoFragment;
import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import f.n.a.p1;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends j_2 implements NavigationView.a, ScheduleCallbacks, d.c.a.a.d.m.e_2.b_2 {
    public DrawerLayout drawerLayout;
    public LinearLayout contentLayout;
    public TextView dateView;
    public FirebaseAuth firebaseAuth;


    public UserInfoFragment navigationHeader;

    public Uri imageUri;
    public String loginId;
    public d.c.a.a.d.m.e_2 apiClient;

    /**
     * Evaluated once, when the activity object is constructed.
     */
    public String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * With File.separator "/" this string is "/com.jalnefen.drug.trans//.db". It is a path fragment and
     * does not start at savePath.
     */
    public String databasePath = "/com.jalnefen.drug.trans/" + File.separator + ".db";    // 데이터베이스 파일이 존재하는 디렉토리
    public int checkValue = 0;

    public DownloadCompleteReceiver downloadReceiver;


    public ArrayList itemList2;

    public String listVersionText = "";
    public String currentVideoName = "";
    public String movieVersionText = "";
    public String personText = "";
    public String contentText = "";
    public String dayText = "";
    public String beforeScheduleDay = "";

    public boolean importDone = false;

    public String pendingMessage = "https://203.0.113.10:40010/public/app/drugtrans_updates.xml";

    /**
     * Created during activity construction, so posted work runs on the thread that built the
     * activity.
     */
    public Handler uiHandler = new Handler();

    public boolean firstRun = true;

    @Override
    public void onResume() {
        super.onResume();
        // A passcode is only required once per process: after the passcode screen sets
        // CommonUtils.initialized, later resumes skip it. The result comes back under request code
        // 101.
        if (CommonUtils.isPasscodeEnabled(getApplicationContext()) && !CommonUtils.initialized) {
            Intent intent = new Intent(this, PinActivity.class);
            intent.putExtra("mode", "confirm");
            // The two flags are distinct bits, so adding them gives the same value as OR-ing them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 101);
        }

    }

    @Override
    public void onRefresh() {

        // The default is the literal text "null", not a null reference. Only a missing user_id
        // matches it, and only then is the bundled asset sheet reloaded into the pill tables.
        SharedPreferences pref = getApplication().getSharedPreferences("user_information",Context.MODE_PRIVATE);
        String strValue=pref.getString("user_id","null");
        if ( strValue.equals("null") ){
            copyExcelDataToDatabase2(false);
        }

        ReminderDatabase rd = ReminderDatabase.getInstance(getApplicationContext());
        boolean flag = false;
        // run query
        String sql = "select video_title, video_uri from " + ReminderDatabase.videoTable;
        try {
            Cursor results = rd.query(sql);

            int numRows = results.getCount();
            if(numRows > 0)
                flag = true;
            else{
                flag = false;
            }
            results.close();
        }catch(Exception e){
            e.getMessage();
        }

        if(!flag) { // 테이블에 값이 없으면
            copyExcelToDatabase(false);
        }
    }

    public static int[] intValuesOf(MainActivity activity) {
        return activity.getIntValues();
    }

    /**
     * Fills the liver, kidney and lung drug tables from sheets 0, 1 and 2 of one workbook. False
     * reads the bundled asset "drugtrans_list1.xls". True reads "drugtrans_list.xls" from
     * CommonUtils.updateDir. Rows are only inserted, never cleared first, so running this twice
     * duplicates every row.
     */
    public void copyExcelDataToDatabase2(boolean updateCheck) {
        Log.w("ExcelToDatabase", "copyExcelDataToDatabase()");
        f.i_2 workbook = null;
        try {
            if (updateCheck == false) {
                CommonUtils.logInfo("MainActivity", "updateCheck " + updateCheck);
                InputStream inputWorkbook = getBaseContext().getResources().getAssets().open("drugtrans_list1.xls");
                inputWorkbook.toString();
                workbook = f.i_2.c(inputWorkbook);
            } else {
                CommonUtils.logInfo("MainActivity", "updateCheck " + updateCheck);
                java.io.File sdCardFile = new java.io.File(CommonUtils.updateDir + "drugtrans_list.xls");
                java.io.FileInputStream inputWorkbook = new java.io.FileInputStream(sdCardFile);
                inputWorkbook.toString();
                workbook = f.i_2.c(inputWorkbook);
            }
            String.valueOf(workbook);
            Log.w("ExcelToDatabase", "workbook not null");
            // Sheet order is fixed: 0 goes to insertPillTable1, 1 to insertPillTable2, 2 to
            // insertPillTable3. Reordering the sheets in the file sends rows to the wrong table.
            p1 sheet = (p1) workbook.b(0);
            p1 sheet2 = (p1) workbook.b(1);
            p1 sheet3 = (p1) workbook.b(2);

            if (sheet != null) {
                Log.w("ExcelToDatabase", "sheet not null");
                // The loop bound comes from the length of c(1). Index 0 is never read, so with a
                // length of 5 the indices 1 to 4 are inserted.
                int numColumns = sheet.c(1).length;
                sheet.d(2);

                for (int i = 1; i <= numColumns - 1; i++) {
                    // Cell indices 0 to 19 map in order onto t1 to t20. That order has to match
                    // the column list in insertPillTable1.
                    insertPillTable1(
                            sheet.b(0, i).a(),
                            sheet.b(1, i).a(),
                            sheet.b(2, i).a(),
                            sheet.b(3, i).a(),
                            sheet.b(4, i).a(),
                            sheet.b(5, i).a(),
                            sheet.b(6, i).a(),
                            sheet.b(7, i).a(),
                            sheet.b(8, i).a(),
                            sheet.b(9, i).a(),
                            sheet.b(10, i).a(),
                            sheet.b(11, i).a(),
                            sheet.b(12, i).a(),
                            sheet.b(13, i).a(),
                            sheet.b(14, i).a(),
                            sheet.b(15, i).a(),
                            sheet.b(16, i).a(),
                            sheet.b(17, i).a(),
                            sheet.b(18, i).a(),
                            sheet.b(19, i).a()
                    );
                }
            }

            if (sheet2 != null) {
                int numColumns = sheet2.c(1).length;
                sheet2.d(2);

                for (int i = 1; i <= numColumns - 1; i++) {

                    insertPillTable2(
                            sheet2.b(0, i).a(),
                            sheet2.b(1, i).a(),
                            sheet2.b(2, i).a(),
                            sheet2.b(3, i).a(),
                            sheet2.b(4, i).a(),
                            sheet2.b(5, i).a(),
                            sheet2.b(6, i).a(),
                            sheet2.b(7, i).a(),
                            sheet2.b(8, i).a(),
                            sheet2.b(9, i).a(),
                            sheet2.b(10, i).a(),
                            sheet2.b(11, i).a(),
                            sheet2.b(12, i).a(),
                            sheet2.b(13, i).a(),
                            sheet2.b(14, i).a(),
                            sheet2.b(15, i).a(),
                            sheet2.b(16, i).a(),
                            sheet2.b(17, i).a(),
                            sheet2.b(18, i).a(),
                            sheet2.b(19, i).a()
                    );

                }
            }

            if (sheet3 != null) {
                int numColumns = sheet3.c(1).length;
                sheet3.d(2);

                for (int i = 1; i <= numColumns - 1; i++) {

                    insertPillTable3(
                            sheet3.b(0, i).a(),
                            sheet3.b(1, i).a(),
                            sheet3.b(2, i).a(),
                            sheet3.b(3, i).a(),
                            sheet3.b(4, i).a(),
                            sheet3.b(5, i).a(),
                            sheet3.b(6, i).a(),
                            sheet3.b(7, i).a(),
                            sheet3.b(8, i).a(),
                            sheet3.b(9, i).a(),
                            sheet3.b(10, i).a(),
                            sheet3.b(11, i).a(),
                            sheet3.b(12, i).a(),
                            sheet3.b(13, i).a(),
                            sheet3.b(14, i).a(),
                            sheet3.b(15, i).a(),
                            sheet3.b(16, i).a(),
                            sheet3.b(17, i).a(),
                            sheet3.b(18, i).a(),
                            sheet3.b(19, i).a()
                    );

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs whether or not reading succeeded. It is skipped only when opening the
            // workbook failed.
            if (workbook != null) {
                workbook.a();
            }
        }
    }


    /**
     * Each value is quoted after escapeSql, so a title such as O'Neil is stored through the
     * literal 'O''Neil'. A null value is concatenated as the text 'null'. Insert errors are
     * swallowed.
     */
    public void insertVideo(String title, String uri, String type){
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplication());

        String sql = "insert into " +
                ReminderDatabase.videoTable + "(video_title, video_uri, video_type) VALUES ('" +
                escapeSql(title) + "', '" +
                escapeSql(uri) + "', '" +
                escapeSql(type) + "')";
        try{
            rd.execute(sql);
        }catch(Exception e){
            e.getMessage();
        }
    }

    /**
     * The twenty arguments fill the twenty columns below in the same order: t1 is GROUP_CODE1 and
     * t20 is UNIT. Adding or moving a column means changing the list, the values and every caller
     * together. Failures are swallowed, so a bad row is dropped silently.
     */
    public final void insertPillTable1(String t1,
                                 String t2,
                                 String t3,
                                 String t4,
                                 String t5,
                                 String t6,
                                 String t7,
                                 String t8,
                                 String t9,
                                 String t10,
                                 String t11,
                                 String t12,
                                 String t13,
                                 String t14,
                                 String t15,
                                 String t16,
                                 String t17,
                                 String t18,
                                 String t19,
                                 String t20) {
        ReminderDatabase rd = ReminderDatabase.getInstance(null);

        String sql = "insert into " +
                ReminderDatabase.liverDrugTable + "( GROUP_CODE1 " +
                ", GROUP_CODE2 " +
                ", GROUP_NAME1 " +
                ", "  + " GROUP_NAME2 " +
                ", CATEGORY " +
                ", NAME " +
                ", PILL_MG " +
                ", PILL_COMPONENT " +
                ", IMAGE " +
                ", PILL_STORE " +
                ", PILL_EFFECT " +
                ", PILL_WAY " +
                ", PILL_SIDEEFFECT " +
                ", PILL_CAUTION " +
                ", TIME1 " +
                ", TIME2 " +
                ", TIME3 " +
                ", TIME4 " +
                ", TIME5 " +
                ", UNIT " + " ) VALUES ( '" +
                escapeSql(t1) + "','" +
                escapeSql(t2) + "','" +
                escapeSql(t3) + "','" +
                escapeSql(t4) + "','" +
                escapeSql(t5) + "','" +
                escapeSql(t6) + "','" +
                escapeSql(t7) + "','" +
                escapeSql(t8) + "','" +
                escapeSql(t9) + "','" +
                escapeSql(t10) + "','" +
                escapeSql(t11) + "','" +
                escapeSql(t12) + "','" +
                escapeSql(t13) + "','" +
                escapeSql(t14) + "','" +
                escapeSql(t15) + "','" +
                escapeSql(t16) + "','" +
                escapeSql(t17) + "','" +
                escapeSql(t18) + "','" +
                escapeSql(t19) + "','" +
                escapeSql(t20) + "')";

        try {
            rd.execute(sql);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same column layout and argument order as insertPillTable1, written to kidneyDrugTable.
     */
    public final void insertPillTable2(String t1,
                                 String t2,
                                 String t3,
                                 String t4,
                                 String t5,
                                 String t6,
                                 String t7,
                                 String t8,
                                 String t9,
                                 String t10,
                                 String t11,
                                 String t12,
                                 String t13,
                                 String t14,
                                 String t15,
                                 String t16,
                                 String t17,
                                 String t18,
                                 String t19,
                                 String t20) {
        ReminderDatabase rd = ReminderDatabase.getInstance(null);

        String sql = "insert into " +
                ReminderDatabase.kidneyDrugTable + "( GROUP_CODE1 " +
                ", GROUP_CODE2 " +
                ", GROUP_NAME1 " +
                ", "  + " GROUP_NAME2 " +
                ", CATEGORY " +
                ", NAME " +
                ", PILL_MG " +
                ", PILL_COMPONENT " +
                ", IMAGE " +
                ", PILL_STORE " +
                ", PILL_EFFECT " +
                ", PILL_WAY " +
                ", PILL_SIDEEFFECT " +
                ", PILL_CAUTION " +
                ", TIME1 " +
                ", TIME2 " +
                ", TIME3 " +
                ", TIME4 " +
                ", TIME5 " +
                ", UNIT " + " ) VALUES ( '" +
                escapeSql(t1) + "','" +
                escapeSql(t2) + "','" +
                escapeSql(t3) + "','" +
                escapeSql(t4) + "','" +
                escapeSql(t5) + "','" +
                escapeSql(t6) + "','" +
                escapeSql(t7) + "','" +
                escapeSql(t8) + "','" +
                escapeSql(t9) + "','" +
                escapeSql(t10) + "','" +
                escapeSql(t11) + "','" +
                escapeSql(t12) + "','" +
                escapeSql(t13) + "','" +
                escapeSql(t14) + "','" +
                escapeSql(t15) + "','" +
                escapeSql(t16) + "','" +
                escapeSql(t17) + "','" +
                escapeSql(t18) + "','" +
                escapeSql(t19) + "','" +
                escapeSql(t20) + "')";

        try {
            rd.execute(sql);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same column layout and argument order as insertPillTable1, written to lungDrugTable.
     */
    public final void insertPillTable3(String t1,
                                 String t2,
                                 String t3,
                                 String t4,
                                 String t5,
                                 String t6,
                                 String t7,
                                 String t8,
                                 String t9,
                                 String t10,
                                 String t11,
                                 String t12,
                                 String t13,
                                 String t14,
                                 String t15,
                                 String t16,
                                 String t17,
                                 String t18,
                                 String t19,
                                 String t20) {
        ReminderDatabase rd = ReminderDatabase.getInstance(null);

        String sql = "insert into " +
                ReminderDatabase.lungDrugTable + "( GROUP_CODE1 " +
                ", GROUP_CODE2 " +
                ", GROUP_NAME1 " +
                ", "  + " GROUP_NAME2 " +
                ", CATEGORY " +
                ", NAME " +
                ", PILL_MG " +
                ", PILL_COMPONENT " +
                ", IMAGE " +
                ", PILL_STORE " +
                ", PILL_EFFECT " +
                ", PILL_WAY " +
                ", PILL_SIDEEFFECT " +
                ", PILL_CAUTION " +
                ", TIME1 " +
                ", TIME2 " +
                ", TIME3 " +
                ", TIME4 " +
                ", TIME5 " +
                ", UNIT " + " ) VALUES ( '" +
                escapeSql(t1) + "','" +
                escapeSql(t2) + "','" +
                escapeSql(t3) + "','" +
                escapeSql(t4) + "','" +
                escapeSql(t5) + "','" +
                escapeSql(t6) + "','" +
                escapeSql(t7) + "','" +
                escapeSql(t8) + "','" +
                escapeSql(t9) + "','" +
                escapeSql(t10) + "','" +
                escapeSql(t11) + "','" +
                escapeSql(t12) + "','" +
                escapeSql(t13) + "','" +
                escapeSql(t14) + "','" +
                escapeSql(t15) + "','" +
                escapeSql(t16) + "','" +
                escapeSql(t17) + "','" +
                escapeSql(t18) + "','" +
                escapeSql(t19) + "','" +
                escapeSql(t20) + "')";

        try {
            rd.execute(sql);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * type is an int, so it goes in unescaped. It is still wrapped in quotes, which makes it a
     * string literal in the statement.
     */
    public void insertFaq(String day, String person, String title, String content, int type){
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplication());

        String sql = "insert into " +
                ReminderDatabase.faqTable +
                "( faq_day , faq_person, faq_title, faq_content, faq_type ) VALUES ('" +
                escapeSql(day) + "','" +
                escapeSql(person) + "','" +
                escapeSql(title) + "','" +
                escapeSql(content) + "','" +
                type + "')";
        try{
            rd.execute(sql);
        }catch(Exception e){
            e.getMessage();
        }
    }


    /**
     * Arguments follow the column order of scheduleCheckTable. Only drug, count, image and
     * scheduleCycle are encrypted, so readers must decrypt exactly those four columns and read the
     * rest as plain text.
     */
    public void insertSchedule(String time, String scheduleTime, String noStartDay, String noEndDay
            , String startDay, String endDay, String drug, String count, String image, String scheduleCycle
            , String vibrationCheck, String scheduleMusic, String toDay, String drugCheck){
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplicationContext());

        // Encryption happens before escaping. The ciphertext is what gets quoted and stored, so
        // escaping never changes the encrypted value once the statement is parsed.
        drug = AesCipher.encryptQuietly(drug);
        count = AesCipher.encryptQuietly(count);
        image = AesCipher.encryptQuietly(image);
        scheduleCycle = AesCipher.encryptQuietly(scheduleCycle);

        String sql = "insert into " +
                ReminderDatabase.scheduleCheckTable +
                "( time, schedule_time ,no_start_day ,no_end_day ,start_day ,end_day ,drug  ,count ,image ,schedule_cycle ,vibration_check ,schedule_music ,to_day , drug_check ) VALUES ('" +
                escapeSql(time) + "', '" +
                escapeSql(scheduleTime) + "', '" +
                escapeSql(noStartDay) + "', '" +
                escapeSql(noEndDay) + "', '" +
                escapeSql(startDay) + "', '" +
                escapeSql(endDay) + "', '" +
                escapeSql(drug) + "', '" +
                escapeSql(count) + "', '" +
                escapeSql(image) + "', '" +
                escapeSql(scheduleCycle) + "', '" +
                escapeSql(vibrationCheck) + "', '" +
                escapeSql(scheduleMusic) + "', '" +
                escapeSql(toDay) + "', '" +
                escapeSql(drugCheck) + "')";
        try{
            rd.execute(sql);
        }catch(Exception e){
            e.getMessage();
        }
    }

    public void insertScheduleDefault(String time, String scheduleTime, int isDefault){
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplication());

        // is_default is an int and is written unquoted. time and scheduleTime are escaped string
        // literals.
        String sql = "insert into " +
                ReminderDatabase.timeTable + "(time, schedule_time, is_default) VALUES ('" +
                escapeSql(time) + "', '" +
                escapeSql(scheduleTime) + "', " +
                isDefault + ")";
        try{
            rd.execute(sql);
        }catch(Exception e){
            e.getMessage();
        }
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal; null stays null.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
