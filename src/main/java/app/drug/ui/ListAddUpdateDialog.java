/*
 * Confirms an edit of a medication reminder. The update button first deletes the stored schedule
 * rows for the previous time, which is read from ListAddUpdateFragment's static indexTime. It then
 * writes one encrypted row per drug in the fragment and calls the fragment's insertDrugSchedule
 * for each drug when today counts. Next it moves the alarm from the old time id to the new one and
 * swaps the fragment for a fresh ScheduleFragment. indexTime is cleared at the end, so it must be
 * set again before the next edit. The close button only dismisses.
 */
package app.drug.ui;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnefen.drug.trans.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.AlarmScheduler;
import app.util.CommonUtils;

public class ListAddUpdateDialog extends Dialog {

    /**
     * Source of every input and target of every update. It must be assigned before the update
     * button is clicked, because the handler reads all values through it without a null check.
     */
    public ListAddUpdateFragment fragment;

    public Button updateButton;
    public Button closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls, which look views up in this
        // dialog's content.
        setContentView(R.layout.notification_list_drug_add_update_dialog);
        updateButton = findViewById(R.id.updateButton);
        closeButton = findViewById(R.id.closeButton);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReminderDatabase reminderDatabase;
                ReminderDatabase scheduleCheckDb;

                // Taken first, from the time the reminder had before editing. It is used near the
                // end to cancel the old alarm once the new rows are written.
                int requestCode_0 = AlarmScheduler.timeIdOf(fragment.drugIndexTime, fragment.getContext());
                String indexTime = ListAddUpdateFragment.indexTime;
                reminderDatabase = ReminderDatabase.getInstance(fragment.getContext());
                // Removes every schedule row at the old time, so the loop below can insert the
                // edited set from scratch.
                String sql = "delete from " + ReminderDatabase.scheduleTable + " where time = " + quote(indexTime);
                try{
                    reminderDatabase.execute(sql);
                }catch(Exception exception){
                    exception.getMessage();
                }

                String indexTime2 = ListAddUpdateFragment.indexTime;
                String str2 = fragment.todayDate;
                scheduleCheckDb = ReminderDatabase.getInstance(fragment.getContext());
                StringBuilder sbSql2 = new StringBuilder();
                // Only the check rows for the old time on todayDate are removed. Check rows for
                // other days stay.
                sbSql2.append("delete from ").append(ReminderDatabase.scheduleCheckTable)
                        .append(" where time = ").append(quote(indexTime2))
                        .append(" AND ")
                        .append("to_day = ").append(quote(str2));

                String sql2 = sbSql2.toString();
                try {
                    scheduleCheckDb.execute(sql2);
                } catch (Exception e){
                    e.getMessage();
                }

                // Non-numeric hour or minute text throws NumberFormatException out of the click
                // handler.
                int hour = Integer.parseInt((fragment.hourText.getText().toString()));
                String paramMinute = fragment.minuteText.getText().toString();
                int minute = Integer.parseInt(paramMinute);
                // Converts the 12-hour entry to 24-hour form using the Korean AM/PM labels. AM 12
                // becomes 0, and PM 1 to 11 gain 12, so PM 3 gives 15. PM 12 and AM 1 to 11 stay
                // as typed.
                if(fragment.amPmText.getText().toString().equals("오전") && hour == 12){
                    hour = 0;
                }else if(fragment.amPmText.getText().toString().equals("오후") && hour != 12){
                    hour += 12;
                }

                String strHour = String.valueOf(hour);
                // Only the hour is padded. AM 7 with minute text "05" gives "07-05", but minute
                // text "5" gives "07-5".
                if (hour < 10){
                    strHour = new StringBuilder().append("0").append(strHour).toString();
                }
                String time = strHour + "-" + paramMinute;
                String time1 = time;

                int position = 0;
                // An odd dateToggleCount keeps startDate and endDate and clears the no-day pair;
                // an even count does the reverse, so only one pair is stored. These writes change
                // the fragment itself, and the startDate checks below depend on them.
                if(fragment.dateToggleCount%2 != 0){
                    fragment.noStartDay = "";
                    fragment.noEndDay = "";
                }else{
                    fragment.startDate = "";
                    fragment.endDate = "";
                }

