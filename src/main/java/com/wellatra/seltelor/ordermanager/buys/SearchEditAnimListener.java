/*
 * Listens to the search field's expand animation: it shows topLinLay when the animation starts.
 * When it ends, it pins the edit text to editWidth, then focuses it and opens the soft keyboard.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.seltelor.utils.InputMethodUtil;

class SearchEditAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final BuyerOrderSearchActivity activity;
    final int editWidth;

    SearchEditAnimListener(BuyerOrderSearchActivity activity, int editWidth) {
        this.activity = activity;
        this.editWidth = editWidth;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.topLinLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.contentEditTxt.getLayoutParams();
        // The final width is set explicitly to editWidth once the animation has finished.
        layoutParams.width = editWidth;
        activity.contentEditTxt.setLayoutParams(layoutParams);
        // The field becomes focusable only now, then takes focus and raises the keyboard, so
        // typing starts after the expansion.
        activity.contentEditTxt.setFocusable(true);
        activity.contentEditTxt.setFocusableInTouchMode(true);
        activity.contentEditTxt.requestFocus();
        InputMethodUtil.showSoftInput(activity, activity.contentEditTxt);
    }
}
