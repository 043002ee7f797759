/*
 * Add and subtract handler for the quantity view. It returns true for both directions and does no
 * work of its own.
 */
package com.wellatra.indiana.ordermanager;

import com.wellatra.indiana.view.QuantityView;

class QuantityAddSubClickListener implements QuantityView.OnAddSubClickListener {
    final IndianaConfirmOrderActivity activity;

    QuantityAddSubClickListener(IndianaConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAddSubClickListener(boolean addFlag) {
        return true;
    }
}
