/*
 * Runnable whose run only hides the bubble tip at index 0 of CategoriesEditAttrActivity's
 * select_menu_view.
 */
package com.wellatra.seltelor.market;

/**
 * 电商 -编辑产品属性 气泡隐藏
 *
 */
class CategoriesEditAttrBubbleHider implements Runnable {
    final CategoriesEditAttrActivity activity;

    CategoriesEditAttrBubbleHider(CategoriesEditAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.select_menu_view.hiddenBubbleTip(0);
    }

}
