/*
 * Click handler for the goods menu pop window's close button: it reports the current SKU id and
 * the shown goods text to the button listener, then dismisses the window.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
    final GoodsMenuSelectPopWindow window;

    CloseButtonClickListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow) {
        window = goodsmenuselectpopwindow;
    }

    @Override
    public void onClick(View view) {
        if (window.onBtnClickListener != null)
            window.onBtnClickListener.onSelectedCloseBtnClick(window.productSkuId,
                             window.select_top_goods_content.getText().toString());
        // Runs whether or not a listener is set, so the popup always closes.
        window.dismissPopWin();
    }
}
