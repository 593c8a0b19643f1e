/*
 * Turns a tap into a detail request by looking up the drug's category from the held view's drug
 * name and transplant type, then passing it to the view's listener.
 */
package app.drug.ui;

import android.view.View;

public class MyPageClickListener implements View.OnClickListener {
    public final ScheduleDetailView view;

    public MyPageClickListener(ScheduleDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String category = ScheduleDetailView.findDrugCategory(view, view.drug.getDrugName7(), view.transplantType);
        view.listener.openDetail(category);
    }
}
