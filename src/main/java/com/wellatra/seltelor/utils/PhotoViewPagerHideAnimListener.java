/*
 * Tracks the photo popup's hide animation. isAniming is true while it runs, and the dialog menu
 * view is made visible at the start so the motion shows. When the animation ends, the view turns
 * INVISIBLE and the flag is cleared.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class PhotoViewPagerHideAnimListener implements Animator.AnimatorListener {

    final PhotoViewPagerPopWindow popWindow;
    final View contentView;
    PhotoViewPagerHideAnimListener(PhotoViewPagerPopWindow photoViewPagerPopWindow, View pop_dialog_menu) {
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
        popWindow.isAniming=false;
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
