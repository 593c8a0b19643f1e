/*
 * Handles the confirm tap in ConditionDialog's edit form. It checks that the required inputs are
 * non-empty and then asks for confirmation in an AlertDialog. On confirm it copies the inputs into
 * the owner's text fields, encrypts them with AesCipher and rewrites the row for
 * owner.condition.id in the condition table. After that it reports success or failure in a toast,
 * refreshes whichever host fragment type opened the dialog, and dismisses the dialog.
 */
package app.drug.ui;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;
import app.util.BundleBuilder;
import com.jalnefen.drug.trans.R;

public class EditConfirmClickListener implements View.OnClickListener {
	public final ConditionDialog owner;

	public EditConfirmClickListener(ConditionDialog conditionDialog) {
		owner = conditionDialog;
	}

	@Override
	public void onClick(View view) {
		String time1 = BundleBuilder.textOf(owner.inputField1);
		String time2 = BundleBuilder.textOf(owner.inputField2);
		String kg = BundleBuilder.textOf(owner.inputField4);
		String urine = BundleBuilder.textOf(owner.inputField5);

		// The fifth input is required only when transplantType equals "신장 이식". For any other type
		// a placeholder replaces it so that the check below ignores it.
		if(!owner.transplantType.equals("신장 이식")) urine = "00";

		if(time1.length() > 0 && time2.length() > 0 && kg.length() > 0 && urine.length() > 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
			builder.setTitle("수정 확인");
			builder.setMessage("수정 하시겠습니까?");
			DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String day = owner.selectedDate;
					// Both time inputs are joined with "/" into one stored string, for example
					// "120" and "80" become "120/80".
					owner.timeText = owner.inputField1.getText().toString() + "/" + owner.inputField2.getText().toString();
					owner.urineText = owner.inputField4.getText().toString();
					owner.memoText = owner.inputField5.getText().toString();

					int conditionId = owner.condition.id;
					ReminderDatabase db = ReminderDatabase.getInstance(owner.getContext());
					// Each value is encrypted before it is quoted, so the table stores only cipher
					// text in these three columns.
					String bloodPressure = AesCipher.encryptQuietly(owner.timeText);
					String weight = AesCipher.encryptQuietly(owner.urineText);
					String urineValue = AesCipher.encryptQuietly(owner.memoText);
					StringBuilder sql = BundleBuilder.builderOf("update ");
					// The UPDATE is built by concatenation. Every value passes through quoted(),
					// which wraps it in single quotes and escapes embedded quotes.
					BundleBuilder.appendFour(sql, ReminderDatabase.conditionTable, " set day = ", quoted(day), ", blood_pressure = ");
					BundleBuilder.appendFour(sql, quoted(bloodPressure), ", kg = ", quoted(weight), ", urine = ");
					String query = BundleBuilder.appendTwoAndInt(sql, quoted(urineValue), " where condition_id = ", conditionId);
					// Any exception from execute skips both toasts, but the refresh and dismiss
					// below still run.
					try{
						if(db.execute(query)){
							CommonUtils.showActivityToast(owner.host.getActivity(), "수정 되었습니다.");
						} else{
							CommonUtils.showActivityToast(owner.host.getActivity(), "수정에 실패하였습니다.");
						}
					} catch (Exception e){
						e.getMessage();
					}

					// Only these two host types are refreshed. Any other host just sees the dialog
					// close.
					if(owner.host instanceof MyPageConditionFragment){
						((MyPageConditionFragment) owner.host).refresh();
					} else if(owner.host instanceof MyPageFragment){
						((MyPageFragment) owner.host).loadConditions();
					}

					owner.dismiss();
				}
			};
			// The negative button carries the edit action and the positive button carries cancel.
			// Swapping them changes which side saves.
			builder.setNegativeButton("수 정", yesListener);
			DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			};
			// Cancel does nothing extra, and the builder's dialog closes itself.
			builder.setPositiveButton("취 소", noListener);
			builder.setIcon(R.drawable.edit_icon);
			builder.show();
		} else{
			Toast.makeText(owner.getContext(), "검사 결과를 입력해주세요", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * String.valueOf turns a null into the text "null" before escaping, so a null value is stored
	 * as that word rather than SQL NULL.
	 */
	private static String quoted(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
