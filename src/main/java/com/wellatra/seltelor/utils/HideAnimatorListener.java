/*
 * Animator callbacks for the goods menu hide animation. They share the pop window's isAniming flag
 * with ShowAnimatorListener, so both listeners mark when a menu animation is running.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Keeps both views visible while hiding animates, then sets them to INVISIBLE.
 */
class HideAnimatorListener implements Animator.AnimatorListener {
    final GoodsMenuSelectPopWindow window;
    final View bgView;
    final View menuView;

    HideAnimatorListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow, View bgView, View menuView) {
        window = goodsmenuselectpopwindow;
        this.bgView = bgView;
        this.menuView = menuView;
    }

    @Override public void onAnimationStart(Animator animator) {
        // isAniming is cleared only in onAnimationEnd; onAnimationCancel leaves it unchanged.
        window.isAniming = true;
        bgView.setVisibility(View.VISIBLE);
        menuView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        window.isAniming = false;
        // INVISIBLE rather than GONE keeps both views' layout space.
        bgView.setVisibility(View.INVISIBLE);
        menuView.setVisibility(View.INVISIBLE);
    }

    @Override public void onAnimationCancel(Animator animator) {}

    @Override public void onAnimationRepeat(Animator animator) {}
}
