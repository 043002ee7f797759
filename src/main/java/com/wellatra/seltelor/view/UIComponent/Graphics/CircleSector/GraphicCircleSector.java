/*
 * Draws a ring chart whose segments are proportional to each sector's value, revealed clockwise
 * from twelve o'clock by an animation that reposts itself. setData resets the reveal angle and
 * posts the view itself as a Runnable. Each run widens the angle by step degrees, redraws, and
 * reposts after duration milliseconds until the angle reaches 360.
 */
package com.wellatra.seltelor.view.UIComponent.Graphics.CircleSector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicCircleSector extends View implements Runnable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<CircleSector> sectors = new ArrayList<CircleSector>();
    private int defaultColor = Color.LTGRAY;
    private int duration = 20;
    private int step = 20;
    private float sweep = 0;

    public GraphicCircleSector(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public GraphicCircleSector(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public GraphicCircleSector setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public GraphicCircleSector setStep(int step) {
        this.step = step;
        return this;
    }

    public GraphicCircleSector setDefaultColor(String color) {
        this.defaultColor = Color.parseColor(color);
        return this;
    }

    public void setData(List<CircleSector> sectors) {
        this.sectors = sectors;
        sweep = 0;
        // Removing any pending run first keeps two animation chains from advancing the angle
        // together.
        removeCallbacks(this);
        post(this);
    }

    @Override
    public void run() {
        // With the default step of 20 the ring is full after 18 runs, about 360 ms at the default
        // 20 ms spacing.
        sweep = Math.min(sweep + step, 360);
        invalidate();
        if (sweep < 360) {
            postDelayed(this, duration);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring spans 60% of the shorter side with a stroke one sixth of that, e.g. a 200x100
        // view gives a 60 px box with a 10 px stroke, centred in the view.
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float strokeWidth = size / 6;
        paint.setStrokeWidth(strokeWidth);
        rect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float total = 0;
        for (CircleSector sector : sectors) {
            total += Math.max(sector.getValue(), 0);
        }
        // Negative values count as zero; when nothing is positive, one arc in the default color is
        // drawn instead.
        if (total <= 0) {
            paint.setColor(defaultColor);
            canvas.drawArc(rect, -90, sweep, false, paint);
            return;
        }
        float start = -90;
        for (CircleSector sector : sectors) {
            float angle = Math.max(sector.getValue(), 0) / total * 360;
            // Each sector shows only the part of its arc that the reveal has passed, e.g. values 1
            // and 3 give 90 and 270 degrees, and at sweep 180 each draws 90.
            float drawn = Math.min(angle, Math.max(sweep - (start + 90), 0));
            if (drawn > 0) {
                paint.setColor(Color.parseColor(sector.getColor()));
                canvas.drawArc(rect, start, drawn, false, paint);
            }
            start += angle;
        }
    }
}
