/*
 * Static helpers shared across the app. They cover blank checks, conversions between dp, sp and
 * pixels, screen and navigation-bar queries, package and device information, starting activities
 * by class name, masking and validating phone numbers, cutting text by display width,
 * soft-keyboard control, and opening what a marketing banner links to. Starting by name works by
 * scanning the activities declared in this package for one whose name ends with the given name.
 * The class keeps no state of its own; only saveVersionTag reads and writes stored values, through
 * GlobalSimpleDB.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.market.ProductDetailActivity;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class Util {

    /**
     * Whitespace-only text counts as empty, e.g. "  " gives true.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Null, a blank text, or an empty collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        } else if (obj instanceof String) {
            return isEmpty((String) obj);
        } else if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        } else if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        } else if (obj.getClass().isArray()) {
            // Reflection reads the length of any array, primitive arrays included, which could not
            // be cast to Object[].
            return java.lang.reflect.Array.getLength(obj) == 0;
        }
        // Objects of any other type are never treated as empty.
        return false;
    }

    public static String isEmptyString(String str) {
        // Only null becomes ""; any other string comes back unchanged, blank ones included.
        return str == null ? "" : str;
    }

    public static int dpToPx(Resources res, float dp) {
        // applyDimension gives a float and the cast truncates, e.g. 1.5 dp at density 1.5 gives
        // 2.25, then 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        // Works without a Context by reading the display metrics of the system Resources.
        return dpToPx(Resources.getSystem(), dp);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5, then 28, where truncation would give 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way, e.g. 28 px at density 2.75 gives 10.18 + 0.5, then 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp gives more pixels
        // when large text is chosen.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Server font sizes are given in pixels of a 750 px wide design.
     */
    public static float px2spFormServer(float pxValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Scales from the 750 px design to the real screen width, then divides by scaledDensity to
        // get sp, e.g. 30 px on a 1080 px screen at scaledDensity 3 gives 30 * 1080 / 750 / 3 =
        // 14.4 sp.
        return pxValue * metrics.widthPixels / 750f / metrics.scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's dimen by name; getIdentifier gives 0 when the resource is
        // absent, and the height is then reported as 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Prefers the platform's config_showNavigationBar flag, and guesses from hardware keys
        // only when that resource is missing.
        if (id > 0) {
            return resources.getBoolean(id);
        }
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A software bar is assumed only when the device has neither a permanent menu key nor a
        // hardware back key.
        return !hasMenuKey && !hasBackKey;
    }

    public static boolean checkDeviceHasNavigationBar2(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(shown);
        // getRealMetrics covers the whole display, while getMetrics gives the usable area. Any
        // shortfall in height, or in width for a bar at the side, counts as a navigation bar.
        return real.heightPixels - shown.heightPixels > 0 || real.widthPixels - shown.widthPixels > 0;
    }

    public static Drawable getAnimationDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields "" rather than null, which the equals call in
            // saveVersionTag relies on.
            return "";
        }
    }

    /**
     * Keeps the version this start ran with; after an update the intro pages show once more.
     */
    public static void saveVersionTag(Context context) {
        String versionName = getVersionName(context);
        String saved = GlobalSimpleDB.getString(context, GlobalSimpleDB.SAVED_VERSION_NAME);
        // On the very first run saved is null, so only the version is stored. FIRST_LAUNCH is set
        // only when a different version was stored before, e.g. saved "2.0" while running "2.1".
        if (!versionName.equals(saved)) {
            if (saved != null) {
                GlobalSimpleDB.store(context, GlobalSimpleDB.FIRST_LAUNCH, true);
            }
            GlobalSimpleDB.store(context, GlobalSimpleDB.SAVED_VERSION_NAME, versionName);
        }
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Manifest meta-data can hold numbers or booleans, so String.valueOf turns any
                // stored type into text; an absent key or a failed lookup gives "".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSystemType() {
        return "Android";
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getAndroid_RELEASE() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserAgent() {
        // Reads the http.agent system property, which is null when the property is not set.
        return System.getProperty("http.agent");
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure reading the device id, such as a missing permission, falls back to
        // ANDROID_ID, and so does a blank id.
        return getDeviceUniqueID(context);
    }

    public static String getDeviceUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (isEmpty(packageName)) {
            return false;
        }
        try {
            // Only a thrown NameNotFoundException makes the answer false; GET_UNINSTALLED_PACKAGES
            // also finds packages uninstalled with their data kept.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and the match is on the fully
        // qualified class name.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (serviceClass.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ArrayList<String> getActivityNameList(Context context) {
        ArrayList<String> names = new ArrayList<String>();
        try {
            // Collects the full class names of the activities declared in this package; if the
            // lookup fails, the list is empty.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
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
     * The class name without its package and without "Activity" and what follows it.
     */
    public static String getSimpleName(String className) {
        // Takes the text after the last dot, or the whole string when there is none, since
        // lastIndexOf then gives -1.
        String name = className.substring(className.lastIndexOf('.') + 1);
        int index = name.indexOf("Activity");
        // Cuts at the first "Activity", e.g. "com.x.OrderListActivity" gives "OrderList" and
        // "OrderActivityDetail" gives "Order". A name that starts with "Activity" or lacks it is
        // kept whole.
        if (index > 0) {
            name = name.substring(0, index);
        }
        return name;
    }

    private static Class<?> findActivityClass(Context context, String simpleName) throws ClassNotFoundException {
        for (String name : getActivityNameList(context)) {
            // The leading dot keeps a class whose name merely ends with the same letters from
            // matching, and the first declared match wins.
            if (name.endsWith("." + simpleName)) {
                return Class.forName(name);
            }
        }
        throw new ClassNotFoundException(simpleName);
    }

    public static void startActivity(Context context, String simpleName, Bundle bundle, int requestCode) {
        try {
            Intent intent = new Intent(context, findActivityClass(context, simpleName));
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // An Activity context starts for a result with requestCode. Other contexts start a
            // plain activity in a new task, and requestCode is then ignored.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            // An unknown name is only logged; nothing is started and the caller gets no signal.
            e.printStackTrace();
        }
    }

    public static void startActivity(Fragment fragment, String simpleName, Bundle bundle, int requestCode) {
        try {
            Intent intent = new Intent(fragment.getActivity(), findActivityClass(fragment.getActivity(), simpleName));
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Starting through the fragment sends the result back to that fragment rather than to
            // its activity.
            fragment.startActivityForResult(intent, requestCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getTransform(Serializable obj, Class<T> clazz) {
        // A null object or one of another type gives null instead of throwing ClassCastException.
        if (obj != null && clazz.isInstance(obj)) {
            return (T) obj;
        }
        return null;
    }

    /**
     * Drops the "00" that region codes are stored with, e.g. "0086" gives "86".
     */
    public static String interceptionRegion(String region) {
        if (isEmpty(region)) {
            return region;
        }
        // Null or blank input comes back unchanged, and only one leading "00" is removed, e.g.
        // "00852" gives "852".
        if (region.startsWith("00")) {
            return region.substring(2);
        }
        return region;
    }

    public static String formatMobile(String phoneRegion, String mobile) {
        if (isEmpty(mobile)) {
            return "";
        }
        String shown = mobile;
        // Numbers of 7 or more characters keep the first 3 and last 4 with four stars between,
        // e.g. "13812345678" gives "138****5678"; shorter numbers are shown in full.
        if (mobile.length() >= 7) {
            shown = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        }
        String region = interceptionRegion(phoneRegion);
        // No region, or region 86, shows the number alone; any other region gets a prefix, e.g.
        // "001" gives "+1 138****5678".
        if (isEmpty(region) || "86".equals(region)) {
            return shown;
        }
        return "+" + region + " " + shown;
    }

    public static String getLastFourNumber(String number) {
        // Null, blank and short values pass through unchanged, e.g. "6222021234" gives "1234".
        if (isEmpty(number) || number.length() <= 4) {
            return number;
        }
        return number.substring(number.length() - 4);
    }

    public static String getLastThreeNumber(String number) {
        if (isEmpty(number) || number.length() <= 3) {
            return number;
        }
        return number.substring(number.length() - 3);
    }

    public static boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits starting with 1, with no region prefix, spaces or separators.
        return !isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean isValidPassword(String password) {
        // Only the length is checked, 6 to 20 characters, after blank text is rejected.
        return !isEmpty(password) && password.length() >= 6 && password.length() <= 20;
    }

    public static boolean checkEmail(String email) {
        // A loose shape check: word characters, dots, plus or minus before the @, then a domain
        // with at least one dot.
        return !isEmpty(email) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * Cuts the text to the given number of units, a Chinese character counting two units.
     * Gives the cut text, then the units of Chinese characters, then the units of the others.
     */
    public static ArrayList<Object> getLimitSubstring(String text, int limit) {
        ArrayList<Object> result = new ArrayList<Object>();
        StringBuilder builder = new StringBuilder();
        int chineseCount = 0;
        int englishCount = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Characters in the CJK unified ideographs range count two units; everything else,
                // full-width punctuation included, counts one.
                boolean chinese = c >= 0x4e00 && c <= 0x9fa5;
                int unit = chinese ? 2 : 1;
                // Stops at the first character that would pass the limit. For example, "ab中文" with
                // limit 4 keeps "ab中" (1 + 1 + 2), giving 2 Chinese units and 2 other units.
                if (chineseCount + englishCount + unit > limit) {
                    break;
                }
                if (chinese) {
                    chineseCount += unit;
                } else {
                    englishCount += unit;
                }
                builder.append(c);
            }
        }
        // Items 1 and 2 are boxed Integers, so callers must read them by index and cast.
        result.add(builder.toString());
        result.add(chineseCount);
        result.add(englishCount);
        return result;
    }

    public static void hideSoftInputMode(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The flag 0 hides the keyboard no matter how it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput shows the keyboard when it is hidden, but hides it when it is
            // already showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Opens what a marketing banner links to: a goods item (link type 1, pro_id "aid_gid"),
     * a shop (link type 2) or else its web page.
     */
    public static void procMarketingData(Context context, MarketingAdvertisement advertisement) {
        if (advertisement == null || advertisement.getValue() == null) {
            return;
        }
        if (advertisement.getLink_type() == 1 && !isEmpty(advertisement.getValue().getPro_id())) {
            // The goods id is the part after the last "_", e.g. "12_345" gives "345"; a value
            // without "_" is used whole.
            String[] aidGid = advertisement.getValue().getPro_id().split("_");
            ProductDetailActivity.startActivityDistribution(context, aidGid[aidGid.length - 1]);
        } else if (advertisement.getLink_type() == 2) {
            ShopIndexActivity.startActivity(context, String.valueOf(advertisement.getValue().getId()));
        } else if (!isEmpty(advertisement.getValue().getUrl())) {
            BaseWebViewActivity.startActivity(context, advertisement.getValue().getUrl(), advertisement.getName(), 0);
        }
    }

    public static void LOG_E(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a string.
        Log.e(tag, String.valueOf(msg));
    }
}
