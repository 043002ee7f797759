/*
 * Watches the nickname field. On each change it stores the new text and updates the activity's
 * button state. If Util.getLimitSubstring with limit 40 returns a shorter text, it writes that
 * text back and moves the cursor to its end.
 */
package com.wellatra.seltelor.module.v4;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.utils.Util;

class NicknameTextWatcher implements TextWatcher {
    final CNicknameActivity activity;
    private String text;

    NicknameTextWatcher(final CNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start,
            int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before,
            int count) {
        text = sequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.btnStatus(editable.toString());
        if (!Util.isEmpty(text)) {
            String intStr = (String) Util.getLimitSubstring(text, 40).get(0);
            // Writing the shortened text back fires this watcher again, with the shortened value
            // as text.
            if (!Util.isEmpty(intStr) && !intStr.equals(text)) {
                activity.et_nickname.setText(intStr);
                activity.et_nickname.setSelection(intStr.length());
            }
        }
    }
}
