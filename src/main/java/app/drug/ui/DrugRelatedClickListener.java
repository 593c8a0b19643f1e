package app.drug.ui;

import android.view.View;

/**
 * Opens the detail for the category found for the fourth drug name.
 */
public class DrugRelatedClickListener implements View.OnClickListener {
    public final ScheduleDetailView detailView;

    public DrugRelatedClickListener(ScheduleDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        this.detailView.listener.openDetail(ScheduleDetailView.findDrugCategory(this.detailView, this.detailView.drug.getDrugName4(), this.detailView.transplantType));
    }
}
