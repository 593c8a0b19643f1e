package app.drug.ui;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final ScheduleItem item;
    public final DrugScheduleView owner;

    public ActionClickListener(DrugScheduleView o, ScheduleItem it) {
        owner = o;
        item = it;
    }

    @Override
    public void onClick(View v) {
        // owner.scheduleFragment is read at click time, so a later reassignment is used.
        owner.scheduleFragment.openNotificationEdit(item.timeLabel, owner.detailListener);
    }
}
