/*
 * Runnable that clears the PIN entry on a PinActivity and sets the prompt asking for the
 * four-digit code once more.
 */
package app.drug.ui;

import com.jalnefen.drug.trans.PinActivity;

public class PinRetryTask implements Runnable {
    public final PinActivity activity;

    public PinRetryTask(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pinLockView.resetPinLockView();
        this.activity.messageView.setText("네 자리 코드를 한번 더 입력하세요");
    }
}
