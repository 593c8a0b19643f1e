/*
 * Toggles a schedule row's alarm. It reads the stored alarm flag for the row's time label, flips
 * the button's look and the stored flag, then schedules or cancels the system alarm under an id
 * derived from the time label.
 */
package app.drug.ui;

import android.view.View;

import app.util.AlarmScheduler;
import app.util.CommonUtils;

import com.jalnefen.drug.trans.R;

public class ToggleClickListener3 implements View.OnClickListener {
    public final ScheduleItemView2 view;

    public ToggleClickListener3(ScheduleItemView2 view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dayLabel = view.queryAlarmCheck(view.scheduleItem.timeLabel);
        // Only the exact string "false" turns the alarm on; any other stored value takes the off
        // branch.
        if (view.dayLabel.equals("false")) {
            view.alarmButton.setBackgroundResource(R.drawable.on_border);
            view.alarmButton.setText("on");
            view.alarmButton.setTextColor(0xFFFFFFFF);
            view.updateAlarmCheck(true, view.dayTime);
            int alarmId = AlarmScheduler.timeIdOf(view.scheduleItem.timeLabel, view.getContext());
            // The time is stored as hour and minute joined by a dash, so "08-30" gives hour 8 and
            // minute 30.
            String[] hhMM = view.scheduleItem.time.split("-");
            String hh = hhMM[0];
            String mm = hhMM[1];
            long triggerTime = AlarmScheduler.todayAt(Integer.parseInt(hh), Integer.parseInt(mm));
            // The alarm time comes from AlarmScheduler.nextAfter, given today's trigger time and
            // the cycle length for the row's cycle.
            long nextTime = AlarmScheduler.nextAfter(triggerTime, AlarmScheduler.cycleMillis(view.scheduleItem.cycle, view.getContext()));
            CommonUtils.writeLog("[ListScheduleItemView] " + CommonUtils.formatTimestamp(nextTime));
            AlarmScheduler.setAlarm(view.getContext(), alarmId, nextTime);
        } else {
            view.alarmButton.setBackgroundResource(R.drawable.off_border);
            view.alarmButton.setText("off");
            view.alarmButton.setTextColor(0xFF000000);
            view.updateAlarmCheck(false, view.dayTime);
            int alarmId = AlarmScheduler.timeIdOf(view.scheduleItem.timeLabel, view.getContext());
            AlarmScheduler.cancelAlarm(view.getContext(), alarmId);
        }
        view.clickCount++;
        return;
    }
}
