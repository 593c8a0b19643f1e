/*
 * A confirmation dialog that deletes one drug row from a ListAddFragment's list when confirmed and
 * only closes when cancelled. The caller must assign the public adapter and position fields before
 * confirm is tapped, because the click handler reads them at tap time rather than at construction.
 */
package app.drug.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalnefen.drug.trans.R;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

public class DrugAddDialog extends Dialog {

    public ListAddFragment adapter;
    public Button confirmButton;
    public Button cancelButton;
    /**
     * Index into the fragment's drugAdapter.items of the row to delete; it is read only when
     * confirm is tapped.
     */
    public int position;

    public DrugAddDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_drug_add_dialog);

        confirmButton = findViewById(R.id.dialog_btn1);
        cancelButton = findViewById(R.id.dialog_btn2);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListAddFragment fragment = adapter;
                int index = position;
                PillListAdapter drugAdapter = fragment.drugAdapter;
                ArrayList<StringTriple> items = drugAdapter.items;
                // Removal happens only when the index is below the list size; for example, with 3
                // items a position of 3 removes nothing, but the count text and list height are
                // still refreshed.
                if (items != null && items.size() > index) {
                    drugAdapter.items.remove(index);
                    drugAdapter.notifyDataSetChanged();
                }
                fragment.drugAdapter.notifyDataSetChanged();
                // This points drugList at the adapter's own list, so both fields share one list
                // after the delete; the count text then reads, for example, "2건" for two remaining
                // rows.
                fragment.drugList = fragment.drugAdapter.items;
                fragment.countText.setText(fragment.drugAdapter.getCount() + "건");
                ListAddFragment.updateListViewHeight(fragment.drugListView);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
