/*
 * List adapter that shows notification time rows from its own copy of DrugItems, each drawn in a
 * NotifyTimeItemView. The selection highlight and the delete checkboxes read static state in
 * TimeSettingDialog. In edit mode, that dialog's selectedPositions must hold an entry for every
 * row that shows a checkbox. In edit mode, a non-default time with no saved schedule row can be
 * ticked for deletion. Default times, and times already in the schedule table, show a
 * cannot-delete label instead.
 */
package app.drug.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.db.ReminderDatabase;
import app.util.CommonUtils;

public class TimeUpdateAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<DrugItem> items = new ArrayList<DrugItem>();
    public boolean editMode;

    public TimeUpdateAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * The items are copied into this adapter's list, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    public void setItems(ArrayList<DrugItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Negative or too-large positions return null instead of throwing.
        if (position <= -1 || items == null || items.size() <= position)
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is simply the position, so IDs shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonUtils.logInfo("TimeUpdateListItemView", "TimeUpdateListItemView " + position);

        NotifyTimeItemView view;

        // A recycled row is reused and every field set below is overwritten, so no state from its
        // earlier item carries over.
        if (convertView == null) {
            view = new NotifyTimeItemView(context);
        } else {
            view = (NotifyTimeItemView) convertView;
        }

        DrugItem item = items.get(position);
        boolean editMode = this.editMode;

        view.item = item;
        CommonUtils.logInfo("TimeUpdateListItemView", "item time = " + item.time);
        view.position = position;

        if (view.item.time != null) {
            view.nameText.setText(view.item.time);
        } else {
            view.nameText.setText("");
        }
        if (view.item.scheduleTime != null) {
            view.scheduleTimeText.setText(view.item.scheduleTime);
        } else {
            view.scheduleTimeText.setText("");
        }
        // Default rows get a mark, and every other row gets an empty label.
        view.defaultText.setText(view.item.defaultFlag == 1 ? "\u2228" : "");
        // Selection is matched against the shared static position in TimeSettingDialog.
        view.parentLayout.setSelected(view.position == TimeSettingDialog.selectedIndex);

        if (editMode) {
            view.deleteSelectFrame.setVisibility(View.VISIBLE);
            if (item.defaultFlag != 1) {
                // An item without a saved schedule shows a selection checkbox instead
                ReminderDatabase db = ReminderDatabase.getInstance(view.getContext());
                // One query runs per non-default row each time that row is drawn in edit mode.
                String sql = "select * from " + ReminderDatabase.scheduleTable + " where time = '" + item.time + "'";
                boolean hasSchedule = false;
                try {
                    Cursor cursor = db.query(sql);
                    // Any matching schedule row makes the time non-deletable.
                    hasSchedule = cursor.getCount() > 0;
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToNext();
                        cursor.getString(1);
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.getMessage();
                }
                // checked records whether the time has a schedule, not whether its box is ticked.
                // A query error leaves hasSchedule false, so that row shows a checkbox.
                view.checked = hasSchedule;
                if (!hasSchedule) {
                    view.deleteImpossibleText.setVisibility(View.GONE);
                    view.deleteCheck.setVisibility(View.VISIBLE);
                    view.deleteCheck.setChecked(TimeSettingDialog.selectedPositions.get(view.position).intValue() != 0);
                    // The early return keeps the checkbox visible; every other path reaches the
                    // hide below.
                    return view;
                }
            }
            // Default rows and rows with a schedule end here with the cannot-delete label.
            view.deleteImpossibleText.setVisibility(View.VISIBLE);
        } else {
            view.deleteSelectFrame.setVisibility(View.GONE);
            view.deleteImpossibleText.setVisibility(View.GONE);
        }
        view.deleteCheck.setVisibility(View.GONE);

        return view;
    }
}
