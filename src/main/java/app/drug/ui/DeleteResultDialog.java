/*
 * Confirmation dialog for deleting one stored test result; the caller must set schedule and
 * testResultId before the delete button is tapped. Delete runs a SQL delete by test_result_id,
 * then removes the schedule fragment, puts a TestResultFragment into R.id.container carrying the
 * schedule's start and end days, notifies the schedule's callback and closes. Cancel only closes
 * the dialog.
 */
package app.drug.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import app.db.ReminderDatabase;
import com.jalnefen.drug.trans.R;

public class DeleteResultDialog extends Dialog {
    public TestResultUpdateFragment schedule;
    public int testResultId;
    public Button deleteButton;
    public Button cancelButton;

    public DeleteResultDialog(FragmentActivity context){
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_test_result_delete_dialog);

        deleteButton = (Button) findViewById(R.id.dialog_btn1);
        cancelButton = (Button) findViewById(R.id.dialog_btn2);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ReminderDatabase db = ReminderDatabase.getInstance(getContext());
                String sql;
                // The int id is concatenated into the statement, so an id of 7 gives "... where
                // test_result_id = 7".
                sql = "delete from " + ReminderDatabase.testResultTable + " where test_result_id = " + testResultId;
                // A failed delete (execute returns false) is reported and the screen does not
                // switch back.
                try {
                    if (!db.execute(sql)) {
                        Toast.makeText(getContext(), "삭제에 실패하였습니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    // An exception from execute is swallowed, and unlike a false return it lets
                    // the flow go on to the screen switch below.
                    e.getMessage();
                }

                // 검사 결과 화면으로 교체
                Bundle bundle = new Bundle();
                bundle.putString("schedule_start_day", schedule.startDay);
                bundle.putString("schedule_end_day", schedule.endDay);
                FragmentManager manager = schedule.getActivity().getSupportFragmentManager();
                FragmentTransaction removeTransaction = manager.beginTransaction();
                // Removal and replacement are two separate commits on the same manager; the new
                // fragment inherits the start and end days from the removed one through the
                // bundle.
                removeTransaction.remove(schedule);
                removeTransaction.commit();
                Fragment fragment = new TestResultFragment();
                fragment.setArguments(bundle);
                FragmentTransaction addTransaction = manager.beginTransaction();
                addTransaction.replace(R.id.container, fragment);
                addTransaction.commit();
                ScheduleCallbacks callback = schedule.callback;
                // With no callback the screen still switches and only the notification is skipped.
                if (callback != null) {
                    callback.onError("검사 결과");
                }

                Bundle args = new Bundle();
                args.putString("data", "1");
            DeleteResultDialog.this.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeleteResultDialog.this.dismiss();
            }
        });
    }

}
