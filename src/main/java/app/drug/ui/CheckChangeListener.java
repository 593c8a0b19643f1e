/*
 * Mirrors a row checkbox into the shared static NotificationTimeDialog.checkedItems list at the
 * row's position: 1 when checked, 0 when cleared.
 */
package app.drug.ui;

import android.widget.CompoundButton;

import java.util.ArrayList;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TimeItemView view;

    public CheckChangeListener(TimeItemView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ArrayList<Integer> checkedItems = NotificationTimeDialog.checkedItems;
        // ArrayList.set needs an existing entry at that position, otherwise it throws.
        if (isChecked) checkedItems.set(view.position, 1);
        else checkedItems.set(view.position, 0);
    }
}
