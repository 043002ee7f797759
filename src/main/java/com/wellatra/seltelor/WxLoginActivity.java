/*
 * Sign-in screen built around a WeChat commit button, with a dialog of other login types and a
 * link to the agreement. qqLogin and weiBoLogin check that the app is installed, clear any cached
 * authorization and ask ShareSDK for the user's profile, with results delivered to
 * ThirdPlatformListener. checkThirdPartUUid sends the platform user id to the server once setInfo
 * has created mThird. refreshUI then logs the user in, sends them to phone binding or reports the
 * error.
 */
package com.wellatra.seltelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.CheckThirdLogin;
import com.wellatra.seltelor.entities.Model.account.WeikeThirdLogin;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.user.BindPhoneActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.OtherLoginDialog;

public class WxLoginActivity extends AccountBaseActivity {


	/**
	 * Request id matched in refreshUI. It differs from the entry screen's 1000.
	 */
	private final int REQ_ID_CHECK_THIRD = 1002; // 检查第三方登陆
	private Button top_left;

	private LinearLayout wxlogin_commit;
	OtherLoginDialog dialog;
	TextView wxlogin_agreement;

	private CheckThirdLogin mThird = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxlogin);

		ShareSDK.initSDK(this);
		initTop();

		initView();
		initThirdpart();
	}

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, WxLoginActivity.class));
	}

	private void initTop() {
		top_left = (Button) findViewById(R.id.top_left);
		top_left.setOnClickListener(new TopLeftClickListener(this));
	}

	private void initView() {


		wxlogin_commit = (LinearLayout) findViewById(R.id.wxlogin_commit);
		// The dialog is created once, up front, and its login-type choice goes to
		// LoginTypeListener.
		dialog = new OtherLoginDialog(this);
		dialog.setOnLoginTypeListener(new LoginTypeListener(this));

		findViewById(R.id.wxlogin_other).setOnClickListener(new LoginClickListener(this));



		wxlogin_agreement = (TextView) findViewById(R.id.wxlogin_agreement);
		wxlogin_agreement.setOnClickListener(new AgreementClickListener(this));
	}

	@Override
	public void refreshUI(int reqID, MSG msg) {
		super.refreshUI(reqID, msg);
		switch (reqID) {

			case REQ_ID_CHECK_THIRD:
				if(msg.getIsSuccess()){
					WeikeThirdLogin weike = (WeikeThirdLogin)msg.getObj();
					if(weike!=null){
						// An empty or login_failed mode shows an error. Modes other than the three
						// known ones are ignored.
						if(Util.isEmpty(weike.getMode()) || weike.getMode().equals("login_failed")){
							D.showError(this, getString(R.string.login_failed));
						}else if(weike.getMode().equals("login_success")){
							saveLogin(weike);
							finish();
						}else if(weike.getMode().equals("bind")){
							// Unlike the entry screen, a bind answer leads to phone binding rather
							// than registration.
							BindPhoneActivity.startActivity(this, weike);
						}
					}

				}else{
					// A failed request shows the server's message centred on screen.
					ToastUtil.showCenter(this, msg.getMsg());
				}
				break;
		}
	}


	//使用第三方qq登陆
	final void qqLogin() {
		// Sign-in needs the QQ app installed. Without it, the user is told to pick another method
		// and nothing else runs.
		if(!Util.checkApkExist(this, "com.tencent.mobileqq")){
			ToastUtil.show(this, "您的手机尚未安装QQ请使用其他方式登录");
			return;
		}
		Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
		// Removing the stored account first forces a fresh authorization instead of reusing a
		// cached one.
		qq.removeAccount(true);
		qq.SSOSetting(false);
		qq.setPlatformActionListener(new ThirdPlatformListener(this));

		// showUser with null asks for the signed-in user's own profile, and the outcome arrives in
		// ThirdPlatformListener.
		qq.showUser(null);

		IStatistics.getInstance(this).pageStatistic("start", "qq_login", "tap");
	}
	//使用第三方微博登陆
	final void weiBoLogin() {
		// Same guard as for QQ, here checking that the Weibo app is installed.
		if(!Util.checkApkExist(this, "com.sina.weibo")){
			ToastUtil.show(this, "您的手机尚未安装微博请使用其他方式登录");
			return;
		}
		Platform sinaweibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		sinaweibo.removeAccount(true);
		sinaweibo.SSOSetting(false);
		sinaweibo.setPlatformActionListener(new ThirdPlatformListener(this));

		sinaweibo.showUser(null);

		IStatistics.getInstance(this).pageStatistic("start", "weibo_login", "tap");
	}

	private void initThirdpart(){
		wxlogin_commit.setOnClickListener(new CommitClickListener(this));
	}

	//设置第三方登陆信息
	final void setInfo(String name, String avatarUrl) {
		// mThird is created once and reused. checkThirdPartUUid depends on it, so this must run
		// first.
		if(mThird==null){
			mThird = new CheckThirdLogin();
		}
		mThird.setNickname(name);
		mThird.setHead_portrait(avatarUrl);
	}

	//查询第三方登陆的uuid是否返回用户信息
	final void checkThirdPartUUid(Platform platform){
		String uuid = platform.getDb().getUserId();
		// Type codes match the entry screen: QQ 1, WeChat 2, Weibo 3.
		if (Wechat.NAME.equals(platform.getName())) {
			mThird.setType(String.valueOf(2));
			// Only WeChat also sends its union id, read from the platform's stored data.
			mThird.setUnionid(platform.getDb().get("unionid"));
		} else if (QQ.NAME.equals(platform.getName())) {
			mThird.setType(String.valueOf(1));
		} else if (SinaWeibo.NAME.equals(platform.getName())) {
			mThird.setType(String.valueOf(3));
		}
		mThird.setUuid(uuid);
		UserRestUsage.checkThirdLogin(REQ_ID_CHECK_THIRD, getIdentification(), this, mThird);
	}
}
