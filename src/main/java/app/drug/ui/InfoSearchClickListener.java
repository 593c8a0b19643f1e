package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class InfoSearchClickListener implements View.OnClickListener {
	public final DrugScheduleView host;
	public InfoSearchClickListener(final DrugScheduleView host) {
		this.host = host;
	}

	@Override
	public void onClick(final View v) {
		final String category = DrugScheduleView.queryCategory(host, host.detailListener.getDrugName8(), host.transplantType);
		// A null or empty category means no drug info exists for the eighth drug name under this transplant
		// type, so a long toast is shown instead.
		if (category != null && !category.equals("")) {
			host.scheduleFragment.openDrugDetail(category);
		} else {
			Toast.makeText(host.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
		}
	}
}
