/*
 * Tap handler on a DrugScheduleView that reads a drug name from the view's detailListener,
 * resolves a category with the view's transplantType, and hands the category to the view's
 * scheduleFragment.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Looks up the category for the sixth drug name and opens its info page.
 */
public class DrugDetailClickListener2 implements View.OnClickListener {
    public final DrugScheduleView scheduleView;

    public DrugDetailClickListener2(DrugScheduleView scheduleView) {
        this.scheduleView = scheduleView;
    }

    @Override
    public void onClick(View v) {
        String drugCategory = DrugScheduleView.queryCategory(this.scheduleView, this.scheduleView.detailListener.getDrugName6(), this.scheduleView.transplantType);
        // A null result and an empty result both count as a failed lookup, so openDrugDetail only
        // ever receives a non-empty category.
        if (drugCategory == null || drugCategory.equals("")) {
            Toast.makeText(this.scheduleView.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
        } else {
            this.scheduleView.scheduleFragment.openDrugDetail(drugCategory);
        }
    }
}
