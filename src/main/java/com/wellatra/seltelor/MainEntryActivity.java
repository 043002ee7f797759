/*
 * Entry screen for signing in, with register and login buttons and WeChat, QQ and Weibo sign-in
 * icons. onCreate starts MainLoginActivity and finishes itself at once, but the rest of onCreate
 * still runs: it wires the buttons, logs a page view and starts ShareSDK. checkThirdPartUUid
 * relies on setInfo having created mThird first. It sends the platform user id to the server, and
 * the answer arrives in refreshUI under REQ_ID_CHECK_THIRD.
 */
package com.wellatra.seltelor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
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
import com.wellatra.seltelor.user.RegisterActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

/**
 * 程序进入页面的入口模块
 *
 */
public class MainEntryActivity extends AccountBaseActivity {

	/**
	 * Request id that ties the server answer in refreshUI to checkThirdPartUUid.
	 */
	private final int REQ_ID_CHECK_THIRD = 1000; // 检查第三方登陆

	private TextView entry_button_register = null;
	private TextView entry_button_login = null;

	private ImageView entry_by_wechat =null;
	ImageView entry_by_qq =null;
	private ImageView entry_by_sina =null;

	private CheckThirdLogin mThird = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_entry);
		Intent main = new Intent(this,MainLoginActivity.class);
		startActivity(main);
		// finish only schedules the close, so the lines after it still run.
		finish();

		initView();

		ShareSDK.initSDK(this);
	}

	private void initView() {
		initButtons();

		initThirdpart();

		IStatistics.getInstance(this).pageStatistic("start", "pv", "view");
	}

	private void initButtons() {
		entry_button_register = (TextView) findViewById(R.id.entry_button_register);
		entry_button_register.setOnClickListener(new RegisterClickListener(this));

		entry_button_login = (TextView) findViewById(R.id.entry_button_login);
		entry_button_login.setOnClickListener(new LoginClickListener(this));
	}

	private void initThirdpart(){
		entry_by_wechat =(ImageView) findViewById(R.id.entry_by_wechat);
		entry_by_wechat.setOnClickListener(new WechatClickListener(this));

		entry_by_qq =(ImageView) findViewById(R.id.entry_by_qq);
		entry_by_qq.setOnClickListener(new QqClickListener(this));

		entry_by_sina = (ImageView) findViewById(R.id.entry_by_sina);
		entry_by_sina.setOnClickListener(new SinaClickListener(this));
	}

	//设置第三方登陆信息
	final void setInfo(String name, String avatarUrl) {
		// mThird is created once and reused, so later calls overwrite the stored name and avatar.
		if(mThird==null){
			mThird = new CheckThirdLogin();
		}
		mThird.setNickname(name);
		mThird.setHead_portrait(avatarUrl);
	}

	//查询第三方登陆的uuid是否返回用户信息
	final void checkThirdPartUUid(Platform platform){

		String uuid = platform.getDb().getUserId();

		// Type codes sent to the server are QQ 1, WeChat 2 and Weibo 3. Any other platform leaves
		// the previously set type in place.
		if (Wechat.NAME.equals(platform.getName())) {
			mThird.setType(String.valueOf(2));
		} else if (QQ.NAME.equals(platform.getName())) {
			mThird.setType(String.valueOf(1));
		} else if (SinaWeibo.NAME.equals(platform.getName())) {
			mThird.setType(String.valueOf(3));
		}

		mThird.setUuid(uuid);

		UserRestUsage.checkThirdLogin(REQ_ID_CHECK_THIRD, getIdentification(), this, mThird);
	}

	@Override
	public void refreshUI(int reqID, MSG msg) {
		super.refreshUI(reqID, msg);
		switch (reqID) {

			case REQ_ID_CHECK_THIRD:
				// A failed request gets no handling here beyond what the base refreshUI does.
				if(msg.getIsSuccess()){
					WeikeThirdLogin weike = (WeikeThirdLogin)msg.getObj();
					if(weike!=null){
						// An empty mode counts as a failure. Any mode other than the three known
						// ones does nothing.
						if(Util.isEmpty(weike.getMode()) || weike.getMode().equals("login_failed")){
							D.showError(this, getString(R.string.login_failed));
						}else if(weike.getMode().equals("login_success")){
							saveLogin(weike);
							finish();
						}else if(weike.getMode().equals("bind")){
							// A bind answer hands the returned data to the register screen.
							RegisterActivity.startActivity(this, weike);
						}
					}

				}
				break;
		}
	}
}
