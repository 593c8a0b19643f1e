/*
 * Drives PinActivity in its "enable" and "confirm" modes by calling press on its PinLockView, then
 * reads the message text, finishing state, result and the "user_information" preferences. In
 * enable mode the same four digits must be typed twice and are stored encrypted, while two
 * different codes restart entry. In confirm mode a wrong code must leave the activity open with
 * the dots cleared, and the stored code must finish it with RESULT_OK and set
 * CommonUtils.initialized.
 */
package com.jalnefen.drug.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.andrognito.pinlockview.IndicatorDots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.db.AesCipher;
import app.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the keypad and its listener
     * are in place before any digit is typed.
     */
    private static ActivityController<PinActivity> open(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivity.class).putExtra("mode", mode);
        return Robolectric.buildActivity(PinActivity.class, intent).setup();
    }

    /**
     * press reports the fourth digit as a complete code. The main looper is then advanced 600 ms
     * so any delayed handling by the activity has run before the test reads its state.
     */
    private static void type(PinActivity activity, String code) {
        for (char digit : code.toCharArray()) activity.pinLockView.press(String.valueOf(digit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The preferences are read directly, not through CommonUtils, so the test checks what is
     * actually written to disk.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_information", Context.MODE_PRIVATE);
    }

    @Test
    public void enableTakesTheCodeTwiceAndStoresItEncrypted() {
        PinActivity activity = open("enable").get();
        type(activity, "1357");
        assertEquals("네 자리 코드를 한번 더 입력하세요", activity.messageView.getText().toString());
        assertFalse(activity.isFinishing());

        type(activity, "1357");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("화면 잠금이 설정되었습니다.", shadowOf(activity).getResultIntent().getStringExtra("message"));
        String stored = prefs().getString("passcode", null);
        // The stored value must differ from the typed code and still decrypt back to it.
        assertNotEquals("1357", stored);
        assertEquals("1357", AesCipher.decryptQuietly(stored));
        assertTrue(prefs().getBoolean("passcodeEnabled", false));
    }

    @Test
    public void enableWithTwoDifferentCodesStartsOver() {
        PinActivity activity = open("enable").get();
        type(activity, "1357");
        type(activity, "2468");
        assertFalse(activity.isFinishing());
        assertEquals("코드 불일치. 네 자리 코드를 입력하세요.", activity.messageView.getText().toString());
        // A null firstPin shows that the first entry was dropped, so the next four digits count as
        // a new first code.
        assertEquals(null, activity.firstPin);
        assertFalse(prefs().contains("passcode"));
    }

    @Test
    public void confirmAcceptsTheStoredCodeAndRefusesAnother() {
        Context context = RuntimeEnvironment.getApplication();
        CommonUtils.setPasscode(context, "2580");
        CommonUtils.setPasscodeEnabled(context, true);
        // Resetting the flag to false means the final assertion can only pass if the successful
        // confirm set it.
        CommonUtils.initialized = false;

        PinActivity activity = open("confirm").get();
        type(activity, "1111");
        assertFalse(activity.isFinishing());
        assertEquals("네 자리 코드를 다시 입력하세요", activity.messageView.getText().toString());
        // Zero filled dots show the keypad was reset after the wrong code.
        assertEquals(0, ((IndicatorDots) activity.findViewById(R.id.indicator_dots)).getFilledCount());

        type(activity, "2580");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("confirm", shadowOf(activity).getResultIntent().getStringExtra("mode"));
        assertTrue(CommonUtils.initialized);
    }
}
