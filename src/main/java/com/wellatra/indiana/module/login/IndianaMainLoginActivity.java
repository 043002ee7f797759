/*
 * Phone-number login screen with three third-party sign-ins. The code path requests a verification
 * code for the typed number, then sends a login with the number, code and device id. The
 * third-party path authorizes through ShareSDK, fills a CheckThirdLogin with nickname, avatar,
 * platform type and user id, and submits it through UserRestUsage. Replies arrive in refreshUI
 * keyed by request id. A successful login is saved and the screen finishes, while a "bind" reply
 * opens IndBindPhoneActivity for a result; onActivityResult then finishes this screen once the
 * bind reports success. Except for the back button, clicks are dispatched by view id in onClick.
 */
package com.wellatra.indiana.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.CheckThirdLogin;
import com.wellatra.indiana.entities.Model.account.SendCode;
import com.wellatra.indiana.entities.Model.account.WeikeLogin;
import com.wellatra.indiana.entities.Model.account.WeikeThirdLogin;
import com.wellatra.indiana.entities.NewLogin;
import com.wellatra.indiana.entities.SendCodeResponse;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.usercenter.AccountBaseActivity;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.TelEditText;
import com.wellatra.indiana.view.WebViewDialog;
import com.wellatra.indiana.webview.View.MdAppWebView;

public class IndianaMainLoginActivity extends AccountBaseActivity {

	TextView login_commit;
	/**
	 * 发送验证码
	 */
	private final int REQ_ID_SEND_CODE = 1000;

	/**
	 * 验证码登录
	 */
	private final int REQ_ID_CHECK_LOGIN = 1001;

	/**
	 * 第三方登录
	 */
	private final int REQ_ID_CHECK_THIRD = 1002;

	/**
	 * Request code for the bind screen, checked only in onActivityResult. It is separate from the
	 * REQ_ID_* ids, which are matched in refreshUI.
	 */
	private final int REQ_BIND_PHONE_CODE = 100;

	TextView entry_by_qq;
	private TextView entry_by_sina;
	private TextView entry_by_wechat;

	private TextView get_valid_sms;
	private TextView login_by_psd;
	private EditText valid_number;

	/**
	 * Third-party request object, created lazily by setInfo and filled in further by
	 * checkThirdPartUUid. It is reused across attempts, so each attempt overwrites only the fields
	 * it sets.
	 */
	private CheckThirdLogin mThird = null;

	private TelEditText phone_number;

	String phoneNumber;

	private TextView top_left, top_title;

	private PlatformActionListener thirdPartListner;

	WebViewDialog webViewDialog;

	public static void startActivity(Context srcContext) {
		Intent intent = new Intent(srcContext, IndianaMainLoginActivity.class);
		srcContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activit_indiana_login);
		// ShareSDK is initialized before initThirdpart wires the platform buttons, so no
		// third-party click can reach ShareSDK.getPlatform before initialization.
		IndApplication.getInstance().initShareSDK(getApplicationContext());

		initTop();
		initView();

