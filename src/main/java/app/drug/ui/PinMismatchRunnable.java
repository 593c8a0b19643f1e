/*
 * Resets the PIN entry view and shows the mismatch message, which asks again for the existing
 * four-digit code.
 */
package app.drug.ui;

import com.jalnefen.drug.trans.PinActivity;

public class PinMismatchRunnable implements Runnable {
	public final PinActivity activity;
	public PinMismatchRunnable(final PinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pinLockView.resetPinLockView();
		activity.messageView.setText("코드 불일치. 기존 코드 네 자리를 입력하세요.");
	}
}
