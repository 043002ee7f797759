/*
 * Final step of a password reset. The phone, verification code and region arrive as intent extras;
 * the user only types the new password. submit sends a ResetPassword through
 * UserRestUsage.resetPwd. On success the returned login is saved, LoginByPsdActivity opens, and
 * launch and account pages close. On failure the server message is toasted.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.BaseWeikeLogin;
import com.wellatra.seltelor.entities.Model.account.ResetPassword;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.LocalHtmlActivity;

public class ResetPwdActivity extends AccountBaseActivity {

	private static final String EXTRA_KEY_PHONE = "phone";
	private static final String EXTRA_KEY_CODE = "code";
	private final int REQ_ID_RESET_PWD = 1000;
	private static final String EXTRA_KEY_REGION = "phone_region";
	private String mPhone = null;
	private String mCode = null;
	private String mRegion=null;
	private EditText et_password;
	Button commit;
	TextView resetpwd_cancle;

	/**
	 * The region is stored as given and sent unchanged, with no "00" prefix added here.
	 */
	public static void startActivity(Context context, String phone, String code,String region) {
		Intent intent = new Intent(context, ResetPwdActivity.class);
		intent.putExtra(EXTRA_KEY_PHONE, phone);
		intent.putExtra(EXTRA_KEY_CODE, code);
		intent.putExtra(EXTRA_KEY_REGION, region);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpwd_layout);
		mPhone = getIntent().getStringExtra(EXTRA_KEY_PHONE);
		mCode = getIntent().getStringExtra(EXTRA_KEY_CODE);
		mRegion = getIntent().getStringExtra(EXTRA_KEY_REGION);
		initTitlebar();
		initView();
	}
	
    private void initTitlebar(){
        ((TextView)findViewById(R.id.titleTxtView)).setText(R.string.wangjiamima);
        Button close=(Button)findViewById(R.id.backBtn);
        close.setOnClickListener(new ResetPwdCloseListener(this));
    }
	
    private void initView() {
        et_password = (EditText) findViewById(R.id.et_password);
        commit = (Button) findViewById(R.id.commit);
        resetpwd_cancle = (TextView)findViewById(R.id.resetpwd_cancle);
        commit.setOnClickListener(this);
        resetpwd_cancle.setOnClickListener(this);
        // Text watcher built with this activity, watching the password field.
        et_password.addTextChangedListener(new ReceiverDialogListener(this));
        findViewById(R.id.resetpwd_agreement).setOnClickListener(this);
        findViewById(R.id.cancelResetView).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.commit) {
            submit();
        } else if (i == R.id.resetpwd_agreement) {
            LocalHtmlActivity.startLocalHtmlActivity(this, 10);
        }else if(i == R.id.resetpwd_cancle || i == R.id.cancelResetView){
            et_password.setText("");
            resetpwd_cancle.setVisibility(View.GONE);
        }
    }
    
	
	/**
	 * An empty password returns silently. A length outside 6 to 20 shows an error dialog, so
	 * "abc12" with 5 characters is rejected.
	 */
	private void submit() {
		String pwd = et_password.getText().toString();
		if (Util.isEmpty(pwd)) {
			return;
		}
		if(pwd.length()<6 || pwd.length()>20){
			D.showError(this,getString(R.string.mimabunengweikong));
			return;
		}
		// Combines the phone, code and region from the intent with the typed password.
		ResetPassword user = new ResetPassword();
		user.setMobile(mPhone);
		user.setCode(mCode);
		user.setPassword(pwd);
		user.setPhone_region(mRegion);
		UserRestUsage.resetPwd(REQ_ID_RESET_PWD, getIdentification(),this, user);
	}

	@Override
	public void refreshUI(int reqCode, MSG msg) {
		super.refreshUI(reqCode, msg);
		// Only the reset reply is handled; other request codes get just the base class handling.
		switch (reqCode) {
		case REQ_ID_RESET_PWD:
			if (msg.getIsSuccess()) {
				saveLogin((BaseWeikeLogin) msg.getObj());
				LoginByPsdActivity.startActivity(this);
				finishLaunchViewsActivity();
				application.exitAccountPage();
			} else {
				// The server message is toasted even when it is empty.
				ToastUtil.showCenterForBusiness(this, msg.getMsg());
			}
			break;
		}
	}

}
