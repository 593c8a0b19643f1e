/*
 * Shows the screen for a medication alarm and handles the user's answer. onCreate binds views,
 * reads the alarm's request code and backfills the check table with an unchecked row for each
 * schedule due on each missing day. onStart then loads the drugs for that code's time, fills the
 * list and clock, moves the alarms one cycle ahead and starts vibration or looping sound.
 * onNewIntent adds later alarms to the same screen. The three buttons toggle the day's check,
 * snooze or dismiss, then close the screen, with CommonUtils.debugMode and afterFiveMinuteAlarm
 * carrying that outcome to onStart, onStop and resetAlarms.
 */
package com.jalnefen.drug.trans;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.drug.ui.DrugInfo;
import app.drug.reminder.core.DrugListAdapter;
import app.drug.ui.DrugListItem;
import app.util.CommonUtils;
import app.util.AlarmScheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TakingScreenActivity extends Activity implements MainActivity.BackPressedListener{
    public String baseDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() +"/"+"com.jalnefen.drug"+"."+"trans";

    /**
     * Clock labels: refreshDrugList writes the schedule hour and minute into hourMinuteView as
     * HH:mm and 오전 or 오후 into amPmView, and the check button later parses hourMinuteView's text
     * back into a time.
     */
    public TextView amPmView;
    public TextView hourMinuteView;
    /**
     * drugAdapter is created in onCreate; refreshDrugList hands it listRows and then sizes
     * drugListView to fit every row.
     */
    public ListView drugListView;
    public DrugListAdapter drugAdapter;

    /**
     * Bound in onCreate; each click handler sets CommonUtils.debugMode, stops the alarm and
     * finishes the activity.
     */
    public Button takingCheckButton;
    public Button alarmAfterFiveMinuteButton;
    public Button alarmOffButton;

    // 장기이식 타입
    public String transplantType;

    /**
     * Every schedule row, rebuilt in onCreate only when the check table already holds a to_day,
     * and used only to decide which check rows to insert for past days.
     */
    public ArrayList<DrugInfo> schedules = new ArrayList<>();
    /**
     * Rows for the adapter: for each loaded time, one header item followed by one item per drug.
     * loadSchedules only appends, so a second alarm time adds its own header and drugs after the
     * first, and refreshDrugList reads index 1, the first drug under the first header.
     */
    public ArrayList<DrugListItem> listRows = new ArrayList<DrugListItem>();

    /**
     * vibrateOnAlarm starts from the first drug row's vibrationCheck and is forced true in silent
     * and vibrate ringer modes; soundOnAlarm is set only by the ringer-mode switch in onStart.
     */
    public boolean vibrateOnAlarm;
    public boolean soundOnAlarm;
    /**
     * Name of the chosen alarm sound, matched in onStart against the spinner3 string array to pick
     * a raw resource; an empty or null value becomes the default name in refreshDrugList.
     */
    public String ringtoneName;

    /**
     * Set in onStart when the alarm starts; stopAlarm cancels vibrator, releases mediaPlayer and
     * restores the volume through audioManager.
     */
    public Vibrator vibrator;
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;

    /**
     * Keeps stopAlarm from stopping and releasing the same player twice, since it runs from a
     * button and again from onStop; onStart clears it before a new player is made.
     */
    public boolean playerStopped;

    /**
     * Request code of the alarm that opened the screen: -1 if the intent is marked as an alarm but
     * carries no code, and 0, the field default, when the intent has no alarm extra.
     */
    public int requestCode;
    /**
     * Raw list of boxed Integer codes, read back through toString and parseInt. It holds the
     * opening code plus each code delivered by onNewIntent, with no check for duplicates, and
     * every button and onStop act on all of them.
     */
    public ArrayList requestCodes = new ArrayList();

    /**
     * Set by the snooze button so resetAlarms, if it runs again before the screen closes, does not
     * move the alarms a cycle ahead; the check and off buttons clear it.
     */
    public boolean afterFiveMinuteAlarm = false;
    /**
     * originalVolume holds STREAM_MUSIC's level before onStart raises it to alarmVolume; stopAlarm
     * puts it back.
     */
    public int originalVolume;
    public int alarmVolume = 8;

    /**
     * DrugInfo for every time already loaded; loadSchedules checks it to avoid adding a time's
     * rows twice, and the check button reads its first entry's time.
     */
    public ArrayList<DrugInfo> selectedSchedules = new ArrayList<>();


    /**
     * Appends the drugs scheduled at the given time to selectedSchedules and listRows, preceded by
     * one header row. If any entry of selectedSchedules already has this time, the query still
     * runs but nothing is added, so a repeated alarm for one time does not duplicate rows. Any
     * exception, such as an unparsable count in formatDosage, ends the loop and keeps the rows
     * added so far.
     */
    public final void loadSchedules(String time) {

        CommonUtils.logDebug("TakingScreenActivity", "selectSchedule => time : " + time);

        Boolean getSchedule = false;

        // Times are compared as strings with equals, so a time matches only when its text is
        // identical to the argument.
        if(!(selectedSchedules.size() == 0)){

            for(int i = 0; i < selectedSchedules.size(); i++){
                selectedSchedules.get(i).time.toString();
                if (selectedSchedules.get(i).time.toString().equals(time)) {
                    getSchedule = true;
                }
            }
        }

        ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());

        // sqlLiteral quotes the time, so it is compared as text.
        String query = "select * from " + ReminderDatabase.scheduleTable + " where time=" + sqlLiteral(time);

        try {
            Cursor c = rd.query(query);

            String.valueOf(c.getCount());

            if(getSchedule == false){

                // Columns are read by position, so the schedule table must keep the order id,
                // time, schedule_time, the four day fields, drug, count, image, cycle, vibration
                // and music.
                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToNext();
                    int id = c.getInt(0);
                    String time2 = c.getString(1);
                    String scheduleTime = c.getString(2);
                    String noStartDay = c.getString(3);
                    String noEndDay = c.getString(4);
                    String startDay = c.getString(5);
                    String endDay = c.getString(6);
                    String drug = c.getString(7);
                    String count = c.getString(8);
                    String image = c.getString(9);
                    String cycle = c.getString(10);

                    // Drug, count, image and cycle are stored encrypted; insertSchedule encrypts
                    // the same four fields when it copies a schedule into the check table.
                    drug = AesCipher.decryptQuietly(drug);
                    count = AesCipher.decryptQuietly(count);
                    image = AesCipher.decryptQuietly(image);
                    cycle = AesCipher.decryptQuietly(cycle);
                    String vibrationCheck = c.getString(11);
                    String scheduleMusic = c.getString(12);

                    // Turns the stored count into display text with a unit, for example "2" into
                    // "2정" when the drug table gives that unit.
                    count = formatDosage(count, drug);

                    DrugInfo drugInfo = new DrugInfo(id, time2, scheduleTime, noStartDay, noEndDay, startDay, endDay, drug, count, image, cycle, vibrationCheck, scheduleMusic);

                    selectedSchedules.add(drugInfo);

                    if(i == 0){   // 설정된 시간 1개당 1개의 time 영역 추가
                        DrugListItem drugListItem = new DrugListItem(true, time2 , scheduleTime);
                        listRows.add(drugListItem);
                    }
                    // 헤더 영역 그리기 끝
                    DrugListItem drugListItem = new DrugListItem(false, id, time2,  scheduleTime, noStartDay, noEndDay, startDay, endDay, drug, count, image, cycle, vibrationCheck, scheduleMusic);
                    // Drug rows carry every schedule column, while the header row added for the
                    // first drug carries only the two times.
                    listRows.add(drugListItem);
                }
            }

            c.close();
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Returns the count as a whole number plus unit. If the last character is one of the four unit
     * words it is split off and kept, so "02알" gives "2알"; otherwise the whole text is parsed and
     * the unit comes from the drug table chosen by transplantType, the last matching UNIT row
     * winning. With no match the unit stays empty and "3" stays "3". An empty count throws
     * StringIndexOutOfBoundsException and non-numeric text NumberFormatException; both callers
     * catch these.
     */
    public String formatDosage(String count, String name) {

        // 개수 끝에 단위(알, 포, 개, 정)가 붙어 있으면 그대로 쓰고, 없으면 약 테이블에서 단위를 조회
        String countUnit = String.valueOf(count.charAt(count.length() - 1));
        int listCount = 0;

        String listUnit = "";
        if(countUnit.equals("알") || countUnit.equals("포") || countUnit.equals("개") || countUnit.equals("정")){
            CommonUtils.logDebug("TakingScreenActivity", "listCount = " + count.substring(0,count.length() - 1) );
            listCount = Integer.parseInt(count.substring(0,count.length() - 1));
            listUnit = countUnit;
        }else{

            listCount = Integer.parseInt(count);

            String table = "";

            // Kidney and pancreas transplants share one drug table. A type outside these branches
            // leaves table empty, the query then fails inside the try and the unit stays empty.
            if(this.transplantType.equals("간 이식")){
                table = ReminderDatabase.liverDrugTable;
            }else if(this.transplantType.equals("신장 이식") || this.transplantType.equals("췌장 이식")){
                table = ReminderDatabase.kidneyDrugTable;
            }else if(this.transplantType.equals("폐 이식")){
                table = ReminderDatabase.lungDrugTable;
            }


            ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());
            String query = "select UNIT from " + table + " where name = " + sqlLiteral(name);

            try {
                Cursor c = rd.query(query);

                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToNext();
                    listUnit = c.getString(0);
                }
                c.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        count = listCount + listUnit;

        CommonUtils.logDebug("TakingScreenActivity", "name Called. " + name);

        return count;

    }

    /**
     * Fills each row's unit from the drug table, then takes ringtone, vibration and clock text
     * from listRows index 1 and resizes the list. loadSchedules adds a header only together with
     * its first drug, so a list that is not empty always has the two rows this method reads.
     */
    public final void refreshDrugList() {

        CommonUtils.logDebug("TakingScreenActivity", "initData2 called.");
        // 약 이름으로 단위 조회
        for(int i = 0; i < listRows.size(); i++){

            // Every row, header or drug, gets a lookup; a row whose name matches nothing gets an
            // empty unit.
            String drugName = listRows.get(i).drug;

            String listUnit = "";
            String table = "";

            if(this.transplantType.equals("간 이식")){
                table = ReminderDatabase.liverDrugTable;
            }else if(this.transplantType.equals("신장 이식") || this.transplantType.equals("췌장 이식")){
                table = ReminderDatabase.kidneyDrugTable;
            }else if(this.transplantType.equals("폐 이식")){
                table = ReminderDatabase.lungDrugTable;
            }

            ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());

            String query = "select UNIT from " + table + " where name = " + sqlLiteral(drugName);

            try {
                Cursor c = rd.query(query);

                for (int j = 0; j < c.getCount(); j++) {
                    c.moveToNext();
                    listUnit = c.getString(0);
                }
                c.close();
            } catch (Exception e) {
                e.getMessage();
            }

            listRows.get(i).unit = listUnit;

            listRows.get(i).toString();
        }

        // 알람음
        ringtoneName = listRows.get(1).scheduleMusic;

        // ringtoneName above, like the vibration flag and clock below, comes from index 1, the
        // first drug of the first loaded time, so all three follow the first alarm even after
        // onNewIntent appends more rows.
        if (ringtoneName == null || ringtoneName.equals("")) {
            ringtoneName = "알림음1";
        }

        vibrateOnAlarm = false;

        // 진동 유무
        if(listRows.get(1).vibrationCheck.equals("진동")){
            vibrateOnAlarm = true;
        }

        DrugListItem item = listRows.get(1);

        // schedule_time is stored as hour and minute joined by a dash: "14-30" shows as 14:30 and,
        // with hour 14 at least 12, as 오후; "08-05" shows 08:05 with 오전. The hour stays in 24-hour
        // form.
        String[] amPmTmp = item.scheduleTime.split("-");
        hourMinuteView.setText(amPmTmp[0] + ":" + amPmTmp[1]);

        if(Integer.parseInt(amPmTmp[0]) >= 12){
            amPmView.setText("오후");
        }else{
            amPmView.setText("오전");
        }

        // The adapter gets the same list object, so later appends to listRows reach it on the next
        // notify.
        drugAdapter.items = listRows;

        drugAdapter.notifyDataSetChanged();

        // 리스트뷰 높이 재계산
        ListView myListView = drugListView;
        ListAdapter listAdapter = myListView.getAdapter();
        if (listAdapter != null) {
            int height = 0;
            // The list is grown to the full height of its rows: each row is measured no wider than
            // the list and dividers are added between rows, so three rows of 100 px with a 2 px
            // divider give 300 + 2 × 2 = 304 px.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(myListView.getWidth(), View.MeasureSpec.AT_MOST);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, myListView);
                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                height += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            params.height = height + (myListView.getDividerHeight() * (listAdapter.getCount() -1));
            myListView.setLayoutParams(params);
            myListView.requestLayout();
        }

    }

    /**
     * Returns the drug_check text of the check row for the given day and time, the last one if
     * several match, or an empty string when none match or the query fails. It is static and uses
     * the activity only for its application context.
     */
    public static String getDrugCheck(TakingScreenActivity activity, String toDay ,String time) {

        String drugCheck = "";
        ReminderDatabase rd = ReminderDatabase.getInstance(activity.getApplicationContext());

        // schedule_check_table에서 해당 날짜와 일치하는 데이터 가져오기
        String query = "select drug_check from " + ReminderDatabase.scheduleCheckTable + " where time = " + sqlLiteral(time) + " and to_day = " + sqlLiteral(toDay);
        try {
            Cursor c = rd.query(query);

            for (int j = 0; j < c.getCount(); j++) {
                c.moveToNext();
                drugCheck = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            e.getMessage();
        }
        return drugCheck;
    }

    /**
     * Moves each alarm shown here to its next time: cancel it, find its time and schedule_time,
     * get a time from that hour and minute through todayAt, add one cycle and set the alarm again.
     * Nothing runs while afterFiveMinuteAlarm is true.
     */
    public void resetAlarms(){


        CommonUtils.logDebug("TakingScreenActivity", "isAfterFiveMinuteAlarm " + afterFiveMinuteAlarm );

        if(afterFiveMinuteAlarm == false){

            for(int i = 0; i < requestCodes.size();i++){

                // Cancelled first, so a code whose time has no schedule_time is skipped below and
                // stays cancelled.
                AlarmScheduler.cancelAlarm(getApplicationContext(), Integer.parseInt(requestCodes.get(i).toString()));

                // requestCode로 time값 불러오기
                String get_time = findUniqueTimeByRequestCode(Integer.parseInt(requestCodes.get(i).toString()));

                CommonUtils.logDebug("TakingScreenActivity", "select_time_check");

                ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());
                String query = "select DISTINCT schedule_time from " + ReminderDatabase.scheduleTable + " where time = " + sqlLiteral(get_time);

                String scheduleTime = "";

                try {
                    Cursor c = rd.query(query);

                    for (int j = 0; j < c.getCount(); j++) {
                        c.moveToNext();
                        scheduleTime = c.getString(0);
                    }
                    c.close();
                } catch (Exception e) {
                    e.getMessage();
                }

                // No schedule row for this time, so there is nothing to set again.
                if (scheduleTime.length() == 0) {
                    continue;
                }
                String[] parts = scheduleTime.split("-");

                long trigger_time = 0;
                // parts[0] is the hour and parts[1] the minute, in the same dash format the clock
                // uses.
                trigger_time = AlarmScheduler.todayAt(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));

                CommonUtils.formatTimestamp(trigger_time);


                CommonUtils.logDebug("TakingScreenActivity", "select_time_check");

                // 스케쥴 테이블에서 설정된 순환주기 조회
                rd = ReminderDatabase.getInstance(this.getApplicationContext());
                // The cycle is read from the same schedule rows and decrypted; the last row read
                // wins if the rows of one time differ.
                String query_time = "select DISTINCT schedule_cycle from " + ReminderDatabase.scheduleTable + " where time = " + sqlLiteral(get_time);

                String detrytpt_schedule_cycle = "";

                try {
                    Cursor c = rd.query(query_time);

                    for (int j = 0; j < c.getCount(); j++) {
                        c.moveToNext();

                        detrytpt_schedule_cycle = c.getString(0);
                        detrytpt_schedule_cycle = AesCipher.decryptQuietly(detrytpt_schedule_cycle);

                    }
                    c.close();
                } catch (Exception e) {
                    e.getMessage();
                }

                // cycleMillis gives the cycle in milliseconds; the log below divides by 86,400,000
                // to show it in days, so 172,800,000 is logged as 2일.
                long schedule_cycle = AlarmScheduler.cycleMillis(detrytpt_schedule_cycle,getApplicationContext());

                trigger_time += schedule_cycle;

                CommonUtils.formatTimestamp(trigger_time);

                CommonUtils.writeLog("[TakingScreenActivity] [reSetAlarm] " + CommonUtils.formatTimestamp(trigger_time) + " / cycle : " + schedule_cycle/ (1000 * 60 * 60 * 24) + "일" + " / requestCode : " + requestCodes.get(i).toString() + " / time : " + get_time);

                AlarmScheduler.setAlarm(getApplicationContext(), Integer.parseInt(requestCodes.get(i).toString()),trigger_time);

            }
        }
    }

    /**
     * Stops vibration and sound and restores the saved STREAM_MUSIC volume. The player part runs
     * once per playerStopped reset, so a call from a button and then from onStop releases the
     * player only once. Exceptions are printed and not thrown, so callers always carry on.
     */
    public final void stopAlarm() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
                CommonUtils.logInfo("TakingScreenActivity", "vibration cancel");
            }
            CommonUtils.logDebug("TakingScreenActivity", "player : " + mediaPlayer);

            if (mediaPlayer != null && !playerStopped) {
                // MediaPlayer.stop can throw IllegalStateException in some player states; catching
                // it here lets release still run.
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                playerStopped = true;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes drug_check for the check rows of one day and time; if no row exists for that pair the
     * update changes nothing and no row is added. Errors are dropped.
     */
    public void updateDrugCheck(String drugCheck, String toDay ,String time) {

        ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());

        String query = "update " + ReminderDatabase.scheduleCheckTable + " set drug_check = " + sqlLiteral(drugCheck) + "  where to_day = " + sqlLiteral(toDay) + " and time = " + sqlLiteral(time);

        try {
            rd.execute(query);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Adds one check row that copies a schedule, plus the day it belongs to and its check state.
     * Drug, count, image and cycle are encrypted as in the schedule table, and every value is
     * quoted through sqlLiteral. Failures are dropped.
     */
    public void insertSchedule(String time, String scheduleTime, String noStartDay, String noEndDay, String startDay, String endDay, String drug, String count, String image, String cycle, String vibrationCheck, String scheduleMusic , String toDay , String drugCheck) {

        ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());

        String encode_drug = AesCipher.encryptQuietly(drug);
        String encode_count = AesCipher.encryptQuietly(count);
        String encode_image = AesCipher.encryptQuietly(image);
        String encode_cycle = AesCipher.encryptQuietly(cycle);

        String query = "insert into " + ReminderDatabase.scheduleCheckTable + "( time, schedule_time ,no_start_day ,no_end_day ,start_day ,end_day ,drug  ,count ,image ,schedule_cycle ,vibration_check ,schedule_music ,to_day , drug_check ) VALUES ("
                + sqlLiteral(time) + ", "
                + sqlLiteral(scheduleTime) + ", "
                + sqlLiteral(noStartDay) + ", "
                + sqlLiteral(noEndDay) + ", "
                + sqlLiteral(startDay) + ", "
                + sqlLiteral(endDay) + ", "
                + sqlLiteral(encode_drug) + ", "
                + sqlLiteral(encode_count) + ", "
                + sqlLiteral(encode_image) + ", "
                + sqlLiteral(encode_cycle) + ", "
                + sqlLiteral(vibrationCheck) + ", "
                + sqlLiteral(scheduleMusic) + ", "
                + sqlLiteral(toDay) + ", "
                + sqlLiteral(drugCheck) + ")";

        try {
            rd.execute(query);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_taking_screen_fragment);

        // 알람이 울릴때 알람페이지 화면을 보여줌

        Intent intent = getIntent();

        if (intent != null) {

            Boolean checkFootNotification = false;

            if (intent.getBooleanExtra("alarm", false)) {

                // -1 marks an alarm intent without a code; onStart then loads and sounds nothing.
                requestCode = intent.getIntExtra("requestCode", -1);
                CommonUtils.logDebug("TakingScreenActivity", "intent requestCode = " + requestCode);

                checkFootNotification = intent.getBooleanExtra("packageName", false);
            }
        }

        // Added even when the intent had no alarm extra, so the list always starts with this
        // screen's own code.
        requestCodes.add(requestCode);

        // 액티비티에 바로 진입 시 화면이 켜지고 잠금해제
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // 장기이식 타입
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        // The default is the text "null", which matches none of the three transplant branches in
        // formatDosage and refreshDrugList.
        transplantType = prefs.getString("transplant_type", "null");

        // 시간 텍스트뷰 & 오전,오후 텍스트뷰 설정
        amPmView = (TextView) findViewById(R.id.amPmText);
        hourMinuteView = (TextView) findViewById(R.id.hourMinuteText);


        // 약 아이템 리스트 설정
        drugListView = (ListView) findViewById(R.id.drugList);
        drugAdapter = new DrugListAdapter(getApplicationContext());
        drugListView.setAdapter(drugAdapter);

        // 복용 체크 및 알람 종료 버튼 설정
        takingCheckButton = (Button) findViewById(R.id.takingCheckButton);
        alarmAfterFiveMinuteButton = (Button) findViewById(R.id.alarmAfterFiveMinuteButton);
        alarmOffButton = (Button) findViewById(R.id.alarmOffButton);

        String nowDate = "";

        CommonUtils.logInfo("TakingScreenActivity", "takingCheck called.");

        SharedPreferences check_date = getSharedPreferences("user_information", Activity.MODE_PRIVATE);
        SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        String lastCheckDate = prefs2.getString("to_day", "null");

        ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());

        // Rows come newest first and the loop keeps the last one read, so lastDate ends as the
        // earliest to_day in the table; an empty table leaves it empty and the backfill below is
        // skipped.
        String query = "select to_day from " + ReminderDatabase.scheduleCheckTable + " order by to_day desc";
        String lastDate = "";

        try {
            Cursor c = rd.query(query);

            for (int i = 0; i < c.getCount(); i++) {
                c.moveToNext();
                lastDate = c.getString(0);
            }
            c.close();
        } catch (Exception e) {

            e.getMessage();

        }

        // Backfill: walk each day from the day after lastDate through today and add check rows for
        // the days that have none.
        if (!lastDate.equals("")) {
            final long milliSeconds = System.currentTimeMillis();
            Date date = new Date(milliSeconds);
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
            nowDate = simpleDate.format(date).toString();
            String tmpNowDateArr[] = nowDate.split("-");
            String chk_now_year = tmpNowDateArr[0];
            String chk_now_month = tmpNowDateArr[1];
            String chk_now_day = tmpNowDateArr[2];
            String chk_last_year = "";
            String chk_last_month = "";
            String chk_last_day = "";

            if (!lastDate.equals(null)) {
                String tmpDrugFirstTakingDateArr[] = lastDate.split("-");

                chk_last_year = tmpDrugFirstTakingDateArr[0];
                chk_last_month = tmpDrugFirstTakingDateArr[1];
                chk_last_day = tmpDrugFirstTakingDateArr[2];
            }
            // Year, month and day digits are joined into one yyyyMMdd integer so days compare in
            // order as plain numbers; the loop below compares the same form from
            // CommonUtils.dateToIntYmd.
            int nowDateIntVal = Integer.parseInt(chk_now_year + chk_now_month + chk_now_day);

            // lastDateIntVal holds only the year part.
            int lastDateIntVal = Integer.parseInt(chk_last_year);
            int chk_last_month_int = Integer.parseInt(chk_last_month);
            int chk_last_day_int = Integer.parseInt(chk_last_day);

            Calendar lastDateCal = Calendar.getInstance();
            // Calendar months start at 0, hence the minus one.
            lastDateCal.set(lastDateIntVal, chk_last_month_int - 1, chk_last_day_int);

            // 최종 날짜 + 1일 한 값부터 비교
            lastDateCal.add(Calendar.DATE, 1);

            query = "select * from " + ReminderDatabase.scheduleTable;

            // Rebuilt from every schedule row before the day loop; this read also takes columns 13
            // and 14, beyond what loadSchedules reads.
            schedules = new ArrayList<DrugInfo>();


            try {
                Cursor c = rd.query(query);

                String.valueOf(c.getCount());

                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToNext();
                    int id = c.getInt(0);
                    String time = c.getString(1);
                    String scheduleTime = c.getString(2);
                    String noStartDay = c.getString(3);
                    String noEndDay = c.getString(4);
                    String startDay = c.getString(5);
                    String endDay = c.getString(6);
                    String drug = c.getString(7);
                    String count = c.getString(8);
                    String image = c.getString(9);
                    String cycle = c.getString(10);

                    drug = AesCipher.decryptQuietly(drug);
                    count = AesCipher.decryptQuietly(count);
                    image = AesCipher.decryptQuietly(image);
                    cycle = AesCipher.decryptQuietly(cycle);

                    String vibrationCheck = c.getString(11);
                    String scheduleMusic = c.getString(12);
                    String drugCheck = c.getString(13);
                    String toDay = c.getString(14);

                    // A count formatDosage cannot parse is kept as stored instead of stopping the
                    // load.
                    try {
                        count = formatDosage(count, drug);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    DrugInfo drugInfo = new DrugInfo(id, time, scheduleTime, noStartDay, noEndDay, startDay, endDay, drug, count, image, cycle, vibrationCheck, scheduleMusic, toDay);

                    schedules.add(drugInfo);
                    schedules.get(i).toString();

                }

                c.close();
            } catch (Exception e) {
                e.getMessage();

            }


            // Stops after today; if the day after lastDate is already past today, the loop body
            // never runs.
            while (CommonUtils.dateToIntYmd(lastDateCal.getTime()) <= nowDateIntVal) {

                lastDate = CommonUtils.dateFormat.format(lastDateCal.getTime());

                ReminderDatabase rd2 = ReminderDatabase.getInstance(this.getApplicationContext());
                // 해당 날짜의 복용 체크 데이터가 이미 있는지 확인
                String query_get_time_week = "select * from " + ReminderDatabase.scheduleCheckTable + " where to_day = " + sqlLiteral(lastDate);

                Boolean check_last_date = false;

                try {
                    Cursor c2 = rd2.query(query_get_time_week);

                    if (c2.getCount() > 0) {
                        check_last_date = true;
                    }
                    c2.close();
                } catch (Exception e2) {
                    e2.getMessage();
                }

                // Any existing row for the day skips it entirely, so reopening the screen on the
                // same day adds nothing and days filled before stay as they are.
                if (!check_last_date) {

                    // These values live outside the schedule loop. baseForCycle is reset for each
                    // schedule, so one with an empty cycleBaseDay gets no rows by its cycle. A
                    // ParseException leaves the other values from the schedule before in place.
                    long destTime = 0;
                    long baseForCycle = 0;
                    long schedule_cycle = 0;
                    long no_start_day = 0;
                    long no_end_day = 0;
                    // One pass over every schedule for the day in lastDate.
                    for (int j = 0; j < schedules.size(); j++) {
                        baseForCycle = 0;

                        try {

                            String parseDate = lastDate;
                            // destTime, the base day and the window bounds are all parsed with
                            // dateFormat, so they are compared on the same scale.
                            destTime = CommonUtils.dateFormat.parse(parseDate).getTime();

                            String parseDate2 = schedules.get(j).cycleBaseDay;

                            if(schedules.get(j).cycleBaseDay != null && schedules.get(j).cycleBaseDay.length() != 0){
                                baseForCycle = CommonUtils.dateFormat.parse(parseDate2).getTime();
                            }

                            // An empty startDay means no start and end window; both bounds become
                            // 0 and the schedule falls to the cycle test against its base day.
                            if (schedules.get(j).startDay.length() == 0 || schedules.get(j).startDay == null) {
                                no_start_day = 0;
                                no_end_day = 0;
                            } else {
                                no_start_day = CommonUtils.dateFormat.parse(schedules.get(j).startDay).getTime();
                                no_end_day = CommonUtils.dateFormat.parse(schedules.get(j).endDay).getTime();
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The divisor for both tests below, so it must not be zero.
                        schedule_cycle = AlarmScheduler.cycleMillis(schedules.get(j).cycle,getApplicationContext());

                        // No window but a base day: a row is added on days a whole number of
                        // cycles from the base. With a two-day cycle, the base day plus 2 days
                        // leaves remainder 0 and gets a row, plus 3 days does not. Java's
                        // remainder is also 0 for negative multiples, so matching days before the
                        // base day count too.
                        if(no_start_day == 0 && baseForCycle != 0){
                            if(((destTime - baseForCycle) % schedule_cycle) == 0){

                                CommonUtils.formatTimestamp(destTime);
                                CommonUtils.formatTimestamp(baseForCycle);

                                // The check row is dated by lastDateCal, the same day as destTime,
                                // and starts unchecked as "false".
                                insertSchedule(schedules.get(j).time,
                                        schedules.get(j).scheduleTime,
                                        schedules.get(j).noStartDay,
                                        schedules.get(j).noEndDay,
                                        schedules.get(j).startDay,
                                        schedules.get(j).endDay,
                                        schedules.get(j).drug,
                                        schedules.get(j).count,
                                        schedules.get(j).image,
                                        schedules.get(j).cycle,
                                        schedules.get(j).vibrationCheck,
                                        schedules.get(j).scheduleMusic,
                                        CommonUtils.formatDate(lastDateCal.getTime()),
                                        "false");

                            }else{
                                CommonUtils.formatTimestamp(destTime);
                                CommonUtils.formatTimestamp(baseForCycle);
                                long three_month_schedule_cycle_day = schedule_cycle / (1000 * 60 * 60 * 24);
                            }

                        }else if(no_start_day <= destTime && destTime <= no_end_day){

                            long temp_num = destTime - no_start_day;

                            if(temp_num % schedule_cycle == 0){

                                insertSchedule(schedules.get(j).time,
                                        schedules.get(j).scheduleTime,
                                        schedules.get(j).noStartDay,
                                        schedules.get(j).noEndDay,
                                        schedules.get(j).startDay,
                                        schedules.get(j).endDay,
                                        schedules.get(j).drug,
                                        schedules.get(j).count,
                                        schedules.get(j).image,
                                        schedules.get(j).cycle,
                                        schedules.get(j).vibrationCheck,
                                        schedules.get(j).scheduleMusic,
                                        CommonUtils.formatDate(lastDateCal.getTime()),
                                        "false");
                            }

                        }
                    }
                }

                // Next day; the while test then compares it with today.
                lastDateCal.add(Calendar.DATE, 1);
            }
        }

        // Toggles today's taken state for every time shown, but only within 30 minutes of the
        // displayed alarm time: shown 08:30 and now 09:05 gives 35 minutes and the toast, while
        // now 08:50 gives 20 and the toggle. Either way the screen then closes.
        takingCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonUtils.writeLog("[TakingScreenActivity] [alarmOffButton Click]");

                long nowTime = System.currentTimeMillis();
                Date date = new Date(nowTime);
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String strNowDate = simpleDate.format(date).toString();

                String toDay = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();

                // Text set by refreshDrugList as HH:mm, parsed with today's date in the same
                // pattern as the current time.
                String timeText = hourMinuteView.getText().toString(); // 시간

                try {
                    Date selectTime = simpleDate.parse(strNowDate);
                    Date selectDate = simpleDate.parse(toDay + " " + timeText);

                    // Both dates are whole minutes, so dividing by 60000 gives an exact minute
                    // difference; abs lets the check come up to 30 minutes early or late.
                    long diffMin = (selectTime.getTime() - selectDate.getTime()) / 60000; // 분간의 차이

                    if(Math.abs(diffMin) > 30){
                        Toast.makeText(TakingScreenActivity.this.getApplicationContext(), "30분 이내의 알람만 복용 체크할 수 있습니다.", Toast.LENGTH_LONG).show();
                    }else{
                        afterFiveMinuteAlarm = false;
                        // drug_check 채크하기 전 상태 파악하여 false or true 결정
                        String drugCheck = getDrugCheck(TakingScreenActivity.this, toDay,selectedSchedules.get(0).time);

                        // Only "false" becomes "true"; "true", the empty result when no row
                        // exists, or any other text becomes "false". The new state comes from the
                        // first loaded time and is written to all of them.
                        if(drugCheck.equals("false")){
                            drugCheck = "true";
                        }else{
                            drugCheck = "false";
                        }

                        // Each request code's time gets the same value; a code with no check row
                        // for today is left unchanged by the update.
                        for(int i = 0; i < requestCodes.size();i++){

                            requestCodes.get(i).toString();

                            String time = findTimeByRequestCode(Integer.parseInt(requestCodes.get(i).toString()));
                            updateDrugCheck(drugCheck, toDay,time);
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Marks the alarm as handled: onStop then skips its snooze, and onStart sends the
                // user to MainActivity instead of sounding again.
                CommonUtils.debugMode = true;
                moveTaskToBack(true);
                finish();

                // 알람 종료
                stopAlarm();
            }
        });

        // Every shown code is passed to AlarmScheduler.snooze, then sound stops and the screen
        // closes as handled.
        alarmAfterFiveMinuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 5분 후 알람 설정
                afterFiveMinuteAlarm = true;

                for(int i = 0; i < requestCodes.size();i++){
                    String time = findUniqueTimeByRequestCode(Integer.parseInt(requestCodes.get(i).toString()));
                    CommonUtils.writeLog("[TakingScreenActivity] [alarmAfterFiveMinuteButton Click]" + " requestCode : " + requestCodes.get(i).toString() + " / time : " + time);
                    AlarmScheduler.snooze(getApplicationContext(), Integer.parseInt(requestCodes.get(i).toString()));
                }

                // 알람 종료
                stopAlarm();

                CommonUtils.debugMode = true;
                moveTaskToBack(true);
                finish();
            }
        });

        // Dismisses without recording a check or snoozing; setting debugMode makes onStop skip its
        // snooze.
        alarmOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonUtils.writeLog("[TakingScreenActivity] [alarmOffButton Click]");

                // 5분후 실행 설정한거 풀어버린다.
                afterFiveMinuteAlarm = false;
                // 알람 종료
                CommonUtils.debugMode = true;
                stopAlarm();
                moveTaskToBack(true);
                finish();
            }
        });

    }

    /**
     * Handles another alarm arriving while this instance is reused: a code other than -1 is added
     * to requestCodes, its time's drugs are appended to the list, and resetAlarms runs again for
     * every code in requestCodes. The running sound and vibration are left as they are.
     */
    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        CommonUtils.logDebug("TakingScreenActivity", "onNewIntent Called.");

        CommonUtils.writeLog("[TakingScreenActivity] [onNewIntent Called]");


        if (intent != null) {

            if (intent.getBooleanExtra("alarm", false)) {

                int getRequestCode = intent.getIntExtra("requestCode", -1);

                if (getRequestCode != -1) {
                    requestCodes.add(getRequestCode);
                    loadSchedules(findTimeByRequestCode(getRequestCode));
                    selectedSchedules.size();
                    refreshDrugList();
                    resetAlarms();
                }

            }
        }
    }

    /**
     * With debugMode set, the alarm was already handled, so MainActivity is brought forward in
     * place of this screen. Otherwise, for a code other than -1, it loads that time's drugs, fills
     * the screen, sets the alarms again and starts the alarm; an empty list leaves the screen
     * silent.
     */
    @Override
    public void onStart() {
        super.onStart();
        CommonUtils.logDebug("TakingScreenActivity", "onStart Called. ");

        boolean debugMode = CommonUtils.debugMode;
        CommonUtils.writeLog("[TakingScreenActivity] [onStart Called]");

        if (CommonUtils.debugMode) {
            Intent mainIntent = new Intent(TakingScreenActivity.this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);

        }else{
            playerStopped = false;

            if(requestCode != -1){

                String time = "";

                CommonUtils.logDebug("TakingScreenActivity", "selectTime => requestCode : " + requestCode);

                ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());

                // The request code is the time table's time_id; the last matching row's time is
                // used, and an empty result makes loadSchedules add nothing.
                String query = "select time from " + ReminderDatabase.timeTable + " where time_id=" + requestCode;

                try {
                    Cursor c = rd.query(query);
                    String.valueOf(c.getCount());

                    for (int i = 0; i < c.getCount(); i++) {
                        c.moveToNext();
                        time = c.getString(0);
                    }
                    c.close();
                } catch (Exception e) {
                    e.getMessage();
                }

                loadSchedules(time);
                listRows.size();

                // Sound and vibration start only when something was loaded.
                if(!(listRows == null || listRows.size() <= 0)){

                    refreshDrugList();
                    resetAlarms();

                    // * 알람 작동 *
                    CommonUtils.logDebug("TakingScreenActivity", "startAlarm");

                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                    int ringerMode = audioManager.getRingerMode();

                    // Silent and vibrate modes force vibration and no sound; normal mode turns
                    // sound on and keeps vibration only if the first drug row asks for it. Other
                    // ringer values change nothing.
                    switch(ringerMode) {
                        case AudioManager.RINGER_MODE_SILENT :
                            // 무음 모드
                            vibrateOnAlarm = true;
                            soundOnAlarm = false;
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE :
                            // 진동 모드
                            vibrateOnAlarm = true;
                            soundOnAlarm = false;
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            // 소리 모드
                            soundOnAlarm = true;
                            break;
                    }

                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    mediaPlayer = new MediaPlayer();

                    // Saved before the volume is raised, for stopAlarm to restore.
                    originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                    try {
                        if (vibrateOnAlarm == true) {

                            // Repeat index 0 loops the whole pattern until stopAlarm cancels it:
                            // no delay, 500 ms on, 500 ms off, 500 ms on, then again from the
                            // start.
                            long[] pattern = {0, 500, 500, 500};
                            vibrator.vibrate(pattern, 0);
                        }

                        AudioManager mAm = null;
                        mAm = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

                        if (soundOnAlarm) {
                            // sound1 is the fallback; names are matched by position against the
                            // entries of spinner3, so the array order must follow sound1 to
                            // sound7.
                            int resourceId = R.raw.sound1;
                            String[] sound_array = getResources().getStringArray(R.array.spinner3);
                            if(ringtoneName.equals(sound_array[0])){
                                resourceId = R.raw.sound1;
                            }else if(ringtoneName.equals(sound_array[1])){
                                resourceId = R.raw.sound2;
                            }else if(ringtoneName.equals(sound_array[2])){
                                resourceId = R.raw.sound3;
                            }else if(ringtoneName.equals(sound_array[3])){
                                resourceId = R.raw.sound4;
                            }else if(ringtoneName.equals(sound_array[4])){
                                resourceId = R.raw.sound5;
                            }else if(ringtoneName.equals(sound_array[5])){
                                resourceId = R.raw.sound6;
                            }else if(ringtoneName.equals(sound_array[6])){
                                resourceId = R.raw.sound7;
                            }

                            // Raises STREAM_MUSIC to alarmVolume, 8, whatever the user's level
                            // was.
                            mAm.setStreamVolume(AudioManager.STREAM_MUSIC, alarmVolume, AudioManager.FLAG_PLAY_SOUND);

                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);

                            // The player made above is released and replaced: MediaPlayer.create
                            // returns one already prepared for the raw resource, so start can
                            // follow at once. Looping keeps it playing until stopAlarm, and the
                            // partial wake lock keeps the CPU running while the screen is off,
                            // which needs the WAKE_LOCK permission.
                            mediaPlayer.release();
                            mediaPlayer = MediaPlayer.create(this, resourceId);
                            mediaPlayer.setWakeMode(TakingScreenActivity.this, PowerManager.PARTIAL_WAKE_LOCK);
                            mediaPlayer.setLooping(true);
                            mediaPlayer.start();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs whenever the screen leaves view, including after a button's finish, and always stops
     * the sound first.
     */
    @Override
    public void onStop() {
        super.onStop();
        CommonUtils.writeLog("[TakingScreenActivity] [onStop Called]");

        stopAlarm();

        // Skipped when a button already handled the alarm. Leaving the screen any other way
        // snoozes every alarm shown here for five minutes.
        if(!CommonUtils.debugMode) {

            for(int i = 0; i < requestCodes.size();i++){

                requestCodes.get(i).toString();
                String time = findUniqueTimeByRequestCode(Integer.parseInt(requestCodes.get(i).toString()));
                CommonUtils.writeLog("[TakingScreenActivity] [onStop Called]" + " requestCode : " + requestCodes.get(i).toString() + " / time : " + time);
                AlarmScheduler.snooze(getApplicationContext(), Integer.parseInt(requestCodes.get(i).toString()));
            }
        }


        // From API 29 on, it also cancels the notification with id 1234 and stops AlarmService.
        if(Build.VERSION.SDK_INT > 28){
            NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(this.getApplicationContext().NOTIFICATION_SERVICE);
            notificationManager.cancel(1234);
            this.stopService(new Intent(this, AlarmService.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.logDebug("TakingScreenActivity", "onDestroy Called. ");
    }

    /**
     * Returning false keeps any options menu from showing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        CommonUtils.logDebug("TakingScreenActivity", "onCreateOptionsMenu Called. ");

        return false;
    }

    /**
     * Back acts like the off button: the alarm is dismissed as handled, with no snooze and no
     * check recorded.
     */
    @Override
    public void handleBack() {
        alarmOffButton.performClick();
    }

    /**
     * Returns the time text stored for a time_id, the last row's when several match, or an empty
     * string when none match or the query fails. The code is quoted as text here.
     */
    public final String findTimeByRequestCode(int requestCode){
        // requestCode로 time값 불러오기

        String getTime = "";

        CommonUtils.logDebug("TakingScreenActivity", "select_time_check");

        ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());
        String query = "select time from " + ReminderDatabase.timeTable + " where time_id = " + "'"+requestCode+"'";

        try {
            Cursor c = rd.query(query);
            for (int j = 0; j < c.getCount(); j++) {
                c.moveToNext();
                getTime = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            e.getMessage();
        }
        return getTime;
    }

    /**
     * Same lookup with DISTINCT; returns the last distinct time read, or an empty string.
     */
    public final String findUniqueTimeByRequestCode(int requestCode){
        // requestCode로 time값 불러오기

        String getTime = "";

        ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());
        String query = "select DISTINCT time from " + ReminderDatabase.timeTable + " where time_id = " + "'"+requestCode+"'";

        try {
            Cursor c = rd.query(query);
            for (int j = 0; j < c.getCount(); j++) {
                c.moveToNext();
                getTime = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            e.getMessage();
        }
        return getTime;
    }

    /**
     * Quotes a value for SQL: String.valueOf turns null into the text null, then sqlEscapeString
     * wraps it in single quotes and doubles inner ones, so a'b becomes 'a''b'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

}