                // Writes one row per drug item. The item's first value is stored as drug, second
                // as image and third as count.
                for (position = 0; position < fragment.drugItems.size(); position++) {

                    ReminderDatabase scheduleDb = ReminderDatabase.getInstance(fragment.getContext());
                    // Drug, count, image and cycle text are encrypted before storage. Times,
                    // period fields, vibration and sound are stored as given.
                    String drugText = AesCipher.encryptQuietly(fragment.drugItems.get(position).first);
                    String countText = AesCipher.encryptQuietly(fragment.drugItems.get(position).third);
                    String imageText = AesCipher.encryptQuietly(fragment.drugItems.get(position).second);
                    String cycleText = AesCipher.encryptQuietly(fragment.scheduleUnit);
                    // alarm_check is written as the text 'true' via quote(true), and
                    // schedule_insert_day records todayDate.
                    String insertSql = "insert into " + ReminderDatabase.scheduleTable
                            + "( time, schedule_time ,no_start_day ,no_end_day ,start_day ,end_day ,drug  ,count ,image ,schedule_cycle ,vibration_check ,schedule_music ,alarm_check ,schedule_insert_day ) VALUES ("
                            + quote(fragment.selectedTime) + ", "
                            + quote(time) + ", "
                            + quote(fragment.noStartDay) + ", "
                            + quote(fragment.noEndDay) + ", "
                            + quote(fragment.startDate) + ", "
                            + quote(fragment.endDate) + ", "
                            + quote(drugText) + ", "
                            + quote(countText) + ", "
                            + quote(imageText) + ", "
                            + quote(cycleText) + ", "
                            + quote(fragment.vibrationMode) + ", "
                            + quote(fragment.soundName) + ", "
                            + quote(true) + ", "
                            + quote(fragment.todayDate) + ")";
                    try {
                        scheduleDb.execute(insertSql);
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    // With a period set, the insertDrugSchedule call happens only when today lies
                    // inside the period; without a period it always happens. Both calls pass the
                    // plain, unencrypted values and "false" as the last argument.
                    if (fragment.startDate.length() != 0 && !fragment.startDate.equals("") && fragment.startDate != null) {
                        Date now = Calendar.getInstance().getTime();
                        // Formatting now and parsing it back drops any precision dateFormat does
                        // not keep, so now is compared with the start and end dates on the same
                        // scale.
                        String nowDateText = CommonUtils.dateFormat.format(now);
                        long nowDate = 0;
                        long startDate = 0;
                        long endDate = 0;
                        // A ParseException skips the later parses and leaves their values at 0. If
                        // the first parse fails, all three values are 0 and the range check below
                        // passes.
                        try {
                            nowDate = CommonUtils.dateFormat.parse(nowDateText).getTime();
                            startDate = CommonUtils.dateFormat.parse(fragment.startDate).getTime();
                            endDate = CommonUtils.dateFormat.parse(fragment.endDate).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Both ends are inclusive, so the first and last day of the period count.
                        if (startDate <= nowDate && nowDate <= endDate) {
                            fragment.insertDrugSchedule(
                                    fragment.selectedTime,
                                    time1,
                                    fragment.noStartDay,
                                    fragment.noEndDay,
                                    fragment.startDate,
                                    fragment.endDate,
                                    fragment.drugItems.get(position).first,
                                    fragment.drugItems.get(position).third,
                                    fragment.drugItems.get(position).second,
                                    fragment.scheduleUnit,
                                    fragment.vibrationMode,
                                    fragment.soundName,
                                    fragment.todayDate,
                                    "false"
                            );
                        }
                    } else {
                        fragment.insertDrugSchedule(
                                fragment.selectedTime,
                                time1,
                                fragment.noStartDay,
                                fragment.noEndDay,
                                fragment.startDate,
                                fragment.endDate,
                                fragment.drugItems.get(position).first,
                                fragment.drugItems.get(position).third,
                                fragment.drugItems.get(position).second,
                                fragment.scheduleUnit,
                                fragment.vibrationMode,
                                fragment.soundName,
                                fragment.todayDate,
                                "false"
                        );
                    }

                }

                // The old alarm is cancelled only after all rows are written.
                AlarmScheduler.cancelAlarm(fragment.getContext(), requestCode_0);

                int requestCode_1 = AlarmScheduler.timeIdOf(fragment.selectedTime, fragment.getContext());
                // intervalDay is the repeat cycle in milliseconds, derived from scheduleUnit.
                // nextAfter uses it to pick the first alert.
                long intervalDay = AlarmScheduler.cycleMillis(fragment.scheduleUnit, fragment.getContext());

                if (!fragment.startDate.equals("")) {
                    // startDate and endDate are read as year-month-day split on "-", and a missing
                    // part throws ArrayIndexOutOfBoundsException. Calendar months are zero-based,
                    // hence the -1 here and the +1 when read back. Calendar's default lenient mode
                    // rolls out-of-range values over, so month 1 day 32 comes back as month 2 day
                    // 1.
                    String[] startDateArray = fragment.startDate.split("-");
                    String[] endDateArray = fragment.endDate.split("-");
                    Calendar startDateCalendar = Calendar.getInstance();
                    startDateCalendar.set(Calendar.YEAR, Integer.parseInt(startDateArray[0]));
                    startDateCalendar.set(Calendar.MONTH, Integer.parseInt(startDateArray[1]) - 1);
                    startDateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDateArray[2]));

                    int startYear = startDateCalendar.get(Calendar.YEAR);
                    int startMonth = startDateCalendar.get(Calendar.MONTH) + 1;
                    int startDayOfMonth = startDateCalendar.get(Calendar.DAY_OF_MONTH);

                    Calendar endDateCalendar = Calendar.getInstance();
                    endDateCalendar.set(Calendar.YEAR, Integer.parseInt(endDateArray[0]));
                    endDateCalendar.set(Calendar.MONTH, Integer.parseInt(endDateArray[1]) - 1);
                    endDateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(endDateArray[2]));

