/*
 * After every change to the search input, asks BuyerOrderSearchActivity to switch its button
 * between cancel and search. switchCancelSearchTxt makes that choice, and the other two callbacks
 * do nothing.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches the search button between cancel and search as the input changes.
 */
class SearchTextWatcher implements TextWatcher {
    final BuyerOrderSearchActivity activity;

    SearchTextWatcher(BuyerOrderSearchActivity activity) {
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
        activity.switchCancelSearchTxt();
    }
}
