/*
 * A quantity stepper in a FrameLayout whose layout can be swapped through a styled attribute. A
 * text field between minus and plus images holds an integer count, and the buttons keep it between
 * minCountNum and maxCountNum. Construction reads the layout resource, inflates it, wires a text
 * watcher and both buttons, and then shows the minimum. OnAddSubClickListener may veto a tap
 * before doSub or doAdd rewrites the text. Unlike QuantityView, no tap is logged and reaching the
 * maximum gives no message.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatra.seltelor.R;

public class QuantityView2 extends FrameLayout implements View.OnClickListener {

    /**
     * initAttributes sets this before inflation. Any replacement layout must contain subImgView,
     * addImgView and contentEditTxt, or init fails on the missing views.
     */
    private int layoutResId;
    private ImageView subImgView;
    private ImageView addImgView;
    private EditText contentEditTxt;
    private final int DEFAULT_RESOURCE_ID = R.layout.quantity_view2;
    private final int MIN_COUNT_NUM = 1;
    private final int MAX_COUNT_NUM = 100;
    private OnAddSubClickListener onAddSubClickListener;
    OnTextWatcherListener onTextWatcherListener;
    private int minCountNum = 1;
    private int maxCountNum = 100;

    public QuantityView2(Context context) {
        super(context);
        init(context, null);
    }

    public QuantityView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QuantityView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // This must run first, because the inflate below needs layoutResId.
        initAttributes(context, attrs);
        LayoutInflater.from(getContext()).inflate(layoutResId, this);
        subImgView = (ImageView) findViewById(R.id.subImgView);
        addImgView = (ImageView) findViewById(R.id.addImgView);
        contentEditTxt = (EditText) findViewById(R.id.contentEditTxt);

        contentEditTxt.addTextChangedListener(new QuantityView2TextWatcher(this));
        // The watcher is attached before this setText, so the initial value passes through it.
        contentEditTxt.setText(minCountNum + "");

        subImgView.setOnClickListener(this);
        addImgView.setOnClickListener(this);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as passed by the one-argument constructor, no attribute is set and the
        // default layout is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.quantityView2);
        try {
            // Index 0 is the first attribute of the quantityView2 styleable. The recycle in
            // finally runs even if the read throws.
            layoutResId = a.getResourceId(0, DEFAULT_RESOURCE_ID);
        } finally {
            a.recycle();
        }
    }

    public String getNumStr() {
        return contentEditTxt.getText().toString();
    }

    public void setNum(int num) {
        contentEditTxt.setText(num + "");
    }

    /**
     * Any int is accepted, so the bounds limit only the buttons. Non-numeric text, or null,
     * becomes minCountNum.
     */
    public void setNumStr(String num) {
        //检查数量
        try {
            Integer.parseInt(num);
            contentEditTxt.setText(num);
        } catch (Exception e) {
            contentEditTxt.setText(String.valueOf(minCountNum));
        }
    }

    /**
     * A failed parse returns minCountNum and rewrites the field; for example, empty text becomes
     * "1" when the minimum is 1.
     */
    public int getNumInt() {
        int count = minCountNum;
        try {
            count = Integer.parseInt(getNumStr());
        } catch (Exception e) {
            e.printStackTrace();
            contentEditTxt.setText(String.valueOf(minCountNum));
        }
        return count;
    }

    private void doSub() {
        int count = getNumInt();
        if (count > minCountNum) {
            count--;
            contentEditTxt.setText("" + count);
        }
    }

    private void doAdd() {
        int count = getNumInt();
        // With a maximum of 100, a count of 100 stays 100 with no message, while 99 becomes 100.
        if (count < maxCountNum) {
            count++;
            contentEditTxt.setText("" + count);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subImgView:
                // A null listener allows the change, and a listener that returns false skips doSub
                // or doAdd.
                if (onAddSubClickListener != null && !onAddSubClickListener.onAddSubClickListener(false)) {
                    break;
                }
                doSub();
                break;

            case R.id.addImgView:
                if ((onAddSubClickListener != null && !onAddSubClickListener.onAddSubClickListener(true))) {
                    break;
                }
                doAdd();
                break;
        }

    }

    public static interface OnTextWatcherListener {
        public void afterTextChanged(String params);
    }

    public OnTextWatcherListener getOnTextWatcherListener() {
        return onTextWatcherListener;
    }

    public void setOnTextWatcherListener(OnTextWatcherListener onTextWatcherListener) {
        this.onTextWatcherListener = onTextWatcherListener;
    }

    public static interface OnAddSubClickListener {
        /**
         * @param isAdd true为加，false为减
         * @return 是否允许触发事件
         */
        public boolean onAddSubClickListener(boolean isAdd);
    }

    public OnAddSubClickListener getOnAddSubClickListener() {
        return onAddSubClickListener;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener onAddSubClickListener) {
        this.onAddSubClickListener = onAddSubClickListener;
    }

    public int getMaxCountNum() {
        return maxCountNum;
    }

    /**
     * The new bounds are read only on the next tap or failed parse. The text already shown is not
     * checked against them.
     */
    public void setMaxCountNum(int maxCountNum) {
        this.maxCountNum = maxCountNum;
    }

    public int getMinCountNum() {
        return minCountNum;
    }

    public void setMinCountNum(int minCountNum) {
        this.minCountNum = minCountNum;
    }
}
