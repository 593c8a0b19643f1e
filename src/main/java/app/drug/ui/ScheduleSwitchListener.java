package app.drug.ui;

import android.graphics.Color;
import android.view.View;

import com.jalnefen.drug.trans.R;
import app.util.CommonUtils;
import app.alarm.AlarmScheduler;

public class ScheduleSwitchListener implements View.OnClickListener {

	public final DrugScheduleView itemView;

	public ScheduleSwitchListener(DrugScheduleView v) {
		itemView = v;
	}

	public void onClick(View v) {
		itemView.selectedTime = itemView.queryAlarmCheck(itemView.detailListener.scheduleId);
		if (itemView.selectedTime.equals("false")) {
			itemView.alarmButton.setBackgroundResource(R.drawable.on_border);
			itemView.alarmButton.setText("on");
			itemView.alarmButton.setTextColor(Color.WHITE);
			itemView.updateAlarmCheck(true, itemView.selectedDrug);
			int index = AlarmScheduler.getAlarmIndex(itemView.detailListener.scheduleId, itemView.getContext());	
			String[] split = itemView.detailListener.time.split("-");
			String startTime = split[0];
			String additionHour = split[1];
			long temp = AlarmScheduler.toBaseTime(Integer.parseInt(startTime), Integer.parseInt(additionHour));
			long next = AlarmScheduler.addOffset(temp, AlarmScheduler.parseStartTime(itemView.detailListener.startDate, itemView.getContext()));
			CommonUtils.writeLog("[ListScheduleDetailItemView] " + CommonUtils.formatTimestamp(next));
			AlarmScheduler.scheduleAlarm(itemView.getContext(), index, next);
		}
		else {
			itemView.alarmButton.setBackgroundResource(R.drawable.off_border);
			itemView.alarmButton.setText("off");
			itemView.alarmButton.setTextColor(Color.BLACK);
			itemView.updateAlarmCheck(false, itemView.selectedDrug);
			int index = AlarmScheduler.getAlarmIndex(itemView.detailListener.scheduleId, itemView.getContext());
			AlarmScheduler.cancelAlarm(itemView.getContext(), index);
		}
		
		itemView.pageSize++;
	}

}
