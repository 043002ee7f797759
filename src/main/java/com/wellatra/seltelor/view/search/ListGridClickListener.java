/*
 * Handles the list/grid toggle on the search tab bar. It closes the filter panel, switches the
 * layout, then reports the resulting display type to the menu listener.
 */
package com.wellatra.seltelor.view.search;

import android.view.View;

class ListGridClickListener implements View.OnClickListener {

    final SearchTabView searchTabView;

    ListGridClickListener(SearchTabView searchTabView){
        this.searchTabView = searchTabView;
    }

    @Override
    public void onClick(View view) {
        // 收起筛选视图
        searchTabView.hiddenFilterView();

        // Tab切换项目
        searchTabView.switchListGridView();

        if(searchTabView.onMenuSelectedListener != null){
            // The value is read after the switch, so it matches the menu that is now current. If
            // there is no current menu, the listener receives null.
            String exhiBitType = searchTabView.currSearchListGridMenu != null ? searchTabView.currSearchListGridMenu.exhiBitType : null;
            searchTabView.onMenuSelectedListener.onSwitchListGrid(exhiBitType);
        }
    }
}
