/*
 * Adapts a list of ScheduleRecord entries into ScheduleItemView rows, reusing a recycled row when
 * one is passed and leaving all display work to bind.
 */
package app.drug.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class MedicineListAdapter extends BaseAdapter {

    public ArrayList<ScheduleRecord> items = new ArrayList<ScheduleRecord>();
    public Context context;
    public boolean flag = false;


    public MedicineListAdapter(Context context){
        super();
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
        // Ids equal positions, so they stay tied to an entry only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleRecord item = items.get(position);
        String startTime = item.startTime;

        ScheduleItemView view = null;
        if(convertView == null){
            view = new ScheduleItemView(context);
        }else{
            // The cast relies on every row having been created by this adapter as a
            // ScheduleItemView.
            view = (ScheduleItemView) convertView;
        }

        view.bind(item); // 뷰 업데이트

        return view;
    }

}
