/*
 * A checkbox tag that can be disabled: while disabled it is dimmed and unclickable and ignores
 * changes to its checked state, and its text colour follows the checked state.
 */
package com.wellatra.seltelor.view.tagView;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.wellatra.seltelor.R;

public class TagView extends AppCompatCheckBox {

    private String parentName;
    private boolean mCheckEnable =true;
    /**
     * Field initialisers run after the super constructor, so mCheckEnable is still false during
     * it; this flag lets those early setChecked calls through.
     */
    private boolean mConstructed;

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        init();
    }

    private void init() {
        setText("");
        setBackgroundResource(R.drawable.tag_bg);
        mConstructed = true;
    }

    /**
     * Disabling unchecks the tag first, while the old flag still allows it, which also fires any
     * OnCheckedChangeListener; the flag is stored afterwards and clickability follows it. Enabling
     * only restores full opacity and leaves the checked state alone.
     */
    public void setCheckEnable(boolean checkEnable) {
        if(!checkEnable){
            setAlpha(0.4f);
            this.setChecked(false);
        }else{
            setAlpha(1f);
        }
        mCheckEnable = checkEnable;
        setClickable(mCheckEnable);
    }

    @Override
    public void setChecked(boolean checked) {
        // While disabled, setChecked does nothing, so a disabled tag cannot be checked
        // programmatically either. The super constructor's call runs before the flag is set.
        if(mCheckEnable || !mConstructed){
            super.setChecked(checked);
            if(isChecked()){
                setTextColor(getResources().getColor(R.color.white));
            }else{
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
