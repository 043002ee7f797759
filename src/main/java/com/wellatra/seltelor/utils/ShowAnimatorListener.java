package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Fades the menu in; isAniming is true from start to end.
 */
class ShowAnimatorListener implements Animator.AnimatorListener {
    final GoodsMenuSelectPopWindow window;
    final View view;
    final View view1;

    ShowAnimatorListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow, View view2, View view3) {
        window = goodsmenuselectpopwindow;
        view = view2;
        view1 = view3;
    }

    @Override public void onAnimationStart(Animator animator) {
        window.isAniming = true;
        // Alpha is zeroed before showing so the view does not flash at full opacity.
        view.setAlpha(0F);
        view.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setAlpha(1F);
        window.isAniming = false;
    }

    /**
     * Cancel leaves isAniming set.
     */
    @Override public void onAnimationCancel(Animator animator) {}

    @Override public void onAnimationRepeat(Animator animator) {}
}
