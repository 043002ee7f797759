package com.wellatra.seltelor.utils;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.CustomPopupWindow;

/**
 * Runs before any dismiss, so closing by any path reports the selection.
 */
class GoodsMenuDismissListener implements CustomPopupWindow.OnDismissBeforeListener {
    final GoodsMenuSelectPopWindow window;
    final View view;

    GoodsMenuDismissListener(GoodsMenuSelectPopWindow goodsmenuselectpopwindow, View view1) {
        window = goodsmenuselectpopwindow;
        view = view1;
    }

    @Override
    public void onDismissBefore() {
        if (window.onBtnClickListener != null)
            window.onBtnClickListener.onSelectedCloseBtnClick(window.productSkuId,
                             window.select_top_goods_content.getText().toString());
        // Starts the hide animation on select_layout and the stored view.
        window.hiddenTopMenuAnim(window.orderFieldPopupWindow.getContentView().findViewById(R.id.select_layout), view);
    }
}
