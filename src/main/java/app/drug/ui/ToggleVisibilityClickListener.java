/*
 * Flips the drug list's visibility on each tap using the parity of parent.state: an even count
 * hides the list, an odd one shows it, then the count advances.
 */
package app.drug.ui;

import android.view.View;

public class ToggleVisibilityClickListener implements View.OnClickListener {
    public final ScheduleDetailView parent;
    public ToggleVisibilityClickListener(ScheduleDetailView scheduleDetailView) {parent = scheduleDetailView;}

    @Override
    public void onClick(View v) {
        int state = parent.state%2;
        parent.drugListLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        parent.state++;
    }
}
