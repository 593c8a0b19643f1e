/*
 * Stand-in for com.andrognito.pinlockview.PinLockListener (the PIN keypad library is not served):
 * the calls that PinActivity makes, written from those calls.
 */
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
