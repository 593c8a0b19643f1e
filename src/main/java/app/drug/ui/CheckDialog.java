/*
 * Confirmation dialog for saving schedules. Confirm calls the owning fragment's saveSchedules and
 * then closes; cancel only closes. The fragment field must be set before confirm is pressed.
 */
package app.drug.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.jalnefen.drug.trans.R;

public class CheckDialog extends Dialog {

    public UserInfoFragment fragment;

    public Button confirmButton;
    public Button cancelButton;

    public CheckDialog(FragmentActivity host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_check_dialog);

        // Both lookups rely on the layout set just above.
        confirmButton = (Button) findViewById(R.id.dialog_btn1);
        cancelButton = (Button) findViewById(R.id.dialog_btn2);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs before dismiss, so the dialog stays on screen until saveSchedules
                // returns.
                fragment.saveSchedules();
                dismiss();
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
