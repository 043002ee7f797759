/*
 * Follows a hide animation on the order list popup. While it runs, the popup's isAniming flag is
 * true and both the content layout and the list are visible. When it ends, both views become
 * INVISIBLE and the flag is cleared.
 */
package com.wellatra.seltelor.utils;

import android.view.View;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;

class OrderMenuListHideAnimListener implements Animator.AnimatorListener {

    final OrderMenuListPopWindow popWindow;
    final View contentView;
    final ListView listView;
    OrderMenuListHideAnimListener(OrderMenuListPopWindow orderMenuListPopWindow, View orderFieldContentLayout, ListView orderFieldListView) {
        popWindow=orderMenuListPopWindow;
        contentView = orderFieldContentLayout;
        listView = orderFieldListView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        popWindow.isAniming=true;
        // Both views are shown at the start so the animation can be seen even if they were hidden
        // before.
        contentView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        popWindow.isAniming=false;
        contentView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
