/*
 * A simple notice dialog with two buttons that both just close it.
 */
package app.drug.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.jalnefen.drug.trans.R;

public class NotificationTakingCheckDialog extends Dialog{
	public Button confirmButton;
	public Button cancelButton;

	public NotificationTakingCheckDialog(FragmentActivity parent) {
		super(parent);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The buttons are found only once onCreate runs, which happens when the dialog is first
		// shown; until then both fields are null.
		setContentView(R.layout.notification_taking_check_dialog);
		
		confirmButton = (Button) findViewById(R.id.dialog_btn1);
		cancelButton = (Button) findViewById(R.id.dialog_btn2);
		
		confirmButton.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				NotificationTakingCheckDialog.this.dismiss();
			}
		});
		
		cancelButton.setOnClickListener(new android.view.View.OnClickListener(){
			public void onClick(View v) {
				NotificationTakingCheckDialog.this.dismiss();
			}
		});
		
	}
}
