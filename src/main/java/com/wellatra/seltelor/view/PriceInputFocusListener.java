/*
 * Only the loss of focus triggers SearchFilterView.formatPrice. Gaining focus is ignored, so the
 * price is formatted only after input ends.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * 输入价格失去焦点监听
 */
class PriceInputFocusListener implements View.OnFocusChangeListener {

    final SearchFilterView filterView;

    PriceInputFocusListener(SearchFilterView view) {
        this.filterView = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            filterView.formatPrice();
        }
    }
}
