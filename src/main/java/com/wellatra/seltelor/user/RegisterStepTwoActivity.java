/*
 * Second registration step. It receives the BaseAccount built in step one, along with a title and
 * a country name. The user enters a password and keeps the agreement box checked, then submit
 * sends mdRegister. On success the login is saved, events and an isReLogin flag are recorded, user
 * info is stored, and the main screen opens while launch and account pages close. The checkbox
 * state lives as a Boolean tag on its image view.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.BaseAccount;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.umeng.UMEvent;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.LocalHtmlActivity;

public class RegisterStepTwoActivity extends AccountBaseActivity {
	/**
	 * Identifies the register reply in refreshUI.
	 */
	private final int REQ_ID_REGISTER = 1000;

	private static final String EXTRA_KEY_REGISTER = "register";
	private static final String EXTRA_KEY_TITLE = "title";
	private static final String EXTRA_KEY_COUNTRY = "country";
	private BaseAccount mRegister = null;
	private int iTitle = 0;

	private String country;
	private EditText register_pwd;
	Button register_submit;

	private ImageView registerCheckboxImg;
	TextView regist_cancle;
	
	public static void startActivity(Context context, BaseAccount register, int title, String country) {
		Intent intent = new Intent(context, RegisterStepTwoActivity.class);
		intent.putExtra(EXTRA_KEY_REGISTER, register);
		intent.putExtra(EXTRA_KEY_TITLE, title);
		intent.putExtra(EXTRA_KEY_COUNTRY, country);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_steptwo_layout);
		mRegister = (BaseAccount) getIntent().getSerializableExtra(EXTRA_KEY_REGISTER);
		iTitle = getIntent().getIntExtra(EXTRA_KEY_TITLE, 0);
		country = getIntent().getStringExtra(EXTRA_KEY_COUNTRY);
		initTitlebar();
		initView();
	}

    private void initTitlebar() {
        TextView title = (TextView) findViewById(R.id.titleTxtView);
        if (iTitle > 0) {
            title.setText(iTitle);
        } else {
            title.setText(R.string.zhuce);
        }
        Button close = (Button) findViewById(R.id.backBtn);
        close.setOnClickListener(new RegisterStepTwoCloseListener(this));
        
    }
	
    private void initView() {
        register_pwd = (EditText) findViewById(R.id.register_pwd);
        register_submit = (Button) findViewById(R.id.register_submit);
        registerCheckboxImg = (ImageView) findViewById(R.id.registerCheckboxImg);
        regist_cancle = (TextView)findViewById(R.id.regist_cancle);
        // The agreement starts checked; submit and checkboxClick read this tag as the current
        // state.
        registerCheckboxImg.setTag(true);
        register_submit.setOnClickListener(this);
        regist_cancle.setOnClickListener(this);
        // Text watcher built with this activity, watching the password field.
        register_pwd.addTextChangedListener(new ContactVendorPhoneListener(this));
    	findViewById(R.id.registerCheckboxLilay).setOnClickListener(this);
        findViewById(R.id.registerPolicyTexView).setOnClickListener(this);
        findViewById(R.id.cancelRegistView).setOnClickListener(this);
    }
    
    /**
     * Toggles the tag. Unchecking greys the submit button. Checking turns it orange only when a
     * password is already typed.
     */
    private void checkboxClick(){
    	if((Boolean)registerCheckboxImg.getTag()){
    		register_submit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
    		registerCheckboxImg.setImageResource(R.drawable.uncheckd_icon);
    		registerCheckboxImg.setTag(false);
    	}else{
        	if(!Util.isEmpty(register_pwd.getText().toString())){
        		register_submit.setBackgroundResource(R.drawable.common_button_background_orange);
        	}
    		registerCheckboxImg.setImageResource(R.drawable.checkd_icon);
    		registerCheckboxImg.setTag(true);
    	}
    }
    

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int i = view.getId();
		if (i == R.id.register_submit) {
			submit();
		} else if(i == R.id.registerCheckboxLilay){
        	checkboxClick();
        }else if(i == R.id.registerPolicyTexView){
        	LocalHtmlActivity.startLocalHtmlActivity(this, 10);
        }else if(i == R.id.regist_cancle || i == R.id.cancelRegistView){
            register_pwd.setText("");
            regist_cancle.setVisibility(View.GONE);
        }
	}

	/**
	 * An empty password returns silently. Length must be 6 to 20 inclusive, so 5 characters are
	 * rejected and 20 are accepted. Then the agreement must be checked before anything is sent.
	 */
	private void submit() {
		String pwd = register_pwd.getText().toString();
		boolean isCheckBox=(Boolean) registerCheckboxImg.getTag();
		if (Util.isEmpty(pwd)) {
			return;
		}
		if (pwd.length() < 6 || pwd.length() > 20) {
			ToastUtil.showCenterForBusiness(this, getString(R.string.mimabunengweikong));
			return;
		}
		if (!isCheckBox) {
			ToastUtil.showCenterForBusiness(this, getString(R.string.notcancel));
			return;
		}

		// With no account extra passed in, the submission stops without a message.
		if (mRegister == null|| !isCheckBox) {
			return;
		}
		// The password is set on the same BaseAccount read from the intent, so region, mobile and
		// code from step one go with it.
		mRegister.setPassword(pwd);
		UserRestUsage.mdRegister(REQ_ID_REGISTER, getIdentification(), this, mRegister);
	}

	@Override
	public void refreshUI(int reqCode, MSG msg) {
		super.refreshUI(reqCode, msg);
		if (reqCode == REQ_ID_REGISTER) {
			if (msg.getIsSuccess()) {
				WeikeLogin bean = (WeikeLogin) msg.getObj();
				saveLogin((WeikeLogin) msg.getObj());
				UMEvent.register_over(this);
				UMEvent.register_channel(this);
				GlobalSimpleDB.store(this, "isReLogin", true);
				// Stores the mobile and region from the reply with saveUser's phone and cashier sn
				// and the country name from step one; this runs after saveLogin.
				GlobalDBController.saveUserInfo(bean.getMobile(), saveUser.getPhone(), saveUser.getCashierSn(),bean.getPhone_region(),country);

				// The main screen is started before the launch and account pages are finished.
				VDNewMainActivity.startActivity(this);
				finishLaunchViewsActivity();
				application.exitAccountPage();
			} else {
				if (!Util.isEmpty(msg.getMsg())) {
					ToastUtil.showCenterForBusiness(this, msg.getMsg());
				}
			}
		}
	}
}
