/*
 * Forwards a location fix to the activity's handler as message 1002, carrying province, city,
 * district and street strings. It then destroys the LocationUtil instance and passes the location
 * to showLocationStr.
 */
package com.wellatra.seltelor.icenter.address;

import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.wellatra.seltelor.utils.LocationUtil;

class CreateAddressLocationListener implements AMapLocationListener {
  final CreateAddressActivity activity;

  CreateAddressLocationListener(CreateAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    Message msg = new Message();
    // A null location or a nonzero error code still sends message 1002, just with an empty data
    // bundle.
    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
      //解析定位结果
      msg.getData().putString("province", aMapLocation.getProvince());
      msg.getData().putString("city", aMapLocation.getCity());
      msg.getData().putString("district", aMapLocation.getDistrict());
      msg.getData().putString("street", aMapLocation.getRoad());

    }
    msg.what = 1002;
    activity.handler.sendMessage(msg);
    LocationUtil.getInstace(activity).destroy();
    LocationUtil.showLocationStr(aMapLocation);
  }
}
