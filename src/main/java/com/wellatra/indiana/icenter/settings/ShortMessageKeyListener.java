/*
 * Feeds keyboard keys into the short-message split box: a delete removes the last character and
 * any other key appends its value. Unlike the password listeners, nothing here reacts when the box
 * becomes full.
 */
package com.wellatra.indiana.icenter.settings;

import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;
import com.wellatra.indiana.view.SplitBoxEditText;

/**
 * 数字键盘输入短信验证码
 */
class ShortMessageKeyListener implements CustomKeyBoardView$ClickKeyBoardListener {
    final PasswordForgetActivity activity;
    final SplitBoxEditText splitBoxEditTxt;

    ShortMessageKeyListener(PasswordForgetActivity activity, SplitBoxEditText splitBoxEditTxt) {
        this.activity = activity;
        this.splitBoxEditTxt = splitBoxEditTxt;
    }

    @Override
    public void changeVaule(String value, boolean isDelete) {
        if (isDelete) {
            splitBoxEditTxt.delLastChar();
        } else {
            splitBoxEditTxt.appendTxt(value);
        }
    }
}
