/*
 * Looks up a category from the host row's fourth drug name and transplant type, and on a click
 * opens that category's detail or shows a long toast.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class InfoClickListener implements View.OnClickListener {

    public final ScheduleItemView2 host;

    public InfoClickListener(ScheduleItemView2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        String category = ScheduleItemView2.queryCategory(host, host.scheduleItem.getDrugName4(), host.transplantType);
        // A null or empty category is the only case that shows the toast.
        if (category != null && !category.equals("")) {
            host.dataHelper.openDrugDetail(category);
        } else
            Toast.makeText(host.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
    }
}
