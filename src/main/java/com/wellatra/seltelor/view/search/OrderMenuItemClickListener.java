/*
 * Reacts to a choice in an order-by popup. It flags the choice on SearchTabView, updates that
 * tab's selection state and shows the chosen order name as the tab title.
 */
package com.wellatra.seltelor.view.search;

import com.wellatra.seltelor.utils.OrderMenuListPopWindow;

class OrderMenuItemClickListener implements OrderMenuListPopWindow.OnItemClickListener {

    final SearchTabView searchTabView;
    final SearchTabView.SearchTab tab;
    final OrderMenuListPopWindow menuWindow;

    OrderMenuItemClickListener(SearchTabView searchTabView, SearchTabView.SearchTab tab, OrderMenuListPopWindow menuWindow) {
        this.searchTabView = searchTabView;
        this.tab = tab;
        this.menuWindow = menuWindow;
    }

    @Override
    public void onItemClick(String orderByName, int orderByValue) {
        // Set before the popup closes, so OrderMenuDismissListener can tell that this dismissal
        // followed a selection and fire the menu click.
        searchTabView.isOrderBySelectClick = true;

        // 修改SearchTabItemView标题
        SearchTabView.SearchTabItemView tabItemView = searchTabView.switchItemViewStatus(tab, false);
        // The tab title only changes when the tab's item view exists; the dismiss listener sends
        // the pop-menu notification.
        if (tabItemView != null) {
            tabItemView.nameTextView.setText(orderByName);
        }
    }
}
