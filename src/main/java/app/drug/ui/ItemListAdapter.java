/*
 * List adapter that renders each ListItem in the public items list as a single text row; item ids
 * are simply the row positions.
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

public class ItemListAdapter extends BaseAdapter {
    public ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        View view = convertView;

        // Inflation happens only when no recycled row is passed in, so scrolling reuses existing
        // views.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.notification_list_add_drug_listview1, parent, false);
        }

        TextView textView = (TextView) view.findViewById(R.id.listview_text1);

        ListItem listItem = items.get(position);

        // Only the name is bound, and it is set on every call, so a reused row never keeps the
        // text of its earlier item.
        textView.setText(listItem.name);

        return view;
    }

}
