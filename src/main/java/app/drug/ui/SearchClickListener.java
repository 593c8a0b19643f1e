package app.drug.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Click listener for the drug search button.
 * 
 * <p>This listener queries the drug information for the view's current selection and
 * transplant type, and passes the result on or shows a message when nothing is found.</p>
 */
public class SearchClickListener implements View.OnClickListener {
    /**
     * Supplies the seventh drug name and transplant type for the query, and the listener for the
     * result.
     */
    public final DrugScheduleView fragment;

    public SearchClickListener(DrugScheduleView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String category = DrugScheduleView.queryCategory(fragment, fragment.detailListener.getDrugName7(), fragment.transplantType);
        // Null and empty results are treated alike: a toast instead of the listener call.
        if (category == null || category.equals("")) {
            Toast.makeText(fragment.getContext(), "약 정보를 조회할 수 없습니다.", Toast.LENGTH_LONG).show();
        } else {
            fragment.scheduleFragment.openDrugDetail(category);
        }
    }
}
