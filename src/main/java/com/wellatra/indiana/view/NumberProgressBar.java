/*
 * Draws a percentage as a bar split by its own label. setProgress parses and clamps the value and
 * asks for a redraw. onMeasure sizes the height to the taller of text and bar. onDraw lays out the
 * reached segment, the label and the unreached segment inside the padding. All sizes come from
 * screen density in init, which both constructors call before any measure or draw.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar showing a percentage: the reached part, the percentage text and the unreached
 * part, drawn left to right.
 */
public class NumberProgressBar extends View {

    /**
     * Upper end of the scale; progress is kept within 0..MAX and divided by it to get the reached
     * fraction.
     */
    private static final float MAX = 100f;

    private float progress = 0f;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barHeight;
    private float textOffset;

    public NumberProgressBar(Context context) {
        super(context);
        init();
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // Bar thickness and label gap are in density-independent units: on a density of 2.0 the
        // bar is 8 px high and the gap 6 px.
        barHeight = 4 * density;
        textOffset = 3 * density;
        reachedPaint.setColor(Color.parseColor("#ff5d37"));
        unreachedPaint.setColor(Color.parseColor("#e5e5e5"));
        textPaint.setColor(Color.parseColor("#ff5d37"));
        // Text size uses scaledDensity, so the label follows the user's font scale as well as
        // screen density.
        textPaint.setTextSize(10 * scaledDensity);
    }

    /**
     * Takes the percentage as text, e.g. "45" or "45.5"; text that is no number throws
     * NumberFormatException and leaves the bar as it was.
     */
    public void setProgress(String progress) {
        float value = Float.parseFloat(progress.trim());
        // Clamped so that "150" draws as 100% and "-5" as 0%, keeping the reached end inside the
        // bar.
        this.progress = Math.max(0f, Math.min(value, MAX));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Wants the taller of label and bar plus vertical padding; resolveSize lets an exact or
        // capped parent spec override that.
        int height = resolveSize(Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Whole values print without a decimal: 45.0 gives "45%", 45.5 gives "45.5%".
        String text = (progress == (int) progress ? String.valueOf((int) progress) : String.valueOf(progress)) + "%";
        float textWidth = textPaint.measureText(text);
        // Room left for the bar once the label and a gap on each side are removed; 200 px wide
        // with a 30 px label and 6 px gaps leaves 158 px, so 50% ends the reached part 79 px past
        // left.
        float barWidth = right - left - textWidth - textOffset * 2;
        float reachedEnd = left + barWidth * progress / MAX;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline is shifted by half of ascent plus descent so the label sits centred on the
        // bar's middle line.
        canvas.drawText(text, textStart, centerY - (fm.ascent + fm.descent) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% the unreached start lands at or past right, so no unreached part is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
