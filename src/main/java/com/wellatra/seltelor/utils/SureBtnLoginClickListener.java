/*
 * Confirm-button click handler that hands CheckLoginTool a SureBtnRunnable built on this listener,
 * so the confirm action lives in that runnable.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.wellatra.seltelor.CheckLoginTool;

class SureBtnLoginClickListener implements View.OnClickListener {
    final GoodsMenuSelectPopWindow window;

    SureBtnLoginClickListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow) {
        window = goodsmenuselectpopwindow;
    }

    @Override
    public void onClick(View view) {
        CheckLoginTool.startActivity(window.context, new SureBtnRunnable(this));
    }
}
