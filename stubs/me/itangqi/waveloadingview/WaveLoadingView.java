// Stand-in for the WaveLoadingView library view (me.itangqi.waveloadingview), not served by any
// registry. Written from StatisticsFragment's calls: a round view filled with a wave up to the
// progress level, with border and wave colours, a wave height ratio and a moving-wave animation.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws a circle border and, clipped inside that circle, a filled sine wave whose midline rises
 * from the circle's bottom at progress 0 to its top at 100, with one wavelength spanning the
 * diameter. The setters for progress and amplitude clamp their values to 0–100 and trigger a
 * redraw. startAnimation runs a repeating linear animator whose 0–1 value shifts the wave by a
 * full wavelength each cycle, and detaching the view cancels it.
 */
public class WaveLoadingView extends View {
    private int progressValue = 50;
    private int amplitudeRatio = 50;
    private int borderColor = Color.GRAY;
    private int waveColor = Color.LTGRAY;
    private long animDuration = 1000L;
    private float phase = 0f;
    private ValueAnimator animator;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Level of the water, 0 to 100. */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    /** Wave height, 0 to 100; 100 makes the wave a fifth of the view's height. */
    public void setAmplitudeRatio(int ratio) {
        amplitudeRatio = Math.max(0, Math.min(100, ratio));
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    /** Time for the wave to move by one wavelength, in ms. */
    public void setAnimDuration(long duration) {
        animDuration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    /** Starts moving the wave, repeating until the view is detached. */
    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float border = Math.max(2f, Math.min(w, h) / 40f);
        float radius = Math.min(w, h) / 2f - border;
        float cx = w / 2f;
        float cy = h / 2f;

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);

        float top = cy + radius - 2 * radius * progressValue / 100f;
        float amplitude = 2 * radius * amplitudeRatio / 500f;
        float waveLength = 2 * radius;
        wavePath.reset();
        wavePath.moveTo(cx - radius, cy + radius);
        for (float x = cx - radius; x <= cx + radius; x += 2f) {
            double angle = 2 * Math.PI * ((x - (cx - radius)) / waveLength + phase);
            wavePath.lineTo(x, top + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.close();
        wavePaint.setColor(waveColor);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(border);
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
