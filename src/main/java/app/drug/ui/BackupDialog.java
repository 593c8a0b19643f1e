/*
 * Dialog asking the user to confirm a backup action. Confirm closes it, forwards the string
 * "downLoad" to the owning fragment's callback and logs the fragment's counter; cancel only closes
 * it. The fragment field must be assigned after construction and before confirm is tapped, because
 * the click handler reads it without a null check.
 */
package app.drug.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import com.jalnefen.drug.trans.R;

public class BackupDialog extends Dialog {

    public UserInfoFragment fragment;

    public Button confirmButton;
    public Button cancelButton;

    public BackupDialog(FragmentActivity host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_backup_dialog);

        // The buttons exist only after setContentView, so these lookups must follow it.
        confirmButton = (Button) findViewById(R.id.dialog_btn1);
        cancelButton = (Button) findViewById(R.id.dialog_btn2);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A missing callback only skips the forward, since the dialog is already dismissed
                // either way.
                ScheduleCallbacks callback = fragment.callback;
                if (callback != null) {
                    callback.onAction("downLoad");
                }
                CommonUtils.logInfo("Fragment1", "setBackUpCehck called. " + fragment.counter);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
