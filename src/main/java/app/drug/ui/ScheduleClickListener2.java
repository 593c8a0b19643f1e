/*
 * Handles a tap on a schedule entry by comparing the current time with the entry's scheduled date
 * and time. When the two are thirty minutes or more apart, it only reloads the stored taken flag
 * into the checkbox and shows an info dialog. When they are closer, it flips the stored flag and
 * the checkbox together. A time string that fails to parse skips every update.
 */
package app.drug.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.jalnefen.drug.trans.R;

import app.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScheduleClickListener2 implements View.OnClickListener {
    public final DrugScheduleView2 scheduleItem;
    public final String time;

    public ScheduleClickListener2(DrugScheduleView2 scheduleItem, String time) {
        this.scheduleItem = scheduleItem;
        this.time = time;
    }

    @Override
    public void onClick(View v) {

        // Formatting the current time and then parsing it back drops seconds and milliseconds, so
        // the difference counts whole minutes between minute-aligned instants.
        long mNow = System.currentTimeMillis();
        Date mReDate = new Date(mNow);
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = mFormat.format(mReDate);
        Date dateNowTime = null;
        try {
            dateNowTime = mFormat.parse(currentTime);
            CommonUtils.logDebug("ListScheduleItemView","dateNowTime called. "+currentTime);
            // The string is built as time, a space, then day, so it parses only when time holds
            // the yyyy-MM-dd date and day holds the HH:mm clock time.
            Date dateCreated = mFormat.parse(this.time + " " + scheduleItem.day);
            // The absolute value treats early and late taps alike. For example, with 09:00
            // scheduled, a tap at 09:29 gives 29 and falls inside the window, while a tap at 08:30
            // gives 30 and falls outside it.
            Long diffMinutes = Math.abs((dateNowTime.getTime() - dateCreated.getTime()) / (60 * 1000));
            if (diffMinutes >= 30) {
                // Outside the window the flag is only read, never written, so the checkbox just
                // mirrors the stored state.
                scheduleItem.label = scheduleItem.queryDrugCheck(scheduleItem.listener.getDate(), scheduleItem.listener.getTitle());
                if (scheduleItem.label.equals("false")) {
                    scheduleItem.notificationCheckBox.setChecked(false);
                } else {
                    scheduleItem.notificationCheckBox.setChecked(true);
                }
                // The cast requires the view's context to be a FragmentActivity; any other context
                // throws here.
                Dialog dialog = new NotificationTakingCheckDialog((FragmentActivity) scheduleItem.getContext());
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // The window's current attributes are copied, and they are applied again after the
                // border background is set.
                params.copyFrom(dialog.getWindow().getAttributes());
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.dialog_border);
                window.setAttributes(params);
                dialog.show();
            } else {
                // Only this path makes the checkbox clickable.
                scheduleItem.notificationCheckBox.setClickable(true);
                scheduleItem.label = scheduleItem.queryDrugCheck(scheduleItem.listener.getDate(), scheduleItem.listener.getTitle());
                // A stored "false" becomes checked and is saved as "true"; any other stored value
                // becomes unchecked and is saved as "false", which keeps the view and the store in
                // step.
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
