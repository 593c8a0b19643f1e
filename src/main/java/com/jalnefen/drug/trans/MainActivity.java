package com.jalnefen.drug.trans;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import b.a.k.a;
import b.a.k.j_2;
import b.j.a.e_2;
import b.j.a.k;
import b.j.a.r;
import app.drug.ui.DrugInfo;
import app.drug.ui.DrugRecord;
import app.drug.ui.DrugRecord2;
import app.drug.ui.DrugInfoFragment;
import app.drug.ui.EducationVideoFragment;
import app.drug.ui.MyPageFragment;
import app.drug.ui.ResultHolder;
import app.drug.ui.ScheduleCallbacks;
import app.drug.ui.ScheduleFragment;
import app.drug.ui.StatisticsFragment;
import app.drug.ui.TakingCheckFragment;
import app.drug.ui.TestResultFragment;
import app.drug.ui.UserInfoFragment;
import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends j_2 implements
        NavigationView.a, ScheduleCallbacks, d.c.a.a.d.m.e_2.b_2 {

    public interface BackPressedListener {
        void handleBack();
    }

    public TakingCheckFragment drawerAdapter;
    public StatisticsFragment statisticsFragment;
    public DrugInfoFragment drugInfoFragment;
    public TestResultFragment examResultFragment;
    public EducationVideoFragment educationFragment;
    public MyPageFragment contentHelper;
    public ArrayList<DrugInfo> itemList;
    public TextView nameView;
    public TextView dateView;
    public TextView subtitleText;
    public a actionBar;
    public DrawerLayout drawerLayout;
    public String personText;
    public CircleImageView profileImage;
    public Uri photoUri;
    public FirebaseAuth firebaseAuth;
    public d.c.a.a.d.m.e_2 apiClient;
    public String pendingMessage;
    public String currentVideoName;
    public BackPressedListener backListener;
    // Broadcast 수신자 선언
    public DownloadCompleteReceiver downloadReceiver;
    public DownloadManager downloadManager;
    public long downloadId;
    public String savePath;
    public ResultHolder updateData;
    public ArrayList itemList2;
    public SharedPreferences prefs;
    public Toolbar toolbar;
    public String userId;
    public String transplantType;
    public TextView subtitleView;
    public LinearLayout contentLayout;
    public LinearLayout infoLayout;
    public UserInfoFragment navigationHeader;
    public ScheduleFragment alarmListFragment;
    public boolean permissionGranted = false;
    public String contentText;
    public int checkValue;
    public String dayText;
    public String listVersionText;
    public String movieVersionText;
    public String imageDirPath;
    public String databasePath;
    public String imageVersionText;
    public String contentPath;
    public String fileName;
    public boolean updateChecked;
    public String updateMessage;
    public Handler uiHandler;
    public boolean showUpdateToast;

    /**
     * Checks for content updates at most once, because updateChecked short-circuits it, and only
     * while WiFi or mobile data is connected.
     */
    public final void autoUpdateCheck() {
        CommonUtils.logInfo("MainActivity", "autoUpdateCheck() called.");

        if(updateChecked)
        {
            return;
        }

        ConnectivityManager manager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiAvailable = false;
        boolean wifiConnected = false;
        // getNetworkInfo returns null when the device has no such network type. The flags then
        // stay false.
        if(wifi != null)
        {
            boolean wifiAvailable2 = wifi.isAvailable();
            boolean wifiConnected2 = wifi.isConnected();
            wifiAvailable = wifiAvailable2;
            wifiConnected = wifiConnected2;
        }

        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileAvailable = false;
        boolean mobileConnected = false;
        if(mobile != null)
        {
            boolean mobileAvailable2 = mobile.isAvailable();
            boolean mobileConnected2 = mobile.isConnected();
            mobileAvailable = mobileAvailable2;
            mobileConnected = mobileConnected2;
        }

        String info = "WiFi Avail = " + wifiAvailable + " Conn = " + wifiConnected + "\n" +
                "Mobile Avail = " + mobileAvailable + " Conn = " + mobileConnected + "\n";
        CommonUtils.logInfo("MainActivity", "network status : " + info);

        // Being available is not enough. A connected network is required before any update work
        // starts.
        if(!wifiConnected && !mobileConnected)
        {
            return;
        }

        if(showUpdateToast == true)
        {
            Toast.makeText(this, "컨텐츠 버전을 체크합니다.", Toast.LENGTH_SHORT).show();
        }

        // updateData is replaced before the check thread starts. firstUpdateInfo and
        // compareVersions read from it.
        updateData = new ResultHolder();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadReceiver = new DownloadCompleteReceiver();
        // The download-complete receiver is registered before UpdateCheckThread starts.
        registerReceiver(downloadReceiver, new IntentFilter( DownloadManager.ACTION_DOWNLOAD_COMPLETE ));

        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(1);

        int stackNum = 0;
        String baseActivity = "";
        String topActivity = "";

        stackNum = rt.get(0).numActivities;
        baseActivity = rt.get(0).baseActivity.toString();
        topActivity = rt.get(0).topActivity.toString();

        new UpdateCheckThread().start();
    }

    /**
     * Returns {list, image, movie} flags: 1 when the server version is higher than the stored one,
     * 0 when equal, -1 when lower. For example, server list 3 against stored 2 gives version[0] =
     * 1. Call only when updateData holds at least one entry, because otherwise item is null and
     * item.count throws.
     */
    public final int[] compareVersions()
    {
        int[] version = new int[3];

        // get from update info ----------
        DrugRecord2 item = firstUpdateInfo();
        // Server versions come from fields with other names: count is the list version, interval
        // the image version, days the movie version.
        int listVersionFromServer = item.count;
        int imageVersionFromServer = item.interval;
        int movieVersionFromServer = item.days;
        // --------------------------

        // get from preferences ----------
        CommonUtils.logInfo("MainActivity", "loadListVersionPreferences() called.");
        // A version that was never saved reads as 1, so a server version of 1 gives 0 on first
        // run.
        int listVersion = getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).getInt("listVersionCode", 1);
        CommonUtils.logInfo("MainActivity", "loadImageVersionPreferences() called.");
        int imageVersion = getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).getInt("imageVersionCode", 1);
        CommonUtils.logInfo("MainActivity", "loadMovieVersionPreferences() called.");
        int movieVersion = getSharedPreferences("VERSIONPREFS", MODE_PRIVATE).getInt("movieVersionCode", 1);
        // -------------------------------

        // check need to update

        // list -----
        if(listVersionFromServer == listVersion)
        {
            version[0] = 0;
        }
        else if(listVersionFromServer > listVersion)
        {
            version[0] = 1;
        }
        else
        {
            version[0] = -1;
        }


        // image -----
        if(imageVersionFromServer == imageVersion)
        {
            version[1] = 0;
        }
        else if(imageVersionFromServer > imageVersion)
        {
            version[1] = 1;
        }
        else
        {
            version[1] = -1;
        }


        // movie -----
        if(movieVersionFromServer == movieVersion)
        {
            version[2] = 0;
        }
        else if(movieVersionFromServer > movieVersion)
        {
            version[2] = 1;
        }
        else
        {
            version[2] = -1;
        }

        return version;
    }

    /**
     * Returns the first DrugRecord of info. It returns null when info is null or has no items, and
     * logs the empty case.
     */
    public final DrugRecord firstUpdateItem(DrugRecord2 info) {
        DrugRecord item = null;

        int index = 0;
        if(info != null)
        {
            if(info.items.size() <= index)
            {
                CommonUtils.logInfo("UpdateItem", "Invalid index : " + index + ", " + info.items.size());
            }
            else
            {
                item = info.items.get(index);
            }
        }

        return item;
    }

    /**
     * Returns the first entry of updateData.updates. It returns null when updateData is null or
     * empty, and logs the empty case.
     */
    public final DrugRecord2 firstUpdateInfo() {

        DrugRecord2 info = null;

        int index = 0;
        if(updateData != null)
        {
            if(updateData.updates.size() <= index)
            {
                CommonUtils.logInfo("UpdatesInfo", "Invalid index : " + index + ", " + updateData.updates.size());
            }
            else
            {
                info = updateData.updates.get(index);
            }
        }

        return info;
    }

    /**
     * Title 0 to 6 picks the screen and its toolbar subtitle. user_id is re-read from preferences
     * on every call, so a registration saved since the last call takes effect here.
     */
    public void showFragment(int title, Bundle bundle) {
        e_2 fragment = null;


        prefs = getSharedPreferences("user_information", MODE_PRIVATE);
        // A missing user_id is read as the text "null". That text is the marker for an
        // unregistered user, so a stored id of literally "null" counts as unregistered too.
        userId = prefs.getString("user_id", "null");

        switch (title) {


            case 1:
                toolbar.setVisibility(View.VISIBLE);
                drawerAdapter = new TakingCheckFragment();
                fragment = drawerAdapter;
                ((TakingCheckFragment) fragment).X(null);
                subtitleView.setText("복용체크");
                break;

            case 2:
                subtitleView.setText("복용통계");

                toolbar.setVisibility(View.VISIBLE);
                statisticsFragment = new StatisticsFragment();
                fragment = statisticsFragment;
                ((StatisticsFragment) fragment).X(null);
                break;
            case 3:
                subtitleView.setText("약제안내");

                toolbar.setVisibility(View.VISIBLE);
                drugInfoFragment = new DrugInfoFragment();
                fragment = drugInfoFragment;
                ((DrugInfoFragment) fragment).X(null);
                break;
            case 4:
                subtitleView.setText("검사 결과");

                toolbar.setVisibility(View.VISIBLE);
                examResultFragment = new TestResultFragment();
                fragment = examResultFragment;
                ((TestResultFragment) fragment).X(null);
                break;
            case 5:
                subtitleView.setText("교육 영상");
                toolbar.setVisibility(View.VISIBLE);
                educationFragment = new EducationVideoFragment();
                fragment = educationFragment;
                ((EducationVideoFragment) fragment).X(null);
                break;
            case 6:
                subtitleView.setText("더 보기");
                toolbar.setVisibility(View.VISIBLE);
                contentHelper = new MyPageFragment();
                fragment = contentHelper;
                ((MyPageFragment) fragment).X(null);
                break;
            case 0:
                toolbar.setVisibility(View.VISIBLE);
                alarmListFragment = new ScheduleFragment();
                fragment = alarmListFragment;
                ((ScheduleFragment) fragment).X(null);
                subtitleView.setText("복용알림 목록");
                break;

        }
        // An unregistered user is always sent to the settings screen. The fragment picked by title
        // is built but never shown.
        if (userId.equals("null")) {
            Toast.makeText(getApplicationContext(), "사용자 등록을 해주세요.", Toast.LENGTH_LONG).show();
            toolbar.setVisibility(View.VISIBLE);
            navigationHeader = new UserInfoFragment();
            subtitleView.setText("설 정");
            k fragmentManager = (k) A();
            r fragmentTransaction = new b.j.a.a(fragmentManager);
            fragmentTransaction.d(R.id.container, navigationHeader);
            fragmentTransaction.b();

            drawerLayout.b(GravityCompat.START);
        }
        else {
            k fragmentManager = (k) A();
            r fragmentTransaction = new b.j.a.a(fragmentManager);
            fragmentTransaction.d(R.id.container, fragment);
            fragmentTransaction.b();
        }
    }

    /**
     * Returns the count followed by a unit. If drugCount ends in 알, 포, 개 or 정, that character is
     * the unit and the rest is parsed, so "02정" becomes "2정". Otherwise the whole string must
     * parse as an int and the unit is the UNIT column for drugName. For example, "3" with unit
     * "mg" gives "3mg". An empty drugCount makes charAt throw.
     */
    public String formatCountWithUnit(String drugCount, String drugName) {
        String unit = "";
        //transplant type 가져오기
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("user_information", MODE_PRIVATE);
        transplantType = prefs.getString("transplant_type", "");

        int countToReturn = 0;
        String subCount = String.valueOf(drugCount.charAt(drugCount.length() - 1));
        if ((subCount.equals("알") || subCount.equals("포") || subCount.equals("개") || subCount.equals("정"))) {
            String listCount2 = drugCount.substring(0, drugCount.length() - 1);
            CommonUtils.logInfo("MainActivity", "listCount = " + listCount2);
            countToReturn = Integer.parseInt(listCount2);
            unit = subCount;
        } else {
            countToReturn = Integer.parseInt(drugCount); // value + unit

            String database = "";
            // Pancreas shares the kidney table. Any other transplant type leaves the table name
            // empty, the query fails inside the try, and the unit stays "".
            if (transplantType.equals("간 이식")) {
                database = ReminderDatabase.liverTable;
            } else if (transplantType.equals("신장 이식")||transplantType.equals("췌장 이식")) {
                database = ReminderDatabase.kidneyTable;
            } else if (transplantType.equals("폐 이식")){
                database = ReminderDatabase.lungTable;
            }

            ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplicationContext());
            String sql = "select UNIT from "+database +" where name = '" + escapeSql(drugName) + "'";

            try {
                Cursor cursor = rd.query(sql);
                // With several matching rows the last UNIT wins. With none, the result is just the
                // number.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    unit = cursor.getString(0);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        String result = countToReturn + unit;
        CommonUtils.logInfo("MainActivity", "name Called. " + drugName);
        return result;
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void onScheduleSaved(String userId, String transplantType, String transplantDay, String scheduleDay, String scheduleTime, String beforeScheduleDay, String beforeScheduleTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", userId);
        editor.putString("transplant_type", transplantType);
        editor.putString("transplant_day", transplantDay);
        editor.putString("schedule_day", scheduleDay);
        editor.putString("schedule_time", scheduleTime);
        editor.putString("before_schedule_day", beforeScheduleDay);
        editor.putString("before_schedule_time", beforeScheduleTime);
        // commit() writes synchronously, so a later read of user_id in showFragment sees the new
        // value.
        editor.commit();

        boolean scheduleCheck = false;
        //DB에서 일정을 가져오기 => insert or update 하기 위해서
        ReminderDatabase rd = ReminderDatabase.getInstance(this.getApplication());
        String sql = "select * from " + ReminderDatabase.userTable;
        try {
            Cursor cursor = rd.query(sql);

            // Any existing row sends the save down the update path, so the table is kept to one
            // user row.
            if (cursor == null || cursor.getCount() == 0) {
                //이식정보입력화면에서 저장한 정보가 없는경우
                scheduleCheck = false;
            } else
                scheduleCheck = true;
            cursor.close();
        } catch (Exception ex) {
            ex.getMessage();
        }

        if (scheduleCheck == false) {

            ReminderDatabase rd2 = ReminderDatabase.getInstance(this.getApplication());
            String userId2 = AesCipher.encryptQuietly(userId);
            String transplantType2 = AesCipher.encryptQuietly(transplantType);
            String sql2 = "insert into " + ReminderDatabase.userTable
                    + "( user_name , transplantation_type , transplantation_day , transplantation_schedule_day , transplantation_schedule_time , transplantation_before_schedule_day , transplantation_before_schedule_time ) VALUES ('" + escapeSql(userId2) + "','"
                    + escapeSql(transplantType2) + "','"
                    + escapeSql(transplantDay) + "','"
                    + escapeSql(scheduleDay) + "','"
                    + escapeSql(scheduleTime) + "','"
                    + escapeSql(beforeScheduleDay) + "','"
                    + escapeSql(beforeScheduleTime) + "')";
            try {
                rd2.execute(sql2);

            } catch (Exception ex) {
                ex.getMessage();
            }
        } else {
            // 저장된 데이터가 있는 경우 update
            int id = 0;
            //update 하기 위한 id 검색
            ReminderDatabase rd3 = ReminderDatabase.getInstance(this.getApplication());
            // id ends as the user_id of the last row read, and only that row is updated.
            String sql3 = "select user_id from " + ReminderDatabase.userTable;
            try {
                Cursor cursor = rd3.query(sql3);
                int count = cursor.getCount();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    String name = cursor.getString(0);
                    id = Integer.parseInt(name);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.getMessage();
            }


            ReminderDatabase rd2 = ReminderDatabase.getInstance(this.getApplication());
            String sql2 = "update " + ReminderDatabase.userTable
                    + " set user_name = '" + escapeSql(AesCipher.encryptQuietly(userId)) + "', "
                    + "transplantation_type = '" + escapeSql(AesCipher.encryptQuietly(transplantType)) + "',"
                    + "transplantation_day = '" + escapeSql(transplantDay) + "',"
                    + "transplantation_schedule_day = " + "'" + escapeSql(scheduleDay) + "',"
                    + "transplantation_schedule_time = '" + escapeSql(scheduleTime) + "',"
                    + "transplantation_before_schedule_day = '" + escapeSql(beforeScheduleDay) + "',"
                    + "transplantation_before_schedule_time = '" + escapeSql(beforeScheduleTime) + "' where user_id = '" + id + "'";
            try {
                rd2.execute(sql2);

            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    @Override
    public void onUserListInserted() {

        SharedPreferences prefs = getSharedPreferences("user_information", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("insert_user_list", true);
        editor.commit();
        itemList2 = new ArrayList<>();

        //   알람 정보 불러오기
        ReminderDatabase rd = ReminderDatabase.getInstance(getApplicationContext());
        String sql = "select time_id from " + ReminderDatabase.alarmTable;

        try {
            Cursor cursor = rd.query(sql);

            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                String name = cursor.getString(0);
                itemList2.add(name);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.getMessage();
        }

        // itemList2 holds the time_id strings read above, and each must parse as an int.
        for (int i = 0; i < itemList2.size(); i++) {
            d.c.a.a.d.s.a.Q(getApplication(), Integer.parseInt(itemList2.get(i).toString()));
        }

        ReminderDatabase rd1 = ReminderDatabase.getInstance(getApplication());
        // DISTINCT keeps rows that repeat the same time, schedule_time, cycle and check flag from
        // being registered more than once.
        String sql1 = "select DISTINCT time, schedule_time, schedule_cycle, alarm_check from " + ReminderDatabase.scheduleTable;
        // 복용 체크리스트 불러오기
        try {
            Cursor cursor1 = rd1.query(sql1);

            for (int i = 0; i < cursor1.getCount(); i++) {
                cursor1.moveToNext();
                String userTime = cursor1.getString(0);
                String userScheduleTime = cursor1.getString(1);
                // schedule_cycle is stored encrypted and must be decrypted before it is used to
                // compute the alarm time.
                String userCycle = AesCipher.decryptQuietly(cursor1.getString(2));
                boolean isChecked = false;
                // The flag is stored as text. Only the exact string "true" enables the alarm.
                if (cursor1.getString(3).equals("true")) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
                // schedule_time is stored as hour-minute with a dash, so "08-30" gives hour 8 and
                // minute 30.
                String[] st1 = userScheduleTime.split("-");
                if (isChecked) {
                    int timeId = d.c.a.a.d.s.a.L(userTime, this.getApplication());
                    int hour = Integer.parseInt(st1[0]);
                    int minute = Integer.parseInt(st1[1]);
                    long userTimeDate = d.c.a.a.d.s.a.k(d.c.a.a.d.s.a.i(hour, minute), d.c.a.a.d.s.a.h(userCycle, this.getApplication()));
                    CommonUtils.writeLog("[MainActivity] "+CommonUtils.formatTimestamp(userTimeDate));
                    d.c.a.a.d.s.a.N(getApplication(), timeId, userTimeDate);
                }
            }
            cursor1.close();
        } catch (Exception ex) {
            ex.getMessage();
        }

        // The user info screen always replaces the container once alarms have been re-registered.
        navigationHeader = new UserInfoFragment();

        k fragmentManager = (k) A();
        r fragmentTransaction = new b.j.a.a(fragmentManager);
        fragmentTransaction.d(R.id.container, navigationHeader);
        fragmentTransaction.b();
    }
}
