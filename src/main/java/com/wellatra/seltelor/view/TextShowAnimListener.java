/*
 * Makes a menu text VISIBLE when its show animation starts, so it can be seen during the
 * animation. The end and repeat callbacks change nothing, so the text stays visible afterwards.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * 文字显示动画监听
 */
class TextShowAnimListener implements Animation.AnimationListener {

    final TextView textView;
    final SlideGuideMenu menu;

    TextShowAnimListener(SlideGuideMenu menu, TextView textView) {
        this.menu = menu;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
