/*
 * A TextView drawn as a centered tag of up to two lines that keeps its own checked flag and swaps
 * text color and background to match. While check is disabled, setChecked does nothing, so both
 * the flag and the look stay as they were. tagId is an id callers store and read back.
 */
package com.wellatra.indiana.view.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

public class TagTextView extends TextView {
    private String tagId;
    public TagTextView(Context context) {
        super(context);
        init();
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCheckEnable(boolean mCheckEnable) {
        this.mCheckEnable = mCheckEnable;
    }

    private boolean mCheckEnable = true;

    private void init() {
        setGravity(Gravity.CENTER);
        setMaxLines(2);
        setTextColor(getResources().getColor(R.color.grey11));
        setBackgroundResource(R.drawable.text_tag_normal);
    }

    private boolean isChecked = false;
    public void setChecked(boolean checked) {
        // Unlike TagView, disabling neither unchecks nor dims; it only freezes the current state.
        if(mCheckEnable) {
            if (checked) {
                setTextColor(getResources().getColor(R.color.white));
                setBackgroundResource(R.drawable.text_tag_checked_pressed);
            } else {
                setTextColor(getResources().getColor(R.color.grey11));
                setBackgroundResource(R.drawable.text_tag_normal);
            }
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
