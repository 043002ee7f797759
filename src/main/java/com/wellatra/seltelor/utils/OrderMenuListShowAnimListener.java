/*
 * Follows a show animation on the order list popup. It sets isAniming and makes the content layout
 * and the list VISIBLE as the animation starts.
 */
package com.wellatra.seltelor.utils;

import android.view.View;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;

class OrderMenuListShowAnimListener implements Animator.AnimatorListener {

    final OrderMenuListPopWindow popWindow;
    final View contentView;
    final ListView listView;
    OrderMenuListShowAnimListener(OrderMenuListPopWindow orderMenuListPopWindow, View orderFieldContentLayout, ListView orderFieldListView) {
        popWindow = orderMenuListPopWindow;
        contentView = orderFieldContentLayout;
        listView = orderFieldListView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        popWindow.isAniming=true;
        contentView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // At the end only the flag is cleared and both views stay visible, which is what separates
        // this listener from the hide listener.
        popWindow.isAniming=false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
