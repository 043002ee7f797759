/*
 * A quantity stepper: a minus button, a numeric field and a plus button in one row. The buttons
 * move currentValue by one within minValue and maxValue, write it to the field and dim whichever
 * button has reached its bound. setMaxValue sets the range and clamps the current value. The text
 * watcher added in init receives every change to the field, including those made by setText here.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberIncreaseView extends LinearLayout implements View.OnClickListener {

    private TextView left;
    private TextView right;
    EditText numberTxt;
    /**
     * maxValue starts at 0 until setMaxValue is called; minValue is 1, or 0 when the maximum is 0.
     */
    int currentValue = 1;
    int maxValue;
    int minValue = 1;

    public NumberIncreaseView(Context context) {
        super(context);
        init(context);
    }

    public NumberIncreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Buttons are 32dp squares and the field is twice as wide, so 64px and 128px at density 2.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        left = new TextView(context);
        left.setText("-");
        left.setGravity(Gravity.CENTER);
        right = new TextView(context);
        right.setText("+");
        right.setGravity(Gravity.CENTER);
        numberTxt = new EditText(context);
        numberTxt.setGravity(Gravity.CENTER);
        numberTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberTxt.setText(String.valueOf(currentValue));
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        numberTxt.addTextChangedListener(new NumberIncreaseTextWatcher(this));
        addView(left, new LinearLayout.LayoutParams(size, size));
        addView(numberTxt, new LinearLayout.LayoutParams(size * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(right, new LinearLayout.LayoutParams(size, size));
    }

    @Override
    public void onClick(View v) {
        if (v == left) {
            // Clamps instead of wrapping: from 3 with min 1, minus gives 2; at min it stays at
            // min.
            currentValue = currentValue <= minValue ? minValue : currentValue - 1;
        } else if (v == right) {
            currentValue = currentValue >= maxValue ? maxValue : currentValue + 1;
        }
        // setText also fires the text watcher added in init.
        numberTxt.setText(String.valueOf(currentValue));
        changeButtonBackGround();
    }

    void changeButtonBackGround() {
        // A button at its bound is drawn at half opacity; with max 0 both are dimmed.
        left.setAlpha(currentValue <= minValue ? 0.5f : 1.0f);
        right.setAlpha(currentValue >= maxValue ? 0.5f : 1.0f);
    }

    public void setMaxValue(int maxValue) {
        // Negative maxima become 0.
        if (maxValue < 0) {
            maxValue = 0;
        }
        // A maximum of 0 lowers the minimum to 0, so the value can sit at 0. setMaxValue(5) with
        // currentValue 8 gives 5, and setMaxValue(-3) gives 0.
        minValue = maxValue == 0 ? 0 : 1;
        this.maxValue = maxValue;
        if (currentValue > maxValue) {
            currentValue = maxValue;
        }
        if (currentValue < minValue) {
            currentValue = minValue;
        }
        numberTxt.setText(String.valueOf(currentValue));
        changeButtonBackGround();
    }

    public int getCurrentValue() {
        return currentValue;
    }
}
