/*
 * Left-button click handler that hands CheckLoginTool a LeftBtnRunnable built on this listener, so
 * the left-button work lives in that runnable.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.wellatra.seltelor.CheckLoginTool;

class LeftBtnLoginClickListener implements View.OnClickListener {
    final GoodsMenuSelectPopWindow window;

    LeftBtnLoginClickListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow) {
        window = goodsmenuselectpopwindow;
    }

    @Override
    public void onClick(View view) {
        CheckLoginTool.startActivity(window.context, new LeftBtnRunnable(this));
    }
}
