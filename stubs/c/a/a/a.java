// Stand-in for the text badge drawable library that ScheduleFragment uses under the obfuscated
// name c.a.a.a (not served by any registry). Written from its callers: a config object b_2 with
// the badge type (a_4: 2 = one text, 8 = two texts), colour (f), text size in px (e) and the
// texts (c_4, d), turned into a Drawable that draws the text on a solid round shape.
package c.a.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class a extends Drawable {

    /** Badge settings, filled in field by field before the drawable is built. */
    public static class b_2 {
        public int a_4 = 2;
        public int f = 0xFF0B50A1;
        public int e = 30;
        public String c_4 = "";
        public String d = "";

        public b_2(Object unused) {
        }
    }

    private final b_2 config;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private final float firstWidth;
    private final float secondWidth;

    public a(b_2 config, Object unused) {
        this.config = config;
        textPaint.setTextSize(config.e);
        textPaint.setFakeBoldText(true);
        padding = Math.max(2, config.e / 3);
        firstWidth = textPaint.measureText(text(config.c_4));
        secondWidth = config.a_4 == 8 ? textPaint.measureText(text(config.d)) : 0;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getIntrinsicWidth() {
        int w = (int) Math.ceil(firstWidth) + 2 * padding;
        if (config.a_4 == 8) {
            w += (int) Math.ceil(secondWidth) + 2 * padding;
        }
        return w;
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        if (bounds.isEmpty()) {
            bounds.set(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        }
        float radius = bounds.height() / 2f;
        shapePaint.setColor(config.f);
        canvas.drawRoundRect(bounds, radius, radius, shapePaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bounds.centerY() - (fm.ascent + fm.descent) / 2f;
        textPaint.setColor(0xFFFFFFFF);
        canvas.drawText(text(config.c_4), bounds.left + padding, baseline, textPaint);

        if (config.a_4 == 8) {
            // The second text sits on a light inset at the right end, in the badge colour.
            float left = bounds.left + firstWidth + 2 * padding;
            RectF inset = new RectF(left, bounds.top + 2, bounds.right - 2, bounds.bottom - 2);
            float r = inset.height() / 2f;
            shapePaint.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(inset, r, r, shapePaint);
            textPaint.setColor(config.f);
            canvas.drawText(text(config.d), left + padding, baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
