package app.drug.ui;

import android.annotation.SuppressLint;
import android.view.View;

public class ScheduleSettingClickListener implements View.OnClickListener {
	public final ScheduleDetailView owner;

	public ScheduleSettingClickListener(ScheduleDetailView owner) {
		this.owner = owner;
	}

	@Override
	@SuppressLint("LongLogTag")
	public void onClick(View v) {
		ScheduleDetailView scheduleView = owner;
		// Looks up the category from this row's drug name and transplant type and hands it
		// directly to openDetail.
		String selectedDrug = ScheduleDetailView.findDrugCategory(scheduleView, scheduleView.drug.getDrugName1(), scheduleView.transplantType);
		owner.listener.openDetail(selectedDrug);
	}
}
