/*
 * Feeds a list of StringTriple drug entries to a list widget, one DrugItemView per row. getView
 * reuses a recycled row when given one and links the row to its entry, to the adapter's current
 * schedule and to the fragment passed in. It shows the first value as the name and the third as
 * the count, and gives the row new delete, plus and minus listeners that carry its position.
 */
package app.drug.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class DrugScheduleAdapter extends BaseAdapter {
    public ListAddUpdateFragment listener;
    /**
     * Set from outside; each getView passes whatever it holds at that moment to the row's
     * actionHandler, null until assigned.
     */
    public ScheduleItem schedule;
    public Context context;
    public boolean flag = false;

    public ArrayList<StringTriple> items = new ArrayList<StringTriple>();

    public DrugScheduleAdapter(Context context, ListAddUpdateFragment listener){
        super();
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
        // The id is the position, so ids shift when earlier entries are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringTriple item = items.get(position);

        String count = item.third;

        DrugItemView view1 = null;
        if(convertView == null){
            view1 = new DrugItemView(context);
        }else{
            // The cast holds because this adapter only ever creates DrugItemView rows.
            view1 = (DrugItemView) convertView;
        }

        //여기서 listener, drugItem, actionHandler를 가져와야 한다
        ListAddUpdateFragment updateFragment = listener;
        ScheduleItem schedule = this.schedule;

        view1.drugItem = item; // 약 이름, 종류, 개수
        view1.actionHandler = schedule; // 시간 정보
        view1.drugUpdater = updateFragment; // 약 변경 (개수, 약 종류 변경 시 변경)

        SharedPreferences pref = view1.getContext().getSharedPreferences("user_information", Activity.MODE_PRIVATE );
        String transplant = pref.getString("transplant_type", "");

        view1.drugText.setText(item.first); // 약 이름
        view1.countText.setText(count);

        //삭제 버튼
        view1.deleteImage.setOnClickListener(new DialogOpenListener(view1, position));

        //플러스 버튼
        view1.countUpImage.setOnClickListener(new CountIncrementListener(view1, position));

        //마이너스 버튼
        view1.countDownImage.setOnClickListener(new CountDecreaseClickListener(view1, position));

        return view1;
    }

}
