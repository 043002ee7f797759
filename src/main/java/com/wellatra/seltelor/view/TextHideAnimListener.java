/*
 * Keeps a menu text visible while its hide animation plays, and makes it INVISIBLE when the
 * animation ends.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * 文字隐藏动画监听
 */
class TextHideAnimListener implements Animation.AnimationListener {

    final TextView textView;
    final SlideGuideMenu menu;

    TextHideAnimListener(SlideGuideMenu menu, TextView textView) {
        this.menu = menu;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The text is made visible at the start, so the animation can be seen even if the text was
        // hidden before.
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the text's space in the layout, so the items around it do not shift.
        textView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
