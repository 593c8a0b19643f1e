package app.drug.ui;

import android.view.View;

/**
 * Does the same as ItemActionListener: passes the time slot and schedule to the edit screen.
 */
public class ItemSelectListener implements View.OnClickListener {
    public final ScheduleItemView2 view;
    public final ScheduleItem item;

    public ItemSelectListener(ScheduleItemView2 view, ScheduleItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        view.dataHelper.openNotificationEdit(item.timeLabel, view.scheduleItem);
    }
}
