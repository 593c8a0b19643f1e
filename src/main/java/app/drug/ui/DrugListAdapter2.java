/*
 * Shows each TextHolder's text in a notification_list_drug_gridview cell, one cell per entry in
 * items, reusing a recycled view when the AdapterView passes one in.
 */
package app.drug.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnefen.drug.trans.R;

import java.util.ArrayList;

public class DrugListAdapter2 extends BaseAdapter {
    /**
     * Callers fill this public list directly and must call notifyDataSetChanged afterwards for the
     * view to redraw.
     */
    public ArrayList<TextHolder> items = new ArrayList<>();

    public DrugListAdapter2() {
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The id is just the position, so ids change when entries are inserted or removed.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View convertView;

        Context context = parent.getContext();

        // attachToRoot is false because the AdapterView adds the returned view to the parent
        // itself.
        if (view == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notification_list_drug_gridview, parent, false);
        } else {
            convertView = view;
        }
        TextView textView = convertView.findViewById(R.id.gredview_text1);
        textView.setText(this.items.get(position).text);
        return convertView;
    }
}
