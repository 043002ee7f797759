/*
 * Applies a search type chosen from the type menu by marking its row selected, showing the type's
 * name and hint, refreshing the cancel/search button, closing the popup and requesting trend
 * words. When history is not showing, the result page's type label is updated and the current
 * query is searched again under the new type.
 */
package com.wellatra.seltelor.module.search;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.adapters.SearchTypeAdapter;
import com.wellatra.seltelor.entities.SearchType;

class SearchTypeItemClickListener implements AdapterView.OnItemClickListener {

    final AbstractSearchResultActivity activity;

    SearchTypeItemClickListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchTypeAdapter adapter = (SearchTypeAdapter) activity.menuSearchTypeListView.getAdapter();
        // The selection is set before notifyDataSetChanged, so the redraw shows the new row as
        // selected.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        SearchType searchType = adapter.getItem(position);
        activity.histroyTypeTxtView.setText(searchType.getTypeName());
        activity.searchEditTxt.setHint(searchType.getHitTxt());
        activity.switchCancelSearchBtn(); // 设置取消或搜索的按钮

        if (activity.searchTypePopupWindow != null) {
            activity.searchTypePopupWindow.dismiss();
        }

        //设置搜索框的内容提示
        activity.requestTrendIfSupport(searchType);

        if (!activity.isHistoryVisibility()) {
            activity.typeTxtView.setText(searchType.getTypeName());
            // Reuses the text already shown in searchTxtView, so the same query reruns under the
            // changed type.
            activity.setSearchTxtAndSearch(activity.searchTxtView.getText().toString());
        }
    }
}
