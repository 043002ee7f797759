/*
 * Lets the user invite social contacts by sharing a personal link to WeChat, WeChat Moments, QQ or
 * QZone, or, for Sina Weibo, by authorizing and opening a contact list. onCreate requests the link
 * asynchronously, and refreshUI stores it in shareLink when the request succeeds. Every click is
 * ignored until that link is non-empty. For Sina, an already valid authorization opens
 * IMContactActivity straight away; otherwise authorize() runs with this activity as listener, and
 * onComplete opens the same screen.
 */
package com.wellatra.seltelor.easemob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.ApplyFriend;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 社交好友
 *
 */
public class SocialFriendsActivity extends BaseActivity implements PlatformActionListener{

	/**
	 * Tags the link request so refreshUI can recognize its result.
	 */
	private final int INVITE_LINK_TASK_ID = 1001;//个人二维码基地址
	/**
	 * Null until the link request succeeds; onClick does nothing while it is empty.
	 */
	private String shareLink;
	
	private LinearLayout layout_weixin;
	private LinearLayout layout_weixin_friend;
	private LinearLayout layout_qq;
	private LinearLayout layout_qq_friend;
	private LinearLayout layout_sina;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_friends);
		initTitlebar();
		initView();
		// Runs after the views are bound, and the progress dialog stays up until refreshUI
		// receives the result.
		getShareLink();
	}
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, SocialFriendsActivity.class);
		context.startActivity(intent);
	}
	private void initTitlebar() {
		((TextView)findViewById(R.id.topTitle)).setText("添加社交好友");
	}
	private void initView(){
		layout_weixin = (LinearLayout) findViewById(R.id.layout_weixin);
		layout_weixin_friend = (LinearLayout) findViewById(R.id.layout_weixin_friend);
		layout_qq = (LinearLayout) findViewById(R.id.layout_qq);
		layout_qq_friend = (LinearLayout) findViewById(R.id.layout_qq_friend);
		layout_sina = (LinearLayout) findViewById(R.id.layout_sina);
		
		layout_weixin.setOnClickListener(this);
		layout_weixin_friend.setOnClickListener(this);
		layout_qq.setOnClickListener(this);
		layout_qq_friend.setOnClickListener(this);
		layout_sina.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		// Before the link arrives, or after the request failed, every tap here does nothing, Sina
		// included.
		if (!TextUtils.isEmpty(shareLink)) {
			switch (view.getId()) {
			case R.id.layout_weixin:
				share(Wechat.NAME);
				break;
			case R.id.layout_weixin_friend:
				share(WechatMoments.NAME);
				break;
			case R.id.layout_qq:
				share(QQ.NAME);
				break;
			case R.id.layout_qq_friend:
				share(QZone.NAME);
				break;
			case R.id.layout_sina:
				sinaAuth();
				break;
			default:
				break;
			}
		}
	}
	
	private void getShareLink(){
		showProgressDialog();
		// The request is scoped to the current user's shop id from GlobalHolder.
		EasemobRestUsage.getPersonalQrcodeBaseUrl(this, INVITE_LINK_TASK_ID, getIdentification(),"link", GlobalHolder.getHolder().getUser().shop_id, null);
	}
	
	/**
	 * 第三方分享 applyFriend()
	 * @param platName
	 */
	private void share(String platName){
		// The SDK is initialized before getPlatform, and the one-element list limits sharing to
		// the chosen platform.
		ShareSDK.initSDK(getApplicationContext());
		ArrayList<Platform> platforms = new ArrayList<Platform>();
		Platform platform = ShareSDK.getPlatform(this, platName);
		platforms.add(platform);
		ApplyFriend applyFriend = new ApplyFriend();
		applyFriend.setShareLink(shareLink);//分享链接	
		ShareUtil.shareApplyFriend(this, platforms, applyFriend);
	}
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// Dismissed for every task id, whether the request succeeded or not.
		dismissProgressDialog();
		switch (taskId) {
		/************ 获取二维码基地址  ************/
		case INVITE_LINK_TASK_ID: 
			if (msg.getIsSuccess()) {
				// On failure shareLink keeps its previous value, which is null at first, so the
				// share rows stay inert.
				shareLink = (String)msg.getObj();
			}
			break;
		
		}
	}
	/**
	 * sina SSO授权
	 */
	private void sinaAuth(){
		ShareSDK.initSDK(getApplicationContext());
		Platform sina_weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (sina_weibo != null) {
			// A still-valid authorization skips authorize() and opens the contacts screen with the
			// same argument that onComplete uses.
			if (sina_weibo.isAuthValid()) {
				IMContactActivity.startActivity(this, 2);
			} else {
				// SSO is enabled when the configured environment string is non-empty, and disabled
				// otherwise.
				if (!"".equals(MdSellerApplication.getInstance().getConfig().getEnvironment())) {
					sina_weibo.SSOSetting(true);
				} else {
					sina_weibo.SSOSetting(false);
				}
				
				// The listener is set before authorize() so that the result callbacks reach this
				// activity.
				sina_weibo.setPlatformActionListener(this);
				sina_weibo.authorize();
			}
		}
	}
	/**
	 * 授权回调
	 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// A successful authorization opens the same contacts screen as the already-authorized
		// path.
		IMContactActivity.startActivity(this, 2);
	}
	/**
	 * A cancelled authorization leaves the user on this screen with nothing changed.
	 */
	@Override
	public void onCancel(Platform platform, int action) {

	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Errors are only printed to the log; the user sees no message.
		t.printStackTrace();
	}

}
