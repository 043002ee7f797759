/*
 * Hosts the main tabbed screen, where tabClick creates each tab's fragment once, caches it by tab
 * name and swaps visibility inside main_container. Startup sets up push, sends a stored location
 * once, and begins reporting push device ids, with retries whose delay grows as results arrive.
 * refreshUI is the common sink for task results, which are told apart by task id. onDestroy undoes
 * the push registration made in initUI and clears the cached fragments.
 */
package com.wellatra.seltelor.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.GetTotalMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.resp.PushBean;
import com.wellatra.seltelor.home.task.UnReadMsgCountTask;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.push.rbi.RbiService;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;
import com.wellatra.seltelor.utils.MessageReceiverUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.IMdNewTabview;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.HashMap;
import java.util.List;

public class VDNewMainActivity extends PermissionBaseActivity implements PushSDKManager.IPushCalback,CaptureActivity.ResultCallBack {

	/**
	 * Maps a tab name such as "Message" to the fragment instance created for it, not to a class.
	 * An entry is added only on the first tabClick for that name.
	 */
	final HashMap<String, Fragment> mFragmentClassMap=new HashMap<String, Fragment>();

	private FragmentManager mFragmentManager=null;
	private IMdNewTabview.OnTabChangeListener mOnTabChangeListener = new MainTabChangeListener(this);

	public IMdNewTabview main_tabview=null;
	private FrameLayout main_container=null;

	/**
	 * These ids tell results apart in refreshUI, so they must stay distinct from each other and
	 * from PUSH_PUSHIDS_TASK_ID.
	 */
	private final int UNREAD_SUM_COUNT_TASK_ID=1001;
	
	private final int REQ_ID_ADDR_EDIT=1002;
	private final int HANDLE_TOTAL_MS_TASK_ID=10000;
	public static final int PUSH_PUSHIDS_TASK_ID=8888;

	/**
	 * Push id reports are reposted only while this stays below 3. Both permission callbacks lower
	 * it by one.
	 */
	int pushCount = 1;

