/*
 * Tracks the photo popup's show animation. It sets isAniming for the animation's duration and
 * makes the dialog menu view VISIBLE as the animation starts.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class PhotoViewPagerShowAnimListener implements Animator.AnimatorListener {

    final PhotoViewPagerPopWindow popWindow;
    final View contentView;
    PhotoViewPagerShowAnimListener(PhotoViewPagerPopWindow photoViewPagerPopWindow, View pop_dialog_menu) {
        popWindow = photoViewPagerPopWindow;
        contentView = pop_dialog_menu;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        popWindow.isAniming=true;
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only the flag is reset at the end, so the menu view stays visible once shown.
        popWindow.isAniming=false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
