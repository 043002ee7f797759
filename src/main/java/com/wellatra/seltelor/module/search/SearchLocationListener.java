/*
 * When a location fix finishes in the filter view, passes its longitude, latitude and city, in
 * that order, to the activity's GPS goods request.
 */
package com.wellatra.seltelor.module.search;

import com.amap.api.location.AMapLocation;
import com.wellatra.seltelor.view.SearchFilterView;

class SearchLocationListener implements SearchFilterView.ILocationListener {

    final AbstractSearchResultActivity activity;

    SearchLocationListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void locationEnd(AMapLocation aMapLocation) {
        activity.requestGoodsGPS(aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getCity());
    }
}
