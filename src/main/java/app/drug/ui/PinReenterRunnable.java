/*
 * Runnable that clears the digits on the activity's PIN lock view and shows a prompt to enter the
 * four-digit code once more.
 */
package app.drug.ui;

import com.jalnefen.drug.trans.PinActivity;

public class PinReenterRunnable implements Runnable {
    public final PinActivity pinActivity;
    public PinReenterRunnable(PinActivity pinActivity){
        this.pinActivity = pinActivity;
    }
    public void run() {
        pinActivity.pinLockView.resetPinLockView();
        pinActivity.messageView.setText("네 자리 코드를 한번 더 입력하세요");
    }
}
