/*
 * Reports the menu choice to onMenuSelectedListener when the order popup is dismissed, but only if
 * the dismissal followed an item click. The label and order type are looked up in
 * FoundRestUsage.LABELS_GOODS_SUPPLIER by the popup's selected position.
 */
package com.wellatra.seltelor.view;

import android.widget.PopupWindow;

import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.httpclient.FoundRestUsage;

class OrderMenuDismissListener implements PopupWindow.OnDismissListener {

    final SupplierGoodsSearchTabView tabView;
    
    OrderMenuDismissListener(SupplierGoodsSearchTabView tabView) {
        this.tabView = tabView;
    }
    
    @Override
    public void onDismiss() {
        if (tabView.isOrderBySelectClick) {
            int selectedPost = tabView.orderMenuListPopWindow.getSelectedPosition();
            // Positions outside the array, such as -1, are skipped, so no index error can occur
            // and nothing is reported.
            if (tabView.onMenuSelectedListener != null && selectedPost >= 0 
                    && selectedPost < FoundRestUsage.LABELS_GOODS_SUPPLIER.length) {
                GuideMenuInfo selectedMenuInfo = FoundRestUsage.LABELS_GOODS_SUPPLIER[selectedPost];
                tabView.label = selectedMenuInfo.getTypeStr();
                tabView.orderType = selectedMenuInfo.getOrderType(); 
                tabView.onMenuSelectedListener.onMenuSelectedListener(tabView.label, tabView.orderType);
            }
        }
        // The flag is reset on every dismissal, so a later close without a click does not report
        // an old choice again.
        tabView.isOrderBySelectClick = false;
    }
}
