/*
 * Groups the views of one tab in a SearchTabView with its optional popup; refresh copies the name
 * of the popup's selected entry into the name view.
 */
package com.wellatra.indiana.view.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.utils.OrderMenuListPopWindow;

final class SearchTabItem {
    final SearchTabView searchTabView;
    final SearchTabView.SearchTab tab;
    final View itemView;
    final TextView nameView;
    final ImageView arrowView;
    final OrderMenuListPopWindow popWindow;
    String orderByValue;

    SearchTabItem(SearchTabView searchTabView, SearchTabView.SearchTab tab, View itemView, TextView nameView,
                  ImageView arrowView, OrderMenuListPopWindow popWindow) {
        this.searchTabView = searchTabView;
        this.tab = tab;
        this.itemView = itemView;
        this.nameView = nameView;
        this.arrowView = arrowView;
        this.popWindow = popWindow;
    }

    String getOrderByValue() {
        return orderByValue;
    }

    void refresh() {
        // Tabs without a popup or without an entry list keep their current text.
        if (popWindow != null && tab.getSearchTabList() != null) {
            int selectedPosition = popWindow.getSelectedPosition();
            // Out-of-range positions are ignored: with three entries, a position of -1 or 3 leaves
            // the text as it is.
            if (selectedPosition >= 0 && selectedPosition < tab.getSearchTabList().size()) {
                nameView.setText(tab.getSearchTabList().get(selectedPosition).getName());
            }
        }
    }
}
