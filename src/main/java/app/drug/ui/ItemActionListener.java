package app.drug.ui;

import android.view.View;

/**
 * Passes the item's time slot and the row's schedule to the edit screen.
 */
public class ItemActionListener implements View.OnClickListener {
    public final ScheduleItemView2 view;
    public final ScheduleItem item;

    public ItemActionListener(ScheduleItemView2 view, ScheduleItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        view.dataHelper.openNotificationEdit(item.timeLabel, view.scheduleItem);
    }
}
