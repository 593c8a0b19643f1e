package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class SecondDetailInfoClickListener implements View.OnClickListener {
	public final ScheduleItemView2 host;
	public SecondDetailInfoClickListener(final ScheduleItemView2 host) {
		this.host = host;
	}

	@Override
	public void onClick(final View v) {
		// Same lookup as the first detail button, but keyed by the sixth drug name. A
		// null or empty result shows a toast.
		final String category = ScheduleItemView2.queryCategory(host, host.scheduleItem.getDrugName6(), host.transplantType);
		if (category != null && !category.equals("")) {
			host.dataHelper.openDrugDetail(category);
		} else {
			Toast.makeText(host.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
		}
	}
}
