/*
 * Receives one location fix, packs its province, city, district and road into a message coded 1002
 * for the address screen's handler, then destroys the shared location helper.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.wellatra.seltelor.utils.LocationUtil;

class LocationChangedListener implements AMapLocationListener {
    final ShopSettingSzdActivity activity;

    LocationChangedListener(ShopSettingSzdActivity activity) {
        this.activity = activity;
    }

    public void onLocationChanged(AMapLocation location) {
        // A null or failed fix still sends the message, but with an empty bundle, which
        // LocationResultHandler reports as a failure.
        Message message = new Message();
        if ((location != null) && (location.getErrorCode() == 0)) {
            message.getData().putString("province", location.getProvince());
            message.getData().putString("city", location.getCity());
            message.getData().putString("district", location.getDistrict());
            message.getData().putString("street", location.getRoad());
        }
        // 1002 is the only code LocationResultHandler acts on.
        message.what = 1002;
        this.activity.handler.sendMessage(message);
        LocationUtil.getInstace(this.activity).destroy();
        LocationUtil.showLocationStr(location);
    }
}
