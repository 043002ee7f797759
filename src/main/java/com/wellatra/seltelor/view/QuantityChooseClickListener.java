/*
 * Passes a tap straight to QuantityView.chooseDialog. The dialog logic stays in the view.
 */
package com.wellatra.seltelor.view;

import android.view.View;

class QuantityChooseClickListener implements View.OnClickListener {

    final QuantityView quantityView;

    QuantityChooseClickListener(QuantityView view) {
        this.quantityView = view;
    }

    @Override
    public void onClick(View v) {
        quantityView.chooseDialog();
    }
}
