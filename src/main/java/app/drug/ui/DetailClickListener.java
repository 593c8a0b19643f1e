/*
 * On click, finds the category of the row's tenth drug name for its transplant type and passes it
 * to the row listener's openDetail.
 */
package app.drug.ui;

import android.view.View;

public class DetailClickListener implements View.OnClickListener {

    public final ScheduleDetailView owner;

    public DetailClickListener(ScheduleDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        String category = ScheduleDetailView.findDrugCategory(owner, owner.drug.getDrugName10(), owner.transplantType);
        owner.listener.openDetail(category);
    }
}
