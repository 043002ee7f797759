/*
 * A quantity stepper: an inflated layout with minus and plus images around an editable number kept
 * in the EditText. The text is the only stored value, and every read parses it again. The buttons
 * change it by one within minCountNum..maxCountNum, which is 1..100 unless setMaxCountNum moves
 * the top. An optional OnAddSubClickListener can veto each button press, and an optional
 * OnTextWatcherListener hears every text change, whether typed by the user or set by code.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.indiana.library.R;

public class QuantityView extends RelativeLayout implements View.OnClickListener {
    private EditText contentEditTxt;
    private ImageView subImgView, addImgView;

    public QuantityView(Context context) {
        super(context);
        init();
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuantityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this view itself, so the layout must hold the three ids looked up next.
        LayoutInflater.from(getContext()).inflate(R.layout.quantity_view, this);
        subImgView = (ImageView) findViewById(R.id.subImgView);
        addImgView = (ImageView) findViewById(R.id.addImgView);
        contentEditTxt = (EditText) findViewById(R.id.contentEditTxt);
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
        // Field initializers run before the constructor body, so minCountNum is already 1 here and
        // the field starts at "1".
        contentEditTxt.setText(minCountNum + "");
        subImgView.setOnClickListener(this);
        addImgView.setOnClickListener(this);
    }

    public String getNumStr() {
        return contentEditTxt.getText().toString();
    }

    public void setNum(int quantity) {
        contentEditTxt.setText(quantity + "");
    }

    /**
     * Input that is not an integer, such as "abc", "", null or a value past the int range, is
     * replaced by minCountNum. Any integer, even one outside min..max, is kept as given.
     */
    public void setNumStr(String quantityStr) {
        try {
            // 仅校验是否为整数
            Integer.parseInt(quantityStr);
            contentEditTxt.setText(quantityStr);
        } catch (Exception e) {
            contentEditTxt.setText(String.valueOf(minCountNum));
        }
    }

    public int getNumInt() {
        int num;
        // Empty or non-numeric text is reset to minCountNum as a side effect, which also notifies
        // the text listener, and minCountNum is returned.
        try {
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
        // The value stays put at the floor: with minCountNum 1, text "1" is left unchanged and "5"
        // becomes "4".
        if (quantity > minCountNum) {
            quantity--;
            contentEditTxt.setText(quantity + "");
        }
    }

    private void doAdd() {
        int quantity = getNumInt();
        // The value only rises below the ceiling: with maxCountNum 100, "99" becomes "100" and
        // "100" stays.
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
            if (onAddSubClickListener != null) {
                // A registered listener decides: returning false skips the change. Without a
                // listener the step always runs.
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

    /**
     * Not checked against the current text, so a value already above the new ceiling stays until
     * the user lowers it.
     */
    public void setMaxCountNum(int maxCountNum) {
        this.maxCountNum = maxCountNum;
    }
}
