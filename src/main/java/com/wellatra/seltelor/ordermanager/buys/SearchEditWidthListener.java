package com.wellatra.seltelor.ordermanager.buys;

import android.widget.LinearLayout;

/**
 * Applies each animated value as the edit box width.
 */
class SearchEditWidthListener implements com.c.a.ad.b_2 {
    final BuyerOrderSearchActivity activity;

    SearchEditWidthListener(BuyerOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.ad animation) {
        // The animated value is parsed from its text form, so it must be an integer.
        int size = Integer.parseInt(animation.h().toString());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.contentEditTxt.getLayoutParams();
        layoutParams.width = size;
        activity.contentEditTxt.setLayoutParams(layoutParams);
    }
}
