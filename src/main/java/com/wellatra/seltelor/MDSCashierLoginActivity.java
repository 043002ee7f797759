/*
 * A cashier login form that collects the shop phone number, the cashier number and a password. The
 * form is prefilled on resume from the saved user. loginAction validates the inputs in a fixed
 * order and sends an asynchronous request tagged with CASHIER_LOGIN_CODE. The reply comes back
 * through refreshUI under the same code. On success it saves the login, records the user info,
 * opens the cashier home and closes the launch and account pages.
 */
package com.wellatra.seltelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.CashierLoginParam;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v4.CashierHomeActivity;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

public class MDSCashierLoginActivity extends AccountBaseActivity {

	private TextView top_left = null;
	private TextView top_title = null;
	TextView cashierLogin = null;
	EditText cashierTelEdText = null;
	EditText cashierNumberEdTex = null;
	private TextView cashierCancleTexView = null;
	private EditText cashierPsEdtView = null;
	TextView canclePsTexView = null;
	
	/**
	 * The phone, cashier number and password that loginAction validates and sends. These fields
	 * are only read within this class.
	 */
	String telNumber = null;
	String number = null;
	String psNumber = null;
	
	/**
	 * Request tag that ties the login call in loginAction to its reply in refreshUI.
	 */
	private static final int CASHIER_LOGIN_CODE = 20001;
	
	public static void startActivity(Context context){
		context.startActivity(new Intent(context,MDSCashierLoginActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashier_login);
		
		initTop();
		initView();
	}

	private void initView() {
		cashierTelEdText = (EditText)findViewById(R.id.cashierTelEdText);
		cashierNumberEdTex = (EditText)findViewById(R.id.cashierNumberEdTex);
		cashierLogin = (TextView)findViewById(R.id.cashierLogin);
		cashierCancleTexView = (TextView)findViewById(R.id.cashierCancleTexView);
		cashierPsEdtView = (EditText)findViewById(R.id.cashierPsEdtView);
		canclePsTexView = (TextView)findViewById(R.id.canclePsTexView);
		
		
		cashierLogin.setOnClickListener(this);
		cashierCancleTexView.setOnClickListener(this);
		canclePsTexView.setOnClickListener(this);
		
		cashierTelEdText.addTextChangedListener(new CashierTelWatcher(this));
		cashierNumberEdTex.addTextChangedListener(new CashierNumberWatcher(this));
		cashierPsEdtView.addTextChangedListener(new PasswordTextWatcher(this));
		
		findViewById(R.id.cancelCashierView).setOnClickListener(this);
		findViewById(R.id.cancelCashierPsView).setOnClickListener(this);
	}
	
	private void initTop() {
		top_left = (TextView) findViewById(R.id.backBtn);
		top_title = (TextView) findViewById(R.id.titleTxtView);
		LinearLayout topLinlay = (LinearLayout) findViewById(R.id.topReLay);
		top_left.setOnClickListener(this);
		top_title.setText("收银员登录");
		topLinlay.setBackgroundColor(getResources().getColor(R.color.grey6));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.cashierCancleTexView:
		case R.id.cancelCashierView:
			cashierTelEdText.setText("");
			cashierNumberEdTex.setText("");
			// After both fields are cleared, the login button is given the grey pressed
			// background.
			cashierLogin.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
			break;
		case R.id.canclePsTexView:
		case R.id.cancelCashierPsView:
			cancleAction();
			cashierPsEdtView.setText("");
			break;
		case R.id.cashierLogin:
			loginAction();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Shows the clear control for the phone and number fields only while at least one of them has
	 * text.
	 */
	final void cancleAction() {
		if (Util.isEmpty(telNumber) && Util.isEmpty(number)) {
			cashierCancleTexView.setVisibility(View.GONE);
		} else {
			cashierCancleTexView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void refreshUI(int what, MSG msg) {
		super.refreshUI(what, msg);

		switch (what) {
		case CASHIER_LOGIN_CODE:
			
			if(msg.getIsSuccess()){
				
				WeikeLogin obj = (WeikeLogin) msg.getObj();
				
				saveLogin(obj);
				// Stores the isReLogin flag, then saves the user's mobile, the returned mobile and
				// cashier number, and the region and country.
				GlobalSimpleDB.store(MDSCashierLoginActivity.this, "isReLogin", true);
				GlobalDBController.saveUserInfo(saveUser.getMobile(),obj.getMobile(),obj.getCashierSn(), saveUser.getPhone_region(), saveUser.getCountry());
				
				CashierHomeActivity.startActivity(this);
				finishLaunchViewsActivity();		// finish launch activity
				application.exitAccountPage();
			}else{
				ToastUtil.showCenterForBusiness(this,msg.getMsg());
			}
			// The progress dialog shown by loginAction is dismissed after both success and
			// failure.
			dismissProgressDialog();
			break;
		default:
			break;
		}
	}

	private void loginAction() {
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "login", "tap");
		// Missing phone or number returns silently with no message. The later checks each show a
		// toast and stop at the first failure.
		if(Util.isEmpty(telNumber) || Util.isEmpty(number)){
			return;
		}
		if(!Util.isValidPhone(telNumber)){
			ToastUtil.showCenterForBusiness(this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
			return;
		}
		// The cashier number must have at least 4 characters.
		if(number.length() < 4){
			ToastUtil.showCenterForBusiness(this, getString(R.string.hint_4_num));
			return;
		}
		
		if(Util.isEmpty(psNumber)){
			ToastUtil.showCenterForBusiness(this, getString(R.string.cashier_ps));
			return;
		}
		
		showProgressDialog();
		CashierLoginParam param = new CashierLoginParam();
		// The phone number field is sent as the shop serial.
		param.setShopSn(telNumber);
		param.setCashierSn(number);
		param.setPasswd(psNumber);
		param.setDevice_uuid(Util.getDeviceUniqueID(this));
		CashierRestUsage.cashierLogin(CASHIER_LOGIN_CODE, getIdentification(), this, param);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!Util.isEmpty(saveUser.getPhone())) {
			// setText fires the registered TextWatchers, just as typing would.
			cashierTelEdText.setText(saveUser.getPhone());
		}
		
		if(!Util.isEmpty(saveUser.getCashierSn())) {
			cashierNumberEdTex.setText(saveUser.getCashierSn());
		}
	}
	
	
}
