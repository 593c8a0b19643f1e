/*
 * Click handler that looks up the category of the view's drug for the stored transplant type and
 * opens the detail screen for that category.
 */
package app.drug.ui;

import android.view.View;

public class ScheduleClickListener implements View.OnClickListener {
    public final ScheduleDetailView view;

    public ScheduleClickListener(ScheduleDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String category = ScheduleDetailView.findDrugCategory(view, view.drug.getDrugName1(), view.transplantType);
        view.listener.openDetail(category);
        return;
    }
}
