/*
 * Runnable that clears the activity's PIN lock view and shows a message that the codes did not
 * match, asking for the four-digit code.
 */
package app.drug.ui;

import com.jalnefen.drug.trans.PinActivity;

public class PinResetRunnable implements Runnable {
    public final PinActivity pinActivity;
    public PinResetRunnable(PinActivity pinActivity){
        this.pinActivity = pinActivity;
    }

    public void run() {
        pinActivity.pinLockView.resetPinLockView();
        pinActivity.messageView.setText("코드 불일치. 네 자리 코드를 입력하세요.");
    }
}
