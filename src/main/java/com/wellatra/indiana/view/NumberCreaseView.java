/*
 * Builds a counter with decrement and increment buttons, keeping its value between 0 and maxValue.
 * Clicks, setCurrentValue and setMaxValue all go through changeButtonBackGround, which clamps the
 * value, dims a button at its limit, updates the text and notifies the listener. The listener
 * therefore also fires for programmatic changes. It even fires on a click at a limit where the
 * value does not change.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

/**
 * 描    述：数字加减控件
 */

public class NumberCreaseView extends LinearLayout implements View.OnClickListener {

    // 当前的数量
    private int currentValue = 0;

    // 可变的最大数量
    private int maxValue = Integer.MAX_VALUE;

    // 减少数量按钮
    private DrawableCenterTextView btn_dec = null;

    // 增加数量按钮
    private DrawableCenterTextView btn_inc = null;

    // 显示数量的文本框
    private TextView tv_number = null;

    // 界面发生变化时，回调显示的对象
    private OnChangedListener listener = null;

    public NumberCreaseView(Context context) {
        super(context);
        init(context);
    }

    public NumberCreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberCreaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_dec) {
            // At 0 a decrement click keeps the value at 0 but still refreshes and notifies.
            if (currentValue <= 0) {
                currentValue = 0;
            } else {
                currentValue--;
            }
            changeButtonBackGround();
        } else if (id == R.id.btn_inc) {
            if (currentValue >= maxValue) {
                currentValue = maxValue;
            } else {
                currentValue++;
            }
            changeButtonBackGround();
        }
    }

    // 根据当前值更新按钮透明度并刷新显示
    private void changeButtonBackGround() {
        // The lower bound is checked first, so it wins when maxValue is below 0. For example,
        // setCurrentValue(-3) gives 0, and setCurrentValue(50) with maxValue 10 gives 10.
        if (currentValue <= 0) {
            currentValue = 0;
            // Both buttons are updated on every call, so each reflects whether its action is
            // still allowed.
            btn_dec.setAlpha(0.5f);
            btn_inc.setAlpha(maxValue > 0 ? 1.0f : 0.5f);
        } else if (currentValue >= maxValue) {
            currentValue = maxValue;
            btn_inc.setAlpha(0.5f);
            btn_dec.setAlpha(1.0f);
        } else {
            btn_dec.setAlpha(1.0f);
            btn_inc.setAlpha(1.0f);
        }
        tv_number.setText(currentValue + "");
        if (listener != null) {
            listener.onChanged(this, currentValue);
        }
    }

    /**
     * Out-of-range values are accepted here and then clamped by changeButtonBackGround.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        changeButtonBackGround();
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Lowering the maximum below the current value pulls the value down to it and notifies the
     * listener.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        changeButtonBackGround();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    // 初始化
    private void init(Context context){
        // The layout is inflated without a parent and then added with explicit match-parent width
        // and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.number_crease_layout, null);
        btn_dec = (DrawableCenterTextView)view.findViewById(R.id.btn_dec);
        btn_inc = (DrawableCenterTextView)view.findViewById(R.id.btn_inc);
        tv_number = (TextView)view.findViewById(R.id.tv_number);
        btn_dec.setOnClickListener(this);
        btn_inc.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // 接口回调
    public interface OnChangedListener {
        /**
         * v is this NumberCreaseView, and current is the value after clamping.
         */
        void onChanged(View v, int current);
    }
}
