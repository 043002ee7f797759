/*
 * Application subclass that holds process-wide state: a static instance set in onCreate, the
 * logged-in account and shop, chat nickname and remark caches, a hand-kept list of open
 * activities, the last saved address, a shared thread pool and a tips task. onCreate sets the
 * instance first, then runs globalConfig with the "environment" meta-data, the image loader,
 * TaskRunnable with the handler, location tracking and the chat helper, so getInstance returns
 * null until then. Screens must register with addActivity and unregister with remove, because
 * every finish and navigation method walks that list, often matching entries by simple class name.
 * Login, password and contact data are passed through to the static chat helper.
 */
package com.wellatra.seltelor.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import cn.sharesdk.framework.ShareSDK;

import com.easemob.EMCallBack;
import com.melnerix.library.net.BaseApplication;
import com.wellatra.seltelor.LaunchViewsActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SplashActivity;
import com.wellatra.seltelor.contacts.ContactsActivity_3_0;
import com.wellatra.seltelor.contacts.ContactsSelectActivity;
import com.wellatra.seltelor.contacts.PartnerSelectActivity;
import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.easemob.ConsultGroupTransitActivity;
import com.wellatra.seltelor.easemob.Easemob;
import com.wellatra.seltelor.easemob.FaceToFaceActivity;
import com.wellatra.seltelor.easemob.FaceToFaceDetailActivity;
import com.wellatra.seltelor.easemob.GroupListActivity;
import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.easemob.SingleChatBuyerDetailInfoActivity;
import com.wellatra.seltelor.easemob.group.GetChatGroupActivity;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.easemob.group.PersonalSettingActivity;
import com.wellatra.seltelor.easemob.v219.DemoHXSDKHelper;
import com.wellatra.seltelor.easemob.v219.User;
import com.wellatra.seltelor.entities.ContactsInfo;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.ShowTipsObject;
import com.wellatra.seltelor.entities.ShowTipsTask;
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
import com.wellatra.seltelor.share_sdk.sendToFriend.SendToFriend;
import com.wellatra.seltelor.task.TaskRunnable;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.LocationUtil;
import com.wellatra.seltelor.utils.ShowTipsStoreUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.AppActionParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VkerApplication extends BaseApplication{

    private static final String PACKAGE_NAME = "com.wellatra.seltelor";

    /**
     * Each action is the package name, a dot and a suffix, e.g.
     * "com.wellatra.seltelor.ACTIVE_REFRESH_TIME".
     */
    public static final String ACTION_ACTIVE_REFRESH_TIME = PACKAGE_NAME + "." + "ACTIVE_REFRESH_TIME";
    public static final String ACTION_ACTIVE_TIMEOVER = PACKAGE_NAME + "." + "ACTIVE_TIMEOVER";
    public static final String ACTION_SUBSCRIPTION_SYNC = PACKAGE_NAME + "." + "SUBSCRIPTION";

    /**
     * Assigned in onCreate and returned by both getInstance and getApplication.
     */
    private static VkerApplication instance;
    /**
     * Kept apart from activities: only addTopActivity, removeTopActivity and getTopActivities
     * touch it, so the finish and navigation methods never see these entries.
     */
    private List<Activity> activitiesTop = new ArrayList<Activity>();

    /**
     * Created lazily by getPoolInstance and set back to null by clear, so it can be null at any
     * time between those calls.
     */
    private static ExecutorService pool = null;

    /**
     * Created when the class loads but only initialised by onInit in onCreate; the contact, login
     * and logout methods below all delegate to it.
     */
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();//环信辅助过程

    private ShowTipsTask showTipsTask = null;

    /**
     * Written by saveAddress; the getProvince, getCity, getDistrict and getStreet getters read the
     * shop instead, not these fields.
     */
    public String province = "";
    public String city= "";
    public String district="";
    public String street="";

    public double[] tude = new double[2];
    public ContactsInfo contactsInfo = new ContactsInfo();

    /**
     * Kept in insertion order, treated as a stack with the oldest screen at index 0 and the newest
     * last; finishing an activity does not remove it here, only remove does.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    private String pageName = null;
	private String serviceUUID = null;
	private WeikeLogin login = null;
	private Shop shop = null;
	/**
	 * Stays null until the first addShopCarNewGoods and goes back to null after
	 * clearShopCarNewGoods, so callers of the getter must handle null.
	 */
	private ArrayList<String> shopCarNewGoodsCache = null;
	private AppActionParams appActionParams = null;/**来自外部app的参数*/
	private int startUp = 0; // 记录是否启动app的状态
	private HashMap<String, String> cacheMyGroupNickNameMap = new HashMap<String, String>();
    private HashMap<String, String> cacheContactRemarkMap = new HashMap<String, String>();
	/**
	 * Used by runOnUiThread to post work and passed to TaskRunnable in onCreate.
	 */
	protected Handler mHandler = new ApplicationHandler(this);

	public static VkerApplication getApplication() {
		return VkerApplication.getInstance();
	}

	public void setLogin(WeikeLogin login) {
		this.login = login;
	}
	
	public WeikeLogin getLogin() {
		return login;
	}

	/**
	 * Creates an empty Shop on first use so this never returns null; the address getters further
	 * down check the field directly and return "" instead of creating one.
	 */
	public Shop getShop() {
		if (shop == null) shop = new Shop();
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

    /**
     * Rejects duplicates by a linear scan, so adding "A" twice leaves the list as ["A"].
     */
    public void addShopCarNewGoods(String goodsId) {
        if (shopCarNewGoodsCache == null) {
            shopCarNewGoodsCache = new ArrayList<>();
        }
        for (String goodid : shopCarNewGoodsCache) {
            if (goodid.equals(goodsId)) return;
        }
        shopCarNewGoodsCache.add(goodsId);
    }

	public int getStartUp() {
		return startUp;
	}

	public void setStartUp(int startUp) {
		this.startUp = startUp;
	}

	public ArrayList<String> getShopCarNewGoodsCache() {
		return shopCarNewGoodsCache;
	}
	
	/**
	 * Clears and then drops the list, so the getter returns null rather than an empty list
	 * afterwards.
	 */
	public void clearShopCarNewGoods() {
		if (shopCarNewGoodsCache != null)
			shopCarNewGoodsCache.clear();
		shopCarNewGoodsCache = null;
	}
	
	public AppActionParams getAppActionParams() {
		return appActionParams;
	}

	/**
	 * An empty action discards any stored parameters instead of keeping an action-less object.
	 */
	public void setAppActionParams(String action , Object obj) {
		if (!Util.isEmpty(action)){
			appActionParams = new AppActionParams(action,obj);
		}else{
			appActionParams = null;
		}
	}
	
	
	/**
	 * Any old entry is removed first and a new one is stored only when the nickname is non-empty,
	 * so passing an empty nickname deletes the group's entry; an empty groupId leaves the map as
	 * it is.
	 */
	public synchronized void setGroupMyNickName(String groupId, String nickName) {
        if (cacheMyGroupNickNameMap == null) {
            cacheMyGroupNickNameMap = new HashMap<String, String>();
        }
        if (!Util.isEmpty(groupId)) {
            cacheMyGroupNickNameMap.remove(groupId);
            if (!Util.isEmpty(nickName)) {
                cacheMyGroupNickNameMap.put(groupId, nickName);
            }
        }
    }

    /**
     * Recreates the map if it was nulled and returns null for an empty group id.
     */
    private String getGroupMyNickName(String groupId) {
        if (cacheMyGroupNickNameMap == null) {
            cacheMyGroupNickNameMap = new HashMap<String, String>();
        }
        if (Util.isEmpty(groupId))
            return null;
        return cacheMyGroupNickNameMap.get(groupId);
    }

    /**
     * Falls back to the shop's nickname when no group-specific nickname is cached; getShop ensures
     * a Shop exists.
     */
    public String getChatFromUserNickName(String groupId) {
        String nickName = getGroupMyNickName(groupId);
        if (Util.isEmpty(nickName)) {
            return getShop().getNickname();
        }
        return nickName;
    }

    /**
     * Unlike the group nickname, a null remark is stored as "", so a cleared remark stays in the
     * map and getContactReMark returns "" for it rather than null.
     */
    public synchronized void setContactReMark(String userId, String remark) {
        if (cacheContactRemarkMap == null) {
            cacheContactRemarkMap = new HashMap<String, String>();
        }
        if (!Util.isEmpty(userId)) {
            cacheContactRemarkMap.remove(userId);
            remark = remark == null ? "" : remark;
            cacheContactRemarkMap.put(userId, remark);
        }
    }

    public String getContactReMark(String userId) {
        if (cacheContactRemarkMap == null) {
            cacheContactRemarkMap = new HashMap<String, String>();
        }
        if (Util.isEmpty(userId))
            return null;
        return cacheContactRemarkMap.get(userId);
    }

    /**
     * Empties both chat caches but keeps the map objects.
     */
    public void clearCacheChatMap() {
        if (cacheMyGroupNickNameMap != null)
            cacheMyGroupNickNameMap.clear();
        if (cacheContactRemarkMap != null)
            cacheContactRemarkMap.clear();
    }

	/**
	 * Uses the in-memory value when present; otherwise reloads it from UserSimpleDB under the key
	 * "abtest_uuid".
	 */
	public String getServiceUUID() {
		if (Util.isEmpty(serviceUUID)) {
			serviceUUID = UserSimpleDB.getUserString(this, "abtest_uuid");
		}
		return serviceUUID;
	}

	/**
	 * An empty value is ignored, so this cannot clear the stored id; a non-empty one updates both
	 * memory and UserSimpleDB.
	 */
	public void setServiceUUID(String serviceUUID) {
		if (!Util.isEmpty(serviceUUID)) {
			this.serviceUUID = serviceUUID;
			UserSimpleDB.saveUserString(this, "abtest_uuid", this.serviceUUID);
		}
	}

	public String getPageName() {
		return pageName;
	}

	/**
	 * One trailing underscore is stripped, so "Home_" becomes "Home" and "Home__" becomes "Home_";
	 * null or names containing "Dialog" or "Tool" are dropped, keeping the previous page name.
	 */
	public void setPageName(String pageName) {
		if (!Util.isEmpty(pageName)) {
			if (pageName.lastIndexOf("_") == pageName.length() - 1 )
				pageName = pageName.substring(0, pageName.length() - 1);
		}
		if (pageName != null && pageName.lastIndexOf("Dialog") == -1 && pageName.lastIndexOf("Tool") == -1)
			this.pageName = pageName;
	}

	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		// Appends to the end, which the index-based methods treat as the top of the stack.
		activities.add(activity);
	}

	/**
	 * Finishes every registered activity but leaves the list itself untouched; entries disappear
	 * only as each screen calls remove.
	 */
	public void exit() {

		for (Activity activity : activities) {

			activity.finish();

		}
	}

	/**
	 * 从容器的栈顶开始移除
	 * @param number
	 */
	public void popStackActivity(int number) {
		// Finishes the last number entries from the top; with five entries and number 2, indexes 4
		// and 3 are finished, and a number of zero or above the size does nothing.
		if (number > 0 && number <= activities.size()) {
			for (int i = 0; i < number; i++) {
				activities.get(activities.size() - 1 - i).finish();
			}
		}
	}

	/**
	 * 栈线移除
	 * @param popActivityClass 移除该类
	 */
	public void popStackActivity(Class<?>[] popActivityClass) {
		if (popActivityClass != null
				&& popActivityClass.length > 0) {
			// Each class is handled by the single-class overload, so every matching instance of
			// every listed class is finished.
			for (Class<?> item : popActivityClass) {
				popStackActivity(item);
			}
		}
	}
	/**
	 * 栈线移除
	 * @param popActivityClass 移除该类
	 */
	public void popStackActivity(Class<?> popActivityClass) {
		for (Activity activity : activities) {
			// Compares the component's full class name for equality, so only that exact class
			// matches, not subclasses; every instance of it in the list is finished.
			if (activity.getComponentName().getClassName().equals(popActivityClass.getName())) {
				activity.finish();
			}
		}
	}

    public void exitCreateGroup() {
        for (Activity activity : activities) {
            // Uses instanceof, so subclasses of these group-creation screens are finished too.
            if (activity instanceof ContactsActivity_3_0 ||
                    activity instanceof ContactsSelectActivity ||
                    activity instanceof GroupListActivity ||
                    activity instanceof FaceToFaceActivity ||
                    activity instanceof FaceToFaceDetailActivity ||
                    activity instanceof PartnerSelectActivity ||
                    activity instanceof ConsultGroupTransitActivity) {
                activity.finish();
            }
        }
    }

    public void exitFirstAppear(Class toFinishActivityClass) {
        if (toFinishActivityClass != null) {
            // findActivityByName returns the first match, so only the oldest instance of the class
            // is finished.
            int index = findActivityByName(toFinishActivityClass.getSimpleName());
            if (index != -1 && index >= 0 && index < activities.size()) {
                activities.get(index).finish();
            }
        }
    }

    public void exitClearTop(Activity upperActivity) {
        if (upperActivity == null) return;
        // Starts from the oldest activity whose simple name matches upperActivity's class and
        // finishes entries until it reaches upperActivity itself; with [Main, A1, B, A2] and A2
        // passed, A1 and B are finished and A2 stays.
        int index = findActivityByName(upperActivity.getClass().getSimpleName());
        if (index != -1) {
            int size = activities.size();
            for (int i = index; i < size; i++) {
                try {
                    Activity current = activities.get(i);
                    if (current != upperActivity) {
                        current.finish();
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading or finishing an entry ends the walk rather than
                    // skipping that entry.
                    break;
                }
            }
        }
    }

    public boolean isAfterMainPage(Activity before) {
        // Null counts as after the main page; splash, launch and any class whose simple name
        // contains "Dialog" or "Tool" do not.
        if (before == null) return true;
        String beforeSimpleName = before.getClass().getSimpleName();

        if (before instanceof SplashActivity ||
                before instanceof LaunchViewsActivity
                ||beforeSimpleName.lastIndexOf("Dialog") != -1 ||
                beforeSimpleName.lastIndexOf("Tool") != -1) {
            return false;
        }
        return true;
    }

    public void finishDeleteFriend() {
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

    public void exitEditMobile() {
        for (Activity activity : activities) {
            // Matches exact class names of the phone binding and validation screens, so subclasses
            // are not finished.
            if (activity.getComponentName().getClassName().equals(BindPhoneActivity.class.getName())
                    ||activity.getComponentName().getClassName().equals(ValidPhoneHolderActivity.class.getName()) ||
                    activity.getComponentName().getClassName().equals(ChangeBindPhoneActivity.class.getName()) ||
                    activity.getComponentName().getClassName().equals(ValidBindPhoneActivity.class.getName())) {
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
    
    public List<Activity> getActivities() {
    	return activities;
    }

	public void remove(Activity activity) {
		if (activities.contains(activity))
			activities.remove(activity);
	}
	
	public List<Activity>getTopActivities()
	{
		return activitiesTop;
	}
	
	public void addTopActivity(Activity act)
	{
		activitiesTop.add(act);
	}
	
	public void removeTopActivity(Activity act)
	{
		if (activitiesTop.contains(act))
			activitiesTop.remove(act);
	}

    public void exitAccountPage() {
        for (Activity activity : activities) {
            // instanceof test, so every account screen and its subclasses are finished.
            if (activity instanceof AccountBaseActivity) {
                activity.finish();
            }
        }
    }
    
    public void removeAllActivityLeaveAccount() {
    	for (Activity activity : activities) {
    		// Finishes everything except account screens, keeping only the login flow alive.
    		if (!(activity instanceof AccountBaseActivity)) {
    			activity.finish();
    		}
    	}
    }

    //去到首页的第一个tab
    public void goToFirstTabPage() {
        // When no main screen is registered the index is -1, the loop starts at 0 and every
        // registered activity is finished.
        int index = findActivityByName(VDNewMainActivity.class.getSimpleName());
        int size = activities.size();
        for (int i = index+1;i < activities.size();i++) {
            Activity activityRemove = activities.get(i);
            activityRemove.finish();
        }
        // The cast relies on the matched entry being a VDNewMainActivity, which the name lookup
        // gives for that class.
        if (index >= 0 && index < size) {
            ((VDNewMainActivity) activities.get(index)).goToFirstTabPage();
        }
    }

    public void goToMainActivityHomePage(){
        // The home tab and the shopping tab below both switch to the "SellerHome" tab.
        String tab = "SellerHome";
        gotoSpecifidActivity(VDNewMainActivity.class, tab);
    }

    public void goToMainActivityShopping(){
        gotoSpecifidActivity(VDNewMainActivity.class, "SellerHome");
    }

    public void goToMainActivityMessage(){
        gotoSpecifidActivity(VDNewMainActivity.class,"Message");
    }

    public void goToMainActivityMy(){
        gotoSpecifidActivity(VDNewMainActivity.class,"My");
    }
	
    /**
     * Finishes everything above the first matching screen; returns true whenever the screen is
     * found, even when it is not a VDNewMainActivity and no tab changes.
     */
    public boolean goTabWithPriority(Class<?> mainTab, int priority) {
		int index = findActivityByName(mainTab.getSimpleName());
        int size = activities.size();
        for (int i = index+1;i < size;i++) {
            Activity activityRemove = activities.get(i);
            activityRemove.finish();
        }
        boolean success = false;
        if (index >= 0 && index < size) {
            Activity activity = activities.get(index);
            if (activity instanceof VDNewMainActivity) {
                ((VDNewMainActivity) activity).goTabWithPriority(priority);
            }
            success = true;
        }
        return success;
	}

    /**
     * 退到最顶层，然后切换到指定的Tab
     * @param mainTab
     * @param tab
     */
    public void gotoSpecifidActivity(Class<?> mainTab, String tab) {
        gotoSpecifidActivity(mainTab.getSimpleName(), tab);
    }


	/**
	 * Same steps as goTabWithPriority but switches by tab name; when the screen is missing, every
	 * activity is finished and false is returned.
	 */
	public boolean gotoSpecifidActivity(String mainTabName, String tab) {
		int index = findActivityByName(mainTabName);
        int size = activities.size();
        for (int i = index+1;i < size;i++) {
            Activity activityRemove = activities.get(i);
            activityRemove.finish();
        }
        boolean success = false;
        if (index >= 0 && index < size) {
            Activity activity = activities.get(index);
            if (activity instanceof VDNewMainActivity) {
                ((VDNewMainActivity) activity).tabChange(tab);
            }
            success = true;
        }
        return success;
	}

	/**
	 * Builds each entry's name relative to its package, so
	 * "com.wellatra.seltelor.home.VDNewMainActivity" becomes "VDNewMainActivity", and returns the
	 * first matching index or -1.
	 */
	private int findActivityByName(String simpleName) {
		int index = -1;
		for (int i = 0;i < activities.size();i++) {
			Activity activity = activities.get(i);
			String packageName = activity.getClass().getPackage().getName();
			String contentClassName = activity.getClass().getName().replace(packageName.concat("."), "");
			if (simpleName.equals(contentClassName)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
    @Override
    public void onTerminate() {

        super.onTerminate();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Set before the other start-up steps so code they run can already reach getInstance.
        instance = this;

        // Runs before the other set-up because the steps after it read the debug flag from the
        // config it fills in.
        globalConfig(Util.getMetaData(this,"environment"));

        initImageLoader();

        TaskRunnable.getInstance(mHandler);
        initLBS();
        hxSDKHelper.onInit(this);

    }

    @Override
    protected void globalConfig(String environment) {

        // After the base set-up, analytics debug mode, debug logging and the chat SDK all follow
        // the config's debug flag.
        super.globalConfig(environment);
        com.umeng.analytics.MobclickAgent.setDebugMode(getConfig().isDebugMode());
        L.writeDebugLogs(getConfig().isDebugMode());
        Easemob.getInstance().init(this, getConfig().isDebugMode());
        // String.format gives the suffix ".shop.example".
        getConfig().setSuffix_string(String.format(".%s", "shop.example"));
    }

    /**
     * Not called from onCreate, so a caller must run it before the custom share platforms are
     * used.
     */
    public void initShareSDK(Context context){
        ShareSdkConfig.getInstance(context).setEnvironment(Util.getMetaData(this,"environment"));

        ShareSDK.registerPlatform(Link.class);
        ShareSDK.registerPlatform(QRCode.class);
        ShareSDK.registerPlatform(MultiPicture.class);
        ShareSDK.registerPlatform(GreenQRCode.class);
        ShareSDK.registerPlatform(SendToFriend.class);
        // The share platforms are registered first, and then the app icon is written to a file
        // under "seltelor_applogo".
        saveAppLogoForShare();
    }

    private void saveAppLogoForShare() {
        // The bitmap is recycled right after saving, so it is only used for the file write.
        Bitmap srcBitmap = BitmapFactory.decodeResource(VkerApplication.getApplication().getResources(), R.drawable.icon);
        FileHelper.saveBitmapToFileSystem(srcBitmap, "seltelor_applogo");
        srcBitmap.recycle();
    }

    private void initLBS() {
        // Location tracking starts once from onCreate; the callback is built with this
        // application.
        LocationUtil.getInstace(getApplicationContext()).startLocation(new LbsLocationCallback(this));
    }

    final void saveAddress(String province, String city, String district, String street) {

        if (!Util.isEmpty(province)) {
            // The four municipalities keep only their first two characters, e.g. "北京市" becomes
            // "北京"; other provinces and empty values are stored unchanged.
            if (province.equals("北京市") || province.equals("上海市") || province.equals("天津市") || province.equals("重庆市")) {
                province = province.substring(0,2);
            }
        }
        this.province = province;

        this.city = city;

        this.district = district;

        this.street = street;
    }

    public String getProvince() {
        return shop == null ? "" : shop.getProvince();
    }

    public String getCity() {
        return shop == null ? "" : shop.getCity();
    }

    public String getDistrict() {
        return shop == null ? "" : shop.getArea();
    }

    public String getStreet() { return shop == null ? "" : shop.getStreet_address();
    }

	/**
	 * Creates a cached pool on first use and a fresh one after clear or shutdown, so callers get a
	 * pool that has not been shut down.
	 */
	public static ExecutorService getPoolInstance() {
		if (pool == null) {
			pool = Executors.newCachedThreadPool();
		} else {
			if (pool.isShutdown()) {
				pool = Executors.newCachedThreadPool();
			}
		}
		return pool;
	}
	/**
	 * shutdownNow interrupts running tasks and drops queued ones; the next getPoolInstance call
	 * builds a new pool.
	 */
	public static void clear() {
		if (pool != null) {
			pool.shutdownNow();
		}
		pool = null;
	}
	public void initImageLoader() {
        ImageLoaderUtil.init(getApplicationContext());
    }


    public static VkerApplication getInstance () {
        return instance;
    }

    /**
     * 获取内存中好友list
     *
     * @return
     */
    public Map<String, User> getContactList() {
        return hxSDKHelper.getContactList();
    }

    /**
     * 设置好友list到内存中
     *
     * @param contactList
     */
    public void setContactList(Map<String, User> contactList) {
        hxSDKHelper.setContactList(contactList);
    }


    public String getUserName() {
        return hxSDKHelper.getHXId();
    }

    public String getPassword() {
        return hxSDKHelper.getPassword();
    }

    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }

    public void setPassword(String pwd) {
        hxSDKHelper.setPassword(pwd);
    }

    public void logout(final EMCallBack callback) {
        hxSDKHelper.logout(callback);
    }

    /**
     * Starts true; activityPaused sets it to true when the app has left the foreground, letting
     * callers tell that the next resume is a return from the background.
     */
    private boolean isWeakUp = true;
    public boolean isWeakUp() {
        return isWeakUp;
    }

    public void setWeakUp(boolean isWeakUp) {
        this.isWeakUp = isWeakUp;
    }

    public void activityPaused() {
        isWeakUp = !isAppOnForeground();
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // With no process list, the app is reported as not in the foreground.
        if (appProcesses == null){
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses){
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                return true;
            }
        }
        return false;
    }

    public ShowTipsTask getShowTipsTask() {
            return showTipsTask;
    }

    /**
     * Index 0 is returned when no tips task is running.
     */
    public int getTaskCurrentIndex() {
        int index = 0;
        if (showTipsTask != null) {
            index = showTipsTask.getCurrentIndex();
        }
        return index;
    }

    public void autoAddTaskCurrentIndex() {
        if (showTipsTask != null) {
            showTipsTask.autoAddCurrentIndex();
        }
    }

    public ShowTipsObject getTaskCurrentShowTipsObject() {
        ShowTipsObject showTipsObj = null;
        if (showTipsTask != null) {
            showTipsObj = showTipsTask.getCurrentShowTipsObject();
        }
        return showTipsObj;
    }

    /**
     * Replaces any running task and fills it with the tip objects stored for the start
     * coordinates.
     */
    public ShowTipsTask startShowTipsTask(int startX, int startY, int endX,int endY, String dataID) {
        showTipsTask = new ShowTipsTask(startX,startY,endX,endY,dataID);
        showTipsTask.setList(new ShowTipsStoreUtils(getApplicationContext()).getShowTipsObjects(startX,startY));
        return showTipsTask;
    }

    public void endShowTipsTask() {
        if (showTipsTask != null) {
            // Dropping the reference makes the getters above return 0 or null until a new task
            // starts.
            showTipsTask = null;
        }
    }

    public void runOnUiThread(Runnable r) {
        // The runnable is queued on the handler rather than run at once, even when the caller is
        // already on that thread.
        mHandler.post(r);
    }

}
