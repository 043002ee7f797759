/*
 * Opens the order drop-down popup with the item strings fixed at construction. The popup is
 * anchored at orderByLinLay and is handed orderByArrowImgView as its arrow.
 */
package com.wellatra.seltelor.view;

import android.view.View;

class OrderMenuDropDownClickListener implements View.OnClickListener {

    final SupplierGoodsSearchTabView tabView;
    final String[] items;

    OrderMenuDropDownClickListener(SupplierGoodsSearchTabView tabView, String[] items) {
        this.tabView = tabView;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        tabView.orderMenuListPopWindow.showDrawDownMenu(tabView.orderByLinLay, tabView.orderByArrowImgView, items);
    }
}
