/*
 * Handles a click by looking up the category of the schedule item's second drug for the fragment's
 * transplant type. If a category is found it opens that drug's detail screen; otherwise it shows a
 * long toast.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class SecondDrugSearchListener implements View.OnClickListener {
    public final ScheduleItemView2 fragment;

    public SecondDrugSearchListener(ScheduleItemView2 fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String queryCategory = ScheduleItemView2.queryCategory(fragment, fragment.scheduleItem.getDrugName2(), fragment.transplantType);

        // A null result and an empty result both count as no category.
        if (queryCategory != null && !queryCategory.equals("")) {
            fragment.dataHelper.openDrugDetail(queryCategory);
        } else {
            Toast.makeText(fragment.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
        }
    }

}
