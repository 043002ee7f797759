/*
 * Replaces the radio circle with an empty ColorDrawable and paints its own btnDrawable in the
 * middle of the view instead. setBtnDrawable stores the icon and syncs its state.
 * drawableStateChanged keeps that state in step as the button is pressed or checked. onDraw sizes
 * and centres the icon on every frame.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * An icon-only radio button: its drawable is drawn centred, with no radio circle and no text.
 */
public class RadioButtonCenter extends RadioButton {

    private Drawable btnDrawable;

    public RadioButtonCenter(Context context) {
        super(context);
        // A fully transparent ColorDrawable hides the standard circle while the button stays
        // checkable.
        setButtonDrawable(new ColorDrawable(0));
    }

    public RadioButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(new ColorDrawable(0));
    }

    public void setBtnDrawable(Drawable drawable) {
        btnDrawable = drawable;
        if (btnDrawable != null) {
            // Applies the current pressed and checked state at once, so a new icon shows the right
            // variant before any later state change.
            btnDrawable.setState(getDrawableState());
        }
        requestLayout();
        invalidate();
    }

    /**
     * Height of the icon, or 0 while there is none.
     */
    public int getMinHeightc() {
        return btnDrawable == null ? 0 : btnDrawable.getIntrinsicHeight();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (btnDrawable != null) {
            btnDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (btnDrawable != null) {
            int w = btnDrawable.getIntrinsicWidth();
            int h = btnDrawable.getIntrinsicHeight();
            // Centres by intrinsic size: a 40 px wide icon in a 100 px wide view starts at 30 px.
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            btnDrawable.setBounds(left, top, left + w, top + h);
            btnDrawable.draw(canvas);
        }
    }
}
