package app.drug.ui;

import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

/**
 * Drug count increment
 */
public class CountIncrementListener implements View.OnClickListener {

    public final DrugItemView holder;
    public final int position;


    /**
     * constructor
     * @param holder holder view
     */
    public CountIncrementListener(DrugItemView holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * @param v view object
     */
    @Override
    public void onClick(View v) {

        // third must be digits followed by exactly one unit character: "3x" splits into count
        // "3" and unit "x". An empty string throws here.
        String listCount = holder.drugItem.third;
        String unit = String.valueOf(listCount.charAt(listCount.length() - 1));

        if (unit == null || unit.equals("")) {
            unit = "";
        }
        listCount = listCount.substring(0, listCount.length() - 1);

        CommonUtils.logInfo("TakingDrugInfoListItemView",
                "listCount = " + listCount + unit);
        // Throws NumberFormatException if the part before the unit is not an integer.
        int iCount = Integer.parseInt(listCount);

        // The count is capped at 10. At 10 or more the toast is shown and the unchanged value is
        // still written back, so "9x" becomes "10x" and "10x" stays "10x".
        if (iCount > 9) {
            Toast.makeText(holder.getContext(), "최대 10개 까지 등록 가능 합니다.", Toast.LENGTH_LONG).show();
        } else {
            iCount++;
        }
        String count = iCount + unit;
        // The updater is told first, so the stored count and the shown text match.
        holder.drugUpdater.updateCount(count, position);
        holder.countText.setText(String.valueOf(count));
    }
}
