/*
 * The same quantity stepper as QuantityView, except that the inflated layout can be chosen with
 * the quantityView2_resId XML attribute, and the minimum can be changed as well as the maximum.
 * The EditText asks for a numeric keyboard and is limited to nine characters, and an empty field
 * reads as 1 through getNumStr. Button presses go through the optional OnAddSubClickListener veto
 * and step the value by one inside minCountNum..maxCountNum. The OnTextWatcherListener hears each
 * text change except those made by setNumStr.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class QuantityView2 extends FrameLayout implements View.OnClickListener {
    private int layoutResId;
    /**
     * Used when the XML gives no resId, which includes the one-argument constructor, since it
     * passes null attrs.
     */
    private final int DEFAULT_RESOURCE_ID = R.layout.quantity_view2_indiana;
    EditText contentEditTxt;
    private ImageView subImgView, addImgView;

    public QuantityView2(Context context) {
        super(context);
        init(context, null);
    }

    public QuantityView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QuantityView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes must be read first, because layoutResId picks the layout inflated next.
        initAttributes(context, attrs);

        // Any layout used here must contain subImgView, addImgView and contentEditTxt.
        LayoutInflater.from(getContext()).inflate(layoutResId, this);
        subImgView = (ImageView) findViewById(R.id.subImgView);
        addImgView = (ImageView) findViewById(R.id.addImgView);
        contentEditTxt = (EditText) findViewById(R.id.contentEditTxt);
        contentEditTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Nine digits allow at most 999,999,999, which is below Integer.MAX_VALUE (2,147,483,647),
        // so typed digits parse without overflow.
        contentEditTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        contentEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextWatcherListener != null) {
                    onTextWatcherListener.afterTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentEditTxt.setText(minCountNum + "");
        subImgView.setOnClickListener(this);
        addImgView.setOnClickListener(this);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.quantityView2);
        try {
            // With null attrs, obtainStyledAttributes still yields a TypedArray, so the default
            // layout is used. The recycle in finally returns the array even if the lookup throws.
            layoutResId = a.getResourceId(R.styleable.quantityView2_resId, DEFAULT_RESOURCE_ID);
        } finally {
            a.recycle();
        }
    }

    public String getNumStr() {
        // An empty field is treated as 1, not as minCountNum. The 1 is shown as a hint rather than
        // text, so the field stays empty and no text change is reported.
        if (Util.isEmpty(contentEditTxt.getText().toString())) {
            contentEditTxt.setHint("1");
            return "1";
        }
        return contentEditTxt.getText().toString();
    }

    public void setNum(int quantity) {
        contentEditTxt.setText(quantity + "");
    }

    /**
     * Sets the quantity without reporting it to the text listener, which hears the user's changes.
     */
    public void setNumStr(String quantityStr) {
        OnTextWatcherListener listener = onTextWatcherListener;
        onTextWatcherListener = null;
        try {
            // 仅校验是否为整数
            Integer.parseInt(quantityStr);
            contentEditTxt.setText(quantityStr);
        } catch (Exception e) {
            contentEditTxt.setText(String.valueOf(minCountNum));
        }
        // The restore is reached on both paths, because a parse failure is caught inside the try.
        onTextWatcherListener = listener;
    }

    public int getNumInt() {
        int num;
        try {
            // Empty text never reaches the catch, since getNumStr has already turned it into "1".
            // Other text that does not parse is reset to minCountNum.
            num = Integer.parseInt(getNumStr());
        } catch (Exception e) {
            e.printStackTrace();
            contentEditTxt.setText(String.valueOf(minCountNum));
            num = minCountNum;
        }
        return num;
    }

    private void doSub() {
        int quantity = getNumInt();
        // With minCountNum 1, "3" becomes "2" and "1" stays, and each change reaches the text
        // listener.
        if (quantity > minCountNum) {
            quantity--;
            contentEditTxt.setText(quantity + "");
        }
    }

    private void doAdd() {
        int quantity = getNumInt();
        // Stops at maxCountNum, so with the default 100 a value of 100 stays 100.
        if (quantity < maxCountNum) {
            quantity++;
            contentEditTxt.setText(quantity + "");
        }
    }

    private final int MIN_COUNT_NUM = 1, MAX_COUNT_NUM = 100;
    private int minCountNum = MIN_COUNT_NUM, maxCountNum = MAX_COUNT_NUM;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.subImgView) {
            // The listener is asked before the step, and returning false cancels it. With no
            // listener the step always runs.
            if (onAddSubClickListener != null) {
                if (onAddSubClickListener.onAddSubClickListener(false)) {
                    doSub();
                }
            } else {
                doSub();
            }
        } else if (id == R.id.addImgView) {
            if (onAddSubClickListener != null) {
                if (onAddSubClickListener.onAddSubClickListener(true)) {
                    doAdd();
                }
            } else {
                doAdd();
            }
        }
    }

    OnTextWatcherListener onTextWatcherListener;

    public OnTextWatcherListener getOnTextWatcherListener() {
        return onTextWatcherListener;
    }

    public void setOnTextWatcherListener(OnTextWatcherListener onTextWatcherListener) {
        this.onTextWatcherListener = onTextWatcherListener;
    }

    private OnAddSubClickListener onAddSubClickListener;

    public OnAddSubClickListener getOnAddSubClickListener() {
        return onAddSubClickListener;
    }

    /**
     * 设置加减按钮的点击监听
     */
    public void setOnAddSubClickListener(OnAddSubClickListener onAddSubClickListener) {
        this.onAddSubClickListener = onAddSubClickListener;
    }

    public interface OnAddSubClickListener {
        /**
         * 返回true执行相应内容，addFlag为true为加法，否则为减法
         */
        public boolean onAddSubClickListener(boolean addFlag);
    }

    public interface OnTextWatcherListener {
        public void afterTextChanged(String content);
    }

    public int getMaxCountNum() {
        return maxCountNum;
    }

    public void setMaxCountNum(int maxCountNum) {
        this.maxCountNum = maxCountNum;
    }

    public int getMinCountNum() {
        return minCountNum;
    }

    /**
     * Only bounds later button steps and fallbacks. The displayed number is not adjusted to the
     * new minimum.
     */
    public void setMinCountNum(int minCountNum) {
        this.minCountNum = minCountNum;
    }
}
