/*
 * Handles a tap on a schedule entry's taking check by comparing the current time with the
 * scheduled time, built from dateString and parent.drugCheck, to the minute. When they are 30 or
 * more minutes apart in either direction, the checkbox is reset to the stored value and
 * NotificationTakingCheckDialog is shown; otherwise the stored value is toggled through
 * parent.updateDrugCheck and the checkbox shows the new state. A parse failure only prints the
 * stack trace and changes nothing.
 */
package app.drug.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import com.jalnefen.drug.trans.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakingCheckClickListener implements View.OnClickListener {
    public final ScheduleDetailView parent;
    public final String dateString;

    public TakingCheckClickListener(ScheduleDetailView scheduleDetailView, String dateString) {
        parent = scheduleDetailView;
        this.dateString = dateString;
    }

    @Override
    public void onClick(View v) {
        long date = System.currentTimeMillis();
        Date dateNow = new Date(date);
        // The pattern has no seconds, so formatting and parsing the current time back below
        // truncates it to the minute.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String strDate = simpleDate.format(dateNow);

        Date strDateNowTime;
        Date dateCreated;

        try {
            //Date형태로 변환(시간 계산에 필요)
            strDateNowTime = simpleDate.parse(strDate);
            CommonUtils.logDebug("TakingCheckScheduleDetailItemView",
                    "dateNowTime called. " + strDate);
            // parent.drugCheck must hold a time in HH:mm form; otherwise parse throws and the
            // catch below ends the click.
            String strDateCreated = dateString + " " + parent.drugCheck;
            dateCreated = simpleDate.parse(strDateCreated);


            // hour holds the absolute gap in whole minutes: scheduled 08:00 with now 08:25 or
            // 07:35 gives 25 and toggles, while now 08:40 gives 40 and shows the dialog.
            long hour = Math.abs((strDateNowTime.getTime() - dateCreated.getTime()) / (60 * 1000));

            if (hour >= 30) {
                // The stored value is read again so the box matches what is saved rather than what
                // the tap did; any value other than "false" counts as checked.
                parent.scheduleType = parent.getDrugCheck(parent.drug.getDate(), parent.drug.getTitle());
                if (parent.scheduleType.equals("false")) {
                    parent.checkBox.setChecked(false);
                } else {
                    parent.checkBox.setChecked(true);
                }

                Dialog noticeDialog = new NotificationTakingCheckDialog((FragmentActivity) parent.getContext());
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                // The dialog's current window attributes are copied and set back after the border
                // background is applied.
                params.copyFrom(noticeDialog.getWindow().getAttributes());
                Window window = noticeDialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.dialog_border);
                window.setAttributes(params);
                noticeDialog.show();

            } else {
                parent.checkBox.setClickable(true);

                String drugCheck = "";
                parent.scheduleType = parent.getDrugCheck(parent.drug.getDate(), parent.drug.getTitle());

                // Toggling: a stored "false" becomes "true", and anything else becomes "false".
                if (parent.scheduleType.equals("false")) {
                    parent.checkBox.setChecked(true);
                    drugCheck = "true";
                } else {
                    parent.checkBox.setChecked(false);
                    drugCheck = "false";
                }
                // The new value is saved under the entry's date and title, the same keys
                // getDrugCheck read above.
                parent.updateDrugCheck(drugCheck, parent.drug.getDate(), parent.drug.getTitle());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
