/*
 * Toggles a drug's taken state when clicked. The current time and the owner's drugCheck time are
 * compared as HH:mm on the same day. If they are 30 minutes or more apart, the click is passed on
 * to the checkbox. Otherwise the stored flag for the drug's date and title is flipped between
 * "true" and "false", and the checkbox is set to match.
 */
package app.drug.ui;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.CommonUtils;

public class ScheduleCheckClickListener implements View.OnClickListener {
	public final ScheduleDetailView owner;

	public ScheduleCheckClickListener(ScheduleDetailView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		SimpleDateFormat sdfNow = new SimpleDateFormat("HH:mm");
		String dateNowTime = sdfNow.format(date);
		CommonUtils.logDebug("TakingCheckScheduleDetailItemView", "dateNowTime = " + dateNowTime);

		try {
			Date dateNowTime2 = sdfNow.parse(dateNowTime);
			Date dateNowTime3 = sdfNow.parse(this.owner.drugCheck);
			// Both times are parsed with HH:mm onto the same base day, so the difference is whole
			// minutes; 09:00 against 08:20 gives 40.
			long diffTime = (dateNowTime2.getTime() - dateNowTime3.getTime())/(1000 * 60);
			if (Math.abs(diffTime) >= 30) {
				this.owner.checkBox.performClick();
			} else {
				this.owner.scheduleType = this.owner.getDrugCheck(this.owner.drug.getDate(),this.owner.drug.getTitle());
				String str = "false";
				if (this.owner.scheduleType.equals(str)) {
					str = "true";
					this.owner.checkBox.setChecked(true);
				} else {
					this.owner.checkBox.setChecked(false);
				}
				this.owner.updateDrugCheck(str,this.owner.drug.getDate(),this.owner.drug.getTitle());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
