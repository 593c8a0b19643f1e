/*
 * Confirmation dialog that deletes one row from the drug list shown by a ListAddUpdateFragment.
 * The caller must set position and parentFragment before the confirm button is pressed. The
 * confirm handler uses both fields to remove the row from the fragment's adapter. It then
 * refreshes the count label and the list height. Cancel only dismisses.
 */
package app.drug.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalnefen.drug.trans.R;

public class DeleteItemDialog extends Dialog {
    /**
     * Both buttons are looked up in onCreate, so they are null until the dialog is first shown.
     */
    public Button confirmButton, cancelButton;
    public int position;
    public ListAddUpdateFragment parentFragment;

    /**
     * 삭제 확인 dialog 생성
     * @param activity 다이얼로그를 띄울 액티비티
     */
    public DeleteItemDialog(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
    }

    /**
     * 가져온 변수를 이용하여 dialog 설정
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_drug_add_dialog);

        confirmButton = (Button) findViewById(R.id.dialog_btn1);
        cancelButton = (Button) findViewById(R.id.dialog_btn2);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On an out-of-range position nothing is removed, but the count text and list
                // height are still refreshed from the adapter's current size.
                ListAddUpdateFragment fragment = parentFragment;
                int position = DeleteItemDialog.this.position;
                DrugScheduleAdapter adapter = fragment.drugAdapter;
                if (adapter.items != null && adapter.items.size() > position) {
                    adapter.items.remove(position);
                    adapter.notifyDataSetChanged();
                }
                fragment.drugAdapter.notifyDataSetChanged();
                // Points the fragment's own list at the adapter's list, so both refer to the same
                // data after the removal.
                fragment.drugItems = fragment.drugAdapter.items;
                // Count label is the adapter count plus "건", e.g. 3 items left gives "3건".
                fragment.drugCountText.setText(fragment.drugAdapter.getCount() + "건");
                ListAddUpdateFragment.setListHeightToContent(fragment.drugListView);
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
