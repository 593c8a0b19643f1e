/*
 * Mirrors a row's delete checkbox into the shared TimeSettingDialog.selectedPositions list,
 * storing 1 when checked and 0 when unchecked at the owning row's position.
 */
package app.drug.ui;

import android.widget.CompoundButton;

public class DeleteCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final NotifyTimeItemView owner;

    public DeleteCheckChangeListener(NotifyTimeItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            TimeSettingDialog.selectedPositions.set(owner.position, 1);
        } else {
            TimeSettingDialog.selectedPositions.set(owner.position, 0);
        }
    }
}
