package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Keeps both views visible while hiding animates, then sets them to INVISIBLE.
 */
class HideAnimatorListener implements Animator.AnimatorListener {
    final GoodsMenuSelectPopWindow window;
    final View view;
    final View view1;

    HideAnimatorListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow, View view2, View view3) {
        window = goodsmenuselectpopwindow;
        view = view2;
        view1 = view3;
    }

    @Override public void onAnimationStart(Animator animator) {
        window.isAniming = true;
        view.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Views stay INVISIBLE rather than GONE, so layout space is kept.
        window.isAniming = false;
        view.setVisibility(View.INVISIBLE);
        view1.setVisibility(View.INVISIBLE);
    }

    /**
     * Cancel leaves isAniming set and the views visible.
     */
    @Override public void onAnimationCancel(Animator animator) {}

    @Override public void onAnimationRepeat(Animator animator) {}
}
