/*
 * The application singleton, shared by the whole app. Screens register in an ordered activity
 * list, and the exit and goto methods finish parts of that list, either by type or by position, to
 * move back to an earlier screen such as a main tab. It also keeps the current shop, chat nickname
 * and remark caches, the address from the last location fix, and shared thread pools. onCreate
 * reads the environment from manifest meta-data and builds the config. Only in the main process
 * does it also start the image loader and hand the main-thread handler to TaskRunnable.
 */
package com.wellatra.seltelor.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;
import com.wellatra.seltelor.LaunchViewsActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SplashActivity;
import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.easemob.SingleChatBuyerDetailInfoActivity;
import com.wellatra.seltelor.easemob.group.GetChatGroupActivity;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.easemob.group.PersonalSettingActivity;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.icenter.BindPhoneActivity;
import com.wellatra.seltelor.icenter.ChangeBindPhoneActivity;
import com.wellatra.seltelor.icenter.ValidBindPhoneActivity;
import com.wellatra.seltelor.icenter.ValidPhoneHolderActivity;
import com.wellatra.seltelor.share_sdk.ShareSdkConfig;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.multiImage.MultiPicture;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.share_sdk.qrcode.GreenQRCode;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.task.TaskRunnable;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.LocationUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.AppActionParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MdSellerApplication extends BaseApplication {

    /**
     * Set in onCreate; getInstance and getApplication return null until then.
     */
    private static MdSellerApplication instance;

    /**
     * A second list, kept only through addTopActivity and removeTopActivity; none of the exit or
     * goto methods finish its entries.
     */
    private List<Activity> activitiesTop = new ArrayList<Activity>();

    public static final String ACTION_ACTIVE_REFRESH_TIME = "com.wellatra.seltelor.ACTIVE_REFRESH_TIME";

    public static final String ACTION_SUBSCRIPTION_SYNC = "com.wellatra.seltelor.SUBSCRIPTION";

    private static final String PACKAGE_NAME = "com.wellatra.seltelor";

    /**
     * Both pools are created lazily and made again if shut down; clear only shuts down and drops
     * the cached pool, not fixPool.
     */
    private static ExecutorService pool = null;
    private static ExecutorService fixPool = null;

    /**
     * A single static object for the whole process; getUserInfo always returns this same instance,
     * so callers change it in place.
     */
    private static final UserInfo userInfo = new UserInfo();

    public static boolean isTaiNoticeClose = false;

    /* 显示地址 */
    public String province = "";
    /**
     * These address fields, with province above, are written only by saveAddress from a location
     * fix; getProvince and getCity read the shop instead.
     */
    public String city = "";
    public String district = "";
    public String street = "";

    /* 纬度、经度 */
    public double[] tude = new double[2];

    /**
     * Kept in the order activities were added, and positions in it matter: findActivityByName
     * returns the lowest index, and the goto methods finish everything after it.
     */
    private List<Activity> activities = new ArrayList<Activity>();

    private String pageName = null;

    /**
     * An in-memory copy of the user-store value under the key abtest_uuid.
     */
    private String serviceUUID = null;// 服务UUID

    /**
     * May be null; getShop then makes a blank Shop, while getProvince and getCity return an empty
     * string.
     */
    private Shop shop = null;

    private AppActionParams appActionParams = null;

    @Override
    public AppBuildConfig getConfig() {
        return super.getConfig();
    }

    public static MdSellerApplication getApplication() {
        return getInstance();
    }

    public Shop getShop() {
        if (shop == null)
            shop = new Shop();
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AppActionParams getAppActionParams() {
        return appActionParams;
    }

    public void setAppActionParams(String actionType, Object keyparams) {
        // An empty action type clears any pending params instead of storing them.
        if(!Util.isEmpty(actionType)) {
            this.appActionParams = new AppActionParams(actionType, keyparams);
        } else {
            this.appActionParams = null;
        }
    }

    public String getServiceUUID() {
        // Reads the stored value on first use and again on each call while the cached value is
        // still empty.
        if (Util.isEmpty(serviceUUID)) {
            serviceUUID = UserSimpleDB.getUserString(this, "abtest_uuid");
        }
        return serviceUUID;
    }

    public void setServiceUUID(String serviceUUID) {
		// Empty values are ignored, so this setter cannot clear the stored id.
		if(Util.isEmpty(serviceUUID)){
			return;
		}

        this.serviceUUID = serviceUUID;
        UserSimpleDB.saveUserString(this, "abtest_uuid", this.serviceUUID);
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        // One trailing underscore is removed, so "Home_" becomes "Home". Names that contain Dialog
        // or Tool are then not recorded, and the previous page name stays, using the same filter
        // as isAfterMainPage.
        if(!Util.isEmpty(pageName)&&pageName.lastIndexOf("_")==(pageName.length()-1)){
            pageName=pageName.substring(0, pageName.length()-1);
        }
        if(pageName.lastIndexOf("Dialog")==-1&&pageName.lastIndexOf("Tool")==-1)
        {

            this.pageName = pageName;
        }
    }

    /**
     * 保存需要结束的其它activiy
     */
    public void addActivity(Activity activity) {
        // There is no duplicate check; an activity added twice is listed twice.
        activities.add(activity);
    }

    /**
     * 退出程序
     */
    public void exit() {
        // Finishes every listed activity but does not empty the list; entries leave only through
        // remove.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * 从堆栈中第一个与当前activity同名的activity起，结束当前activity之前的activity
     *
     * @param currentActivitiy
     */
    public void exitClearTop(Activity currentActivitiy) {
        // Finds the first listed activity of the same class and finishes from there up to, but not
        // including, the current one. With [Main, A, B, A2], where A2 is of class A and is
        // current, A and B are finished and the loop stops at A2.
        if (currentActivitiy == null)
            return;
        String className = currentActivitiy.getClass().getSimpleName();
        int index = this.findActivityByName(className);
        if (-1 == index)
            return;
        int size = activities.size();
        for (int i = index; i < size; i++) {
            try {
                Activity activity = activities.get(i);
                if (activity != currentActivitiy) {
                    activity.finish();
                } else {
                    break;
                }
            } catch (Exception e) {
                // size is taken once before the loop, so if the list shrinks while finishing, get
                // can throw; any exception ends the sweep.
                e.printStackTrace();
                break;
            }

        }
    }

    /**
     * Returns true for null and for every activity except the splash and launch screens and those
     * whose class name contains Dialog or Tool.
     */
    public boolean isAfterMainPage(Activity activity) {
        if (activity != null) {
            String className = activity.getClass().getSimpleName();
            if (activity instanceof SplashActivity ||
                    activity instanceof LaunchViewsActivity ||
                    className.lastIndexOf("Dialog") != -1 ||

                    className.lastIndexOf("Tool") != -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 结束编辑手机号之下的activity
     *
     */
    public void exitEditMobile() {
        for (Activity activity : activities) {
            // Matches on the component's class name against the four phone-binding screens.
            if (activity.getComponentName().getClassName()
                    .equals(BindPhoneActivity.class.getName())
                    || activity.getComponentName().getClassName()
                    .equals(ValidPhoneHolderActivity.class.getName())
                    || activity.getComponentName().getClassName()
                    .equals(ChangeBindPhoneActivity.class.getName())
                    || activity.getComponentName().getClassName()
                    .equals(ValidBindPhoneActivity.class.getName())) {
                activity.finish();
            }
        }
    }

    public int contactsInfo;

    public static Set<String> topRefreshMsgUserIdSet = new HashSet<String>();

    /**
     * Group id maps to the user's own nickname in that group, and user id maps to a contact
     * remark; only the setters are synchronized.
     */
    private HashMap<String, String> cacheMyGroupNickNameMap = new HashMap<String, String>();

    private HashMap<String, String> cacheContactRemarkMap = new HashMap<String, String>();

    public synchronized void setGroupMyNickName(String groupId, String nickName) {
        if (!Util.isEmpty(groupId)) {
            // The old entry is always removed first, so an empty nickname deletes the entry and a
            // non-empty one replaces it.
            cacheMyGroupNickNameMap.remove(groupId);
            if (!Util.isEmpty(nickName)) {
                cacheMyGroupNickNameMap.put(groupId, nickName);
            }
        }
    }

    public String getChatFromUserNickName(String groupId) {
        // With no group id, or no cached nickname for it, the shop's nickname is used, and getShop
        // makes a blank shop if none is set.
        String nickName = Util.isEmpty(groupId) ? null : cacheMyGroupNickNameMap.get(groupId);
        if (Util.isEmpty(nickName)) {
            return getShop().getNickname();
        }
        return nickName;
    }

    public synchronized void setContactReMark(String userId, String remark) {
        if (!Util.isEmpty(userId)) {
            // A null remark is stored as "", so a known contact without a remark gives "", while
            // an unknown user id gives null.
            cacheContactRemarkMap.put(userId, remark == null ? "" : remark);
        }
    }

    public String getContactReMark(String userId) {
        if (Util.isEmpty(userId))
            return null;
        return cacheContactRemarkMap.get(userId);
    }

    public void finishDeleteFriend() {
        // Finishes the contact settings and info screens, for example after a friend is removed.
        for (Activity activity : activities) {
            if (activity instanceof PersonalSettingActivity ||
                    activity instanceof PersonalInfoActivity) {
                activity.finish();
            }
        }
    }

    public void exitChatActivity() {
        for (Activity activity : activities) {
            if (activity instanceof SingleChatActivity ||
                    activity instanceof SingleChatBuyerDetailInfoActivity) {
                activity.finish();
            }
        }
    }

    public void exitCaptureActivity() {
        for (Activity activity : activities) {
            if (activity instanceof CaptureActivity ||
                    activity instanceof GetChatGroupActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 获取堆栈中所有的activity
     */
    public List<Activity> getActivities() {
        return activities;
    }

    public void remove(Activity activity) {
        // Only the first matching entry is removed if the activity was added more than once.
        if (activities.contains(activity))
            activities.remove(activity);
    }

    public List<Activity> getTopActivities() {
        return activitiesTop;
    }

    public void addTopActivity(Activity activity) {
        activitiesTop.add(activity);
    }

    public void removeTopActivity(Activity activity) {
        if (activitiesTop.contains(activity)) {
            activitiesTop.remove(activity);
        }
    }

    /**
     * 退出帐号有关的页面
     */
    public void exitAccountPage() {
        // Finishes account screens only; removeAllActivityLeaveAccount does the opposite and keeps
        // only them.
        for (Activity activity : activities) {
            if (activity instanceof AccountBaseActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 帐号操作以后，移除除帐号有关的相关Activity
     */
    public void removeAllActivityLeaveAccount() {
        for (Activity activity : activities) {
            if (!(activity instanceof AccountBaseActivity)) {
                activity.finish();
            }
        }
    }

    public void goToMainActivityHomePage() {
        gotoSpecifidActivity(VDNewMainActivity.class, "SellerHome");
    }

    public void goToMainActivityShopping() {
        // Goes to the same SellerHome tab as goToMainActivityHomePage.
        gotoSpecifidActivity(VDNewMainActivity.class, "SellerHome");

    }

    /**
     * Tap statistic of an item of a marketing material: a goods (MarketProduct) reports its goods
     * id, shop and material type; a whole material (MaterialInfo) goes through
     * IStatistics.pageStatisticWithMarketing. index is the item's position in the material.
     */
    public void iStatisticMaterialClick(String pageName, Object material, int index) {
        // A MaterialInfo is reported through the marketing call and nothing more. A MarketProduct
        // adds goods id, shop id and material type to the index. Any other object, null included,
        // reports only the index.
        if (material instanceof com.wellatra.seltelor.entities.Model.marketing.MaterialInfo) {
            com.wellatra.seltelor.istatistics.IStatistics.getInstance(this).pageStatisticWithMarketing(pageName,
                    "material", "tap", index, (com.wellatra.seltelor.entities.Model.marketing.MaterialInfo) material);
            return;
        }
        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("index", String.valueOf(index));
        if (material instanceof com.wellatra.seltelor.entities.MarketProduct) {
            com.wellatra.seltelor.entities.MarketProduct product = (com.wellatra.seltelor.entities.MarketProduct) material;
            params.put("gid", String.valueOf(product.getGoods_id()));
            params.put("aid", String.valueOf(product.getShopIdStr()));
            params.put("materialType", String.valueOf(product.getMaterialType()));
        }
        com.wellatra.seltelor.istatistics.IStatistics.getInstance(this).pageStatistic(pageName, "material", "tap", params);
    }

    public void goToMainActivityMessage() {
        gotoSpecifidActivity(VDNewMainActivity.class, "Message");
    }

    public void goToReceipt() {
        gotoSpecifidActivity(VDNewMainActivity.class, "Cashier");
    }

    public boolean goTabWithPriority(Class<?> clazz, int tabPriority) {
        boolean isFinished = false;
        int index = findActivityByName(clazz.getSimpleName());

        for (int i = index + 1, size = activities.size(); i < size; i++) {
            Activity activity = activities.get(i);
            activity.finish();
        }

        // Returns true only when the class was found; if the found activity is the main activity,
        // it also switches to the tab for the given priority.
        if (index >= 0 && index < activities.size()) {
            Activity activity = activities.get(index);
            if (activity instanceof VDNewMainActivity) {
                ((VDNewMainActivity) activity).goTabWithPriority(tabPriority);
            }
            isFinished = true;
        }
        return isFinished;
    }

    /**
     * 根据activity名称跳转
     *
     * @param clazz
     * @param tabIdentify
     */
    public void gotoSpecifidActivity(Class<?> clazz, String tabIdentify) {
        gotoSpecifidActivity(clazz.getSimpleName(), tabIdentify);
    }

    /**
     * 根据activity所有名称跳转到
     *
     * @param clazzName
     * @param tpbIdentify
     */
    public boolean gotoSpecifidActivity(String clazzName, String tpbIdentify) {
        boolean isFinished = false;
        int index = findActivityByName(clazzName);

        // When the class is not found, size is forced to 0 so nothing is finished. If found at
        // index 2 of 5, entries 3 and 4 are finished, and entry 2 stays and gets the tab change.
        for (int i = index + 1, size = index < 0 ? 0 : activities.size(); i < size; i++) {
            Activity activity = activities.get(i);
            activity.finish();
        }
        if (index >= 0 && index < activities.size()) {
            Activity activity = activities.get(index);
            if (activity instanceof VDNewMainActivity) {
                ((VDNewMainActivity) activity).tabChange(tpbIdentify);
            }
            isFinished = true;
        }
        return isFinished;
    }

    /**
     * Compares against the class name without its package prefix, walking from the start, so the
     * earliest match wins; returns -1 when none matches.
     */
    private int findActivityByName(String clazzName) {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            String path = activity.getClass().getPackage().getName();
            String className = activity.getClass().getName();
            String activityClsName = className
                    .replace(path.concat("."), "");
            if (clazzName.equals(activityClsName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Created during field initialization, while the Application is built on the main thread, so
     * it posts to the main looper; runOnUiThread and TaskRunnable both use it.
     */
    protected Handler mHandler = new TaskResultHandler(this);


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The environment comes from manifest meta-data; globalConfig must follow super.onCreate,
        // which creates the config object.
        String environment = Util.getMetaData(this, "environment");
        globalConfig(environment);
        // Application.onCreate runs in every process of the app, so this setup is limited to the
        // main process.
        if (shouldInit()) {
            // 初始化ImageLoader
            initImageLoader();
            TaskRunnable.getInstance(mHandler);

        }
    }

    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The main process is the one whose pid matches this process and whose name equals the
            // package name.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void globalConfig(String environment) {
        super.globalConfig(environment);
        // Both SDK debug switches follow the config, which AppBuildConfig always sets to false.
        MobclickAgent.setDebugMode(getConfig().isDebugMode());
        L.writeDebugLogs(getConfig().isDebugMode());
    }

    /**
     * Not called from onCreate; callers must run it before sharing. It registers four custom share
     * platforms and saves the logo to a file.
     */
    public void initShareSDK(Context context) {
        String environment = Util.getMetaData(this, "environment");
        ShareSdkConfig.getInstance(context).setEnvironment(environment);
        ShareSDK.registerPlatform(Link.class);
        ShareSDK.registerPlatform(QRCode.class);
        ShareSDK.registerPlatform(MultiPicture.class);
        ShareSDK.registerPlatform(GreenQRCode.class);
        saveAppLogoForShare();
    }

    private void saveAppLogoForShare() {
        Bitmap bp = BitmapFactory.decodeResource(getApplication().getResources(),
                R.drawable.share_logo);
        FileHelper.saveBitmapToFileSystem(bp, "seltelor_applogo", true);
        // The bitmap is used only to write the file, so it is recycled right after saving.
        bp.recycle();
    }

    public void initLBS() {
        // Each call starts a new request with a new AddressLocationListener, which calls
        // saveAddress on success.
        LocationUtil.getInstace(getApplicationContext()).startLocation(new AddressLocationListener(this));//启动位置信息采集
    }

    final void saveAddress(String prov, String ct, String dis, String rd) {

        // The four municipality names are cut to their first two characters, so "北京市" becomes
        // "北京"; other names are kept as they are.
        prov = !Util.isEmpty(prov) &&
                (prov.equals("北京市") || prov.equals("上海市")
                        || prov.equals("天津市") || prov.equals("重庆市")) ? prov.substring(0, 2) : prov;
        province = prov;
        city = ct;
        district = dis;
        street = rd;
    }

    public String getProvince() {
        return shop == null ? "" : shop.getProvince();
    }

    /**
     * 商家所在城市
     */
    public String getCity() {
        return shop == null ? "" : shop.getCity();
    }

    public static ExecutorService getPoolInstance() {
        if (pool == null || (pool != null && pool.isShutdown())) {
            pool = Executors.newCachedThreadPool();
        }
        return pool;
    }

    public static ExecutorService getFixPoolInstance() {
        if (fixPool == null || (fixPool != null && fixPool.isShutdown())) {
            // A fixed pool of two threads, so at most two tasks run at once and the rest wait in
            // its queue.
            fixPool = Executors.newFixedThreadPool(2);
        }
        return fixPool;
    }

    public static void clear() {
        if (pool != null)
            pool.shutdownNow();
        pool = null;
    }

    public void initImageLoader() {
        ImageLoaderUtil.init(getApplicationContext());
    }

    public static MdSellerApplication getInstance() {
        return instance;
    }

    public void runOnUiThread(Runnable action) {
        // Runs the action on the main thread through mHandler; it does not run at once even when
        // called from the main thread.
        mHandler.post(action);
    }

    private boolean isWeakUp = true;

    public void activityPaused() {
        // Set to true when, after a pause, the app's process is no longer in the foreground.
        isWeakUp = !isAppOnForeground();
    }

    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 100 == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            if (appProcess.processName.equals(packageName) && appProcess.importance == 100) {
                return true;
            }
        }
        return false;
    }
}
