/*
 * On click, asks the holder's schedule fragment to open notification editing for the stored item's
 * time label, passing the holder's detail listener.
 */
package app.drug.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final DrugScheduleView holder;
    public final ScheduleItem item;

    public ItemClickListener(DrugScheduleView holder, ScheduleItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.scheduleFragment.openNotificationEdit(item.timeLabel, holder.detailListener);
    }
}
