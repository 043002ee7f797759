/*
 * Handles a tap on one tab of the search tab bar in one of three ways. A filter tab toggles the
 * filter panel. A tab with no sub-items becomes the current tab and reports its order settings. A
 * tab with sub-items opens its dropdown menu. Each non-filter branch closes the filter panel
 * first. The tab acted on is read from the tapped view's tag, while the filter check uses the tab
 * given at construction.
 */
package com.wellatra.seltelor.view.search;

import android.view.View;
import android.widget.ImageView;

class SearchTabClickListener implements View.OnClickListener {

    final SearchTabView searchTabView;
    final SearchTabView.SearchTab tab;
    final ImageView arrowView;

    SearchTabClickListener(SearchTabView searchTabView, SearchTabView.SearchTab tab, ImageView arrowView){
        this.searchTabView = searchTabView;
        this.tab = tab;
        this.arrowView = arrowView;
    }

    @Override
    public void onClick(View v) {
        SearchTabView.SearchTab searchTab = (SearchTabView.SearchTab) v.getTag();
        if (this.tab.isFilter) {
            if(searchTabView.onMenuSelectedListener != null){
                // The filter tab is reported with a null order value and order type.
                searchTabView.onMenuSelectedListener.onMenuSelectedListener(searchTab, null, null);
            }

            if(searchTabView.searchFilterView != null){
                if(searchTabView.searchFilterView.isShow()){
                    // 收起筛选视图
                    searchTabView.hiddenFilterView();
                }else{
                    // 展开筛选视图
                    searchTabView.switchFilterViewStatus(false);
                    searchTabView.searchFilterView.showFilterAnim(arrowView);
                }
            }

        } else if(searchTab.searchTabList == null || searchTab.searchTabList.size() == 0){
            // 收起筛选视图
            searchTabView.hiddenFilterView();

            // Tab分类项目
            searchTabView.currSearchTab = searchTab;
            // 改变Tab项状态
            SearchTabView.SearchTabItemView searchTabItemView = searchTabView.switchItemViewStatus(searchTab, false);
            // The listener is told only when the tab has an item view, because the reported order
            // type comes from that view.
            if(searchTabItemView != null && searchTabView.onMenuSelectedListener != null){
                searchTabView.onMenuSelectedListener.onMenuSelectedListener(searchTab, searchTab.orderByValue, searchTabItemView.currOrderType);
            }

        }else{
            // 收起筛选视图
            searchTabView.hiddenFilterView();

            // 显示包含子项的 PopWindow
            SearchTabView.SearchTabItemView searchTabItemView = searchTabView.getSearchTabItemViewBySearchTab(searchTab);
            if(searchTabItemView != null)
                searchTabItemView.popWindow.showDrawDownMenu(searchTabView.anchorView == null ? searchTabView : searchTabView.anchorView, arrowView,0,0);
        }
    }
}
