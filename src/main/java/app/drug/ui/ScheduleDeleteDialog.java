/*
 * Confirmation dialog for deleting one drug schedule time, and the caller must set fragment and
 * time before the delete button is tapped. A delete removes the schedule row for that time and
 * today's taken-check rows for it. It then cancels the alarm derived from the fragment's
 * drugIndexTime, swaps the fragment for a new ScheduleFragment and notifies the fragment's
 * callback.
 */
package app.drug.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnefen.drug.trans.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.db.ReminderDatabase;
import app.util.AlarmScheduler;
import app.util.CommonUtils;

public class ScheduleDeleteDialog extends Dialog {

    public Button deleteButton;
    public Button cancelButton;
    public ListAddUpdateFragment fragment;
    public String time;

    public ScheduleDeleteDialog(FragmentActivity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_drug_add_delete_dialog);

        deleteButton = (Button) findViewById(R.id.dialog_btn1);
        cancelButton = (Button) findViewById(R.id.dialog_btn2);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only check rows dated today are removed, so rows from other days for the same
                // time stay in place.
                String formatTime = "yyyy-MM-dd";
                SimpleDateFormat simpleDate = new SimpleDateFormat(formatTime, Locale.KOREA);
                String today = simpleDate.format(new Date());
                String time1 = time;

                String sqlSchedule = "delete from " + ReminderDatabase.scheduleTable + " where time = '" + time1 + "'";
                String sqlScheduleCheck = "delete from " + ReminderDatabase.scheduleCheckTable + " where time = '" + time1 + "' and to_day = '" + today + "'";

                ReminderDatabase db = ReminderDatabase.getInstance(getContext());
                try {
                    // Only the result of the schedule delete decides which toast appears; the
                    // result of the check delete is ignored.
                    boolean deleteScheduleItem = db.execute(sqlSchedule);
                    db.execute(sqlScheduleCheck);


                    if (deleteScheduleItem) {
                        CommonUtils.showActivityToast(fragment.getActivity(), "삭제 되었습니다.");
                    } else {
                        CommonUtils.showActivityToast(fragment.getActivity(), "삭제에 실패하였습니다.");
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                // The alarm ID comes from drugIndexTime, not from time. The cancel runs even when
                // the deletes failed or threw.
                int ID = AlarmScheduler.timeIdOf(fragment.drugIndexTime, fragment.getContext());

                AlarmScheduler.cancelAlarm(fragment.getContext(), ID);

                    // The activity is read before the fragment is removed, while the fragment is
                    // still attached to it.
                    FragmentActivity activity2 = fragment.getActivity();
                    // The new ScheduleFragment receives "1" under the "data" argument key.
                    final String ID2 = "1";

                    ScheduleFragment fragment2 = new ScheduleFragment();
                    Bundle args = new Bundle();
                    args.putString("data", ID2);
                    fragment2.setArguments(args);

                FragmentManager manager = activity2.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Removing the old fragment and adding the new one are committed as two separate
                // transactions, and both commits run asynchronously.
                transaction.remove(fragment);

                transaction.commit();
                FragmentTransaction transaction2 = manager.beginTransaction();
                transaction2.replace(R.id.container, fragment2);

                transaction2.commit();

                    // The callback gets the list title after every delete attempt, whatever the
                    // outcome; a null callback is skipped.
                    ScheduleCallbacks cb = fragment.callback;

                    if (cb != null) {
                        cb.onError("복용알림 목록");
                    }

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
