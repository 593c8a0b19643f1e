/*
 * Switches the reminder alarm of one schedule row on or off when its button is tapped, working
 * through the DrugScheduleView it was built with. Each click reads the stored state for the row's
 * time label and flips it. It then restyles the button, stores the new state, and either schedules
 * or cancels the system alarm in the slot derived from that label.
 */
package app.drug.ui;

import android.graphics.Color;
import android.view.View;

import com.jalnefen.drug.trans.R;

import app.util.CommonUtils;
import app.util.AlarmScheduler;

public class AlarmToggleListener implements View.OnClickListener {

    public final DrugScheduleView holder;

    public AlarmToggleListener(DrugScheduleView holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.selectedTime = holder.queryAlarmCheck(holder.detailListener.timeLabel);
        // Only the exact text "false" turns the alarm on; any other stored value, including "true"
        // or an empty one, takes the off branch below.
        if (holder.selectedTime.equals("false")) {
            holder.alarmButton.setBackgroundResource(R.drawable.on_border);
            holder.alarmButton.setText("on");
            holder.alarmButton.setTextColor(Color.WHITE);
            holder.updateAlarmCheck(true, holder.selectedDrug);

            int slot = AlarmScheduler.timeIdOf(holder.detailListener.timeLabel, holder.getContext());
            // time must have the form "HH-mm", which splits into hour and minute. A value with
            // fewer parts throws here.
            String[] dateArr = holder.detailListener.time.split("-");
            String yearStr = dateArr[0];
            String monthStr = dateArr[1];
            // The two parts are parsed as numbers and passed to todayAt, and nextAfter combines
            // that result with the cycle length from cycleMillis into the start time handed to
            // setAlarm.
            long startMonth = AlarmScheduler.todayAt(Integer.parseInt(yearStr), Integer.parseInt(monthStr));
            long timeDiff = AlarmScheduler.cycleMillis(holder.detailListener.cycle, holder.getContext());
            long startMillis = AlarmScheduler.nextAfter(startMonth, timeDiff);
            CommonUtils.writeLog("[ListScheduleDetailItemView] " + CommonUtils.formatTimestamp(startMillis));
            AlarmScheduler.setAlarm(holder.getContext(), slot, startMillis);
        } else {
            holder.alarmButton.setBackgroundResource(R.drawable.off_border);
            holder.alarmButton.setText("off");
            holder.alarmButton.setTextColor(Color.BLACK);
            holder.updateAlarmCheck(false, holder.selectedDrug);

            int slot = AlarmScheduler.timeIdOf(holder.detailListener.timeLabel, holder.getContext());
            AlarmScheduler.cancelAlarm(holder.getContext(), slot);
        }
        // Advanced on every click, whichever branch ran.
        holder.timeIndex++;
    }
}
