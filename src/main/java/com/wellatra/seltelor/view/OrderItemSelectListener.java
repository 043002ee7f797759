/*
 * Reacts to a pick in the order drop-down by showing the chosen text on orderByTxtView and
 * highlighting it. It also clears the price and credit sort toggles.
 */
package com.wellatra.seltelor.view;

import com.wellatra.seltelor.utils.OrderMenuListPopWindow;

class OrderItemSelectListener implements OrderMenuListPopWindow.OnItemClickListener {

    final SupplierGoodsSearchTabView tabView;
    
    OrderItemSelectListener(SupplierGoodsSearchTabView tabView) {
        this.tabView = tabView;
    }
    
    @Override
    public void onItemClick(String text, int position) {
        // OrderMenuDismissListener reads this flag when the popup closes, so a choice is reported
        // only after a real item click.
        tabView.isOrderBySelectClick = true;
        tabView.orderByTxtView.setText(text);
        tabView.switchTxtColor(tabView.orderByTxtView);

        // Clearing the tag resets the price toggle, so its next tap in PrioritySalesClickListener
        // starts again from descending.
        tabView.prioritySalesTxtView.setTag(null);
        tabView.prioritySalesImageView.setImageBitmap(null);
        
        tabView.creditSortTxtView.setTag(null);
        tabView.creditSortImageView.setImageBitmap(null);
    }

}
