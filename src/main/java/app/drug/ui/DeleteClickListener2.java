/*
 * Asks the user to confirm deletion of the condition shown in a ConditionDialog. It then deletes
 * that row from the condition table, shows a success or failure toast on the host fragment's
 * activity, refreshes that host and closes the dialog.
 */
package app.drug.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.db.ReminderDatabase;
import app.util.CommonUtils;
import app.util.BundleBuilder;

import com.jalnefen.drug.trans.R;

public class DeleteClickListener2 implements View.OnClickListener {
    public final ConditionDialog dialog;
    public DeleteClickListener2(ConditionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext());
        builder.setTitle("삭제 확인");
        builder.setMessage("삭제 하시겠습니까?");

        // The delete action is bound to the negative button and cancel to the positive one; only
        // this negative handler touches the database.
        builder.setNegativeButton("삭 제", (dialog1, id1) -> {
            int conditionId = dialog.condition.id;
            ReminderDatabase dataBase = ReminderDatabase.getInstance(dialog.getContext());
            // For a condition id of 7 this builds "delete from <conditionTable> where condition_id
            // = 7".
            String queryString = BundleBuilder.buildWithInt(BundleBuilder.start("delete from "),
                    ReminderDatabase.conditionTable, " where condition_id = ", conditionId);
            try {
                FragmentActivity activity;
                String message;
                if (dataBase.execute(queryString)) {
                    activity = dialog.host.getActivity();
                    message = "삭제 되었습니다.";
                } else {
                    activity = dialog.host.getActivity();
                    message = "삭제에 실패하였습니다.";
                }
                CommonUtils.showToast(activity, message);
            } catch (Exception e) {
                e.getMessage();
            }
            // The refresh runs whether the delete succeeded, failed or threw, and only the two
            // listed host types are refreshed; any other host is left as is.
            Fragment fragment = dialog.host;
            if (fragment instanceof MyPageConditionFragment) {
                ((MyPageConditionFragment) fragment).refresh();
            } else if (fragment instanceof MyPageFragment) {
                ((MyPageFragment) fragment).loadConditions();
            }
            dialog.dismiss();
        });

        builder.setPositiveButton("취 소",
                (dialog, id) -> {
                    return;
                });

        builder.setIcon(R.drawable.delete_icon);
        builder.create().show();
    }
}
