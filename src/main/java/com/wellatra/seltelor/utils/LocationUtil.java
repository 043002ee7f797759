/*
 * Wraps one shared AMap location client behind a lazily created singleton. The client and its
 * options are built on the first startLocation call and reused until destroy releases them and
 * drops the singleton. Each later start swaps in the new listener. isOpenGPS and showLocationStr
 * are static helpers that need no instance.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One AMap location request at a time: startLocation asks once for the position with its
 * address, destroy releases the client.
 */
public class LocationUtil {

    private static LocationUtil instance;

    private Context context;

    private AMapLocationClient locationClient;

    private LocationUtil(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtil getInstace(Context context) {
        if (instance == null) {
            // The first caller's context is the one kept; contexts passed on later calls are
            // ignored.
            instance = new LocationUtil(context);
        }
        return instance;
    }

    public void startLocation(AMapLocationListener listener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once mode means each startLocation call delivers a single fix, with the address
            // included.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
        }
        // The listener is replaced on every call, so only the latest caller is notified.
        locationClient.setLocationListener(listener);
        locationClient.startLocation();
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // Locks the same class monitor that the static synchronized getInstace uses, so clearing
        // the instance cannot interleave with its creation. The next getInstace then builds a
        // fresh object.
        synchronized (LocationUtil.class) {
            instance = null;
        }
    }

    public static boolean isOpenGPS(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // True when either the GPS or the network provider is enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Describes the result for the log.
     */
    public static String showLocationStr(AMapLocation location) {
        String text;
        if (location == null) {
            text = "定位失败";
        } else if (location.getErrorCode() == 0) {
            text = "定位成功: " + location.getLatitude() + "," + location.getLongitude() + " " + location.getAddress();
        } else {
            text = "定位失败: " + location.getErrorCode() + " " + location.getErrorInfo();
        }
        // The text goes to the debug log only, so it is silent unless debug logging is on.
        L.d(text);
        return text;
    }
}
