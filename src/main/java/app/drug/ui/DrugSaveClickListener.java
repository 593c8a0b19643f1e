/*
 * On click, resolves a category for the owner's drug and transplant type through
 * ScheduleDetailView.findDrugCategory and passes it straight to the owner's listener.
 */
package app.drug.ui;

import android.view.View;

public class DrugSaveClickListener implements View.OnClickListener{
    public final ScheduleDetailView owner;

    public DrugSaveClickListener(ScheduleDetailView anInterface) {
        this.owner = anInterface;
    }

    @Override
    public void onClick(View view) {
        String category = ScheduleDetailView.findDrugCategory(owner, owner.drug.getDrugName5(), owner.transplantType);
        owner.listener.openDetail(category);
    }
}
