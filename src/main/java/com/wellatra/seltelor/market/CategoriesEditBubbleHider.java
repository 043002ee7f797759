/*
 * Runnable whose run only hides the bubble tip at index 0 of CategoriesEditActivity's
 * select_menu_view.
 */
package com.wellatra.seltelor.market;

/**
 * 电商 -编辑自营商品分类 气泡隐藏
 *
 */
class CategoriesEditBubbleHider implements Runnable {
    final CategoriesEditActivity activity;

    CategoriesEditBubbleHider(CategoriesEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.select_menu_view.hiddenBubbleTip(0);
    }

}
