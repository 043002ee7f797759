/*
 * Animator callbacks for the goods menu show animation. They mark the pop window as animating,
 * make both views visible with the background fully transparent, and set full opacity when the
 * animation ends.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShowAnimatorListener implements Animator.AnimatorListener {
    final GoodsMenuSelectPopWindow window;
    final View bgView;
    final View menuView;

    ShowAnimatorListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow, View bgView, View menuView) {
        window = goodsmenuselectpopwindow;
        this.bgView = bgView;
        this.menuView = menuView;
    }

    @Override public void onAnimationStart(Animator animator) {
        window.isAniming = true;
        // Alpha 0 is set before VISIBLE, so the background becomes visible already transparent.
        bgView.setAlpha(0F);
        bgView.setVisibility(View.VISIBLE);
        menuView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Forces alpha 1 at the end. Unlike HideAnimatorListener, no visibility change happens
        // here, so both views stay VISIBLE.
        bgView.setAlpha(1F);
        window.isAniming = false;
    }

    @Override public void onAnimationCancel(Animator animator) {}

    @Override public void onAnimationRepeat(Animator animator) {}
}
