/*
 * Cancels the quantity dialog. It hides the keyboard from editNumber and dismisses the dialog if
 * one exists, leaving the quantity untouched.
 */
package com.wellatra.seltelor.view;

import android.view.View;

class QuantityDismissClickListener implements View.OnClickListener {

    final QuantityView quantityView;

    QuantityDismissClickListener(QuantityView view) {
        this.quantityView = view;
    }

    @Override
    public void onClick(View v) {
        quantityView.hiddenSoftInput(quantityView.editNumber);
        if (quantityView.alertDialog != null) {
            quantityView.alertDialog.dismiss();
        }
    }
}
