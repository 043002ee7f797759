/*
 * Passes a successful location fix, one with error code 0, to SearchFilterView's locationListener.
 * Null or failed fixes are dropped silently. The LocationUtil instance is destroyed after every
 * callback, whether or not the fix succeeded.
 */
package com.wellatra.seltelor.view;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.wellatra.seltelor.utils.LocationUtil;

/**
 * 定位监听接口
 */
class SearchFilterLocationListener implements AMapLocationListener {

    final SearchFilterView filterView;

    SearchFilterLocationListener(SearchFilterView view) {
        this.filterView = view;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            if (filterView.locationListener != null) {
                filterView.locationListener.locationEnd(amapLocation);
            }
        }
        LocationUtil.getInstace(filterView.getContext()).destroy();
    }
}
