package com.jalnefen.drug.trans;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.drug.reminder.core.model.AlarmItem;
import app.util.AlarmScheduler;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

//Android 시스템 부팅 및 DATE 변경 등의 시스템 변화 감지를 위해 따로 BroadcastReceiver 구현
public class BootCompletedReceiver extends BroadcastReceiver {
    //리마인더DB에서 조회된 시간ID값 저장 리스트 선언
    public ArrayList<String> timeIds;

    //Action값을 담기위한 변수 선언
    public String action;

    //AlarmItem : 알람 정보를 담고 있는 클래스
    public ArrayList<AlarmItem> schedules;

    /**
     * Runs only for boot, date change, time set and time zone change; any other action does
     * nothing. getAction() must be non-null, since equals is called on it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtils.logInfo("BootCompletedReceiver", "onReceive() called. BootCompletedReceiver");

        // 부팅할 때, Action get
        action = intent.getAction();
        CommonUtils.writeLog("[BootCompletedReceiver] [action Called.] " + action);
        //부팅 후 오토 작동이나 android 시스템이 날짜변경값 등을 변경 한후 작동이 되야 하는 동작들
        if (action.equals("android.intent.action.BOOT_COMPLETED") || action.equals("android.intent.action.DATE_CHANGED")
                || action.equals("android.intent.action.TIME_SET") || action.equals("android.intent.action.TIMEZONE_CHANGED")) {

            // Rebuilt on every broadcast so ids from an earlier call are not carried over.
            timeIds = new ArrayList<>();

            ReminderDatabase db;
            db = ReminderDatabase.getInstance(null);

            //selectQuery : DB 조회 쿼리 선언
            String selectQuery = "select time_id from " + ReminderDatabase.timeTable;

            // A failure while reading is swallowed; ids read before it are still handed to Q
            // below, and each must parse as an int or onReceive throws.
            try {
                //DB조회값 cursor 담기
                Cursor cursor = db.query(selectQuery);

                int count = cursor.getCount();

                for (int i = 0; i < count; i++) {
                    cursor.moveToNext();

                    //DB조회된 time_id값 저장 변수 선언
                    String time_id = cursor.getString(0);

                    //조회된 time_id값 리스트에 추가
                    timeIds.add(time_id);
                }

                cursor.close();
            } catch (Exception e) {
                e.getMessage();
            }

            //조회된 time_id값 리스트 길이만큼 반복문 실행
            for(int i = 0; i < timeIds.size(); i++) {
                //timeIds.get(i)값을 integer형으로 변환하여 전달
                AlarmScheduler.cancelAlarm(context, Integer.parseInt(timeIds.get(i)));
            }

            //schedules : AlarmItem형 ArrayList 선언
            schedules = new ArrayList<>();

            /*
               DB에서 알람데이터 읽어오기
            */
            CommonUtils.logInfo("BootCompletedReceiver", "select_time_check");

            ReminderDatabase scheduledb;
            scheduledb = ReminderDatabase.getInstance(null);

            // DB에서 time별 알람 정보 읽어오기
            String query = "select DISTINCT time, schedule_time, schedule_cycle , alarm_check, schedule_insert_day, start_day, end_day from "
                    + ReminderDatabase.scheduleTable;
            // DISTINCT only merges rows equal in all seven columns; each remaining row becomes one
            // AlarmItem.
            try{
                Cursor cursor2 = scheduledb.query(query);

                int count2 = cursor2.getCount();

                for (int i = 0; i < count2; i++) {
                    cursor2.moveToNext();

                    String time = cursor2.getString(0);
                    String schedule_time = cursor2.getString(1);

                    String run_schedule = cursor2.getString(2);
                    // The cycle column is stored encrypted and is decrypted before it reaches
                    // AlarmItem.
                    String run_get = AesCipher.decryptQuietly(run_schedule);
                    String alarmCheck = cursor2.getString(3);
                    String insert_day = cursor2.getString(4);
                    String startDay = cursor2.getString(5);
                    String endDay = cursor2.getString(6);
                    //schedules 목록에 읽어온 값 추가
                    schedules.add(new AlarmItem(time, schedule_time, run_get, alarmCheck, insert_day, startDay, endDay));
                }

                cursor2.close();
            } catch (Exception e){
                e.getMessage();
            }

