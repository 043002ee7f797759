package com.wellatra.seltelor.fortune;

import android.view.View;

/**
 * Hides the popup once its hide animation has finished.
 */
class PopupHideAnimationListener implements com.c.a.a_2.a_3 {

    final FortuneListActivity activity;

    PopupHideAnimationListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        // isHidding stays true for the whole animation, so other code can tell a hide is already
        // underway.
        activity.isHidding = true;
    }

    @Override
    public void b(com.c.a.a_2 animator) {
        // INVISIBLE rather than GONE keeps the layout size unchanged.
        activity.popuplayout.setVisibility(View.INVISIBLE);
        activity.popuplayout_grey.setVisibility(View.INVISIBLE);
        activity.isHidding = false;
    }

    @Override
    public void c(com.c.a.a_2 animator) {
    }

}
