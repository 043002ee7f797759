/*
 * Reformats an EditText's text while typing by inserting spaces at fixed positions.
 * beforeTextChanged clears the buffer and counts the spaces already in the text. onTextChanged
 * copies the new text into the buffer and sets isChanged. afterTextChanged strips all spaces,
 * inserts them again, writes the text back and moves the cursor. The setText call re-enters the
 * watcher: the nested onTextChanged finds isChanged true and flips it to false, so the nested
 * afterTextChanged does nothing and the reformatting cannot recurse.
 */
package com.wellatra.seltelor.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

//证件号输入时，在固定位置插入空格分隔
public class IDSeparatedTextWatcher implements TextWatcher {

    int beforeTextLength = 0;
    int onTextLength = 0;
    boolean isChanged = false;

    int location = 0;       //记录光标的位置
    private char[] tempChar;
    private StringBuffer buffer = new StringBuffer();
    int konggeNumberB = 0;
    private EditText editText;

    public IDSeparatedTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextLength = s.length();
        buffer.append(s.toString());
        // Text of three characters or fewer is never reformatted.
        if (onTextLength > 3 && !isChanged) {
            isChanged = true;
        } else {
            isChanged = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextLength = s.length();

        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        konggeNumberB = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                konggeNumberB++;
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanged) {
            location = editText.getSelectionEnd();
            int index = 0;
            // 需要将空格去除
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }

            //控制空格是否插入在指定位置
            int konggeNumberC = 0;
            for (int i = 0; i < buffer.length(); i++) {
                // The positions are indexes in the growing buffer, so groups come out as 3, 3, 4,
                // 4, 4 and then the rest. For example, "1234567" becomes "123 456 7". A position
                // equal to the length is never reached, so no trailing space is added.
                if (i == 3 || i == 7 || i == 12 || i == 17 || i== 22) {
                    buffer.insert(i, ' ');
                    konggeNumberC++;
                }
            }

            //插入的空格比原来多时，光标相应后移
            if (konggeNumberC > konggeNumberB) {
                location += (konggeNumberC - konggeNumberB);
            }

            tempChar = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), tempChar, 0);


            String str = buffer.toString();
            if (location > str.length()) {
                location = str.length();
            } else if (location < 0) {
                location = 0;
            }

            // setText re-enters this watcher; see the isChanged handling in onTextChanged.
            editText.setText(str);
            Editable etable = editText.getText();
            Selection.setSelection(etable, location);
            isChanged = false;
        }
    }
}
