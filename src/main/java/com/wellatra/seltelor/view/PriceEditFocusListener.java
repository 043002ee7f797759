/*
 * Calls SearchFilterView.formatPrice when a price field loses focus. Gaining focus does nothing,
 * so the text is left alone while it is being edited.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * 输入价格失去焦点监听
 */
class PriceEditFocusListener implements View.OnFocusChangeListener {

    final SearchFilterView filterView;

    PriceEditFocusListener(SearchFilterView view) {
        this.filterView = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            filterView.formatPrice();
        }
    }
}
