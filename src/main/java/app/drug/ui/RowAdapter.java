/*
 * Adapter that shows each ScheduleRecord in items as a ScheduleItemView bound to that record,
 * reusing the recycled row view when the list supplies one. Item ids are just positions, and the
 * list reads the public items field directly, so callers replacing it must call
 * notifyDataSetChanged.
 */
package app.drug.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class RowAdapter extends BaseAdapter {
    public Context context;
    public boolean enabled = false;
    public ArrayList<ScheduleRecord> items = new ArrayList<ScheduleRecord>();

    public RowAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleRecord item = items.get(position);
        String indexTime = item.startTime;

        ScheduleItemView view;
        if (convertView == null) {
            view = new ScheduleItemView(context);
        } else {
            view = (ScheduleItemView) convertView;
        }

        view.bind(item);

        return view;
    }
}
