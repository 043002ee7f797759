/*
 * A ToggleButton with no on or off text that serves as one tag, showing white text when checked
 * and grey7 otherwise. setCheckEnable dims and locks it: while disabled, setChecked calls are
 * ignored and the view is not clickable. parentName is a group name callers may store on the view.
 */
package com.wellatra.indiana.view.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.wellatra.indiana.library.R;

public class TagView extends ToggleButton {
    public TagView(Context context) {
        super(context);
        init();
    }

    private boolean mCheckEnable = true;

    /**
     * False until init has finished.
     */
    private boolean mConstructed;

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        init();
    }
    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private String parentName;

    private void init() {
        setTextOn(null);
        setTextOff(null);
        setText("");
        setBackgroundResource(R.drawable.tag_bg);
        mConstructed = true;
    }

    /**
     * Disabling dims the view and unchecks it before the flag blocks further changes; the uncheck
     * runs while the flag still allows it, so it takes effect.
     */
    public void setCheckEnable(boolean mCheckEnable) {
        if(!mCheckEnable){
            setAlpha(0.4f);
            setChecked(false);
        }else{
            setAlpha(1.0f);
        }
        this.mCheckEnable = mCheckEnable;
        // Clickability follows the flag, so disabled tags also ignore taps.
        setClickable(mCheckEnable);
    }

    @Override
    public void setChecked(boolean checked) {
        // Field initializers run only after the superclass constructor returns, so calls made from
        // it see mCheckEnable as false; the !mConstructed test lets them through.
        if (mCheckEnable || !mConstructed) {
            super.setChecked(checked);
            if (isChecked()) {
                setTextColor(getResources().getColor(R.color.white));
            } else {
                setTextColor(getResources().getColor(R.color.grey7));
            }
        }
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
