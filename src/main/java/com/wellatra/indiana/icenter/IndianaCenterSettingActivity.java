/*
 * Account settings screen that shows the cached shop's avatar and nickname, opens nickname and
 * address editing, replaces the avatar and logs out. An avatar change runs as a chain.
 * headimgListener starts the gallery or camera, and onActivityResult crops the image and then
 * uploads the cropped file. The upload handler keeps the returned URL in mAvatar and sends a shop
 * edit, and refreshUI copies mAvatar into the cached shop when that edit succeeds. Logout runs
 * through a confirm dialog, then LogOutTask with a progress dialog, then logOutRelease from
 * refreshUI.
 */
package com.wellatra.indiana.icenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.httpclient.IJsonHttpResponseHandler;
import com.wellatra.indiana.httpclient.ShopRestUsage;
import com.wellatra.indiana.httpclient.UploadRestUsage;
import com.wellatra.indiana.icenter.address.IndianaAddressManagerActivity;
import com.wellatra.indiana.icenter.settings.NicknameActivity;
import com.wellatra.indiana.icenter.settings.task.LogOutTask;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.ImageUtils;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.NotificationUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.xgpush.IXgPushManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndianaCenterSettingActivity extends BaseActivity {
	
	private RelativeLayout settingIconReLay;
	private RelativeLayout settingNameReLay;
	
	private TextView center_setting_name_result;
	private TextView tv_receive_addr;
	private TextView tv_account_exit;
	
	private CircleImageView circleImageView;
	private TextView tvTitle;
	
	/**
	 * Request ids that let refreshUI tell the logout task's callback apart from the avatar edit's,
	 * so they must differ from each other and from 36869.
	 */
	private final int LOG_OUT_TASK_ID = 1002;
	
	private final int REQ_ID_SHOP_EDIT_AVATAR = 1001;
	
	/**
	 * Holds the uploaded avatar URL from the upload response until the edit response. refreshUI
	 * gets only a success flag and needs this URL to update the cached shop.
	 */
	String mAvatar = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_setting_layout_indiana);
		
		tvTitle = (TextView) findViewById(R.id.titleTxtView);
		center_setting_name_result = (TextView) findViewById(R.id.center_setting_name_result);
		settingIconReLay = (RelativeLayout) findViewById(R.id.center_setting_headimg_layout);
		settingNameReLay = (RelativeLayout) findViewById(R.id.center_setting_name_layout);
		tv_receive_addr = (TextView) findViewById(R.id.tv_receive_addr);
		tv_account_exit = (TextView) findViewById(R.id.tv_account_exit);
		
		circleImageView = (CircleImageView) findViewById(R.id.center_setting_headimg);
		
		settingIconReLay.setOnClickListener(this);
		settingNameReLay.setOnClickListener(this);
		tv_receive_addr.setOnClickListener(this);
		tv_account_exit.setOnClickListener(this);
		
		tvTitle.setText(getString(R.string.activity_center_setting_title));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		
		if (id == R.id.common_toplayout_left) {
			finish();
		} else if (id == R.id.center_setting_headimg_layout) {
			// The order of these items must match the indexes in headimgListener: 0 is the
			// gallery, 1 the camera and 2 cancel.
			final String[] items = new String[] { getString(R.string.congshoujixiangchexuanzhe), getString(R.string.paizhao), getString(R.string.quxiao) };
			
			D.show(this, getString(R.string.shezhitouxiang), items,
					headimgListener);
			
		} else if (id == R.id.center_setting_name_layout) {
			// 跳转到昵称设置
			startActivity(new Intent(this, NicknameActivity.class));
		} else if (id == R.id.tv_receive_addr) {
			IndianaAddressManagerActivity.startActivity(this);
		} else if (id == R.id.tv_account_exit) {
			// Logout starts only from the positive button of this dialog, through logoutListener.
			D.show(this, getString(R.string.tishi), getString(R.string.quedingyaotuichudenglu),
					getString(R.string.queding),
					getString( R.string.quxiao), logoutListener);
		}
	}
	
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, IndianaCenterSettingActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Reloading on every resume makes edits made on screens opened from here, such as the
	 * nickname, show on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		L.writeDebugLogs(true);
		refreshData();
	}
	
	/**
	 * With no cached shop the views are left unchanged. An empty avatar skips loading, so the
	 * current image stays.
	 */
	private void refreshData() {
		Shop shop = IndApplication.getInstance().getShop();
		if (shop != null) {
			if (!Util.isEmpty(shop.getAvatar())) {
				ImageLoaderUtil.display(this, shop.getAvatar(), circleImageView);
			}
			center_setting_name_result.setText(shop.getNickname());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK from picking, capturing or cropping are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 5001:
					// Request 5001 crops the image at ImageUtils.imageUriFromCamera, 5002 crops
					// the Uri returned in data, and 5003 uploads the crop output. Each step checks
					// its source for null first.
					if (ImageUtils.imageUriFromCamera != null) {
						ImageUtils.cropImage(this, ImageUtils.imageUriFromCamera);
					}
					break;
				
				case 5002:
					// 系统相册的 Uri
					if (data != null && data.getData() != null) {
						ImageUtils.cropImage(this, data.getData());
					}
					break;
				
				case 5003:
					
					if (ImageUtils.cropImageUri != null) {
						// The crop Uri's path is used as the local file path and sent as a
						// one-item list with the signed-in user's wid.
						String path = ImageUtils.cropImageUri.getPath().toString();
						L.d(path);
						List<String> imgLst = new ArrayList<String>();
						imgLst.add(path);
						
						UploadRestUsage.uploadMultiImg(this, GlobalHolder.getHolder().getUser().wid, imgLst, uploadLogoJsonHttpResponseHandler);
					}
					
					break;
				
			}
		}
	}
	
	private IJsonHttpResponseHandler uploadLogoJsonHttpResponseHandler = new IJsonHttpResponseHandler(this)
	{
		
		@Override
		public void onRespSuccess(int statusCode, JSONObject response)
		{
			// An empty URL, from a missing or empty data array, ends the chain with no edit and no
			// message.
			String url = parseLogo(response);
			if (!Util.isEmpty(url))
			{
				// 修改头像
				mAvatar = url;
				Shop shop = new Shop();
				shop.setAvatar(url);
				ShopRestUsage.edit(REQ_ID_SHOP_EDIT_AVATAR, getIdentification(), IndianaCenterSettingActivity.this, shop);
			}
		}
		
		@Override
		public void onRespAllFailed(int statusCode, JSONObject response)
		{
			// A failed upload shows an alert, and no shop edit is sent.
			D.showAlert(IndianaCenterSettingActivity.this, "", getString(R.string.shangchuantupianshibai) );
		}
		
	};
	
	/**
	 * Returns the first element of the response's data array as a string, for example "u1" from
	 * {"data":["u1","u2"]}. It returns an empty string when data is absent or empty, or when
	 * reading it throws JSONException, for example when data is not an array.
	 */
	final String parseLogo(JSONObject jsonObject)
	{
		String reLstImg = "";
		try
		{
			if (jsonObject.has("data"))
			{
				JSONArray dataLst = jsonObject.getJSONArray("data");
				if (dataLst.length() > 0)
				{
					reLstImg = dataLst.get(0).toString();
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return reLstImg;
	}
	
	@Override
	public void refreshUI(int reqCode, MSG msg) {
		super.refreshUI(reqCode, msg);
		// Request 36869 only reloads the display.
		if (reqCode == 36869) {
			refreshData();
		} else if (reqCode == REQ_ID_SHOP_EDIT_AVATAR) {
			if (msg.getIsSuccess()) {
				// The new avatar reaches the cached shop only when one exists; with no cached
				// shop, the success changes nothing on this screen.
				if (IndApplication.getInstance().getShop() != null) {
					IndApplication.getInstance().getShop().setAvatar(mAvatar);
					refreshData();
				}
				
			} else {
				D.showError(this, "修改失败，请重试");
			}
		} else if (reqCode == LOG_OUT_TASK_ID) {
			// Closes the progress dialog opened by requestLogOut, then runs the local sign-out
			// without checking msg.
			dismissProgressDialog();
			logOutRelease();
		}
	}
	
	/**
	 * Clears cookies, signs out the global holder, drops the cached shop and login, unregisters
	 * push, resets the two stored location flags and cancels notifications. It then removes the
	 * Weibo authorization, closes this screen and opens the home activity.
	 */
	private void logOutRelease() {
		clearCookie();
		GlobalHolder.getHolder().SingOut();
		
		IndApplication.getInstance().setShop(null);
		IndApplication.getInstance().setLogin(null);
		// 解绑信鸽
		IXgPushManager.getInstance().unRegister(getApplicationContext());
		
		// 清除本地定位状态
		GlobalSimpleDB.store(this, "is_location_over", false);
		GlobalSimpleDB.store(this, "is_location_send_over", false);
		
		NotificationUtil.cancelAll(this);
		logoutSinaWeibo();
		finish();
		IndianaActivity.startActivity(this);
	}
	/**
	 * 清除新浪微博授权
	 */
	private void logoutSinaWeibo()
	{
		// ShareSDK is initialised before the platform object is created, and the account is
		// removed only while its authorization is still valid.
		ShareSDK.initSDK(this);
		SinaWeibo sina = new SinaWeibo(this);
		if(sina.isAuthValid())
			sina.removeAccount(true);
	}
	
	/**
	 * Shows the progress dialog that refreshUI dismisses when the task with LOG_OUT_TASK_ID
	 * reports back.
	 */
	final void requestLogOut() {
		showProgressDialog();
		execuTask(new LogOutTask(LOG_OUT_TASK_ID));
	}
	
	/**
	 * 确认是否退出登录
	 */
	private DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				requestLogOut();
			}
		}
	};
	/**
	 * 选择头像：相册 ，相机
	 */
	private DialogInterface.OnClickListener headimgListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			switch (which) {
				case 0:
					
					ImageUtils.choosePictureFromLocal(IndianaCenterSettingActivity.this);
					
					break;
				case 1:
					ImageUtils.takePictureFromCamera(IndianaCenterSettingActivity.this);
					break;
				// Index 2, the cancel item, takes no action.
				case 2:
					
					break;
				
			}
		}
	};
}
