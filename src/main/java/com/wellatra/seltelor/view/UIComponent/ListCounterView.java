/*
 * Shows a white vertical fraction, centred: a numerator text, a one-pixel divider line and a
 * denominator text. showCounterView fades the whole view from alpha 0 to 1 over 200ms.
 * ListCounterAnimatorListener is handed this view and can reach the package-visible isAniming
 * flag, and the call does nothing while that flag is set.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ListCounterView extends LinearLayout {

    boolean isAniming = false;
    private TextView molecularTxtView;
    private TextView denominatorTxtView;

    public ListCounterView(Context context) {
        super(context);
        init(context);
    }

    public ListCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        molecularTxtView = new TextView(context);
        molecularTxtView.setTextColor(Color.WHITE);
        View line = new View(context);
        line.setBackgroundColor(Color.WHITE);
        denominatorTxtView = new TextView(context);
        denominatorTxtView.setTextColor(Color.WHITE);
        addView(molecularTxtView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A height of 1 makes the divider exactly one pixel thick at any density.
        addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(denominatorTxtView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMolecularTxt(String molecular) {
        molecularTxtView.setText(molecular);
    }

    public void setDenominatorTxt(String denominator) {
        denominatorTxtView.setText(denominator);
    }

    /**
     * Returns 0 when the denominator text is empty or not a plain integer: "12" gives 12, but
     * "1/2" gives 0.
     */
    public int getDenominatorInt() {
        try {
            return Integer.parseInt(denominatorTxtView.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void showCounterView() {
        // Returns early while a fade is running or when the view is already visible at full alpha.
        // A visible view with alpha below 1 is faded again from 0.
        if (isAniming || (getVisibility() == View.VISIBLE && getAlpha() == 1.0f)) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        animator.setDuration(200);
        animator.addListener(new ListCounterAnimatorListener(this));
        animator.start();
    }
}
