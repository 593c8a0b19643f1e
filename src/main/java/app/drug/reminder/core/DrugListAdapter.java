/*
 * Backs a ListView with the public items list, one DrugListItemView per entry. getView reuses a
 * recycled view only when it is already a DrugListItemView, and rebinds it with setData.
 */
package app.drug.reminder.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.drug.ui.DrugListItem;
import app.drug.ui.DrugListItemView;

import java.util.ArrayList;

/**
 * The taking screen's list: a time header row followed by that time's drugs, each drawn by
 * DrugListItemView.
 */
public class DrugListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<DrugListItem> items = new ArrayList<DrugListItem>();

    public DrugListAdapter(Context context) {
        this.context = context;
    }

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
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrugListItemView view = convertView instanceof DrugListItemView
                ? (DrugListItemView) convertView : new DrugListItemView(context);
        view.setData(items.get(position));
        return view;
    }
}
