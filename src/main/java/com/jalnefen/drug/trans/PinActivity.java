/*
 * Collects a four-digit PIN and acts according to the "mode" extra. "enable" asks for a new PIN
 * twice and saves it when both entries match, "confirm" compares one entry with the stored
 * passcode, and "change" first checks the current passcode and then asks for a new one twice. The
 * PIN handling lives in the listener's onComplete, which keeps progress between entries in
 * firstPin and passcodeVerified and, after a wrong or partial step, posts a follow-up task on the
 * handler 500 ms later. A successful step saves through CommonUtils where needed, returns
 * RESULT_OK with "mode" and "message" extras, and finishes; back presses are ignored, so the code
 * closes the screen only on those paths.
 */
package com.jalnefen.drug.trans;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import app.drug.ui.PinMismatchRunnable;
import app.drug.ui.PinPromptRunnable;
import app.drug.ui.PinReenterRunnable;
import app.drug.ui.PinResetRunnable;
import app.drug.ui.PinResetTask;
import app.drug.ui.PinRetryRunnable;
import app.drug.ui.PinRetryTask;
import app.db.AesCipher;
import app.util.CommonUtils;

public class PinActivity extends AppCompatActivity {
    public TextView titleView;
    public TextView messageView;
    public PinLockView pinLockView;
    public Animation shakeAnimation;

    /**
     * Created during construction on the main thread, so the delayed tasks posted to it run on the
     * UI thread and may touch the views.
     */
    public Handler handler = new Handler();
    public String mode;
    /**
     * Holds the first of the two matching entries in enable and change modes; null means the next
     * entry is treated as the first one.
     */
    public String firstPin;

