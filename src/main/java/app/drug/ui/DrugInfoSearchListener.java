/*
 * On click, resolves a category from detailListener.getDrugName10() and the transplant type, then
 * opens that drug's detail screen, or shows a toast when no category is found.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class DrugInfoSearchListener implements View.OnClickListener {
	
	public final DrugScheduleView itemView;
	
	public DrugInfoSearchListener(DrugScheduleView v) {
		itemView = v;
	}

	public void onClick(View v) {
		String category = DrugScheduleView.queryCategory(itemView, itemView.detailListener.getDrugName10(), itemView.transplantType);
		
		// Null and empty both mean no match.
		if(category != null && !category.equals("")) {
			itemView.scheduleFragment.openDrugDetail(category);
		}
		else {
			Toast.makeText(itemView.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
		}
	}

}
