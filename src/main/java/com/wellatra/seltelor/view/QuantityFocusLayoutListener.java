/*
 * Runs once after the next global layout pass to focus editNumber and open the soft keyboard for
 * it.
 */
package com.wellatra.seltelor.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.wellatra.seltelor.utils.InputMethodUtil;

class QuantityFocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final QuantityView quantityView;
    final View focusView;

    QuantityFocusLayoutListener(QuantityView view, View focusView) {
        this.quantityView = view;
        this.focusView = focusView;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = focusView.getViewTreeObserver();
        // The listener removes itself first, so later layout passes do not refocus the field again
        // and again.
        obs.removeGlobalOnLayoutListener(this);
        quantityView.editNumber.requestFocus();
        // InputMethodUtil.showSoftInput takes an Activity, so with any other context only focus is
        // requested.
        if (quantityView.getContext() instanceof Activity) {
            InputMethodUtil.showSoftInput((Activity) quantityView.getContext(), quantityView.editNumber);
        }
    }
}
