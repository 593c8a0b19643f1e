/*
 * Flips one schedule slot's alarm on tap. The owner's stored check, not the button label, decides
 * the direction. Turning on restyles the button, saves the flag and schedules an alarm under the
 * slot's request code. Turning off restyles, saves and cancels that same code.
 */
package app.drug.ui;

import android.view.View;

import app.util.AlarmScheduler;
import app.util.CommonUtils;
import com.jalnefen.drug.trans.R;

public class ToggleClickListener2 implements View.OnClickListener {

	public final ScheduleItemView2 owner;

	public ToggleClickListener2(ScheduleItemView2 scheduleItemView2) {
		owner = scheduleItemView2;
	}

	@Override
	public void onClick(View view) {
		// Reads the stored state fresh on each tap, and the text "false" selects the turn-on
		// branch.
		owner.dayLabel = owner.queryAlarmCheck(owner.scheduleItem.timeLabel);
		if (owner.dayLabel.equals("false")) {
			owner.alarmButton.setBackgroundResource(R.drawable.on_border);
			owner.alarmButton.setText("on");
			// -1 is opaque white and -16777216 is opaque black as ARGB ints.
			owner.alarmButton.setTextColor(-1);
			owner.updateAlarmCheck(true, owner.dayTime);

			// The request code comes from timeLabel alone, so the cancel branch below targets the
			// same alarm.
			int requestCode = AlarmScheduler.timeIdOf(owner.scheduleItem.timeLabel, owner.getContext());
			String date = owner.scheduleItem.time;
			// date (the slot's "HH-mm") must start with numeric hour and minute parts separated by
			// "-". Otherwise parsing throws.
			String[] sp = date.split("-");
			String year = sp[0];
			String month = sp[1];
			// The two parsed parts give today's timestamp at that time. nextAfter then takes it
			// with the slot cycle's length in milliseconds, and its result is the time scheduled.
			long calendar = AlarmScheduler.todayAt(Integer.parseInt(year), Integer.parseInt(month));
			calendar = AlarmScheduler.nextAfter(calendar, AlarmScheduler.cycleMillis(owner.scheduleItem.cycle, owner.getContext()));

			CommonUtils.writeLog("[ListScheduleItemView] " + CommonUtils.formatTimestamp(calendar));
			AlarmScheduler.setAlarm(owner.getContext(), requestCode, calendar);
		} else {
			owner.alarmButton.setBackgroundResource(R.drawable.off_border);
			owner.alarmButton.setText("off");
			owner.alarmButton.setTextColor(-16777216);
			owner.updateAlarmCheck(false, owner.dayTime);
			int requestCode = AlarmScheduler.timeIdOf(owner.scheduleItem.timeLabel, owner.getContext());
			AlarmScheduler.cancelAlarm(owner.getContext(), requestCode);
		}
		// Counts every tap, whichever way the alarm was switched.
		owner.clickCount++;
	}
}
