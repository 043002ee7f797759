/*
 * Runnable posted with a delay by ConsignmentPageChangeListener. It smoothly scrolls the
 * horizontal menu so that the selected item moves toward the middle.
 */
package com.wellatra.seltelor.market;

import android.widget.RadioButton;

class ConsignmentMenuScrollRunnable implements Runnable {
    final ConsignmentPageChangeListener pageListener;
    final int position;//记录页码

    ConsignmentMenuScrollRunnable(ConsignmentPageChangeListener pageListener, int position) {
        this.pageListener = pageListener;
        this.position = position;
    }

    @Override
    public void run() {
        // Both views are checked again because the runnable runs 150 ms after it is posted.
        if(null!=pageListener.fragment.slideGuideMenu&&null!=pageListener.fragment.horizonScrollView){
            RadioButton rb =  pageListener.fragment.slideGuideMenu.getMenuView(position);
            if(rb!=null){
                // The target is the item's left edge, minus half the scroll view's width, plus its
                // label width. For example, 600 - 720/2 + 80 = 320.
                int left =   pageListener.fragment.slideGuideMenu.getMenuLeft(position) - pageListener.fragment.horizonScrollView.getMeasuredWidth() / 2 + (int) rb.getPaint().measureText(rb.getText().toString());
                pageListener.fragment.horizonScrollView.smoothScrollTo(left, 0);
            }
        }
    }
}
