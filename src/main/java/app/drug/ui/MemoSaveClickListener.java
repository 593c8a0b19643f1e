/*
 * Saves a new memo from MemoDialog. It rejects empty text, encrypts the text and inserts it with
 * the dialog's date and time. It then shows a toast with the result, reloads the host fragment's
 * memo list and closes the dialog.
 */
package app.drug.ui;

import android.view.View;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.CommonUtils;

public class MemoSaveClickListener implements View.OnClickListener {
	public final MemoDialog host;

	public MemoSaveClickListener(MemoDialog host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Only zero-length text is stopped below; text made only of spaces passes and is saved.
		String inputMemo = host.memoEdit.getText().toString();

		//빈칸일 경우 저장 불가
		if (inputMemo.length() == 0) {
			CommonUtils.showActivityToast(host.fragment.getActivity(), "메모를 입력하세요.");
			return;
		}

		// Produces the "date time" form that MemoDialog splits apart again in edit mode.
		final String inputDate = host.dateText + " " + host.timeText2;

		ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(host.getContext());

		inputMemo = AesCipher.encryptQuietly(inputMemo);

		String sql = "insert into " + ReminderDatabase.memoTable + "( memo, day ) VALUES ('" + inputMemo + "', '" + inputDate + "')";

		try {
			if (reminderDatabase.execute(sql)) {
				CommonUtils.showActivityToast(host.fragment.getActivity(), "저장 되었습니다.");
			} else {
				CommonUtils.showActivityToast(host.fragment.getActivity(), "저장에 실패하였습니다.");
			}
		} catch (Exception e) {
			e.getMessage();
		}

		if (host.fragment instanceof MemoAllListFragment) {
			((MemoAllListFragment) host.fragment).loadMemos();
		} else if (host.fragment instanceof MyPageFragment) {
			((MyPageFragment) host.fragment).reloadMemos();
		}

		host.dismiss();
	}
}
