/*
 * Runs once after layout to decide whether a shop's label fits beside its name. It compares the
 * name's laid-out width with the width its full text needs, and shows the label only when the name
 * is not cut short beyond a small allowance. When the warehouse text is also visible, it caps the
 * name's width so the name, the label and the warehouse text share the row.
 */
package com.wellatra.indiana.ordermanager;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.view.ShopWithLabelView;

/**
 * 布局完成后按店铺名实际宽度决定是否显示店铺标签，并限制店铺名的最大宽度
 */
class ShopNameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final IndianaConfirmOrderActivity activity;
    final RelativeLayout shopNameReLay;
    final ShopWithLabelView shopWithLabelView;
    final TextView warehouseShipTxtView;
    final TextView shopNameTxtView;
    final CartShopOrder cartShopOrder;

    ShopNameLayoutListener(IndianaConfirmOrderActivity activity, RelativeLayout shopNameReLay, ShopWithLabelView shopWithLabelView,
                           TextView warehouseShipTxtView, TextView shopNameTxtView, CartShopOrder cartShopOrder) {
        this.activity = activity;
        this.shopNameReLay = shopNameReLay;
        this.shopWithLabelView = shopWithLabelView;
        this.warehouseShipTxtView = warehouseShipTxtView;
        this.shopNameTxtView = shopNameTxtView;
        this.cartShopOrder = cartShopOrder;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first so later layouts, including those caused by the changes below, do not run
        // this again.
        shopNameReLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The width the layout pass gave the name; the measure call below changes the measured
        // width, not this value.
        int shopNameWidth = shopNameTxtView.getWidth();
        // An UNSPECIFIED spec lets each view report the width its full content needs.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        shopNameTxtView.measure(unspecified, unspecified);
        // 10 px allowance: with a laid-out width of 200, natural widths up to 210 still count as
        // fitting.
        if (shopNameTxtView.getMeasuredWidth() <= shopNameWidth + 10) {
            shopWithLabelView.setVisibility(View.VISIBLE);
            if (warehouseShipTxtView.getVisibility() == View.VISIBLE) {
                shopWithLabelView.measure(unspecified, unspecified);
                warehouseShipTxtView.measure(unspecified, unspecified);
                // Room left for the name: the row's width minus the label and warehouse widths
                // minus 26 dp. For example, 600 - 120 - 100 - 78 (26 dp at 3x density) leaves 402
                // px.
                cartShopOrder.setLabelMaxWidth(shopNameReLay.getWidth() - shopWithLabelView.getMeasuredWidth()
                        - warehouseShipTxtView.getMeasuredWidth() - DensityUtil.dp2px(activity, 26));
                // The cap is stored on the order first, and the view takes its value back from
                // there.
                shopNameTxtView.setMaxWidth(cartShopOrder.getLabelMaxWidth());
            }
        } else {
            // A name that does not fit hides the label, and the name's width is left uncapped.
            shopWithLabelView.setVisibility(View.GONE);
        }
    }
}
