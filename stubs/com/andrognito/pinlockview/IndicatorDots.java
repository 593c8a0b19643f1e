/*
 * Stand-in for com.andrognito.pinlockview.IndicatorDots (the PIN keypad library is not served):
 * a row of dots, one for each digit of the code, filled for the digits entered so far.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    public int indicatorType;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIndicatorType(int type) {
        indicatorType = type;
    }

    /** Shows pinLength dots, of which the first filled ones are filled. */
    void update(int pinLength, int filled) {
        if (getChildCount() != pinLength) {
            removeAllViews();
            int size = (int) (14 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pinLength; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                addView(dot, params);
            }
        }
        for (int i = 0; i < pinLength; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(2, Color.WHITE);
            shape.setColor(i < filled ? Color.WHITE : Color.TRANSPARENT);
            getChildAt(i).setBackground(shape);
        }
    }

    public int getFilledCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) getChildAt(i).getBackground();
            if (shape.getColor() != null && shape.getColor().getDefaultColor() == Color.WHITE) count++;
        }
        return count;
    }
}
