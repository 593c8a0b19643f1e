/*
 * Resets the PIN entry view and shows the prompt to enter a four-digit code.
 */
package app.drug.ui;

import com.jalnefen.drug.trans.PinActivity;

public class PinPromptRunnable implements Runnable {
	public final PinActivity activity;
	public PinPromptRunnable(final PinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pinLockView.resetPinLockView();
		activity.messageView.setText("네 자리 코드를 입력하세요.");
	}
}
