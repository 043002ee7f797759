/*
 * An EditText that regroups phone-number input into blocks of 3, 4 and 4 characters separated by
 * spaces, rewriting its own text in onTextChanged. The isChanged flag makes the callback that its
 * own setText triggers skip the formatting, so each user edit is formatted once. Only the
 * constructors that take attributes set the 15dp hint.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Description:在edit中输入手机号格式为
 * xxx xxxx xxxx
 */
public class TelEditText extends EditText { 
  
    private Context context; 
  
    private String konggeString = " ";// 分隔用的空格   
    /**
     * Set to true just before setText, so the nested onTextChanged call it causes clears the flag
     * and returns without formatting again.
     */
    private boolean isChanged = false;// 是否是修改的字符   
  
    public TelEditText(Context context) { 
        super(context); 
        this.context = context; 
    } 
  
    public TelEditText(Context context, AttributeSet attrs) { 
        super(context, attrs); 
        this.context = context; 
        init(); 
    } 
  
    public TelEditText(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle); 
        this.context = context; 
        init(); 
    } 
  
    private void init() { 
  
        // 为EditText控件设置提示字符串提示为15sp   
  
        SpannableString hintStr = new SpannableString("请输入手机号码"); 
  
        // The true argument makes 15 a dip size, so the hint size does not depend on the field's
        // own text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true); 
  
        hintStr.setSpan(ass, 0, hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
  
        setHint(new SpannedString(hintStr)); 
  
    } 
  
    @Override 
    public void onTextChanged(CharSequence s, int start, int before, int count) { 
        if (isChanged) { 
            isChanged = false; 
        } else { 
            isChanged = true; 
  
            StringBuffer buffer = new StringBuffer(); 
            // Existing separators are stripped first, so grouping always starts again from the raw
            // characters.
            String txtString = s.toString().replace(" ", ""); 
            int pos = 0; 
            // The first group is split off only when more than 3 characters exist, e.g. "123"
            // stays "123" with no trailing space.
            if (3 < txtString.length()) { 
                String first  = txtString.substring(pos, pos += 3); 
                buffer.append(first);  
                buffer.append(konggeString); 
            }
            // Adds full 4-character groups only while more than 4 characters remain, so the last 1
            // to 4 characters never get a trailing space; e.g. "12345678901" becomes "123 4567
            // 8901".
            while (pos + 4 < txtString.length()) { 
                String item = txtString.substring(pos, pos += 4); 
                    buffer.append(item); 
                    buffer.append(konggeString); 
            } 
            buffer.append(txtString.substring(pos, txtString.length())); 
  
            setText(buffer.toString()); 
            // Puts the cursor at the end, because setText would otherwise reset the selection.
            setSelection(buffer.length()); 
        } 
    } 
}
