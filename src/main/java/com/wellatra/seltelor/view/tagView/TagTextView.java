/*
 * A centred text label of up to two lines that tracks its own checked flag and swaps text colour
 * and background drawable to show it. While check is disabled, setChecked changes neither the look
 * nor the flag. It also carries a free-form tagId string.
 */
package com.wellatra.seltelor.view.tagView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.wellatra.seltelor.R;

public class TagTextView extends AppCompatTextView  {

    private boolean mCheckEnable =true;
    private String tagId;
    private boolean isChecked =false;

    public TagTextView(Context context) {
        super(context);
        init();
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setGravity(Gravity.CENTER);
        setMaxLines(2);
        setTextColor(getResources().getColor(R.color.grey11));
        setBackgroundResource(R.drawable.text_tag_normal);
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only stores the flag; unlike TagView, it changes neither the label's look nor its current
     * checked state.
     */
    public void setCheckEnable(boolean checkEnable) {
        mCheckEnable = checkEnable;
    }
    public void setChecked(boolean checked) {
        if(mCheckEnable){
            if(checked){
                setTextColor(getResources().getColor(R.color.white));
                setBackgroundResource(R.drawable.text_tag_checked_pressed);
            }else{
                setTextColor(getResources().getColor(R.color.grey11));
                setBackgroundResource(R.drawable.text_tag_normal);
            }
            // The flag is recorded only in the enabled branch, so isChecked keeps its last value
            // while disabled.
            isChecked = checked;
        }
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
