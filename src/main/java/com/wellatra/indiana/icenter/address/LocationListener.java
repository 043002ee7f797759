/*
 * Turns a location result into a message for the create-address activity's handler, then tears
 * down the shared location helper.
 */
package com.wellatra.indiana.icenter.address;

import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.wellatra.indiana.utils.LocationUtil;

/**
 * 定位结果：省、市、区、街道交给页面处理，定位一次后停止
 */
class LocationListener implements AMapLocationListener {
	final IndianaCreateAddressActivity activity;

	LocationListener(IndianaCreateAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		Message msg = new Message();
		// A message with what set to BD_LOCATION_TASK_ID is sent even for a null or failed result,
		// but its bundle then has no keys, so the receiver must cope with missing values. The
		// street key carries the road name.
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			msg.getData().putString("province", aMapLocation.getProvince());
			msg.getData().putString("city", aMapLocation.getCity());
			msg.getData().putString("district", aMapLocation.getDistrict());
			msg.getData().putString("street", aMapLocation.getRoad());
		}
		msg.what = IndianaCreateAddressActivity.BD_LOCATION_TASK_ID;
		activity.handler.sendMessage(msg);
		// Destroying the helper after the first callback makes location a one-shot request.
		LocationUtil.getInstace(activity).destroy();
	}
}
