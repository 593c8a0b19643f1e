package app.drug.ui;

import android.view.View;

/**
 * Resolves the drug category from the second drug name and transplant type, then hands it to the owner's
 * listener.
 */
public class SaveClickListener implements View.OnClickListener {
	public final ScheduleDetailView owner;

	public SaveClickListener(ScheduleDetailView scheduleDetailView) {
		owner = scheduleDetailView;
	}

	@Override
	public void onClick(View view) {
		String category = ScheduleDetailView.findDrugCategory(owner, owner.drug.getDrugName2(), owner.transplantType);
		owner.listener.openDetail(category);
	}
}