                    int endYear = endDateCalendar.get(Calendar.YEAR);
                    int endMonth = endDateCalendar.get(Calendar.MONTH) + 1;
                    int endDayOfMonth = endDateCalendar.get(Calendar.DAY_OF_MONTH);

                    long startDateTime = AlarmScheduler.timeAt(startYear, startMonth, startDayOfMonth, hour, minute);
                    long endDateTime = AlarmScheduler.timeAt(endYear, endMonth, endDayOfMonth, hour, minute);
                    // The first alert is found from the period start at the chosen hour and
                    // minute, stepped by the cycle.
                    long firstAlertTime = AlarmScheduler.nextAfter(startDateTime, intervalDay);
                    CommonUtils.writeLog("[ListAddUpdateFragment] " + CommonUtils.formatTimestamp(firstAlertTime));

                    long baseDate = System.currentTimeMillis();
                    String baseDateText = CommonUtils.formatTimestamp(baseDate);
                    String endDateText = CommonUtils.formatTimestamp(endDateTime);
                    // No alarm is set once the last day of the period at the chosen time has
                    // passed. Otherwise it is set, even if the period has not started yet.
                    if(baseDate <= endDateTime){
                        AlarmScheduler.setAlarm(fragment.getActivity(), requestCode_1, firstAlertTime);
                    }
                } else {

                    // Without a period, the cycle starts from today at the chosen time.
                    long startDateTime = AlarmScheduler.todayAt(hour, minute);

                    long firstAlertTime = AlarmScheduler.nextAfter(startDateTime, intervalDay);
                    CommonUtils.writeLog("[ListAddUpdateFragment] " + CommonUtils.formatTimestamp(firstAlertTime));

                    AlarmScheduler.setAlarm(fragment.getActivity(), requestCode_1, firstAlertTime);
                }

                // The new ScheduleFragment receives the argument "data" with the value "1".
                Bundle bundle = new Bundle();
                bundle.putString("data", "1");
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();

                // removes this fragment from the container
                FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
                removeTransaction.remove(fragment);
                removeTransaction.commit();

                Fragment fragment1 = new ScheduleFragment();
                fragment1.setArguments(bundle);

                // Both transactions use commit, which schedules them rather than running them at
                // once. The removal is committed first, and the refreshed list then takes over the
                // container.
                FragmentTransaction transaction0 = fragmentManager.beginTransaction();
                transaction0.replace(R.id.container, fragment1);
                transaction0.commit();

                // The callback is optional and receives a fixed Korean label string.
                if(fragment.callback != null) {
                    fragment.callback.onError("복용알림 목록");
                }

                // Clearing the static indexTime means the next edit must set it again. The dialog
                // is dismissed last.
                ListAddUpdateFragment.indexTime = null;
                ListAddUpdateDialog.this.dismiss();
            }
        });

        // Closing changes no stored data or alarms.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListAddUpdateDialog.this.dismiss();
            }
        });

    }
    /**
     * Only binds the dialog to the activity; the views are built later, in onCreate.
     */
    public ListAddUpdateDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Wraps the text in single quotes and doubles any inner quotes, so quote(true) gives 'true'
     * and it's gives 'it''s'. A null value becomes the text 'null'.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
