/*
 * Static helpers used across the module: empty checks, telling the standalone app from the MD
 * host, reading manifest data, starting activities by simple class name, unit conversions, device
 * and version info, input checks and a double-click guard. The shared state is lastClickTime,
 * which only isFastDoubleClick reads and writes, and the application's activity name list, which
 * startActivity fills when it is empty. Several helpers reach resources through
 * IndApplication.getInstance(), so the application must exist before they run.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.wellatra.indiana.BuildConfig;
import com.wellatra.indiana.application.IndApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Util {

    /**
     * Time in ms of the previous isFastDoubleClick call. It starts at 0, so the first call sees a
     * huge interval and returns false.
     */
    private static long lastClickTime = 0;

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Collections are judged by size. Anything else counts as empty when it is null or its
     * toString() is "", so a Map with no entries is not empty, because its toString() is "{}".
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        return isEmpty(obj.toString());
    }

    /**
     * An empty value gives "", any other value is returned as is.
     */
    public static String isEmptyString(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * The standalone app runs under its own application id (also with an environment suffix);
     * inside the MD app the package is the host's.
     */
    public static boolean isIndianaApp(Context context) {
        // A null context counts as the MD host, not the standalone app.
        return context != null && context.getPackageName().startsWith(BuildConfig.APPLICATION_ID);
    }

    /**
     * Takes its context from IndApplication.getInstance(). When that returns null, the answer is
     * false, so isMDApp() becomes true.
     */
    public static boolean isIndianaApp() {
        return isIndianaApp(IndApplication.getInstance());
    }

    public static boolean isMDApp() {
        return !isIndianaApp();
    }

    public static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Any meta-data type is turned into text, so an integer 3 in the manifest comes back
            // as "3". A missing bundle, a missing key or an unknown package gives "".
            if (info.metaData != null && info.metaData.get(key) != null) {
                value = String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Class names of every activity the manifest declares.
     */
    public static List<String> getActivityNameList(Context context) {
        List<String> names = new ArrayList<String>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            // activities is null when the manifest declares none, which leaves the list empty.
            if (info.activities != null) {
                for (ActivityInfo activityInfo : info.activities) {
                    names.add(activityInfo.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * The class's simple name without "Activity", as server segues name their destinations.
     */
    public static String getSimpleName(String className) {
        // A null or empty name gives "".
        if (isEmpty(className)) return "";
        String name = className.substring(className.lastIndexOf(".") + 1);
        // Only the first "Activity" from a position past 0 is cut: "com.x.ProductDetailActivity"
        // gives "ProductDetail", "ShopActivityHelper" gives "Shop", and "ActivityList" stays whole
        // because the match is at index 0.
        int index = name.indexOf("Activity");
        return index > 0 ? name.substring(0, index) : name;
    }

    /**
     * Opens a screen of the host app by its simple class name, as the manifest declares it.
     */
    public static void startActivity(Activity activity, String simpleName, Bundle bundle, int requestCode) {
        // The application's name list is filled from the manifest only while it is empty, so later
        // calls reuse it.
        if (IndApplication.getInstance().getAllActivitiesNames().size() == 0)
            IndApplication.getInstance().getAllActivitiesNames().addAll(getActivityNameList(activity));
        for (String name : IndApplication.getInstance().getAllActivitiesNames()) {
            // Matching on "." plus the name keeps "LoginActivity" from matching
            // "MainLoginActivity". The first declared match wins.
            if (name.endsWith("." + simpleName)) {
                Intent intent = new Intent();
                intent.setClassName(activity, name);
                if (bundle != null) intent.putExtras(bundle);
                // A negative requestCode starts without expecting a result, while 0 or more uses
                // startActivityForResult.
                if (requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
                return;
            }
        }
        // With no match, it only logs an error; the caller gets no signal.
        L.e("startActivity: no activity named " + simpleName);
    }

    /**
     * The MD app's own login screen.
     */
    public static void startMDLoginActivity(Context context) {
        // Scans the manifest on every call and does not use the cache that startActivity fills. If
        // no such screen is declared, nothing opens.
        for (String name : getActivityNameList(context)) {
            if (name.endsWith(".MainLoginActivity")) {
                Intent intent = new Intent();
                intent.setClassName(context, name);
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or the system throws.
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Converts an extra of the host app's class into the same-shaped class of this module.
     */
    public static <T> T getTransform(Serializable obj, Class<T> clazz) {
        if (obj == null) return null;
        // An object already of the target class comes back as it is.
        if (clazz.isInstance(obj)) return clazz.cast(obj);
        Gson gson = new Gson();
        // Otherwise the object goes through JSON: fields are matched by name, and fields that
        // clazz lacks are dropped.
        return gson.fromJson(gson.toJson(obj), clazz);
    }

    public static int dpToPx(Resources res, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15,
        // and 3 dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(IndApplication.getInstance().getResources(), dp);
    }

    public static boolean checkApkInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetch only basic info; whether the exception is thrown alone decides the
            // result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int sp2px(Context context, float sp) {
        // Rounds to the nearest pixel: 14 sp at scaledDensity 3 gives 42.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // The reverse, with the same rounding: 42 px at scaledDensity 3 gives 14.0 + 0.5, which
        // becomes 14.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * A font size the server gives in pixels, as sp.
     */
    public static float px2spFormServer(float px) {
        // Not rounded, unlike px2sp: 45 px at scaledDensity 3 gives 15.0, and 40 px gives about
        // 13.33.
        return px / IndApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
    }

    public static void save2clipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the primary clip held before.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * getWidth and width are both the same as getScreenWidth.
     */
    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int width(Context context) {
        return getScreenWidth(context);
    }

    /**
     * Width in pixels of the text drawn at the given size in sp.
     */
    public static int getEncodedWidth(String text, int textSize) {
        Paint paint = new Paint();
        // textSize is taken as sp and converted to px before measuring, so 14 at scaledDensity 2
        // measures at 28 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                IndApplication.getInstance().getResources().getDisplayMetrics()));
        // The cast truncates the float width, so 52.8 becomes 52.
        return (int) paint.measureText(text);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such dimen, and the height is then 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // When the framework's config_showNavigationBar exists, it decides the answer.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        // Otherwise, a device with no hardware menu key is assumed to have an on-screen bar.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives "" below instead of throwing.
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives 0 instead of throwing.
            e.printStackTrace();
        }
        return 0;
    }

    public static String getSystemType() {
        return "android";
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getAndroid_RELEASE() {
        return Build.VERSION.RELEASE;
    }

    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure gives "", such as a SecurityException when the phone-state permission is
            // missing or a null manager on a device with no telephony service.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei == null ? "" : imei;
    }

    public static String getDeviceUniqueID(Context context) {
        // A null ANDROID_ID becomes "".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getPhoneMacAddr(Context context) {
        String mac = null;
        try {
            // The wifi service is taken from the application context. Any failure, or a null
            // address, ends in "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mac = wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac == null ? "" : mac;
    }

    /**
     * 判断是否为手机号码：1开头的11位数字
     */
    public static boolean isValidPhone(String phone) {
        // For example, "13812345678" passes, while "1381234567" (10 digits) and "23812345678"
        // fail.
        return !isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 身份证号码：15位数字，或17位数字加一位数字或X
     */
    public static boolean checkIdCard(String idCard) {
        // For example, 15 digits pass, and so do 17 digits followed by a digit, "X" or "x". 16
        // digits fail.
        return !isEmpty(idCard) && Pattern.matches("^(\\d{15}|\\d{17}[\\dXx])$", idCard);
    }

    public static String getLastFourNumber(String number) {
        if (isEmpty(number)) return "";
        // Keeps the last four characters, so "6222021234" gives "1234". Strings of four or fewer
        // characters come back unchanged.
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    /**
     * True when called again within 500 ms of the previous call.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // Every call moves lastClickTime, even one that returns true, so taps every 400 ms keep
        // being reported as fast.
        lastClickTime = time;
        // If the previous call was at 1000 ms and this one is at 1300 ms, the interval is 300 and
        // the result is true. A clock set backwards gives a negative interval and false.
        return interval >= 0 && interval < 500;
    }

    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null manager or view, it does nothing. The keyboard is hidden through the view's
        // window token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
