/*
 * Item click listener for a search tab's popup: it records that a pick happened and switches the
 * tab item's view status, passing false.
 */
package com.wellatra.indiana.view.search;

import com.wellatra.indiana.utils.OrderMenuListPopWindow;

final class PopItemClick implements OrderMenuListPopWindow.OnItemClickListener {
    final SearchTabView searchTabView;
    final SearchTabView.SearchTab tab;
    final OrderMenuListPopWindow popWindow;

    PopItemClick(SearchTabView searchTabView, SearchTabView.SearchTab tab, OrderMenuListPopWindow popWindow) {
        this.searchTabView = searchTabView;
        this.tab = tab;
        this.popWindow = popWindow;
    }

    @Override
    public void onItemClick(String name, int tag) {
        // PopDismiss reads this flag when the popup closes and then calls performPopMenuClick.
        searchTabView.isOrderBySelectClick = true;
        searchTabView.switchItemViewStatus(tab, false);
    }
}
