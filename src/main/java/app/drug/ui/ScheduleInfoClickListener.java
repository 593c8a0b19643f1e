/*
 * Click handler for a row's third drug slot. It resolves drug name three through
 * ScheduleItemView2.queryCategory using the row's transplant type and opens that drug's detail
 * page through the fragment. If the result is null or empty, it shows a long toast saying the drug
 * information cannot be found.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class ScheduleInfoClickListener implements View.OnClickListener {

	public final ScheduleItemView2 item;

	public ScheduleInfoClickListener(ScheduleItemView2 item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String drugName = ScheduleItemView2.queryCategory(item, item.scheduleItem.getDrugName3(), item.transplantType);

		String search2 = drugName;

		if (search2 != null && !search2.equals("")) {
			item.dataHelper.openDrugDetail(search2);
		} else {
			Toast.makeText(item.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
		}
	}
}
