package app.drug.ui;

import android.view.View;

/**
 * Resolves the drug category from the first drug name and transplant type, then hands it to the
 * owner's listener.
 */
public class DeleteClickListener implements View.OnClickListener {
	public final ScheduleDetailView owner;

	public DeleteClickListener(ScheduleDetailView scheduleDetailView) {
		owner = scheduleDetailView;
	}

	@Override
	public void onClick(View view) {
		String category = ScheduleDetailView.findDrugCategory(owner, owner.drug.getDrugName1(), owner.transplantType);
		owner.listener.openDetail(category);
	}
}