    /**
     * Set only in change mode once the current passcode has matched; it tells onComplete that
     * later entries are the new PIN rather than the old one.
     */
    public boolean passcodeVerified = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        // 전체화면 표시
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_pin);

        // 잠금 애니매이션 지정
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        //잠금 해제 타이틀 및 메시지 지정
        titleView = (TextView) findViewById(R.id.titleView);
        messageView = (TextView) findViewById(R.id.messageView);
        // Pin 잠금 화면 지정
        pinLockView = (PinLockView)findViewById(R.id.pinLockView);
        //Pin 잠금 indicator_dots 지정
        IndicatorDots dots = (IndicatorDots)findViewById(R.id.indicator_dots);
        //잠금 화면에 indicatorDots 설정
        pinLockView.attachIndicatorDots(dots);

        pinLockView.setPinLockListener(new PinLockListener() {
            //pin번호 입력이 끝나면 아래 메소드 구현
            @Override
            public void onComplete(String pin) {
                Log.d("PinActivity", "onComplete called");

                // 111111 이거나 1234 코드 체크용
                if(pin != null && pin.trim().length() != 0) {
                    String entered_pin = pin;
                    // Entries of four characters or fewer are encrypted before any comparison or
                    // save; the stored passcode gets the same length check below, so a value saved
                    // either plain or encrypted compares equal to the same digits.
                    if(entered_pin.length() <= 4) entered_pin = AesCipher.encryptQuietly(entered_pin);
                    entered_pin = entered_pin.trim();

                    // enable인 경우 2번 입력받아야 함
                    if(mode.equals("enable")) {
                        // Example: entering 1357 and then 1357 saves the encrypted form; entering
                        // 1357 and then 2468 shakes the view and clears both state fields, so the
                        // user starts over from the first entry.
                        if(firstPin == null) {
                            firstPin = entered_pin;
                            handler.postDelayed(new PinRetryTask(PinActivity.this), 500);
                        } else {
                            if(firstPin.equals(entered_pin)) {
                                // 처음 입력한 암호와 일치하는 경우
                                CommonUtils.setPasscode(PinActivity.this.getApplicationContext(), entered_pin);
                                CommonUtils.setPasscodeEnabled(PinActivity.this.getApplicationContext(), true);
                                // 입력받은 상태 초기화
                                firstPin = null;
                                passcodeVerified = false;

                                Intent intent = new Intent();
                                intent.putExtra("mode", "enable");
                                intent.putExtra("message", "화면 잠금이 설정되었습니다.");
                                setResult(RESULT_OK, intent);

                                finish();
                            } else {
                                pinLockView.startAnimation(shakeAnimation);;

                                firstPin = null;
                                passcodeVerified = false;

                                handler.postDelayed(new PinResetTask(PinActivity.this), 500);
                            }
                        }
                    } else if(mode.equals("confirm")) { // confirm
                        SharedPreferences prefs;
                        prefs = getApplicationContext().getSharedPreferences("user_information",MODE_PRIVATE);
                        // When no passcode has been stored, the default string is compared
                        // instead, after the same length check as a saved value.
                        String scanner = prefs.getString("passcode", "passcode");
                        String stored_passcode = scanner;
                        if(stored_passcode.length() <= 4) stored_passcode = AesCipher.encryptQuietly(stored_passcode);
                        stored_passcode = stored_passcode.trim();

                        if(entered_pin.equals(stored_passcode)) { // 비밀번호가 일치하면
                            // Static flag in CommonUtils, set only on a correct confirm entry and
                            // before the result is returned.
                            CommonUtils.initialized = true;

                            // 입력받은 상태 초기화
                            firstPin = null;
                            passcodeVerified = false;

                            Intent intent = new Intent();
                            intent.putExtra("mode", "confirm");
                            intent.putExtra("message", "화면 잠금이 해제되었습니다.");
                            setResult(RESULT_OK, intent);

                            finish();
                        } else {
                            pinLockView.startAnimation(shakeAnimation);

                            // A wrong confirm entry leaves nothing to reset, because confirm mode
                            // never reads or writes firstPin or passcodeVerified.
                            handler.postDelayed(new PinRetryRunnable(PinActivity.this), 500);
                        }
                    } else if(mode.equals("change")) {
                        // Change mode has two phases: a correct entry of the old passcode sets
                        // passcodeVerified, and every later entry goes to the enter-twice branch
                        // below.
                        if(!passcodeVerified) { // 아직 기존 코드가 확인되지 않았으면
                            SharedPreferences prefs;
                            prefs = getApplicationContext().getSharedPreferences("user_information",MODE_PRIVATE);
                            String scanner = prefs.getString("passcode", "passcode");
                            String stored_passcode = scanner;
                            if(stored_passcode.length() <= 4) stored_passcode = AesCipher.encryptQuietly(stored_passcode);
                            stored_passcode = stored_passcode.trim();

                            if(entered_pin.equals(stored_passcode)) { // 기존 코드와 일치하면
                                passcodeVerified = true;

                                handler.postDelayed(new PinPromptRunnable(PinActivity.this), 500);
                            } else {
                                pinLockView.startAnimation(shakeAnimation);;

                                handler.postDelayed(new PinMismatchRunnable(PinActivity.this), 500);
                            }
                        } else { // 기존 코드가 확인된 경우
                            // 설정 변경하는 경우 2번 입력받아야 함
                            if(firstPin == null) {
                                firstPin = entered_pin;
                                handler.postDelayed(new PinReenterRunnable(PinActivity.this), 500);
                            } else {
                                if(firstPin.equals(entered_pin)) {
                                    CommonUtils.setPasscode(PinActivity.this.getApplicationContext(), entered_pin);
                                    CommonUtils.setPasscodeEnabled(PinActivity.this.getApplicationContext(), true);
                                    // 입력받은 상태 초기화
                                    firstPin = null;
                                    passcodeVerified = false;

                                    Intent intent = new Intent();
                                    intent.putExtra("mode", "change");
                                    intent.putExtra("message", "화면 잠금 코드가 변경되었습니다.");
                                    setResult(RESULT_OK, intent);

                                    finish();
                                } else {
                                    pinLockView.startAnimation(shakeAnimation);;

                                    // Unlike enable mode, a mismatch here clears only firstPin;
                                    // passcodeVerified stays true, so the user enters the new PIN
                                    // twice again without retyping the old one.
                                    firstPin = null;

                                    handler.postDelayed(new PinResetRunnable(PinActivity.this), 500);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {

            }

        });

        //4자리수 이므로 PinLock의 사이즈도 4로 설정
        pinLockView.setPinLength(4);
        //숫자 텍스트 색상 설정
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        // 인디케이터 표시 방식 지정
        dots.setIndicatorType(2);

        // This must run before any PIN is completed: onComplete calls mode.equals, so an intent
        // without a "mode" extra leaves mode null and a completed entry would throw.
        applyMode(getIntent());
    }

    public void applyMode(Intent intent) {
        //mode : 잠금,
        //intent : 의도
        if(intent != null) {
            //mode 매개변수를 스트링형식으로 전해받아 mode의 값의 이름을 정해준다.
            //(enable일 경우, confirm : 잠금 일 경우, chage : 번경)
            mode = intent.getStringExtra("mode");
            // An unknown mode is only logged; the title keeps the text set by the layout, and no
            // branch in onComplete matches it, so completed entries do nothing.
            if(mode != null) {
                if(mode.equals("enable")) {
                    titleView.setText("화면잠금 설정");
                } else if(mode.equals("confirm")) {
                    titleView.setText("화면잠금");
                } else if(mode.equals("change")) {
                    titleView.setText("화면잠금 설정 변경");
                    messageView.setText("기존 코드 네 자리를 입력하세요");
                } else {
                    CommonUtils.logInfo("PinActivity", "Unknown mode : " + mode);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reapplies the mode from a new intent to this same instance; firstPin and
        // passcodeVerified are not reset here, so a half-finished enable or change sequence
        // carries over.
        applyMode(intent);
    }

    // 백버튼 기능 봉쇄.
    @Override
    public void onBackPressed() {
        // Returning without calling super stops the back key from closing the screen, so the
        // caller gets a result only from a successful PIN step.
        return;
    }
}
