/*
 * Watches text edits on the address screen and turns its save button orange once both address
 * fields hold text; only the after-change callback does any work.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.R;

class AddressInputWatcher implements TextWatcher {
    final ShopSettingSzdActivity activity;

    AddressInputWatcher(ShopSettingSzdActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads both fields from the activity instead of the passed Editable, so an edit to either
     * field re-checks the pair.
     */
    public void afterTextChanged(Editable editable) {
        if ((this.activity.setting_dz_txt.getText().length() > 0) && (this.activity.setting_dz_edit.getText().length() > 0))
            this.activity.saveBtn.setBackgroundResource(R.drawable.common_button_background_orange_normal);
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
