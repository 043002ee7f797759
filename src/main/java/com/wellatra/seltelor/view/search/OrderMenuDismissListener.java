/*
 * Runs when the order-by popup closes. It turns the close into a menu click only when
 * OrderMenuItemClickListener has flagged that an item was chosen.
 */
package com.wellatra.seltelor.view.search;

import android.widget.PopupWindow;

import com.wellatra.seltelor.utils.OrderMenuListPopWindow;

class OrderMenuDismissListener implements PopupWindow.OnDismissListener {

    final SearchTabView searchTabView;
    final OrderMenuListPopWindow menuWindow;

    OrderMenuDismissListener(SearchTabView searchTabView, OrderMenuListPopWindow menuWindow) {
        this.searchTabView = searchTabView;
        this.menuWindow = menuWindow;
    }

    @Override
    public void onDismiss() {
        if (searchTabView.isOrderBySelectClick) {
            // 详细排序项目点击通知
            searchTabView.performPopMenuClick(menuWindow);
        }

        // The flag is cleared on every dismissal, so a later close without a selection does not
        // repeat the notification.
        searchTabView.isOrderBySelectClick = false;
    }
}
