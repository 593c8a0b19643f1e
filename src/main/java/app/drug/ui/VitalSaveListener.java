/*
 * Reads four text fields and requires each one to be non-empty. For any transplant type other than
 * "신장 이식", the fifth field's check is bypassed. After an insert attempt, the host is reloaded
 * through refresh() or loadConditions(), depending on its type, and the dialog closes. When
 * validation fails, only a toast is shown and the dialog stays open.
 */
package app.drug.ui;

import android.view.View;
import android.widget.Toast;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

/**
 * Save handler for ConditionDialog. It checks the required fields, encrypts three values with
 * AesCipher, inserts one conditionTable row for selectedDate, then refreshes the host that opened
 * the dialog.
 */
public class VitalSaveListener implements View.OnClickListener
{
    public final ConditionDialog dialog;

    @Override
    public void onClick(View view) {
        String inputTimeText = dialog.inputField1.getText().toString();
        String inputMinuteText = dialog.inputField2.getText().toString();
        String inputUrineText = dialog.inputField4.getText().toString();
        String inputMemoText = dialog.inputField5.getText().toString();

        String checkValue = "";
        if (dialog.transplantType.equals("신장 이식"))
        {
            checkValue = inputMemoText;
        }
        else
        {
            // "00" only satisfies the check. memoText is read again from inputField5 below, so the
            // stored memo is that field's text, which may be empty.
            inputMemoText = "00";
            checkValue = inputMemoText;
        }

        if (inputTimeText.length() > 0 &&
                inputMinuteText.length() > 0 &&
                inputUrineText.length() > 0 &&
                checkValue.length() > 0)
        {
            String day = dialog.selectedDate;
            // The first two fields are joined with '/', so 12 and 30 give "12/30".
            dialog.timeText = dialog.inputField1.getText().toString() + "/" + dialog.inputField2.getText().toString();
            dialog.urineText = dialog.inputField4.getText().toString();
            dialog.memoText = dialog.inputField5.getText().toString();

            boolean success = false;
            ReminderDatabase db = ReminderDatabase.getInstance(dialog.getContext());
            String vitalTimeNwvVal = AesCipher.encryptQuietly(dialog.timeText);
            String urineVal = AesCipher.encryptQuietly(dialog.urineText);
            String memoVal = AesCipher.encryptQuietly(dialog.memoText);

            // Columns are paired by position: timeText goes into blood_pressure, urineText into kg
            // and memoText into urine. A reader of conditionTable must decrypt with AesCipher and
            // use the same pairing.
            String sql = "insert into " + ReminderDatabase.conditionTable +
                    "( day, blood_pressure, kg ,urine ) " +
                    "VALUES ('" + day + "', '" +
                    vitalTimeNwvVal + "', '" +
                    urineVal + "', '" +
                    memoVal + "')";
            try
            {
                success = db.execute(sql);
                if (success)
                {
                    CommonUtils.showActivityToast(dialog.host.getActivity(), "저장 되었습니다.");
                }
                else
                {
                    CommonUtils.showActivityToast(dialog.host.getActivity(), "저장에 실패하였습니다.");
                }
            }
            catch (Exception e)
            {
                e.getMessage();
            }

            // This refresh and the dismiss run whether or not the insert succeeded. A host of any
            // other type is not refreshed.
            if (dialog.host instanceof MyPageConditionFragment)
            {
                MyPageConditionFragment form = (MyPageConditionFragment)dialog.host;
                form.refresh();
            }
            else if (dialog.host instanceof MyPageFragment)
            {
                MyPageFragment form = (MyPageFragment)dialog.host;
                form.loadConditions();
            }

            dialog.dismiss();
        }
        else
        {
            // A long toast is shown and the dialog stays open so the fields can be completed.
            Toast.makeText(dialog.getContext(), "검사 결과를 입력해주세요", Toast.LENGTH_LONG).show();
        }
    }

    public VitalSaveListener(ConditionDialog form) {
        this.dialog = form;
    }
}
