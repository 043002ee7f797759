/*
 * Receives an AMap location callback; a good fix is kept three ways: as address parts on the
 * application, as strings in GlobalSimpleDB under is_location_over, latitude and longitude, and as
 * doubles in the application's tude array (0 latitude, 1 longitude).
 */
package com.wellatra.seltelor.application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.utils.LocationUtil;

/**
 * Keeps the located address and position, then releases the locator.
 */
class LbsLocationCallback implements AMapLocationListener {

    final VkerApplication application;

    LbsLocationCallback(VkerApplication application) {
        this.application = application;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 marks a usable fix; a null or failed location stores nothing, yet
        // still reaches the destroy and logging steps below.
        if (location != null && location.getErrorCode() == 0) {
            application.saveAddress(location.getProvince(), location.getCity(),
                    location.getDistrict(), location.getRoad());
            GlobalSimpleDB.store(application.getApplicationContext(), "is_location_over", true);
            GlobalSimpleDB.store(application.getApplicationContext(), "latitude", String.valueOf(location.getLatitude()));
            GlobalSimpleDB.store(application.getApplicationContext(), "longitude", String.valueOf(location.getLongitude()));
            application.tude[0] = location.getLatitude();
            application.tude[1] = location.getLongitude();
        }
        // Runs on success and failure alike, so the locator is torn down after each callback.
        LocationUtil.getInstace(application.getApplicationContext()).destroy();
        LocationUtil.showLocationStr(location);
    }
}
