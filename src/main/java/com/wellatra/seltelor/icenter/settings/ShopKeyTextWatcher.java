/*
 * Text watcher for ShopKeyActivity's input that shows the iv_clear button only while the field has
 * text.
 */
package com.wellatra.seltelor.icenter.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

class ShopKeyTextWatcher implements TextWatcher {
    final ShopKeyActivity activity;

    ShopKeyTextWatcher(ShopKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space.
        activity.iv_clear.setVisibility(Util.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }
}
