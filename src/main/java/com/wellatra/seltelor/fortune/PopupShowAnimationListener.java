package com.wellatra.seltelor.fortune;

import android.view.View;

/**
 * Makes the popup and its grey overlay visible when the show animation starts, so the animation
 * can be seen.
 */
class PopupShowAnimationListener implements com.c.a.a_2.a_3 {

    final FortuneListActivity activity;

    PopupShowAnimationListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        // Both views must be shown together, or the overlay and popup drift out of step.
        activity.popuplayout.setVisibility(View.VISIBLE);
        activity.popuplayout_grey.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animator) {
    }

    @Override
    public void c(com.c.a.a_2 animator) {
    }

}
