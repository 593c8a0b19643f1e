/*
 * Stand-in for com.andrognito.pinlockview.PinLockView (the PIN keypad library is not served):
 * a keypad of the digits 0-9 and a delete key. Each key press reports the code so far to the
 * listener, and the code of pinLength digits is reported as complete.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The keys here are plain Buttons in rows built in the constructor, and the layout's custom
 * attributes are not read; the library's PinLockView is a RecyclerView that reads pin length and
 * colours from those attributes.
 */
public class PinLockView extends LinearLayout {
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "⌫"}};

    private final StringBuilder pin = new StringBuilder();
    private int pinLength = 4;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(key.length() > 0);
                button.setOnClickListener(v -> press(key));
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    /** A key press: a digit is appended, "⌫" deletes the last digit. */
    public void press(String key) {
        if (key.equals("⌫")) {
            if (pin.length() == 0) return;
            pin.deleteCharAt(pin.length() - 1);
            showDots();
            if (listener == null) return;
            if (pin.length() == 0) listener.onEmpty();
            else listener.onPinChange(pin.length(), pin.toString());
            return;
        }
        if (pin.length() >= pinLength) return;
        pin.append(key);
        showDots();
        if (listener == null) return;
        if (pin.length() == pinLength) listener.onComplete(pin.toString());
        else listener.onPinChange(pin.length(), pin.toString());
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        showDots();
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        showDots();
    }

    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout line = (LinearLayout) getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) ((Button) line.getChildAt(j)).setTextColor(color);
        }
    }

    public void resetPinLockView() {
        pin.setLength(0);
        showDots();
    }

    private void showDots() {
        if (indicatorDots != null) indicatorDots.update(pinLength, pin.length());
    }
}
