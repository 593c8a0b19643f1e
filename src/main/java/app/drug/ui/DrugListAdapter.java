/*
 * Supplies list rows for a set of time entries, building or reusing a TimeItemView for each and
 * filling in its time, schedule time and default mark. The adapter owns its items list, which
 * setItems replaces, and reads selection and check state from static fields of
 * NotificationTimeDialog. In edit mode, each row not flagged as default is looked up in the
 * schedule table by its time. Only rows with no saved schedule get a delete check box; all others
 * show the delete-impossible text.
 */
package app.drug.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.db.ReminderDatabase;

public class DrugListAdapter extends BaseAdapter {
    public Context context = null;
    public ArrayList<DrugItem> items = new ArrayList<DrugItem>();
    public boolean editMode = false;

    public DrugListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, including negative ones, return null rather than throwing.
        if (position > -1 && items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeItemView view;
        // Recycled rows are reused as they are, so every field below is reset on each call to
        // avoid stale values from an earlier position.
        if (convertView == null) {
            view = new TimeItemView(this.context);
        } else {
            view = (TimeItemView) convertView;
        }
        DrugItem item = items.get(position);
        boolean editMode = this.editMode;
        view.schedule = item;
        view.position = position;

        if (item.time != null) {
            view.nameText.setText(item.time);
        } else {
            view.nameText.setText("");
        }
        if (view.schedule.scheduleTime != null) {
            view.scheduleTimeText.setText(view.schedule.scheduleTime);
        } else {
            view.scheduleTimeText.setText("");
        }
        if (view.schedule.defaultFlag == 1) {
            view.defaultText.setText("\u2228");
        } else {
            view.defaultText.setText("");
        }
        // A row is highlighted only when its position equals the dialog's shared selected index.
        view.parentLayout.setSelected(view.position == NotificationTimeDialog.selectedIndex);

        if (editMode) {
            view.deleteSelectFrame.setVisibility(View.VISIBLE);
            if (item.defaultFlag != 1) {
                // Rows without a saved schedule show a check box instead of the schedule icon
                ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(view.getContext());
                // Single quotes in the time are doubled so the value stays inside one SQL string
                // literal.
                String query = "select * from " + ReminderDatabase.scheduleTable + " where time = '" + String.valueOf(item.time).replace("'", "''") + "'";
                boolean hasSchedule = false;
                try {
                    Cursor cursor = reminderDatabase.query(query);
                    String.valueOf(cursor.getCount());
                    // If the query throws, the row is treated as having a schedule and is not
                    // offered for deletion.
                    hasSchedule = cursor.getCount() > 0;
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToNext();
                        cursor.getString(1);
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.getMessage();
                    hasSchedule = true;
                }
                view.checked = hasSchedule;
                if (!hasSchedule) {
                    view.deleteImpossibleText.setVisibility(View.GONE);
                    view.deleteCheck.setVisibility(View.VISIBLE);
                    // NotificationTimeDialog.checkedItems needs an entry at this position; a nonzero value
                    // means checked.
                    view.deleteCheck.setChecked(NotificationTimeDialog.checkedItems.get(view.position).intValue() != 0);
                    // Returning here keeps the check box visible; the fall-through path below
                    // hides it.
                    return view;
                }
            }
            view.deleteImpossibleText.setVisibility(View.VISIBLE);
        } else {
            view.deleteSelectFrame.setVisibility(View.GONE);
            view.deleteImpossibleText.setVisibility(View.GONE);
        }
        view.deleteCheck.setVisibility(View.GONE);

        return view;
    }

    public void setItems(ArrayList<DrugItem> items) {
        // The caller's list is copied into this adapter's own list, so later changes to the
        // argument do not reach the rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
