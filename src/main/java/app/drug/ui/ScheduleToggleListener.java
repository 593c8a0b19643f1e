/*
 * Shows or hides the drug list on each tap: an even drugIndex hides it, an odd one shows it, and
 * the index then advances.
 */
package app.drug.ui;

import android.view.View;

public class ScheduleToggleListener implements View.OnClickListener {
	
	public final DrugScheduleView itemView;

	public ScheduleToggleListener(DrugScheduleView v) {
		itemView = v;
	}

	public void onClick(View v) {
		int mod = itemView.drugIndex % 2;
		itemView.drugListLayout.setVisibility(mod == 0 ? View.GONE : View.VISIBLE);
		itemView.drugIndex++;
	}
}
