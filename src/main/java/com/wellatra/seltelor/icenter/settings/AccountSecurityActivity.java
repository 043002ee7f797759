/*
 * Shows the account-security screen with rows for the login password, the bound mobile number and
 * the withdrawal (payment) password, and opens the matching set, modify or rebind screen when a
 * row is tapped. onCreate sends three async requests: the login-password check, the
 * payment-password check and the bank card list. Each reply comes back through refreshUI, which
 * counts replies so the one progress dialog closes after the third. The flags hasLoginPassword and
 * hasPayPassword are set from those replies or from onActivityResult, and they decide both the row
 * icons and labels and which screen a tap opens. fillData repaints the mobile and payment rows on
 * each resume and whenever the payment flag changes.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.BankCardRestUsage;
import com.wellatra.seltelor.httpclient.PaymentPasswordRestUsage;
import com.wellatra.seltelor.icenter.BindPhoneActivity;
import com.wellatra.seltelor.user.ModifyPasswordActivty;
import com.wellatra.seltelor.user.SettingLoginPwdActivity;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;

//账号安全
public class AccountSecurityActivity extends BaseActivity {
	/**
	 * Request codes for child screens, matched in onActivityResult; the *_TASK_ID values below are
	 * a separate set, matched against the action passed to refreshUI.
	 */
	private static final int REQUEST_CODE_SET_PASSWORD = 1001;
	private static final int REQUEST_CODE_EDIT_PASSWORD = 1002;
	private static final int REQUEST_CODE_SET_LOGIN_PASSWORD = 1006;
	private static final int HAS_PAYMENT_PASSWORD_TASK_ID = 1003;
	private static final int HAS_PASSWORD_TASK_ID = 1005;
	private final int GET_BANK_CARD_LIST_TASK_ID = 1004;
	private static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
	private boolean hasPayPassword = false;
	private boolean hasLoginPassword = false;
	/**
	 * Must equal the number of requests sent in requestCheckPassword (three). If a request is
	 * added without raising it, the dialog closes early; if one is removed, the dialog never
	 * closes.
	 */
	private int requestCount = 3;
	/**
	 * Stays null until the card-list reply succeeds, and is handed as is to PasswordEditActivity.
	 */
	private ArrayList<BankCard> bankCardList;

	private RelativeLayout layout_login_pswd = null;//设置登陆密码
	private RelativeLayout layout_mobile_change = null;//手机换绑
	private RelativeLayout layout_pay_pwd = null;//提现密码
	private TextView tv_mobile_change_title = null;//绑定手机号title
	private TextView tv_pay_pwd_title = null;//支付密码title
	private TextView tv_pay_pwd = null;//支付密码，设置或者重置
	private TextView tv_login_pswd_title;//登录密码title
	private TextView tv_login_pswd;//登录密码，设置或者修改

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		initTitlebar();
		initView();
		// Runs only once per creation, not on resume; later changes come back through
		// onActivityResult and update the flags locally.
		requestCheckPassword();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-reads the cached user on each return, so the mobile row shows whatever the user
		// object holds now.
		fillData();
	}

	private void initTitlebar() {
		((TextView) findViewById(R.id.titleTxtView)).setText(R.string.activity_account_security_title);
		((Button) findViewById(R.id.backBtn)).setOnClickListener(new AccountSecurityFinishListener(this));

		((MoreDropDownView) findViewById(R.id.moreDropDownView)).setOnItemClickListener(new AccountSecurityMenuItemListener(this));
	}

	private void initView() {
		layout_login_pswd = (RelativeLayout) findViewById(R.id.layout_login_pswd);
		layout_mobile_change = (RelativeLayout) findViewById(R.id.layout_mobile_change);
		layout_pay_pwd = (RelativeLayout) findViewById(R.id.layout_pay_pwd);
		// The activity itself is the click listener; onClick dispatches on the view id.
		layout_login_pswd.setOnClickListener(this);
		layout_mobile_change.setOnClickListener(this);
		layout_pay_pwd.setOnClickListener(this);

		tv_mobile_change_title = (TextView) findViewById(R.id.tv_mobile_change_title);
		tv_pay_pwd_title = (TextView) findViewById(R.id.tv_pay_pwd_title);
		tv_pay_pwd = (TextView) findViewById(R.id.tv_pay_pwd);
		tv_login_pswd_title = (TextView) findViewById(R.id.tv_login_pswd_title);
		tv_login_pswd = (TextView) findViewById(R.id.tv_login_pswd);
	}

	/**
	 * The three requests are in flight together, and their replies may arrive in any order.
	 */
	private void requestCheckPassword() {
		showProgressDialog();
		PaymentPasswordRestUsage.hasPassword(HAS_PASSWORD_TASK_ID, getIdentification(), this);
		PaymentPasswordRestUsage.hasPaymentPassword(HAS_PAYMENT_PASSWORD_TASK_ID, getIdentification(), this);
		BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(), this);
	}

	@Override
	public void refreshUI(int action, MSG msg) {
		super.refreshUI(action, msg);
		// Counted for every reply, failures included, so the dialog still closes when requests
		// fail.
		requestCount--;
		if (requestCount <= 0) {
			dismissProgressDialog();
		}
		if (action == HAS_PAYMENT_PASSWORD_TASK_ID) {
			if (msg.getIsSuccess()) {
				// Any successful value other than the string "0" counts as a set password; for
				// example "1" gives true and "0" gives false.
				hasPayPassword = !"0".equals((String) msg.getObj());
				fillData();
			}
		} else if (action == GET_BANK_CARD_LIST_TASK_ID) {
			if (msg.getIsSuccess()) {
				bankCardList = (ArrayList<BankCard>) msg.getObj();
				if (bankCardList != null && !bankCardList.isEmpty()) {
					for (int i = 0; i < bankCardList.size(); i++) {
						BankCard bankCard = bankCardList.get(i);
						// Removing inside an indexed loop shifts later cards down, so i is stepped
						// back to recheck the same slot. For [A, null, B], at i=1 the null is
						// removed, i goes to 0 and then 1, and B is checked.
						if (bankCard == null || TextUtils.isEmpty(bankCard.getCard_id())) {//如果银行卡id错误就移除
							bankCardList.remove(bankCard);
							i--;
						}
					}
				}
			}
		} else if (action == HAS_PASSWORD_TASK_ID) {
			if (msg.getIsSuccess()) {
				int passwordType = (Integer) msg.getObj();//1--已经设置登录密码，其他--未设置登录密码
				if (passwordType == 1) {//已经设置登录密码-修改
					hasLoginPassword = true;
					// The login row is painted here and in onActivityResult, not in fillData, so
					// onResume leaves it as last set.
					tv_login_pswd_title.setCompoundDrawables(getDrawableByResId(R.drawable.icon_green_checked), null, null, null);
					tv_login_pswd.setText(getString(R.string.common_modify));
				} else {//未设置登录密码-设置
					hasLoginPassword = false;
					tv_login_pswd_title.setCompoundDrawables(getDrawableByResId(R.drawable.icon_orange_info), null, null, null);
					tv_login_pswd.setText(getResources().getString(R.string.setting));
				}
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or one with no intent changes nothing.
		if (data == null || resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_SET_PASSWORD:
				// Repaints only when the flag actually flips, but the toast shows whenever the
				// child reports success.
				if (data.getBooleanExtra(EXTRA_PAYMENT_PASSWORD, false)) {
					if (!hasPayPassword) {
						hasPayPassword = true;
						fillData();
					}
					ToastUtil.showCenterForBusiness(this, "提现密码设置成功");
				}
				break;
			case REQUEST_CODE_EDIT_PASSWORD:
				if (data.getBooleanExtra(EXTRA_PAYMENT_PASSWORD, false)) {
					if (!hasPayPassword) {
						hasPayPassword = true;
						fillData();
					}
					ToastUtil.showCenterForBusiness(this, "提现密码重置成功");
				}
				break;
			case REQUEST_CODE_SET_LOGIN_PASSWORD:
				// The key must match, spelled as is, the extra that the set-login screen returns.
				if (data.getBooleanExtra("logginPassword", false)) {
					hasLoginPassword = true;
					tv_login_pswd_title.setCompoundDrawables(getDrawableByResId(R.drawable.icon_green_checked), null, null, null);
					tv_login_pswd.setText(getString(R.string.common_modify));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		int vID = v.getId();
		if (vID == R.id.layout_login_pswd) {//登陆密码
			if (hasLoginPassword) {//修改密码
				// Started without a request code, so its outcome never reaches onActivityResult.
				ModifyPasswordActivty.startActivity(this);
			} else {//设置密码
				SettingLoginPwdActivity.startActivityForResult(this, REQUEST_CODE_SET_LOGIN_PASSWORD);
			}
		} else if (vID == R.id.layout_mobile_change) {//手机换绑
			startActivity(new Intent(this, BindPhoneActivity.class));
		} else if (vID == R.id.layout_pay_pwd) {//提现密码
			if (hasPayPassword) {
				Intent intent = getIntent();
				// Forwards the launching intent's "auth" extra (false when absent) and the
				// filtered card list, which is still null if the card request has not succeeded.
				PasswordEditActivity.startActivityForResult(this, REQUEST_CODE_EDIT_PASSWORD, (intent == null ? false : intent.getBooleanExtra("auth", false)), bankCardList);
			} else {
				PasswordSettingActivity.startActivityForResult(this, REQUEST_CODE_SET_PASSWORD);
			}
		}
	}

	private void fillData() {
		String phone_region = globalHolder.getUser().phone_region;
		String mobile = globalHolder.getUser().mobile;
		String lastNumber = "";
		if (!Util.isEmpty(mobile)) {
			// A region equal to phone_region1 shows the last four digits; any other region shows
			// the last three.
			if (getString(R.string.phone_region1).equals(phone_region)) {
				lastNumber = Util.getLastFourNumber(mobile);
			} else {
				lastNumber = Util.getLastThreeNumber(mobile);
			}
			// Set only for a non-empty mobile; otherwise the layout's own title stays.
			tv_mobile_change_title.setText(getResources().getString(R.string.activity_account_security_bind_mobile) + "(尾号" + lastNumber + ")");
		}
		if (hasPayPassword) {
			tv_pay_pwd_title.setCompoundDrawables(getDrawableByResId(R.drawable.icon_green_checked), null, null, null);
			tv_pay_pwd.setText(getResources().getString(R.string.common_reset));
		} else {
			tv_pay_pwd_title.setCompoundDrawables(getDrawableByResId(R.drawable.icon_orange_info), null, null, null);
			tv_pay_pwd.setText(getResources().getString(R.string.setting));
		}
	}

	//根据res的图片资源设置Drawable资源
	private Drawable getDrawableByResId(int resId) {
		Drawable drawable;
		// The two-argument Resources.getDrawable exists only from API 21, so older devices go
		// through ContextCompat.
		if (Build.VERSION.SDK_INT < 21) {
			drawable = ContextCompat.getDrawable(this, resId);
		} else {
			drawable = getResources().getDrawable(resId, null);
		}
		// setCompoundDrawables draws using the drawable's bounds, so without this the icon would
		// have zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}
}
