/*
 * Right-button click handler that hands CheckLoginTool a RightBtnRunnable built on this listener,
 * so the right-button action lives in that runnable.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.wellatra.seltelor.CheckLoginTool;

class RightBtnLoginClickListener implements View.OnClickListener {
    final GoodsMenuSelectPopWindow window;

    RightBtnLoginClickListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow) {
        window = goodsmenuselectpopwindow;
    }

    @Override
    public void onClick(View view) {
        CheckLoginTool.startActivity(window.context, new RightBtnRunnable(this));
    }
}
