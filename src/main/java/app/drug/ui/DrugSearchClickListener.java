package app.drug.ui;

import android.view.View;

/**
 * Opens the detail for the category found for the sixth drug name.
 */
public class DrugSearchClickListener implements View.OnClickListener {
    public final ScheduleDetailView detailView;

    public DrugSearchClickListener(ScheduleDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // The lookup result is handed to showDrugDetail as it is.
        this.detailView.listener.openDetail(ScheduleDetailView.findDrugCategory(this.detailView, this.detailView.drug.getDrugName6(), this.detailView.transplantType));
    }
}
