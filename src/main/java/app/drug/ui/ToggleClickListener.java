/*
 * Shows or hides a ScheduleItemView2's drug list on each click. An even listIndex hides
 * drugListLayout (8 is View.GONE) and an odd one shows it (0 is View.VISIBLE).
 */
package app.drug.ui;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener
{
    public final ScheduleItemView2 panel;

    public ToggleClickListener(ScheduleItemView2 panel2) {
        this.panel = panel2;
    }

    public void onClick(View v) {
        int i;
        if (this.panel.listIndex % 2 == 0) {
            i = 8;
        } else {
            i = 0;
        }
        this.panel.drugListLayout.setVisibility(i);
        // The schedule list is laid out again and redrawn so that its height follows the changed
        // row. listIndex then counts the click.
        this.panel.dataHelper.scheduleList.requestLayout();
        this.panel.dataHelper.scheduleList.invalidate();
        this.panel.listIndex = this.panel.listIndex
                + 1;
    }
}
