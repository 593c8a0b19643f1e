/*
 * On click, looks up the category of the host's drug, by its third name, for the host's transplant
 * type and passes it to the host listener's openDetail.
 */
package app.drug.ui;

import android.view.View;

public class DetailSaveClickListener implements View.OnClickListener {
    public final ScheduleDetailView host;

    public DetailSaveClickListener(ScheduleDetailView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String category = ScheduleDetailView.findDrugCategory(this.host, this.host.drug.getDrugName3(), this.host.transplantType);
        host.listener.openDetail(category);
    }
}
