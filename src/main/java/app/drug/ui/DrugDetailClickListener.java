package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class DrugDetailClickListener implements View.OnClickListener {
	public final DrugScheduleView owner;
	public DrugDetailClickListener(DrugScheduleView view) {
		this.owner = view;
	}
	@Override
	public void onClick(View view) {
		String category = null;
		DrugScheduleView thisView = owner;
		// Uses the fourth drug name. A null or empty category shows a toast instead of opening
		// drug info.
		category = DrugScheduleView.queryCategory(thisView, thisView.detailListener.getDrugName4(), thisView.transplantType);

		if(category == null || category.equals("")) {
			Toast.makeText(owner.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
		}
		else {
			owner.scheduleFragment.openDrugDetail(category);
		}
	}
}
