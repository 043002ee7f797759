/*
 * Forwards the filter panel's OK and reset buttons to the listener registered on the owning
 * SearchTabView, if one is set. OK closes the panel before the choice is forwarded.
 */
package com.wellatra.seltelor.view.search;

import com.wellatra.seltelor.view.SearchFilterView;

import java.util.List;

class FilterButtonClickListener implements SearchFilterView.OnButtonClickListener {

    final SearchTabView searchTabView;

    FilterButtonClickListener(SearchTabView searchTabView){
        this.searchTabView = searchTabView;
    }

    @Override
    public void ok(String minValue, String maxValue, List<Object> brandCustomProperties, List<Object> categoryCustomProperties) {
        // 收起筛选视图
        searchTabView.hiddenFilterView();

        if(searchTabView.onButtonClickListener != null){
            searchTabView.onButtonClickListener.ok(minValue, maxValue, brandCustomProperties, categoryCustomProperties);
        }
    }

    @Override
    public void reset() {
        // Reset leaves the filter panel open, unlike OK, and only forwards the event.
        if(searchTabView.onButtonClickListener != null){
            searchTabView.onButtonClickListener.reset();
        }
    }
}
