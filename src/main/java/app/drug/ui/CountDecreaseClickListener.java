/*
 * Lowers the count shown on a DrugItemView by one and writes the new string back through the
 * view's drugUpdater at this listener's index, refusing to go below 1.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

public class CountDecreaseClickListener implements View.OnClickListener {
    public final DrugItemView parent;
    public final int index;
    public CountDecreaseClickListener(DrugItemView drugItemView, int index) {
        this.parent = drugItemView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String listCount = parent.drugItem.third;
        // The last character is split off and re-appended unchanged, and only the digits before it
        // are counted: "31" becomes "21", while "11" shows the toast and writes "11" back.
        String listTakingDrugCount = String.valueOf(listCount.charAt(listCount.length() - 1));
        listCount = listCount.substring(0, listCount.length()-1);
        CommonUtils.logInfo("TakingDrugInfoListItemView", "listCount = " + listCount);
        int decreaseCount = Integer.parseInt(listCount);
        if (decreaseCount < 2) {
            Toast.makeText(parent.getContext(), "최소 1개 이상 등록 해야 합니다.", Toast.LENGTH_LONG).show();
        }
        else{
            decreaseCount = decreaseCount - 1;
        }
        parent.drugUpdater.updateCount(decreaseCount + listTakingDrugCount, index);
        parent.countText.setText(String.valueOf(decreaseCount + listTakingDrugCount));
    }
}
