/*
 * Runs just before the goods menu popup dismisses. It reports the current SKU id and the displayed
 * goods text to the button listener, then starts hiding the menu layout and its background view.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.CustomPopupWindow;

class GoodsMenuDismissListener implements CustomPopupWindow.OnDismissBeforeListener {
    final GoodsMenuSelectPopWindow window;
    final View bgView;

    GoodsMenuDismissListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow, View bgView) {
        window = goodsmenuselectpopwindow;
        this.bgView = bgView;
    }

    @Override
    public void onDismissBefore() {
        // Matches CloseButtonClickListener's callback, so this dismiss path also reports the
        // close, and the listener is skipped when null.
        if (window.onBtnClickListener != null)
            window.onBtnClickListener.onSelectedCloseBtnClick(window.productSkuId,
                             window.select_top_goods_content.getText().toString());
        // Starts the hide animation on select_layout and the stored background view.
        window.hiddenTopMenuAnim(window.orderFieldPopupWindow.getContentView().findViewById(R.id.select_layout), bgView);
    }
}
