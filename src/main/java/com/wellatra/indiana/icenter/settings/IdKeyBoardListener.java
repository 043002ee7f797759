/*
 * Edits the ID field directly from custom keyboard keys. A delete removes the last character and
 * does nothing on an empty field; any other key appends its value unless Util.isEmpty reports it
 * empty.
 */
package com.wellatra.indiana.icenter.settings;

import android.text.Editable;

import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;

/**
 * 数字键盘输入身份证号
 */
class IdKeyBoardListener implements CustomKeyBoardView$ClickKeyBoardListener {
    final PasswordForgetActivity activity;

    IdKeyBoardListener(PasswordForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void changeVaule(String value, boolean isDelete) {
        Editable text = activity.idEditTxt.getText();
        if (isDelete) {
            if (text.length() > 0) {
                // Deleting the range from length minus 1 to length removes exactly one trailing
                // character.
                text.delete(text.length() - 1, text.length());
            }
        } else if (!Util.isEmpty(value)) {
            text.append(value);
        }
    }
}
