/*
 * Toggles one service filter item in SearchFilterView.selectedServiceList, and several services
 * may stay selected at once. Membership is checked on the FilterItem held at construction, not on
 * the clicked view. switchTxtStyle gets true on deselection and false on selection.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.widget.TextView;

/**
 * 特殊服务Item点击监听
 */
class SearchFilterServiceItemClickListener implements View.OnClickListener {

    final SearchFilterView filterView;
    final SearchFilterView.FilterItem serviceItem;

    SearchFilterServiceItemClickListener(SearchFilterView view, SearchFilterView.FilterItem item) {
        this.filterView = view;
        this.serviceItem = item;
    }

    @Override
    public void onClick(View v) {
        TextView serviceItemTxt = (TextView) v;
        if (filterView.selectedServiceList.contains(this.serviceItem)) {
            //已选， 则取消选中， 并移除
            filterView.selectedServiceList.remove(this.serviceItem);
            filterView.switchTxtStyle(serviceItemTxt, true);
        } else {
            //未选， 则选中， 并添加进去
            filterView.selectedServiceList.add(this.serviceItem);
            filterView.switchTxtStyle(serviceItemTxt, false);
        }
    }
}