		initThirdpart();

	}

	private void initTop() {
		top_left = (TextView) findViewById(R.id.backBtn);
		top_title = (TextView) findViewById(R.id.titleTxtView);
		top_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		top_title.setText("登录");

	}

	private void initView() {
		phone_number = (TelEditText) findViewById(R.id.login_phone);
		valid_number = (EditText) findViewById(R.id.valid_number);
		get_valid_sms = (TextView) findViewById(R.id.get_valid_sms);
		login_commit = (TextView) findViewById(R.id.login_commit);
		login_by_psd = (TextView) findViewById(R.id.login_by_psd);

		phone_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				phoneNumber = s.toString();
			}
		});

		// The activity itself is the listener, and onClick dispatches by view id.
		get_valid_sms.setOnClickListener(this);
		login_commit.setOnClickListener(this);
		login_by_psd.setOnClickListener(this);
	}

	private void getValidSms() {
		if (canCount()) {
			if (Util.isEmpty(phoneNumber)) {
				D.showError(this, getString(R.string.shoujihaobunengweikong));
			} else if (!Util.isValidPhone(phoneNumber)) {
				D.showError(this, phoneNumber,
						getString(R.string.qingshuru11weizhengqudeshoujihaoma));
			} else {

				SendCode sc = new SendCode();
				sc.setMobile(phoneNumber);
				sc.setMode("newLogin");

				UserRestUsage.sendCode(REQ_ID_SEND_CODE, getIdentification(),
						this, sc);

			}

		} else {
			D.showError(this, getString(R.string.duanshijianneiwufaduocifasong));
		}
	}


	/**
	 * 登录
	 */
	private void checkLogin() {
		// Same checks as checkBind on the bind screen, without the third-party fields. The code
		// field is read only once the number is non-empty and valid, and the device id comes from
		// Util.getDeviceUniqueID.
		if (Util.isEmpty(phoneNumber)) {
			// 手机号为空时不做处理
		} else if (!Util.isValidPhone(phoneNumber)) {
			D.showError(this, phoneNumber,
					getString(R.string.qingshuru11weizhengqudeshoujihaoma));
		} else {

			String validNumberStr = valid_number.getText().toString();
			if (Util.isEmpty(validNumberStr)) {
				D.showError(this, getString(R.string.yanzhengmabunengweikong));
			} else {
				NewLogin nl = new NewLogin();
				nl.setMobile(phoneNumber);
				nl.setCode(validNumberStr);
				nl.setMode("newLogin");
				nl.setDevice_uuid(Util.getDeviceUniqueID(this));

				UserRestUsage.newLogin(REQ_ID_CHECK_LOGIN, getIdentification(),
						this, nl);

			}
		}
	}

	/**
	 * The dialog and its web listener are built once and then reused, so later calls only load the
	 * new url and show the dialog again. The countdown starts when the page calls back with
	 * non-empty data, not when the dialog opens.
	 */
	private void showValidCodeDialog(String url) {
		if (webViewDialog == null) {
			webViewDialog = new WebViewDialog(IndianaMainLoginActivity.this);
			webViewDialog
					.getWebView()
					.setOnWebListener(
							new MdAppWebView.OnWebListener() {
								@Override
								public void onWebCallback(String data) {
									// 短信验证结束，执行的回调
									if (!Util.isEmpty(data)) {
										countDown(get_valid_sms);
									}

								}
							});
		}

		webViewDialog.getWebView().loadUrl(url);
		webViewDialog.show();
	}

	@Override
	public void refreshUI(int reqId, MSG msg) {
		super.refreshUI(reqId, msg);
		switch (reqId) {

		case REQ_ID_SEND_CODE:
			if (msg.getIsSuccess()) {
				countDown(get_valid_sms);
				D.show(this, getString(R.string.fasongchenggong),
						getString(R.string.yanzhenmayijfasong));
			} else {
				// A failed send with code "200002" whose error object carries a non-empty url
				// opens the web dialog at that url. Other failures fall through to the toast after
				// the switch.
				if ("200002".equals(msg.getCode())) {
					SendCodeResponse response = (SendCodeResponse) msg
							.getErrorResponseObj();
					if (response != null
							&& !Util.isEmpty(response.getUrl())) {
						showValidCodeDialog(response.getUrl());

					}
				}
			}
			break;

		case REQ_ID_CHECK_LOGIN:
			if (msg.getIsSuccess()) {
				saveLogin((WeikeLogin) msg.getObj());

				// isReLogin = true is stored only on the code-login path. The third-party success
				// branch below saves the login without it.
				GlobalSimpleDB.store(this, "isReLogin", true);

				finish();
			}
			break;

		case REQ_ID_CHECK_THIRD:
			if (msg.getIsSuccess()) {
				WeikeThirdLogin login = (WeikeThirdLogin) msg.getObj();
				if (login != null) {
					// "login_success" saves the login and finishes, "bind" opens the bind screen
					// for a result, and an empty or "login_failed" mode takes the failure branch.
					// Any other non-empty mode does nothing, and so does a null result object.
					if ((!Util.isEmpty(login.getMode()))
							&& !login.getMode().equals("login_failed")) {
						if (login.getMode().equals("login_success")) {

							saveLogin(login);
							finish();
						} else if (login.getMode().equals("bind")) {
							IndBindPhoneActivity
									.startActivityForResult(this, login,
											REQ_BIND_PHONE_CODE);

						}
					} else {
						D.showError(this, getString(R.string.denglushibai));
					}

				}
			}
			break;

		}



		// Unlike the bind screen, an empty failure message is not toasted here.
		if (!msg.getIsSuccess() && !TextUtils.isEmpty(msg.getMsg())){
			ToastUtil.showCenter(this, msg.getMsg());
		}
	}

	private void initThirdpart() {
		thirdPartListner = new PlatformActionListener() {

			@Override
			public void onComplete(final Platform platform, int action,
					HashMap<String, Object> res) {
				// 授权回调不一定在主线程
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// setInfo must run before checkThirdPartUUid, because setInfo creates
						// mThird on first use and checkThirdPartUUid dereferences it without a
						// null check.
						setInfo(platform.getDb().getUserName(), platform
								.getDb().getUserIcon());
						checkThirdPartUUid(platform);
					}
				});
			}

			@Override
			public void onError(Platform platform, int action, Throwable t) {

			}

			@Override
			public void onCancel(Platform platform, int action) {

			}
		};

		entry_by_wechat = (TextView) findViewById(R.id.entry_by_wechat);
		entry_by_wechat.setOnClickListener(this);
		entry_by_qq = (TextView) findViewById(R.id.entry_by_qq);
		entry_by_qq.setOnClickListener(this);
		entry_by_sina = (TextView) findViewById(R.id.entry_by_sina);
		entry_by_sina.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (R.id.entry_by_qq == v.getId()) {
			IStatistics.getInstance(getApplicationContext()).pageStatistic(
					"start",
					"qq_login",
					"tap");

			// The statistics event is recorded before the install check, so a tap is counted even
			// when QQ is missing and no authorization starts.
			boolean isInstall = Util.checkApkInstalled(this,
					"com.tencent.mobileqq");
			if (!isInstall) {
				ToastUtil.showCenter(this,
						"您的手机尚未安装QQ"
								+ "请使用其他方式登录");
			} else {
				Platform qzone = ShareSDK.getPlatform(this
						.getApplicationContext(), QQ.NAME);
				// All three platform branches follow the same steps. They remove the stored
				// account, apply SSOSetting(false), attach the shared listener, then call
				// showUser(null), whose completion reaches thirdPartListner.onComplete.
				qzone.removeAccount(true);
				qzone.SSOSetting(false);
				qzone.setPlatformActionListener(thirdPartListner);
				qzone.showUser(null);
			}

		} else if (R.id.entry_by_sina == v.getId()) {
			IStatistics.getInstance(IndianaMainLoginActivity.this).pageStatistic(
					"start",
					"weibo_login",
					"tap");

			boolean isInstall = Util.checkApkInstalled(this,
					"com.sina.weibo");
			if (!isInstall) {
				ToastUtil.showCenter(this,
						"您的手机尚未安装微博"
								+ "请使用其他方式登录");
			} else {
				Platform sina = ShareSDK.getPlatform(this
						.getApplicationContext(), SinaWeibo.NAME);
				sina.removeAccount(true);
				sina.SSOSetting(false);
				sina.setPlatformActionListener(thirdPartListner);
				sina.showUser(null);
			}

		} else if (R.id.entry_by_wechat == v.getId()) {
			IStatistics.getInstance(getApplicationContext()).pageStatistic(
					"start",
					"wechat_login",
					"tap");
			boolean isInstall = Util.checkApkInstalled(this,
					"com.tencent.mm");
			if (!isInstall) {
				ToastUtil.showCenter(this,
						"您的手机尚未安装微信"
								+ "请使用其他方式登录");
			} else {
				Platform wechat = ShareSDK.getPlatform(this
						.getApplicationContext(), Wechat.NAME);
				wechat.removeAccount(true);
				wechat.SSOSetting(false);
				wechat.setPlatformActionListener(thirdPartListner);
				wechat.showUser(null);
			}

		} else if (v.getId() == R.id.get_valid_sms) {
			getValidSms();
		} else if (v.getId() == R.id.login_commit) {
			checkLogin();

		} else if (v.getId() == R.id.login_by_psd) {
		}

	}

	final void setInfo(String nick, String headPath) {

		if (mThird == null) {
			mThird = new CheckThirdLogin();
		}

		mThird.setNickname(nick);
		mThird.setHead_portrait(headPath);

	}

	final void checkThirdPartUUid(Platform platform) {
		String current_uuid = platform.getDb().getUserId();

		if (Wechat.NAME.equals(platform.getName())) {
			// Platform type codes are QQ "1", WeChat "2" and Sina Weibo "3". Any other platform
			// name leaves whatever type mThird already held.
			mThird.setType(String.valueOf(2));
		} else if (QQ.NAME.equals(platform.getName())) {
			mThird.setType(String.valueOf(1));
		} else if (SinaWeibo.NAME.equals(platform.getName())) {
			mThird.setType(String.valueOf(3));

		}
		mThird.setUuid(current_uuid);

		UserRestUsage.checkThirdLogin(REQ_ID_CHECK_THIRD, getIdentification(),
				this, mThird);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_BIND_PHONE_CODE: {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// A missing extra defaults to RESULT_FAIL, so only RESULT_OK together with an
					// explicit RESULT_SUCCESS closes this screen. The bind screen's cancel button
					// returns code 1 rather than RESULT_OK, so it leaves this screen open.
					int result = data.getIntExtra(
							IndBindPhoneActivity.EXTRA_RESULT,
							IndBindPhoneActivity.RESULT_FAIL);
					if (result == IndBindPhoneActivity.RESULT_SUCCESS) {
						finish();

					}
				}
			}
		}

		}
	}

	@Override
	public void onBackPressed() {
		// finish() is called after the base back handling, whatever that handling did.
		super.onBackPressed();

		finish();
	}

}
