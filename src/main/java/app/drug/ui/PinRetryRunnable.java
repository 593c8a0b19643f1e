/*
 * Runnable that clears the activity's PIN lock view and shows a prompt to enter the four-digit
 * code again.
 */
package app.drug.ui;

import com.jalnefen.drug.trans.PinActivity;

public class PinRetryRunnable implements Runnable {
    public final PinActivity pinActivity;
    public PinRetryRunnable(PinActivity pinActivity){
        this.pinActivity = pinActivity;
    }
    public void run() {
        pinActivity.pinLockView.resetPinLockView();
        pinActivity.messageView.setText("네 자리 코드를 다시 입력하세요");
    }
}
