/*
 * Feeds rows of StringTriple items to a list. Each row is a ListAddView that shows the first value
 * as the drug name and the third as the count, with delete, count-up and count-down buttons whose
 * listeners get the row position.
 */
package app.drug.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class PillListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<StringTriple> items = new ArrayList<>();
    public boolean checkable = false;

    public ListAddFragment listener;

    public PillListAdapter(Context context, ListAddFragment listener){
        this.context = context;
        this.listener = listener;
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
        return position;
    }

    /**
     * Reuses a recycled row when one is passed in. On every bind it resets the item, the
     * ListAddFragment listener, the stored transplant type and fresh click listeners, so a reused
     * row never keeps the state of an earlier position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListAddView view;
        StringTriple alarm = items.get(position);
        String A = alarm.first;

        if (convertView == null) {
            view = new ListAddView(context);
        } else {
            view = (ListAddView) convertView;
        }

        view.item = alarm;
        view.countListener = this.listener;
        view.type = view.getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE).getString("transplant_type", "");
        view.drugName.setText(alarm.first);
        view.count.setText(alarm.third);

        view.deleteImage.setOnClickListener(new OpenDialogClickListener(view, position));
        view.countUpImage.setOnClickListener(new DrugCountUpListener(view, position));
        view.countDownImage.setOnClickListener(new DrugCountDownListener(view, position));

        return view;
    }
}
