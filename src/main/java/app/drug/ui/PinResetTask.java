/*
 * Runnable that clears the activity's PIN entry view and shows a message saying the code did not
 * match and asking for four digits again.
 */
package app.drug.ui;

import com.jalnefen.drug.trans.PinActivity;

public class PinResetTask implements Runnable {

  public final PinActivity activity;

  public PinResetTask(PinActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.pinLockView.resetPinLockView();
    activity.messageView.setText("코드 불일치. 네 자리 코드를 입력하세요.");
  }
}
