/*
 * Click handler that asks ScheduleItemView2.queryCategory for a category using the view's drug
 * name and transplant type, then opens that drug detail through dataHelper, or shows a toast when
 * the result is null or empty.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class DrugInfoClickListener implements View.OnClickListener {
    public final ScheduleItemView2 fragment;

    public DrugInfoClickListener(ScheduleItemView2 scheduleItemView2) {
        this.fragment = scheduleItemView2;
    }

    @Override
    public void onClick(View view) {
        String tmpCategory = ScheduleItemView2.queryCategory(this.fragment, this.fragment.scheduleItem.getDrugName10(), this.fragment.transplantType);

        if (tmpCategory != null && !tmpCategory.equals("")) {
            fragment.dataHelper.openDrugDetail(tmpCategory);
        }
        else {
            Toast.makeText(fragment.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
        }
    }
}
