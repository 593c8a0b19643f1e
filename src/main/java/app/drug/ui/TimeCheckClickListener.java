/*
 * Handles a tap on a schedule entry's time by comparing the current clock time with the entry's
 * HH:mm time. When the two are thirty minutes or more apart, it passes the tap on to the checkbox.
 * When they are closer, it flips the stored taken flag and the checkbox together. A time that
 * fails to parse skips every update.
 */
package app.drug.ui;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCheckClickListener implements View.OnClickListener  {
    public final DrugScheduleView2 scheduleItem;
    public TimeCheckClickListener(DrugScheduleView2 scheduleItem){
        this.scheduleItem = scheduleItem;
    }
    @Override
    public void onClick(View v) {

        long mNow = System.currentTimeMillis();
        Date mReDate = new Date(mNow);
        SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm");
        String currentTime = mFormat.format(mReDate);

        Date dateNowTime = null;
        try {
            // Both times are parsed with HH:mm only, so they land on the same base day and the
            // date is ignored. For example, 23:50 against 00:10 gives 1420 minutes, not 20.
            dateNowTime = mFormat.parse(currentTime);
            Date dateCreated = mFormat.parse(scheduleItem.day);
            Long diffMinutes = Math.abs((dateNowTime.getTime() - dateCreated.getTime()) / (60 * 1000));
            if (diffMinutes >= 30) {
                // performClick fires the checkbox's own click handling instead of changing the
                // flag here.
                scheduleItem.notificationCheckBox.performClick();
            }else {
                scheduleItem.label = scheduleItem.queryDrugCheck(scheduleItem.listener.getDate(), scheduleItem.listener.getTitle());
                // A stored "false" becomes checked and is saved as "true"; any other stored value
                // becomes unchecked and is saved as "false".
                if (scheduleItem.label.equals("false")) {
                    scheduleItem.notificationCheckBox.setChecked(true);
                    scheduleItem.updateDrugCheck("true", scheduleItem.listener.getDate(), scheduleItem.listener.getTitle());
                } else {
                    scheduleItem.notificationCheckBox.setChecked(false);
                    scheduleItem.updateDrugCheck("false", scheduleItem.listener.getDate(), scheduleItem.listener.getTitle());

                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

}
