/*
 * Foreground service that repeats the receiver's firing decision for the alarm held in its static
 * requestCode and isAfterFiveMinuteAlarm, which the two-argument constructor writes before the
 * receiver starts it. If the dose time is inside the 0–8 minute window, or the follow-up flag is
 * set, and alarm_check is "true", it opens TakingScreenActivity; above API 28 it first enters the
 * foreground with a high-priority full-screen notification that wraps the same intent. Otherwise,
 * on API 26+, it enters the foreground with a bare notification and calls stopSelf. It then
 * cancels the alarm if today is the end day and starts a repeating vibration, which onDestroy
 * cancels.
 */
package com.jalnefen.drug.trans;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;

import app.db.ReminderDatabase;
import androidx.core.app.NotificationCompat;

import app.util.CommonUtils;
import app.util.AlarmScheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public   class AlarmService  extends  Service {
    /**
     * Kept as a field so that onDestroy can cancel the repeating pattern started in
     * onStartCommand.
     */
    public Vibrator vibrator;
    /**
     * Static, so the value written through the two-argument constructor on a separate instance
     * reaches the instance the system starts; it keeps that value until the next constructor call.
     */
    public static boolean isAfterFiveMinuteAlarm = false;
    /**
     * Static and 0 until a constructor call sets it; it serves as the time_id for every lookup and
     * as the PendingIntent request code.
     */
    public static int requestCode;

    /**
     * No-argument constructor, needed for the system to instantiate the service.
     */
    public AlarmService() {
        super();
    }

    public AlarmService(Boolean isAfterFiveMinuteAlarm, int requestCode) {
        super();
        // Both assignments go through this but write the static fields, so they affect every
        // instance.
        this.isAfterFiveMinuteAlarm = isAfterFiveMinuteAlarm;
        this.requestCode = requestCode;

        CommonUtils.logInfo("AlarmService", "isAfterFiveMinuteAlarm = "+this.isAfterFiveMinuteAlarm);
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonUtils.logInfo("AlarmService","service start");
        AlarmScheduler.wakeScreen(this);
        AlarmScheduler.releaseWakeLock();
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdfNow.format(date);

        // 해당 알람이 재생 될 때, 현재 켜져있는 페이지가 패키지명이 다른지 확인
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // As in the receiver, only the top task is asked for; with no task the package name stays empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        ComponentName componentInfo = runningTaskInfoList.isEmpty() ? null : runningTaskInfoList.get(0).topActivity;
        String runningActivity = componentInfo != null ? componentInfo.getClassName() : "";

        String strPackageName = "";
        String strCurrentPackageName ="com.jalnefen.drug.trans";
        strPackageName = componentInfo != null ? componentInfo.getPackageName() : "";

        // takingID copies the static requestCode at entry; the later code uses it or the static
        // directly.
        int takingID = requestCode;

        ReminderDatabase db = ReminderDatabase.getInstance(this);
        String time = "";
        // Same lookup chain as AlarmReceiver: time_id to time, then time to schedule_time, with
        // the last row winning and no rows leaving the value empty.
        String queryTime = "select time from " + ReminderDatabase.timeTable + " where time_id = '" + takingID + "'";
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

        db = ReminderDatabase.getInstance(this);
        String time_before="";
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
        // Both values use HH-mm and fall on the same epoch day, so the difference below is purely
        // minutes of the day.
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
            // Example: now 21-07 against schedule 21-00 gives 420000 ms, so diffMin is 7 and the
            // alarm qualifies; 21-09 gives 9 and fails the less-than-9 test.
            long diffSec = (dateCurrentTime.getTime() - dateBeforTime.getTime());
            long diffMin = diffSec / 60000;

            CommonUtils.writeLog("[AlarmService] 현재 시간과 알람 시간 차이 : "+diffMin+"분");
            if(diffMin >= 0 && diffMin < 9)
                isTimeToTakeTemp = true;
            else
                isTimeToTakeTemp = false;
        }

        // Set once startForeground is called with the alarm notification.
        boolean foreground = false;

        // 10분룰 적용
        if(isTimeToTakeTemp ||isAfterFiveMinuteAlarm) {
            CommonUtils.debugMode = false;

            /** 1. 해당 복용 예약 시간이 체크표시되는지 확인 후 처리. */
            boolean checkSchedule = false;

            db = ReminderDatabase.getInstance(this);
            // Only the exact text "true" in the last returned alarm_check row enables the launch.
            String queryAlarmCheck = "select DISTINCT alarm_check from " + ReminderDatabase.scheduleTable + " where time = '" + time + "'";
            try {
                Cursor cursor = db.query(queryAlarmCheck);
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    checkSchedule = cursor.getString(0).equals("true");
                }
                cursor.close();
            } catch (Exception e) {
                e.getMessage();
            }

            /** 2. 전체화면 액티비티 실행 */
            if (checkSchedule) {
                // 현재 화면의 패키지명이 같은지에 따라 분리
                if (strPackageName.equals(strCurrentPackageName)) {
                    // notiIntent is launched directly below and, above API 28, is also wrapped in
                    // the full-screen PendingIntent, so both carry the same extras.
                    Intent notiIntent = new Intent(this, TakingScreenActivity.class);

                    notiIntent.putExtra("packageName",true);
                    notiIntent.putExtra("alarm", true);
                    notiIntent.putExtra("requestCode", requestCode);
                    notiIntent.putExtra("afterFiveMinuteAlarm", isAfterFiveMinuteAlarm);
                    //flag설정
                    notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    //최신버전이라면
                    if (Build.VERSION.SDK_INT > 28) {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        //Notification
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default");
                        // requestCode doubles as the PendingIntent request code;
                        // FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with
                        // the same code, and FLAG_IMMUTABLE is required when targeting API 31 and
                        // above.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        String strTitle = "매일 알람 채널";
                        String strDesc = "매일 정해진 시간에 알람합니다.";

                        if (Build.VERSION.SDK_INT >= 26) {
                            builder.setSmallIcon(R.drawable.ic_launcher_foreground);
                            builder.setOngoing(true);
                            // This later setSmallIcon call replaces the one two lines up, so
                            // ic_main_icon is the icon shown.
                            builder.setSmallIcon(R.mipmap.ic_main_icon);
                            // The channel id "default" matches the id given to the builder;
                            // creating a channel whose id already exists does not add a duplicate.
                            NotificationChannel channel = new NotificationChannel("default", strTitle, NotificationManager.IMPORTANCE_HIGH);
                            channel.setDescription(strDesc);
                            if (notificationManager != null) {
                                notificationManager.createNotificationChannel(channel);
                            }
                        }


                        builder.setAutoCancel(true);
                        builder.setDefaults(Notification.DEFAULT_ALL);
                        builder.setWhen(System.currentTimeMillis());
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        builder.setTicker("{Time to watch some cool stuff!}");
                        builder.setContentTitle("복약알리미 알람");
                        builder.setContentText("터치하여 알람을 꺼주세요.");
                        builder.setContentInfo("INFO");
                        // Paired with the high-importance channel, this lets the system launch
                        // pendingIntent as a full-screen activity instead of only posting a
                        // heads-up notification.
                        builder.setFullScreenIntent(pendingIntent, true);

                        if (notificationManager != null) {
                            // 1234 is the notification id for both branches and the fallback, so
                            // each startForeground call replaces the same notification.
                            startForeground(1234, builder.build());
                            foreground = true;
                        }
                    }
                    // 약복용 화면 실행
                    CommonUtils.writeLog("[AlarmService] 패키지 같음 / requestCode : "+requestCode);
                    startActivity(notiIntent);
                } else { // 다른 패키지면
                    Intent notiIntent = new Intent(this, TakingScreenActivity.class);

                    // Same as the branch above, except packageName is false, recording that
                    // another package's activity was on top.
                    notiIntent.putExtra("packageName",false);
                    notiIntent.putExtra("alarm", true);
                    notiIntent.putExtra("alarm", true);
                    notiIntent.putExtra("requestCode", requestCode);
                    notiIntent.putExtra("afterFiveMinuteAlarm", isAfterFiveMinuteAlarm);
                    //flag설정
                    notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    //최신버전이라면
                    if (Build.VERSION.SDK_INT > 28) {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        //Notification
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default");
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        String strTitle = "매일 알람 채널";
                        String strDesc = "매일 정해진 시간에 알람합니다.";

                        if (Build.VERSION.SDK_INT >= 26) {
                            builder.setSmallIcon(R.drawable.ic_launcher_foreground);
                            builder.setOngoing(true);
                            builder.setSmallIcon(R.mipmap.ic_main_icon);
                            NotificationChannel channel = new NotificationChannel("default", strTitle, NotificationManager.IMPORTANCE_HIGH);
                            channel.setDescription(strDesc);
                            if (notificationManager != null) {
                                notificationManager.createNotificationChannel(channel);
                            }
                        }


                        builder.setAutoCancel(true);
                        builder.setDefaults(Notification.DEFAULT_ALL);
                        builder.setWhen(System.currentTimeMillis());
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        builder.setTicker("{Time to watch some cool stuff!}");
                        builder.setContentTitle("복약알리미 알람");
                        builder.setContentText("터치하여 알람을 꺼주세요.");
                        builder.setContentInfo("INFO");
                        builder.setFullScreenIntent(pendingIntent, true);

                        if (notificationManager != null) {
                            //포그라운드 서비스 시작
                            startForeground(1234, builder.build());
                            foreground = true;
                        }
                    }
                    // 약복용 화면 실행
                    CommonUtils.writeLog("[AlarmService] 패키지 다름 / requestCode : "+requestCode);
                    startActivity(notiIntent);
                }
            }
        }

        // Started with startForegroundService, the service must call startForeground even when
        // there is nothing to show; it then stops itself.
        if (!foreground && Build.VERSION.SDK_INT >= 26) {
            // The channel is created again here because this path runs when the branches above
            // never reached their own channel setup.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel("default", "매일 알람 채널", NotificationManager.IMPORTANCE_HIGH));
            startForeground(1234, new NotificationCompat.Builder(this, "default").setSmallIcon(R.mipmap.ic_main_icon).build());
            // stopSelf does not return from onStartCommand; the end-day check and the vibration
            // below still run in this call.
            stopSelf();
        }

        // takingID is reread from the static, so it matches whatever requestCode holds at this
        // point.
        takingID = requestCode;

        db = ReminderDatabase.getInstance(this);
        String alarmTime = "";
        // Repeats the time lookup with DISTINCT so the end-day check runs on every start, whether
        // or not the alarm fired.
        String queryAlarmTime = "select DISTINCT time from " + ReminderDatabase.timeTable + " where time_id = '" + takingID + "'";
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

        // -1 marks an alarm without a request code, so there is nothing to cancel.
        if(requestCode != -1) {
            String end_day = "";

            ReminderDatabase scheduleAlarmServickDatabase = ReminderDatabase.getInstance(this);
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


            // end_day has to be stored as yyyy-MM-dd to equal today; on the last day the alarm
            // still fires above before it is cancelled here.
            if (!end_day.equals("") && today.equals(end_day)) { // 끝나는날이 오늘이면 알람을 끈다
                // 알람 지움
                AlarmScheduler.cancelAlarm(this, requestCode);
            }
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        try {
            // Timings: 0 ms delay, 500 ms on, 500 ms off, 500 ms on. Repeat index 0 loops the
            // pattern from the start until vibrator.cancel() is called.
            long[] pattern = {0, 500, 500, 500}; //시작,진동,멈춤을 반복
            vibrator.vibrate(pattern, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // replay the alarm.
        return START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        CommonUtils.logInfo("AlarmService", "onDestroy() 실행");
        // vibrator is null when onStartCommand has not reached the vibrator lookup, or when the
        // system returned no vibrator.
        if(vibrator != null) {
            vibrator.cancel();
        }
        super.onDestroy();
    }
}
