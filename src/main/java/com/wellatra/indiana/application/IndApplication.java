/*
 * Process-wide application object. onCreate publishes the singleton, applies the environment named
 * in the manifest meta-data and starts the push system. It also holds session state that screens
 * share: the login, a lazily created shop, the cached service UUID and the current page name. It
 * keeps a list of live activities, which BaseActivity adds to on create and removes from on
 * destroy, so that exit and exitByPay can finish them. A static cached thread pool runs background
 * tasks.
 */
package com.wellatra.indiana.application;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.melnerix.library.net.BaseApplication;
import com.wellatra.indiana.database.UserSimpleDB;
import com.wellatra.indiana.entities.Model.account.WeikeLogin;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.share_sdk.links.Link;
import com.wellatra.indiana.share_sdk.multiImage.MultiPicture;
import com.wellatra.indiana.share_sdk.qrcode.GreenQRCode;
import com.wellatra.indiana.share_sdk.qrcode.QRCode;
import com.wellatra.indiana.share_sdk.sendToFriend.SendToFriend;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.xgpush.IXgPushManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IndApplication extends BaseApplication {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static IndApplication instance;

    private static ExecutorService pool = null;

    public double[] tude = new double[2];

    /**
     * Activities in the order they were added; exit and exitByPay walk this list.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    private Collection<String> allActivitiesNames = new ArrayList<String>();
    private String pageName = null;
    private String serviceUUID = null;
    private WeikeLogin login = null;
    private Shop shop = null;

    public static IndApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Runs after instance is set, so anything reached from here that calls getInstance sees
        // this object.
        globalConfig(Util.getMetaData(this, "environment"));

        IXgPushManager.getInstance().startXgSystem(this);
    }

    @Override
    protected void globalConfig(String environment) {
        super.globalConfig(environment);
        // Debug logging follows the debug flag of the configuration after super.globalConfig has
        // applied the environment.
        L.writeDebugLogs(getConfig().isDebugMode());
    }

    /**
     * Must run before sharing through the custom platforms: the SDK is initialised first, then
     * each of the five platform classes is registered.
     */
    public void initShareSDK(Context context) {
        ShareSDK.initSDK(context);
        ShareSDK.registerPlatform(Link.class);
        ShareSDK.registerPlatform(QRCode.class);
        ShareSDK.registerPlatform(MultiPicture.class);
        ShareSDK.registerPlatform(GreenQRCode.class);
        ShareSDK.registerPlatform(SendToFriend.class);
    }

    public void setLogin(WeikeLogin login) {
        this.login = login;
    }

    /**
     * The shop is created lazily, so this never returns null.
     */
    public Shop getShop() {
        if (shop == null) shop = new Shop();
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getServiceUUID() {
        // The stored UUID is read from user preferences only while the cached value is empty, so
        // an empty stored value is read again on every call.
        if (Util.isEmpty(serviceUUID)) {
            serviceUUID = UserSimpleDB.getUserString(this, UserSimpleDB.AB_UUID);
        }
        return serviceUUID;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Drops one trailing underscore. Names that contain "Dialog" or "Tool" never replace the
     * stored page name.
     */
    public void setPageName(String pageName) {
        if (Util.isEmpty(pageName)) return;
        // Only one trailing underscore is cut: "HomeActivity_" becomes "HomeActivity", and "A__"
        // becomes "A_".
        if (pageName.lastIndexOf("_") == pageName.length() - 1)
            pageName = pageName.substring(0, pageName.length() - 1);
        // A name such as "ShareDialog" or "ToolFragment" is dropped, and the earlier page name
        // stays.
        if (pageName.lastIndexOf("Dialog") == -1 && pageName.lastIndexOf("Tool") == -1)
            this.pageName = pageName;
    }

    /**
     * Activity class names of the manifest, filled by the segue controller on first use.
     */
    public Collection<String> getAllActivitiesNames() {
        return allActivitiesNames;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        // remove drops only the first occurrence if the same activity was added twice.
        if (activities.contains(activity))
            activities.remove(activity);
    }

    public void exit() {
        // The list itself is left as it is; BaseActivity screens leave it later, when their
        // onDestroy calls remove.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Closes the pay screen together with the order confirmation it was opened from.
     */
    public void exitByPay() {
        for (Activity activity : activities) {
            // Screens are matched by simple class name, so renaming either class stops it from
            // being closed here.
            String name = activity.getClass().getSimpleName();
            if (name.equals("IndianaPayActivity") || name.equals("IndianaConfirmOrderActivity")) {
                activity.finish();
            }
        }
    }

    /**
     * A fresh cached pool is created on first use and again after any shutdown.
     */
    public static ExecutorService getPoolInstance() {
        // A null pool or a shut-down pool is replaced, so callers never get a pool that rejects
        // work because of shutdown.
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newCachedThreadPool();
        }
        return pool;
    }
}
