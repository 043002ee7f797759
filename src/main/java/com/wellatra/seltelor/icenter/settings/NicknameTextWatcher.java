/*
 * Watches the nickname field, reports each change to the activity's button state and trims the
 * text to a length limit. onTextChanged stores the full text in lastText, and afterTextChanged
 * then reads it.
 */
package com.wellatra.seltelor.icenter.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.utils.Util;

class NicknameTextWatcher implements TextWatcher {
    final NicknameActivity activity;
    private String lastText;

    NicknameTextWatcher(NicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputSource = s.toString();
        activity.btnStatus(inputSource);
        // Empty text skips the limit check. When the limited text differs, it replaces the field
        // and the cursor moves to its end. That setText fires this watcher again, and the repeat
        // stops once the limited text equals the text itself.
        if (!Util.isEmpty(lastText)) {
            String limitSource = (String) Util.getLimitSubstring(lastText, 40).get(0);

            if (!Util.isEmpty(limitSource) && !limitSource.equals(lastText)) {
                activity.et_nickname.setText(limitSource);
                activity.et_nickname.setSelection(limitSource.length());
            }
        }
    }
}
