/*
 * Asks for confirmation before deleting the memo that a MemoDialog is editing. On confirm it
 * deletes the row by memo id, shows a toast with the outcome on the host fragment's activity,
 * reloads the memo list of the known host fragment types and closes the memo dialog. Cancelling
 * only closes the confirmation.
 */
package app.drug.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnefen.drug.trans.R;

import app.db.ReminderDatabase;
import app.util.CommonUtils;

public class MemoDeleteClickListener implements View.OnClickListener {
    public final MemoDialog memoDialog;

    public MemoDeleteClickListener(MemoDialog memoDialog) {
        this.memoDialog = memoDialog;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(memoDialog.getContext());
        builder.setTitle("삭제 확인")
                .setMessage("삭제 하시겠습니까?")
                .setPositiveButton("삭 제", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This listener is only wired in edit mode, so memoDialog.memo was set
                        // when the dialog was created.
                        int memo_id = memoDialog.memo.id;

                        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(memoDialog.getContext());

                        String sql = "delete from " + ReminderDatabase.memoTable + " where memo_id = " + memo_id;

                        // An exception skips both toasts, but the reload and dismiss below still
                        // run.
                        try {
                            if (reminderDatabase.execute(sql)) {
                                CommonUtils.showActivityToast(memoDialog.fragment.getActivity(), "삭제 되었습니다.");
                            } else {
                                CommonUtils.showActivityToast(memoDialog.fragment.getActivity(), "삭제에 실패하였습니다.");
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // Only MemoAllListFragment and MyPageFragment hosts are refreshed; any
                        // other host fragment gets no reload here.
                        if (memoDialog.fragment instanceof MemoAllListFragment) {
                            ((MemoAllListFragment) memoDialog.fragment).loadMemos();
                        } else if (memoDialog.fragment instanceof MyPageFragment) {
                            ((MyPageFragment) memoDialog.fragment).reloadMemos();
                        }

                        // Closes the memo dialog itself; the confirmation dialog closes on its own
                        // after the button press.
                        memoDialog.dismiss();
                    }
                })
                .setNegativeButton("취 소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(R.drawable.delete_icon)
                .show();
    }
}
