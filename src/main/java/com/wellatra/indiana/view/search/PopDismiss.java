/*
 * Popup dismiss listener for a SearchTabView: when the popup closes after an item was picked, it
 * hands that popup back to the view's performPopMenuClick.
 */
package com.wellatra.indiana.view.search;

import android.widget.PopupWindow;

import com.wellatra.indiana.utils.OrderMenuListPopWindow;

final class PopDismiss implements PopupWindow.OnDismissListener {
    final SearchTabView searchTabView;
    final OrderMenuListPopWindow popWindow;

    PopDismiss(SearchTabView searchTabView, OrderMenuListPopWindow popWindow) {
        this.searchTabView = searchTabView;
        this.popWindow = popWindow;
    }

    @Override
    public void onDismiss() {
        if (searchTabView.isOrderBySelectClick) {
            searchTabView.performPopMenuClick(popWindow);
        }
        // Reset on every dismiss, so closing the popup without a pick does nothing.
        searchTabView.isOrderBySelectClick = false;
    }
}
