/*
 * Toggles the alarm for one schedule time slot. It reads the stored flag for the slot's time
 * label. "false" turns the button on, saves the flag and schedules the next alarm; any other value
 * turns it off, saves that and cancels the alarm.
 */
package app.drug.ui;

import android.graphics.Color;
import android.view.View;

import com.jalnefen.drug.trans.R;
import app.util.CommonUtils;
import app.util.AlarmScheduler;

public class ScheduleSwitchListener implements View.OnClickListener {

	public final DrugScheduleView itemView;

	public ScheduleSwitchListener(DrugScheduleView v) {
		itemView = v;
	}

	public void onClick(View v) {
		itemView.selectedTime = itemView.queryAlarmCheck(itemView.detailListener.timeLabel);
		if (itemView.selectedTime.equals("false")) {
			itemView.alarmButton.setBackgroundResource(R.drawable.on_border);
			itemView.alarmButton.setText("on");
			itemView.alarmButton.setTextColor(Color.WHITE);
			itemView.updateAlarmCheck(true, itemView.selectedDrug);
			// The same timeIdOf id is used to set and to cancel, so both branches address one
			// alarm.
			int index = AlarmScheduler.timeIdOf(itemView.detailListener.timeLabel, itemView.getContext());	
			// time must hold two '-'-separated integers for todayAt; that result and the cycle
			// length from cycleMillis go to nextAfter, whose value becomes the alarm time.
			String[] split = itemView.detailListener.time.split("-");
			String startTime = split[0];
			String additionHour = split[1];
			long temp = AlarmScheduler.todayAt(Integer.parseInt(startTime), Integer.parseInt(additionHour));
			long next = AlarmScheduler.nextAfter(temp, AlarmScheduler.cycleMillis(itemView.detailListener.cycle, itemView.getContext()));
			CommonUtils.writeLog("[ListScheduleDetailItemView] " + CommonUtils.formatTimestamp(next));
			AlarmScheduler.setAlarm(itemView.getContext(), index, next);
		}
		else {
			itemView.alarmButton.setBackgroundResource(R.drawable.off_border);
			itemView.alarmButton.setText("off");
			itemView.alarmButton.setTextColor(Color.BLACK);
			itemView.updateAlarmCheck(false, itemView.selectedDrug);
			int index = AlarmScheduler.timeIdOf(itemView.detailListener.timeLabel, itemView.getContext());
			AlarmScheduler.cancelAlarm(itemView.getContext(), index);
		}
		
		// timeIndex counts taps in either branch.
		itemView.timeIndex++;
	}

}