	/**
	 * Milliseconds between push id reports. The first post waits a sixth of it (1000 ms), and each
	 * early successful report multiplies it by 1.5.
	 */
	private long pushDelay=6000;

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_vdnew_main;
	}

	@Override
	public void initUI(){
		super.initUI();
        grantReadPhoneStatusStorage();
		PushSDKManager.getInstance().initPushPlatform(this, MdSellerApplication.getInstance().getConfig().isDebugMode());
		RbiService.startService();
		initView();
		PushHandlerManager.getInstance().registerCallBack(this);
		MessageReceiverUtil.sendUnReadCumCountReceiver(this, 0);
		String uriStr=getIntent().getStringExtra("uriStr");
		// A non-empty "uriStr" extra goes through ResultUtils.processResult, the same path that
		// result() uses for scan results.
		if (!Util.isEmpty(uriStr)) ResultUtils.processResult(this, uriStr);
		if (segue!=null && !Util.isEmpty(segue.getPid())) tabChange(segue.getPid());

		setTranslucentStatus("#ff534c");
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		//刷新最后一条消息
		requestLastMessage();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		PushHandlerManager.getInstance().unRegisterCallBack(this);
		main_tabview.setOnTabChangeListener(null);
		// Cancels any push report still pending on main_container before the runnable reference is
		// dropped.
		if(null != main_container) main_container.removeCallbacks(pushRunnable);
		pushRunnable=null;
		mOnTabChangeListener = null;
		if(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		MdSellerApplication.clear();
		mFragmentClassMap.clear();
		getWindow().getDecorView().removeCallbacks(pushRunnable);
	}
	
	public static void startActivity(Context context){
		startActivity(context, null);
	}
	
	/**
	 * Stores the segue, possibly null, under "segue", the key that onNewIntent reads back.
	 */
	public static void startActivity(Context context, GlobalPageSegue segue){
		Intent intent=new Intent(context, VDNewMainActivity.class);
		if (intent!=null)
			intent.putExtra("segue", segue);
		context.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean handled = true;
		// Back does not finish the activity. The task moves to the background and the key counts
		// as handled.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			moveTaskToBack(true);
		}else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void initView() {
		main_container=(FrameLayout) findViewById(R.id.main_container);
		main_tabview=(IMdNewTabview) findViewById(R.id.main_tabview);
		main_tabview.setOnTabChangeListener(mOnTabChangeListener);
		mFragmentManager=getSupportFragmentManager();

		//保存用户登录信息
		new Thread(new SaveUserInfoRunnable(this)).start();
		uploadLocation();
		// The first push id report is posted on the decor view after pushDelay/6, which is 6000/6
		// = 1000 ms.
		getWindow().getDecorView().postDelayed(pushRunnable,pushDelay/6);

	}
	
	private void requestLastMessage() {
		GetTotalMessageObject tObject=new GetTotalMessageObject();
		tObject.setShop_id(user.shop_id);
		MessageRestUsage.totalMessage(this, tObject, refreshResp);
	}
		
	/**
	 * 消息接口
	 */
	private IJsonHttpResponseHandler refreshResp= new MessageRefreshHandler(this, false, HANDLE_TOTAL_MS_TASK_ID);

	private Runnable pushRunnable= new PushIdsRunnable(this);

	public void tabChange(String tabName){
		// An empty name does nothing. When the user is not signed in, the login screen starts but
		// the tab still switches.
		if (!Util.isEmpty(tabName)) {
			if (!globalHolder.hasSignIn()) {
				MainLoginActivity.startActivity(this);
			}
			main_tabview.activeTabChange(tabName);
		}
	}
	
	public void goTabWithPriority(int priority) {
		main_tabview.goWithPriority(priority);
	}

	public void goToFirstTabPage() {
		main_tabview.goHomePage();
	}
	
	@Override
	@SuppressWarnings("static-access")
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		BaseSegueParams segue=Util.getTransform(intent.getSerializableExtra("segue"), BaseSegueParams.class);
		if (segue!=null) {
			if (!Util.isEmpty(segue.getPid())) tabChange(segue.getPid());
		} else {
			// Without a segue, push setup is redone and a push id report runs at once on this
			// thread.
			PushSDKManager.getInstance().initPushPlatform(this, MdSellerApplication.getInstance().getConfig().isDebugMode());
			if(null != pushRunnable)pushRunnable.run();
		}
	}
	
	final void tabClick(String currentTab, String lastTab, Object argument) {
		// Unknown tab names fall back to CashierFragment. currentTab must not be null, since a
		// switch on a null String throws NullPointerException.
		Class<? extends Fragment> fragmentClass=CashierFragment.class;
		switch (currentTab) {
		case "SellerHome":
			IStatistics.getInstance(this).pageStatistic("shop_entrance","xxshoukuan", "tap");
			fragmentClass=HomeFragment.class;
			setStatusColor("#ff534c");
			break;
		case "Message":
			fragmentClass=MessageFragment.class;
			IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance","message", "tap", null);
			setStatusColor("#f4f4f4");
			break;
		case "Cashier":
			setStatusColor("#ff534c");
			fragmentClass=CashierFragment.class;
			IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance","home", "tap", null);
			break;

		case "My":
			fragmentClass=MyFragment.class;
			IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance","mine", "tap", null);
			setStatusColor("#ff534c");
			break;
		}
		FragmentTransaction fragmentTransaction=mFragmentManager.beginTransaction();
		// A fragment is created and added once per tab name, then reused, so later clicks only
		// change visibility.
		if (mFragmentClassMap.get(currentTab)==null) {
			try {
				Fragment fragment=fragmentClass.newInstance();
				mFragmentClassMap.put(currentTab, fragment);
				fragmentTransaction.add(R.id.main_container,fragment);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// A new tab hides the previous one's fragment; selecting the same tab again only shows it.
		if (!Util.isEmpty(currentTab)&&!currentTab.equals(lastTab)) {
			if (!Util.isEmpty(lastTab)&&mFragmentClassMap.get(lastTab)!=null) {
				fragmentTransaction.hide(mFragmentClassMap.get(lastTab));
			}
			fragmentTransaction.show(mFragmentClassMap.get(currentTab));
		}else{
			fragmentTransaction.show(mFragmentClassMap.get(currentTab));
		}
		 fragmentTransaction.commitAllowingStateLoss();
		// Executes the commit at once, so the fragment is attached by the time tabClick returns.
		mFragmentManager.executePendingTransactions();
	}

	//统计定位信息
    private void uploadLocation() {
		// Sends the stored coordinates as a shop edit only when location gathering has finished,
		// nothing has been sent yet and a shop is loaded. refreshUI records a success.
		if(GlobalSimpleDB.getBooleanFalse(this,"is_location_over")&&!GlobalSimpleDB.getBooleanFalse(this, "is_location_send_over")&&null!=MdSellerApplication.getInstance().getShop()){
			Shop stopshop=new Shop();
			stopshop.setLatitude(GlobalSimpleDB.getString(this,"latitude"));
			stopshop.setLogistics(GlobalSimpleDB.getString(this,"longitude"));
			ShopRestUsage.edit(REQ_ID_ADDR_EDIT, getIdentification(),this, stopshop);
		}

    }

    final void requestUnReadSumCount() {
        execuTask(new UnReadMsgCountTask(UNREAD_SUM_COUNT_TASK_ID));
    }

    @Override
	public void refreshUI(int taskId,MSG msg) {
		super.refreshUI(taskId,msg);
        dismissProgressDialog();
		switch (taskId) {
		case PUSH_PUSHIDS_TASK_ID:

			// With pushCount at 1, a success with index 1 or 2 raises pushDelay from 6000 to 9000
			// (then 13500) and reposts. An index of 3 or more stops reporting, and a failure
			// reposts with the same delay.
			if(pushCount < 3){
				if (msg.getIsSuccess()&&msg.getObj()!=null) {
					int pushIndex = (int) msg.getTargetObj();
					PushBean bean = (PushBean) msg.getObj();
					GlobalSimpleDB.savePushIdByDevice(this, bean.deviceSn);
					if(pushIndex <= 2){
						// The compound assignment truncates back to long; for example, 13500 * 1.5
						// = 20250.
						pushDelay *= 1.5;
					}else{
						if(null != main_container){
							main_container.removeCallbacks(pushRunnable);
						}
						break;
					}
				}
				main_container.postDelayed(pushRunnable,pushDelay);
			}else{
				main_container.removeCallbacks(pushRunnable);
			}


			break;
		case UNREAD_SUM_COUNT_TASK_ID:
			// The local message list is reloaded only if the Message tab's fragment already
			// exists.
			if(null!=(MessageFragment) mFragmentClassMap.get("Message")){
				((MessageFragment) mFragmentClassMap.get("Message")).requestLocalMessageList();					
			}
			break;
		case REQ_ID_ADDR_EDIT:
			if (msg.getIsSuccess()){
				// Marks the location as sent, so uploadLocation skips it from then on.
				GlobalSimpleDB.store(this, "is_location_send_over", true);
			}
			break;
		}
	}

	@Override
	public void receiveNewMessage(int type) {
		requestLastMessage();
		// Every type refreshes the last message. Type 1 also reloads the cashier tab's finance
		// data if that fragment exists.
		if (type==Integer.parseInt("1")) {
			if (null!=mFragmentClassMap.get("Cashier")) {
				((CashierFragment)mFragmentClassMap.get("Cashier")).getFinanceData();
			}
		}
	}


	@Override
	public boolean result(String params) {
		return ResultUtils.processResult(this, params);
	}

	@Override
	protected void afterGantCamera() {
		CaptureActivity.startActivityForResult(this,this);
	}

	@Override
	protected void afterGrantReadPhoneStorage() {
		pushCount--;
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		pushCount--;
		// After a denial, the push report is posted again after pushDelay/6, which is 1000 ms at
		// the starting delay.
		getWindow().getDecorView().postDelayed(pushRunnable,pushDelay/6);
	}

	public void pushPushIds(int count){
		// Sends the push ids stored under keys 3, 2 and 1 of PushSDKManager's map, plus count,
		// tagged PUSH_PUSHIDS_TASK_ID so the reply reaches refreshUI.
		UserRestUsage.updatePushDeviceid(PUSH_PUSHIDS_TASK_ID, getIdentification(),this, PushSDKManager.getInstance().getPushIdMap().get(3),  PushSDKManager.getInstance().getPushIdMap().get(2), PushSDKManager.getInstance().getPushIdMap().get(1), count);

	};
}
