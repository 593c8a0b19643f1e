/*
 * On click, resolves a category from scheduleItem.getDrugName8() and the transplant type, then
 * opens its detail through dataHelper, or shows a toast when none is found.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class DrugInfoSearchListener3 implements View.OnClickListener {
	
	public final ScheduleItemView2 itemView;

	public DrugInfoSearchListener3(ScheduleItemView2 v) {
		itemView = v;
	}

	public void onClick(View v) {
		String category = ScheduleItemView2.queryCategory(itemView, itemView.scheduleItem.getDrugName8(), itemView.transplantType);
		
		// Null and empty both mean no match.
		if(category != null && !category.equals("")) {
			itemView.dataHelper.openDrugDetail(category);
		}
		else {
			Toast.makeText(itemView.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
		}
	}

}
