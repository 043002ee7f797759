/*
 * Applies a time filter picked in the bill filter popup. The chosen config's title goes to the
 * top-right label and its type becomes filterType; then the view is switched and the popup closes.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

import com.wellatra.seltelor.adapters.BillFilterAdapter;
import com.wellatra.seltelor.entities.BasicExhibitDataConfig;

class TimeFilterCallback implements BillFilterAdapter.IBillFilterCallBack {

    final FortuneListActivity activity;

    TimeFilterCallback(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshBillList(int position, View view) {
        // 时间过滤被点击
        BasicExhibitDataConfig bedc = activity.timeConfig.get(position);
        activity.fortunelist_toplayout_right.setText(bedc.getTitle());
        activity.filterType = bedc.getType();
        activity.switchView();
        activity.popupWindow.dismiss();
    }
}
