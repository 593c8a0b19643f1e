/*
 * Handles the broadcast for one dose-time alarm. It first looks up the dose time and its scheduled
 * clock time for the alarm's requestCode. The alarm fires when the scheduled time is 0 to 8
 * minutes behind the current clock time or when the intent is a five-minute follow-up, and only if
 * the schedule's alarm_check reads "true". On API 28 and below it opens TakingScreenActivity
 * itself; above that it starts AlarmService, whose static fields it fills first through the
 * two-argument constructor. Whether or not anything fired, it then cancels the alarm when the
 * schedule's end day is today.
 */
package com.jalnefen.drug.trans;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.db.ReminderDatabase;
import app.util.CommonUtils;
import app.util.AlarmScheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * All work, including every database query and the launch decision, runs synchronously inside
 * onReceive.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.wakeScreen(context);
        AlarmScheduler.releaseWakeLock();

        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd");
        // today is the local date in yyyy-MM-dd form; it is compared as a plain string with the
        // end_day column at the end of onReceive.
        String today = sdfNow.format(date);

        CommonUtils.writeLog("[AlarmReceiver] [onReceive() called. AlarmReceiver]");
        /** 1-1. 알람 requestCode, fiveMinutesAlarm 가져옴 */
        int requestCode = intent.getIntExtra("requestCode",-1);
        // A follow-up alarm flagged with afterFiveMinuteAlarm bypasses the time-window test below,
        // so it can fire even when the scheduled time is more than 8 minutes past.
        boolean fiveMinutesAlarm = intent.getBooleanExtra("afterFiveMinuteAlarm",false);

        /** 1-2. 해당 알람이 재생 될 때, 현재 켜져있는 페이지가 패키지명이 다른지 확인 */
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the top task; with no task the package name stays
        // empty.
        @SuppressLint("WrongConstant") List<ActivityManager.RunningTaskInfo> runningTaskInfoList =  manager.getRunningTasks(1);
        ComponentName componentInfo = runningTaskInfoList.isEmpty() ? null : runningTaskInfoList.get(0).topActivity;
        String runningActivity = componentInfo != null ? componentInfo.getClassName() : "";

        String strPackageName = "";
        // The top activity's package is compared with this string only to set the packageName
        // extra to true or false on the launched screen.
        String strCurrentPackageName ="com.jalnefen.drug.trans";
        strPackageName = componentInfo != null ? componentInfo.getPackageName() : "";

        CommonUtils.logInfo("AlarmReceiver","select_time_check");
        /** 1. 시간대 테이블에서 requestCode로 복용 시간(time) 조회 */
        ReminderDatabase db = ReminderDatabase.getInstance(null);
        String time = "";
        // Maps requestCode to its time string through time_id; the loop keeps the last row's
        // value, and with no rows time stays empty, so the schedule queries below can only match
        // rows whose time is empty.
        String queryTime = "select time from " + ReminderDatabase.timeTable + " where time_id = '" + requestCode + "'";
        try {
            Cursor cursor = db.query(queryTime);
            for(int i=0;i<cursor.getCount();i++){
                cursor.moveToNext();
                time = cursor.getString(0);
            }
            cursor.close();
        }catch (Exception e){
            e.getMessage();
        }

        CommonUtils.logInfo("AlarmReceiver","select_time_check");
        db = ReminderDatabase.getInstance(null);
        /** 1-1. 지금 시간과 복용예약시간이 차이가 10분내외인지 확인 */
        String time_before="";
        // Reads the scheduled clock time for that time key; again the last row wins, and no rows
        // leaves time_before empty, which later forces isTimeToTakeTemp to false.
        String schedule_time_alarm = "select DISTINCT schedule_time from " + ReminderDatabase.scheduleTable + " where time = '" + time + "'";

        try {
            Cursor cursor = db.query(schedule_time_alarm);
            for(int i=0;i<cursor.getCount();i++){
                cursor.moveToNext();
                time_before = cursor.getString(0);
            }
            cursor.close();
        }catch (Exception e){
            e.getMessage();
        }
        // 현재 시간
        Date dateCurrentTime = null;
        // Now and schedule_time are both formatted or parsed with HH-mm, so both land on the same
        // epoch day and their difference is purely minutes of the day; schedule_time has to be
        // stored in that HH-mm form to parse.
        SimpleDateFormat format1 = new SimpleDateFormat ( "HH-mm");
        String timeCurrent = format1.format(new Date());
        Date dateBeforTime = null;

        try {
            dateCurrentTime= format1.parse ( timeCurrent );
            String message = "dateCurrentTime Called. "+dateCurrentTime;
            if (time_before.equals("") && time_before.length() == 0) {
                dateBeforTime = null;
            }
            else {
                dateBeforTime = format1.parse ( time_before );
            }
            message = "dateBeforTime Called. "+dateBeforTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }


        //두 날짜의 차이를 분단위로 변환
        Boolean isTimeToTakeTemp = false;
        if (time_before.equals("") && time_before.length() == 0) {
            isTimeToTakeTemp = false;
        }
        else {
            // Example: now 08-05 against schedule 08-00 gives 300000 ms, so diffMin is 5 and the
            // alarm qualifies; now 08-12 gives 12 and is rejected. Across midnight, now 00-02
            // against 23-58 gives -1436 and is rejected as well.
            long diffSec = (dateCurrentTime.getTime() - dateBeforTime.getTime());
            long diffMin = diffSec / 60000;

            CommonUtils.writeLog("[AlarmReceiver] 현재 시간과 알람 시간 차이 : "+diffMin+"분");
            // The accepted window is 0 through 8 whole minutes after schedule_time; any negative
            // value, meaning the scheduled time is still ahead, is rejected.
            if(diffMin >= 0 && diffMin < 9)
                isTimeToTakeTemp = true;
            else
                isTimeToTakeTemp = false;
        }

        // 10분 룰
        if(isTimeToTakeTemp ||fiveMinutesAlarm) {
            // The shared CommonUtils.debugMode flag is switched off for the rest of the process
            // whenever an alarm passes the window.
            CommonUtils.debugMode = false;
            /** 1-3. 해당 복용 예약 시간이 체크표시되는지 확인 후 처리. */
            boolean checkSchedule = false;

            CommonUtils.logInfo("AlarmReceiver","select_time_check");
            db = ReminderDatabase.getInstance(null);
            // alarm_check is read as text; only the exact string "true" in the last returned row
            // enables the launch.
            String queryAlarmCheck = "select DISTINCT alarm_check from " + ReminderDatabase.scheduleTable + " where time = '" + time + "'";
            try {
                Cursor cursor = db.query(queryAlarmCheck);
                for(int i=0;i<cursor.getCount();i++){
                    cursor.moveToNext();
                    checkSchedule = cursor.getString(0).equals("true");
                }
                cursor.close();
            }catch (Exception e){
                e.getMessage();
            }

            /** 2. 전체화면 액티비티 실행 */
            if(checkSchedule) {
                    // 알람 서비스에 5분 알람 여부와 requestCode 전달
                    AlarmService alarmServicePlay = new AlarmService(fiveMinutesAlarm,requestCode);
                    // 약복용 화면으로 이동(다른걸보고있어도 전체화면으로)
                    //인텐트 생성
                    if (strPackageName.equals(strCurrentPackageName)) {
                        // NEW_TASK is required because a receiver context has no activity task;
                        // CLEAR_TOP with SINGLE_TOP lets an already open TakingScreenActivity
                        // receive the new extras instead of stacking a second copy.
                        Intent notiIntent = new Intent(context, TakingScreenActivity.class);
                        notiIntent.putExtra("packageName",true);
                        notiIntent.putExtra("alarm", true);
                        notiIntent.putExtra("requestCode", requestCode);
                        notiIntent.putExtra("afterFiveMinuteAlarm", fiveMinutesAlarm);
                        //flag설정
                        notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        //액티비티 실행

                        if (android.os.Build.VERSION.SDK_INT <= 28) {
                            CommonUtils.writeLog("[AlarmReceiver] 패키지 같음 / requestCode : "+requestCode);
                            // Up to API 28 the receiver starts the activity directly; above that,
                            // AlarmService posts a full-screen notification and starts the
                            // activity instead.
                            context.startActivity(notiIntent);
                        }
                        else {
                            // serviceIntent carries no extras: AlarmService reads requestCode and
                            // the five-minute flag from its statics, which the constructor call
                            // above sets, so that call has to happen before this start.
                            Intent serviceIntent = new Intent(context, AlarmService.class);
                            if (android.os.Build.VERSION.SDK_INT < 26) {
                                context.startService(serviceIntent);
                            } else {
                                // From API 26, startForegroundService obliges the service to call
                                // startForeground; AlarmService's onStartCommand does so on both
                                // its launch path and its fallback path.
                                context.startForegroundService(serviceIntent);
                            }
                        }

                    }
                    else {
                        Intent notiIntent = new Intent(context, TakingScreenActivity.class);

                        // Same launch as the branch above, except packageName is false, recording
                        // that another package's activity was on top.
                        notiIntent.putExtra("packageName",false);
                        notiIntent.putExtra("alarm", true);
                        notiIntent.putExtra("alarm", true);
                        notiIntent.putExtra("requestCode", requestCode);
                        notiIntent.putExtra("afterFiveMinuteAlarm", fiveMinutesAlarm);
                        //flag설정
                        notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        //액티비티 실행
                        if (android.os.Build.VERSION.SDK_INT <= 28) {
                            CommonUtils.writeLog("[AlarmReceiver] 패키지 다름 / requestCode : "+requestCode);
                            context.startActivity(notiIntent);
                        }
                        else {
                            Intent serviceIntent = new Intent(context, AlarmService.class);
                            if (android.os.Build.VERSION.SDK_INT < 26) {
                                context.startService(serviceIntent);
                            } else {
                                context.startForegroundService(serviceIntent);
                            }
                        }
                    }
                }
            }

        /** 2. 현재 날짜가 마지막 복용날인지 확인 후 맞다면 알람 끄기 */
        /** 2-1. requestCode로 복용 시간대 조회 */
        db = ReminderDatabase.getInstance(null);
        String alarmTime = "";

        // This lookup repeats the first time query with DISTINCT and runs whether or not the alarm
        // fired, so the end-day check happens on every broadcast.
        String queryAlarmTime = "select DISTINCT time from " + ReminderDatabase.timeTable + " where time_id = '" + requestCode + "'";
        try {
            Cursor cursor = db.query(queryAlarmTime);
            for(int i=0;i<cursor.getCount();i++){
                cursor.moveToNext();
                alarmTime = cursor.getString(0);
            }
            cursor.close();
        }catch (Exception e){
            e.getMessage();
        }

        /** 2-2. requestCode로 복용 예정 시간대 가져와서 마지막 날인지 비교. */
        if(requestCode != -1) {
            String end_day = "";

            ReminderDatabase scheduleAlarmServickDatabase = ReminderDatabase.getInstance(null);
            // end_day is taken from scheduleCheckTable by the time string; the last row wins, and
            // no rows leaves it empty, which skips the cancel.
            String queryEnddayCheck = "select end_day from " + ReminderDatabase.scheduleCheckTable + " where time = '" + alarmTime + "'";
            try {
                Cursor cursor = scheduleAlarmServickDatabase.query(queryEnddayCheck);
                for(int i=0;i<cursor.getCount();i++){
                    cursor.moveToNext();
                    end_day = cursor.getString(0);
                }
                cursor.close();
            }catch (Exception e){
                e.getMessage();
            }


            // Plain string equality with today, so end_day has to be stored as yyyy-MM-dd. On the
            // final day the alarm has already rung above before it is cancelled here.
            if (!end_day.equals("") && today.equals(end_day)) { // 끝나는날이 오늘이면 알람을 끈다
                // 알람 지움
                AlarmScheduler.cancelAlarm(context, requestCode);
            }
        }
    }
}
