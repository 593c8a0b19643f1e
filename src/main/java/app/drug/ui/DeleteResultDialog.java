package app.drug.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.db.ReminderDatabase;
import com.jalnefen.drug.trans.R;

/**
 * Confirms deleting one test result, then returns to the result list. schedule and testResultId
 * must be set before the delete button is tapped.
 */
public class DeleteResultDialog extends Dialog {
    public TestResultUpdateFragment schedule;
    public int testResultId;
    public Button deleteButton;
    public Button cancelButton;

    public DeleteResultDialog(b.j.a.f_2 context){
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
                // testResultId is an int, so only digits go into the statement.
                sql = "delete from " + ReminderDatabase.testResultTable + " where test_result_id = " + testResultId;
                // A failed delete is swallowed and the screen still switches back.
                try {
                    db.execute(sql);
                } catch (Exception e) {
                    e.getMessage();
                }

                // 검사 결과 화면으로 교체
                Bundle bundle = new Bundle();
                // The same start and end day are passed on so the list reopens for the same range.
                bundle.putString("schedule_start_day", schedule.scheduleStartDay);
                bundle.putString("schedule_end_day", schedule.scheduleEndDay);
                b.j.a.k manager = (b.j.a.k) schedule.i().A();
                b.j.a.a removeTransaction = new b.j.a.a(manager);
                removeTransaction.e(new b.j.a.a.a_2(3, schedule));
                // The removal is committed before the add, in a separate transaction.
                removeTransaction.b();
                b.j.a.e_2 fragment = new TestResultFragment();
                fragment.X(bundle);
                b.j.a.r addTransaction = new b.j.a.a(manager);
                addTransaction.d(R.id.container, fragment);
                addTransaction.b();
                // callback may be null; the title is then left unchanged.
                ScheduleCallbacks callback = schedule.callback;
                if (callback != null) {
                    callback.changeTitle("검사 결과");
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