            // Only items whose alarmCheck is exactly "true" are scheduled; alarmCheck must be
            // non-null.
            for(int i = 0; i < schedules.size(); i++) {
                if (schedules.get(i).alarmCheck.equals("true")) {
                    // time값으로 알람 번호 조회
                    int time_int_value = AlarmScheduler.timeIdOf(schedules.get(i).time, context);

                    //schedule_time을 파싱하여 시,분을 int형 변수로 변환하여 저장
                    String[] split = schedules.get(i).scheduleTime.split("-");
                    // scheduleTime is "hour-minute", e.g. "8-30" gives hour 8 and minute 30.
                    int hour_value = Integer.parseInt(split[0]);
                    int min_value = Integer.parseInt(split[1]);

                    //삽입된 날(약을 복용 설정한 날)을 파싱하여 년,월,일을 int형 변수로 변환하여 저장
                    String[] insert_day_split = schedules.get(i).insertDay.split("-");

                    //현재 시각
                    Calendar mcurrentTime = Calendar.getInstance();

                    // insertDay is split above even when startDay is used, so it must be non-null
                    // for every enabled item. Both dates are year, month and day joined by "-".
                    int year_value = 0, month_value = 0, date_value = 0;

                    // 시작일이 있으면 시작일, 없으면 삽입일 기준
                    if (schedules.get(i).startDay != null && !schedules.get(i).startDay.equals("") && schedules.get(i).startDay.length() > 0) {
                        String start_day = schedules.get(i).startDay;
                        String[] start_day_split = schedules.get(i).startDay.split("-");

                        year_value = Integer.parseInt(start_day_split[0]);
                        month_value = Integer.parseInt(start_day_split[1]);
                        date_value = Integer.parseInt(start_day_split[2]);

                    } else {
                        year_value = Integer.parseInt(insert_day_split[0]);
                        month_value = Integer.parseInt(insert_day_split[1]);
                        date_value = Integer.parseInt(insert_day_split[2]);
                    }

                    long inserted_day_value = AlarmScheduler.timeAt(year_value, month_value, date_value, hour_value, min_value);
                    CommonUtils.formatTimestamp(inserted_day_value);
                    // Calendar.MONTH is zero-based, so 1 is added to match the one-based month
                    // parsed from the stored dates. Today is taken at the alarm's hour and minute,
                    // so the two values differ only by whole days.
                    long current_day_value = AlarmScheduler.timeAt(mcurrentTime.get(Calendar.YEAR), mcurrentTime.get(Calendar.MONTH) + 1, mcurrentTime.get(Calendar.DAY_OF_MONTH), hour_value, min_value);

                    // Used as a modulus below, so it must not be zero. It is in the same unit as
                    // the values from timeAt, which the day conversion below treats as milliseconds.
                    long cycle_return_value = AlarmScheduler.cycleMillis(schedules.get(i).cycle, context);
                    // 삽입 날이 현재날보다 뒤이면 삽입 날 그대로 사용
                    long do_return_value = inserted_day_value;

                    // A start after today keeps the start time set above.
                    if (inserted_day_value == current_day_value) {
                        if (mcurrentTime.get(Calendar.HOUR_OF_DAY) > hour_value || //시간이 지났을경우 아니면 같은데 분이 지났을경우
                                (mcurrentTime.get(Calendar.HOUR_OF_DAY) == hour_value && mcurrentTime.get(Calendar.MINUTE) > min_value)) {
                            //현재 날의 설정된 시간이 지났으면 '삽입 시간부터 현재 날까지 쭉 순회하여 다음 시간 리턴'
                            long check_value = current_day_value - inserted_day_value;
                            // Here check_value is 0, so the alarm moves one full cycle ahead, e.g.
                            // a one-day cycle gives tomorrow at the same time.
                            do_return_value = current_day_value + (cycle_return_value - (check_value % cycle_return_value));
                        } else {
                            // Today's time has not passed yet, so it fires today.
                            do_return_value = current_day_value;
                            CommonUtils.formatTimestamp(do_return_value);
                        }
                    } else if (inserted_day_value < current_day_value) {
                        //삽입 날 < 현재날
                        CommonUtils.formatTimestamp(current_day_value);
                        CommonUtils.formatTimestamp(inserted_day_value);

                        long day = cycle_return_value/ (1000 * 60 * 60 * 24); // 밀리초 -> 일 변환

                        long check_value = current_day_value - inserted_day_value;
                        // Steps to the next multiple of the cycle after today: started 10 days ago
                        // with a 3-day cycle, 10 % 3 = 1, so 3 - 1 = 2 days ahead, 12 days after
                        // the start.
                        do_return_value = current_day_value + (cycle_return_value - (check_value % cycle_return_value));

                        long today_Calendar = Calendar.getInstance().getTimeInMillis();;
                        long job_time = do_return_value - today_Calendar;
                        // An exact multiple yields a full cycle ahead, skipping today; if a whole
                        // cycle or more remains from now, one cycle is taken back. Started 9 days
                        // ago with a 3-day cycle and today's time still ahead, the result returns
                        // to today; once today's time has passed it stays 3 days ahead.
                        if (job_time >= cycle_return_value) { // 한 주기 이상 남았으면 한 주기 앞당김
                            do_return_value -= cycle_return_value;
                        }
                    }
                    String time_str = CommonUtils.formatTimestamp(do_return_value);
                    CommonUtils.writeLog("[BootCompletedReceiver] [action] "+  action + " / " + time_str);

                    // 종료일이 지났으면 알람 설정 생략
                    if (schedules.get(i).endDay != null && !schedules.get(i).endDay.equals("") && schedules.get(i).endDay.length() > 0) {
                        String start_day = schedules.get(i).startDay;
                        String[] end_day_split = schedules.get(i).endDay.split("-");

                        // The end day is taken at the alarm's hour and minute, so the alarm is
                        // still set on the end day itself and skipped once the next alarm falls
                        // after it.
                        long endDay_cal = AlarmScheduler.timeAt(Integer.parseInt(end_day_split[0]), Integer.parseInt(end_day_split[1]),
                                Integer.parseInt(end_day_split[2]), hour_value, min_value);

                        // continue skips only this item; the rest are still scheduled.
                        if (endDay_cal < do_return_value)
                            continue;
                    }

                    //do_return_value 시각으로 알람 설정
                    AlarmScheduler.setAlarm(context, time_int_value, do_return_value);
                }
            }
        }
    }
}
