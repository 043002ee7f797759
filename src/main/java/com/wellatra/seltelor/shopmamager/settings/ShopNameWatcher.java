/*
 * Caps the shop name field: each edit's text is recorded, cut to a limit of 40 with
 * Util.getLimitSubstring, and written back when the cut changes it.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.utils.Util;

class ShopNameWatcher implements TextWatcher {
    final ShopSettingNameActivity activity;
    private String currentText;

    ShopNameWatcher(ShopSettingNameActivity activity) {
        this.activity = activity;
    }

    /**
     * setText fires this watcher again, but that pass finds the text already within the limit and
     * stops; for example, an over-long name is replaced by the cut first element and the cursor
     * moves to its end.
     */
    public void afterTextChanged(Editable editable) {
        if (!Util.isEmpty(this.currentText)) {
            String str = (String) Util.getLimitSubstring(this.currentText, 40).get(0);
            if ((!Util.isEmpty(str)) && (!str.equals(this.currentText))) {
                this.activity.name.setText(str);
                this.activity.name.setSelection(str.length());
            }
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.currentText = text.toString();
    }
}
