package com.jalnefen.drug.trans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.drug.ui.DrugInfo;
import app.drug.ui.ScheduleCallbacks;
import app.drug.ui.SignInResultListener;
import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import d.c.a.a.b.a.e.d.h_2;
import d.c.a.a.k.b0;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

//AppCompatActivity로부터 상속함.
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ScheduleCallbacks, d.c.a.a.d.m.e_2.b_2 {

    public DrawerLayout drawerLayout;
    public CircleImageView profileImage;

    public String downloadDir;
    public String savedPath;

    public ArrayList<DrugInfo> itemList;

    //구글 로그인 파이어베이스 관련 변수
    public d.c.a.a.d.m.e_2 apiClient;

    public FirebaseAuth firebaseAuth;

    public String personText;

    public String loginId;
    public String loginStatus;

    public DownloadCompleteReceiver downloadReceiver;

    //db에 있는 to_day 컬럼의 마지막 날 다음 날부터 오늘까지 일정을 추가한다.
    @Override
    public void onFinish(){
        CommonUtils.logDebug("MainActivity","takingCheck called.");

        SharedPreferences prefs = getSharedPreferences("user_information",MODE_PRIVATE);
        SharedPreferences spNPrefs = getApplicationContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);

        String to_day = spNPrefs.getString("to_day", "null");
        String lastRecord = "";

        ReminderDatabase rd = ReminderDatabase.getInstance(getApplicationContext());
        String checkDay = "select to_day from " + ReminderDatabase.scheduleTable + " order by to_day desc";
        try {
            Cursor cursor = rd.query(checkDay);
            // The query sorts newest first, but this loop keeps the value of every row in turn, so
            // lastRecord ends as the final row's to_day, which is the earliest date; with no rows
            // it stays "" and no schedules are generated.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                lastRecord = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            // A failed query leaves lastRecord as "", which skips all generation below.
            e.getMessage();
        }
        if (!lastRecord.equals("")) {
            //to_day가 있으면 계산 시작
            //현재 날짜 구하기
            long begin = System.currentTimeMillis();
            Date date = new Date(begin);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String toDay = df.format(date);
            String[] splited = toDay.split("-");
            String today_y = splited[0];
            String today_m = splited[1];
            String today_d = splited[2];

            //last+1, today

            String last_y = "";
            String last_m = "";
            String last_d = "";
            if (!lastRecord.equals(null)) {
                String[] splitedRecord = lastRecord.split("-");
                last_y = splitedRecord[0];
                last_m = splitedRecord[1];
                last_d = splitedRecord[2];
            }

            // Joins year, month and day digits in that order into one int, so a larger value is
            // always a later day.
            int toDayInt = Integer.parseInt(today_y + today_m + today_d);
            int lastDay_y = Integer.parseInt(last_y);
            // Calendar months count from 0, so the stored month is lowered by one.
            int lastDay_m = (Integer.parseInt(last_m) - 1); //java는 월을 0부터 시작하는 경우가 있음
            int lastDay_d = Integer.parseInt(last_d);

            Calendar today = Calendar.getInstance();
            // getInstance keeps the current time of day and set replaces only year, month and day;
            // with the following add the walk starts on the day after lastRecord.
            today.set(lastDay_y, lastDay_m, lastDay_d);
            today.add(Calendar.DATE, 1);
            // The list is rebuilt from the drug table on every call.
            itemList = new ArrayList<DrugInfo>();
            rd = ReminderDatabase.getInstance(getApplicationContext());
            String query = "select * from " + ReminderDatabase.drugTable;

            try {
                Cursor cursor = rd.query(query);
                String resultCount = String.valueOf(cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    int idx = cursor.getInt(0);
                    String code = cursor.getString(1);
                    String name = cursor.getString(2);
                    String type = cursor.getString(3);
                    String part = cursor.getString(4);
                    String usage = cursor.getString(5);
                    String form = cursor.getString(6);
                    String start_day = cursor.getString(7);
                    String end_day = cursor.getString(8);
                    String when = cursor.getString(9);
                    String memo = cursor.getString(10);
                    String amount = cursor.getString(11);
                    String sday = cursor.getString(12);
                    String wordBook = cursor.getString(13);
                    String alarm = cursor.getString(14);

                    // These four columns are stored encrypted and must be decrypted before they
                    // are parsed as dates.
                    start_day = AesCipher.decryptQuietly(start_day);
                    end_day = AesCipher.decryptQuietly(end_day);
                    when = AesCipher.decryptQuietly(when);
                    memo = AesCipher.decryptQuietly(memo);

                    String drugTerm = formatCountWithUnit(end_day, start_day);

                    itemList.add(new DrugInfo(idx, code, name, type, part, usage, form, start_day, drugTerm, when, memo, amount, sday, alarm));
                    itemList.get(i).toString();
                }
                cursor.close();
            }catch (Exception e) {
                // If reading fails partway, the rows added so far are still used for scheduling.
                e.getMessage();
            }

            while (true) {
                Date from = today.getTime();
                String toDayFormat = CommonUtils.dateFormat.format(from);

                // Compares yyyyMMdd integers, so the loop also covers today and stops on the first
                // later day.
                if (CommonUtils.dateToIntYmd(today.getTime()) > toDayInt) break;

                ReminderDatabase myDb = ReminderDatabase.getInstance(getApplicationContext());
                String sql = "select * from " + ReminderDatabase.scheduleTable + " where to_day = '" + toDayFormat + "'";

                boolean isRes = false;
                try {
                    Cursor cursor = myDb.query(sql);
                    if (cursor.getCount() > 0) {
                        //to_day가 존재하면 해당 날짜 그대로..
                        isRes = true;
                    }
                    cursor.close();
                } catch ( Exception e ) {
                    // If the existence check fails, isRes stays false and the day is treated as
                    // missing.
                    e.getMessage();
                }

                // Days that already have a schedule row are left as they are; only missing days
                // are filled.
                if (!isRes) {
                    long realPlay = 0;
                    long startDate = 0;
                    long endDate = 0;
                    long firstDate = 0;

                    for (int i = 0; i < itemList.size(); i++) {
                        // realPlay, startDate, endDate and firstDate are declared outside this
                        // loop, so if a parse fails they keep the values from the previous item.
                        try {

                            realPlay = CommonUtils.dateFormat.parse(toDayFormat).getTime();
                            firstDate = CommonUtils.dateFormat.parse(itemList.get(i).firstDay).getTime();

                            if (itemList.get(i).startDay == null || itemList.get(i).startDay.length() == 0) {
                                String temp = itemList.get(i).code;
                                startDate = 0;
                                endDate = 0;
                            } else {
                                String temp = itemList.get(i).code;
                                startDate = CommonUtils.dateFormat.parse(itemList.get(i).startDay).getTime();
                                endDate = CommonUtils.dateFormat.parse(itemList.get(i).endDay).getTime();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long oneRepeat = d.c.a.a.d.s.a.h(itemList.get(i).repeatCycle, getApplicationContext());
                        String temp = itemList.get(i).code;

                        // startDate 0 means the item has no period, so repeats are counted from
                        // firstDay with no end limit.
                        if (startDate == 0) {
                            //기간이 없으면 첫 날부터 반복 간격으로 계산한다.
                            if ((realPlay - firstDate) % oneRepeat == 0) {

                                CommonUtils.formatMillis(realPlay);
                                CommonUtils.formatMillis(firstDate);

                                long repeatDailys = oneRepeat / (24 * 60 * 60 * 1000);

                                insertSchedule(itemList.get(i).code, itemList.get(i).name, itemList.get(i).type, itemList.get(i).part, itemList.get(i).startDay, itemList.get(i).endDay, itemList.get(i).form
                                        , itemList.get(i).term, itemList.get(i).when, itemList.get(i).repeatCycle, itemList.get(i).amount, itemList.get(i).sday, CommonUtils.formatDate(today.getTime()), "false");
                            } else {
                                //반복 간격에 맞지 않으면 추가하지 않는다.
                                CommonUtils.formatMillis(realPlay);
                                CommonUtils.formatMillis(firstDate);

                                long repeatDailys = oneRepeat / (24 * 60 * 60 * 1000);

                            }
                        } else if (!(realPlay >= startDate && realPlay <= endDate)) {
                            // 범위 밖이면 데이터 추가 안함.. 버림..
                        } else {
                            //반복간격으로 나누어서 0비교를 한다.
                            if ((realPlay - startDate) % oneRepeat == 0) {

                                //반복처리를 이 케이스에서 실시한다.
                                insertSchedule(itemList.get(i).code, itemList.get(i).name, itemList.get(i).type, itemList.get(i).part, itemList.get(i).startDay, itemList.get(i).endDay
                                        , itemList.get(i).form, itemList.get(i).term, itemList.get(i).when, itemList.get(i).repeatCycle, itemList.get(i).amount, itemList.get(i).sday
                                        , CommonUtils.formatDate(today.getTime()), "false");
                            } else {
                                //반복 간격에 맞지 않으면 추가하지 않는다.
                            }
                        }
                    }
                }
                // Advancing here, after every branch, keeps the loop moving even when nothing was
                // inserted.
                today.add(Calendar.DATE, 1);
            }
        }
    }

    //구글로그인 처리
    @Override
    public void onAction(String personText) {
        CommonUtils.logInfo("MainActivity", "====GoogleLogin START====");
        // The value passed in is kept as loginId before the sign-in screen opens.
        loginId = personText;

        //구글 로그인 화면을 출력해주고 사용자 선택을 돕는다.
        Intent signInIntent = h_2.b(apiClient.i(), apiClient.h(d.c.a.a.b.a.a.b_4).E);

        //구글 로그인 요청 코드
        startActivityForResult(signInIntent, 1000);
    }


    /**
     * 업데이트 데이터 다운로드 또는 구글 로그인 결과를 처리한다.
     *
     * @param requestCode 요청 코드 (업데이트 요청: 1001, 구글 로그인: 1000)
     * @param resultCode  결과 코드
     * @param data        데이터
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.logInfo("MainActivity", "onActivityResult() called.");

        StringBuilder activityString = new StringBuilder();
        activityString.append("requestCode : ").append(requestCode).append(", ");
        activityString.append("resultCode : ").append(resultCode).append(", ");
        activityString.append("data : ").append(data);

        //새로 다운로드 할 버전 요청으로 인해 액티비티 이동한 경우
        if (requestCode == 1001) {

            if (resultCode == RESULT_OK) {
                // Each element above 0 starts its own download, so zero to three downloads may
                // begin.
                int[] versionComposite = loadVersionComparison();

                int currentVersion = versionComposite[0];
                int currentDate = versionComposite[1];
                int makeUpTime = versionComposite[2];

                String updateVersion = firstUpdateVersion().version;


                // Element 0 triggers the drug list download, element 2 the video download and
                // element 1 the image download.
                if (currentVersion > 0) {
                    startDownload(updateVersion, "약재리스트 데이터를 다운로드 합니다.", firstUpdateItem(firstUpdateVersion()).itemListPath);
                }
                if (makeUpTime > 0) {
                    startDownload(updateVersion, "교육영상 데이터를 다운로드 합니다.", firstUpdateItem(firstUpdateVersion()).videoPath);
                }
                if (currentDate > 0) {
                    startDownload(updateVersion, "약재이미지 데이터를 다운로드 합니다.", firstUpdateItem(firstUpdateVersion()).imagePath);
                }
            } else if (data != null) {
                if (firstUpdateVersion().forceUpdate) {
                    finish();
                    System.exit(0);
                }
            }
        } else if (requestCode == 1000) {
            d.c.a.a.b.a.e.c_2 result = h_2.a(data);
            String resultString = "result = " + result;
            if (result.c.s()) {
                GoogleSignInAccount account = result.d;

                String id = account.e;

                d.c.b.k.s credential = new d.c.b.k.s(id, null);
                d.c.a.a.k.h_2<Object> task = firebaseAuth.b(credential);
                SignInResultListener signInResultListener = new SignInResultListener(this, account);
                b0 taskImpl = (b0) task;
                d.c.a.a.k.r completeListener = new d.c.a.a.k.r<>(d.c.a.a.k.j_2.a, signInResultListener);
                taskImpl.b_4.b(completeListener);
                b0.a.j(this).k(completeListener);
                taskImpl.t();
            } else {
                //로그인 실패
                loginStatus = "";
                // A failed sign-in clears loginStatus to an empty string.
                Log.d("MainActivity", "구글 인증 실패");
            }
        }
    }
}
