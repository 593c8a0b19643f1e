/*
 * Counterpart for the second drug: the name comes from detailListener.getDrugName2, and the
 * category found by queryCategory opens the detail screen, while a null or empty result shows a
 * long toast.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

public class InfoLookupSecondClickListener implements View.OnClickListener {
    public final DrugScheduleView presenter;
    public InfoLookupSecondClickListener(DrugScheduleView drugScheduleView) {
        presenter = drugScheduleView;
    }

    @Override
    public void onClick(View v) {
        String categoryName = DrugScheduleView.queryCategory(presenter, presenter.detailListener.getDrugName2(), presenter.transplantType);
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
