/*
 * Handles a tap that looks up the category of the first drug, passing the name from the
 * presenter's detailListener and the presenter's transplant type to
 * DrugScheduleView.queryCategory, and opens the drug detail screen for that category through
 * scheduleFragment. A null or empty category shows the same long toast instead of navigating.
 */
package app.drug.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

public class InfoLookupClickListener implements View.OnClickListener {
    public final DrugScheduleView presenter;
    public InfoLookupClickListener(DrugScheduleView drugScheduleView) {
        presenter = drugScheduleView;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onClick(View v) {
        String categoryName = DrugScheduleView.queryCategory(presenter, presenter.detailListener.getDrugName1(), presenter.transplantType);
        if(categoryName != null) {
            if (!categoryName.equals("")) {
                presenter.scheduleFragment.openDrugDetail(categoryName);
            }
            else{
                Toast.makeText(presenter.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(presenter.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
        }
    }
}
