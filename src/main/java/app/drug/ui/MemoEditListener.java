/*
 * Saves an edited memo after the user confirms. A tap first rejects empty text, then opens a
 * dialog whose update choice encrypts the memo, rewrites its text and combined date-time in the
 * memo table by id, and toasts the outcome. It then reloads the owning fragment's memo list and
 * closes the memo dialog.
 */
package app.drug.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.db.AesCipher;
import app.db.ReminderDatabase;
import app.util.BundleBuilder;
import app.util.CommonUtils;
import com.jalnefen.drug.trans.R;

public class MemoEditListener implements View.OnClickListener {

	public final MemoDialog dialogView;
	
	public MemoEditListener(MemoDialog v) {
		dialogView = v;
	}

	@Override
	public void onClick(View v) {
        final String memo = BundleBuilder.textOf(dialogView.memoEdit);
		if(memo.length() == 0) {
			CommonUtils.showActivityToast(dialogView.fragment.getActivity(), "메모를 입력하세요.");
			return;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogView.getContext());
		builder.setTitle("수정 확인");
		builder.setMessage("수정 하시겠습니까?");
		
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String dateTime = dialogView.dateText + " " + dialogView.timeText2;
				String encryptedMemo = AesCipher.encryptQuietly(memo);
				int memoId = dialogView.memo.id;

				ReminderDatabase database = ReminderDatabase.getInstance(dialogView.getContext());
				StringBuilder queryBuilder = BundleBuilder.newBuilder("update ");
				BundleBuilder.appendAll(queryBuilder, ReminderDatabase.memoTable, " set memo = '", encryptedMemo, "', day = '");
				// E.g. memoId 7 yields "update <memoTable> set memo = '<cipher>', day = '<date>
				// <time>' where memo_id = 7".
				String query = BundleBuilder.appendAndFinish(queryBuilder, dateTime, "' where memo_id = ", memoId);
				// A false result shows the failure toast; an exception is swallowed and shows no
				// toast.
				try {
					if(database.execute(query)) {
						CommonUtils.showActivityToast(dialogView.fragment.getActivity(), "수정 되었습니다.");
					} else {
						CommonUtils.showActivityToast(dialogView.fragment.getActivity(), "수정에 실패하였습니다.");
					}
				} catch(Exception e) {
					e.getMessage();
				}
				
				// Reloading runs whether or not the update succeeded, and only for these two
				// fragment types; any other owner is not refreshed.
				if (dialogView.fragment instanceof MemoAllListFragment) {
					MemoAllListFragment fragment = (MemoAllListFragment)dialogView.fragment;
					fragment.loadMemos();
				} else if (dialogView.fragment instanceof MyPageFragment) {
					MyPageFragment fragment = (MyPageFragment)dialogView.fragment;
					fragment.reloadMemos();
				}
				
				dialogView.dismiss();
			} 		
		};
		
		DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		};
		
		// The update action sits in the negative button slot and the do-nothing cancel sits in the
		// positive slot.
		builder.setNegativeButton("수 정", positiveListener);
		
		builder.setPositiveButton("취 소", negativeListener);

		builder.setIcon(R.drawable.edit_icon);
		
		builder.show();
	}

}
