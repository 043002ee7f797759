/*
 * Verifies the currently bound phone with a code before the number may be changed. The screen
 * takes an EditMobile from its start intent and starts the resend countdown on open. It sends
 * codes to that mobile with its old region and checks the code the user enters. When the check
 * passes, it stores the code on EditMobile and opens ChangeBindPhoneActivity with it. A send
 * refused with code 200002 and a URL opens a web verification dialog, whose listener retries the
 * send with a pass code.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.CheckCode;
import com.wellatra.seltelor.entities.Model.account.EditMobile;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;

public class ValidPhoneHolderActivity extends AccountBaseActivity{
	
	/**
	 * startActivity writes the EditMobile under this key and onCreate reads it back, so both must
	 * use it.
	 */
	private final static String EXTRA_KEY_EDIT_MOBILE = "editMobile";
	
	/**验证旧手机号前的验证*/
	private final int REQ_ID_CHECKCODE = 1000;
	/**发送验证码*/
	private final int REQ_ID_SENDCODE = 1001;
	
	/**
	 * Read by getCode, next and the web listener for the mobile and old region; set in onCreate
	 * from the intent.
	 */
	EditMobile mEditMobile = null;
	
	private TextView tv_get_code = null;
	private EditText et_code = null;
	private Button btn_next = null;
	/**
	 * Created on first use by showValidCodeDialog and reused; package access lets the web listener
	 * dismiss it.
	 */
	WebViewDialog webViewDialog;

	/**
	 * putExtra stores EditMobile as a Serializable, matching the getSerializableExtra read in
	 * onCreate.
	 */
	public static void startActivity(Context context, EditMobile editMobile) {
		Intent intent = new Intent(context, ValidPhoneHolderActivity.class);
		intent.putExtra(EXTRA_KEY_EDIT_MOBILE, editMobile);
		context.startActivity(intent);
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_valid_phone_holder_layout);

		mEditMobile = (EditMobile) getIntent().getSerializableExtra(EXTRA_KEY_EDIT_MOBILE);
		
		if(mEditMobile == null){
			finish();
		}
		
		initTitlebar();
		initView();
		
		// The resend countdown starts as soon as the screen opens, before any getCode tap.
		countDown(tv_get_code);
	}
			
	private void initTitlebar() {
		((TextView) findViewById(R.id.titleTxtView))
				.setText(R.string.activity_valid_phone_holder_title);
		Button backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new ValidPhoneHolderBackListener(this));
	}
		
	/**
	 * 布局显示模块
	 */
	private void initView(){
		et_code = ((EditText) findViewById(R.id.et_code));
		
		tv_get_code = ((TextView) findViewById(R.id.tv_get_code));
		tv_get_code.setOnClickListener(new ValidPhoneHolderGetCodeListener(this));
		
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new ValidPhoneHolderNextListener(this));
	}
	
	/**
	 * 获取验证码
	 */
	final void getCode() {
		// Label text equal to the resend string marks a repeat request, logged as a "retrieve" tap
		// before the send is attempted.
		if(this.getString(R.string.chongxinfasong).equals(tv_get_code.getText().toString())){
			//重新发送点击统计
			IStatistics.getInstance(this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "retrieve", "tap");
		}
		// canCount gates sending; when it refuses, an error message is shown and no request is
		// made.
		if(canCount()){
			SendCode sendCode = new SendCode();
			sendCode.setMobile(mEditMobile.getMobile());
			// Uses getOld_phone_region, as next and the web listener do, so all three address the
			// same number.
			sendCode.setPhone_region(mEditMobile.getOld_phone_region());
			sendCode.setMode("editMobile");
			//获取验证码
			UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(), this, sendCode);
		}else{
			D.showError(this,this.getString(R.string.duanshijianneiwufaduocifasong));
		}
	}
	
	/**
	 * 下一步
	 */
	final void next() {
		String codeStr = et_code.getText().toString();
		// An empty code is rejected locally, without a request.
		if(Util.isEmpty(codeStr)){
			D.showError(this,this.getString(R.string.yanzhengmabunengweikong));
		}else{
			CheckCode checkCode = new CheckCode();
			checkCode.setMobile(mEditMobile.getMobile());
			checkCode.setPhone_region(mEditMobile.getOld_phone_region());
			checkCode.setCode(codeStr);
			checkCode.setIsRefresh(0);
			checkCode.setMode("editMobile");
			//验证原手机号
			UserRestUsage.checkCode(REQ_ID_CHECKCODE, getIdentification(),
					this, checkCode);
		}
	}
	
	/**
	 * One dialog and listener serve every call; each call only loads the new URL and shows the
	 * dialog again.
	 */
	private void showValidCodeDialog(String url){
		if(webViewDialog == null){
			webViewDialog = new WebViewDialog(this);
			webViewDialog.getWebView().setOnWebListener(new ValidPhoneHolderWebListener(this));
		}
		webViewDialog.getWebView().loadUrl(url);
		webViewDialog.show();
	}

	@Override
	public void refreshUI(int whatApi, MSG msg) {
		// The base class handles every response first.
		super.refreshUI(whatApi, msg);
		if(whatApi == REQ_ID_CHECKCODE){
			//验证原手机号回调
			if(msg.getIsSuccess()){
				// The code is read from the field again when the reply arrives, so an edit made
				// while the check was pending is what gets stored.
				mEditMobile.setOldCode(et_code.getText().toString());
				ChangeBindPhoneActivity.startActivity(this, mEditMobile);
			}
		}else if(whatApi == REQ_ID_SENDCODE){
			if(msg.getIsSuccess()){
				// A successful send restarts the countdown and shows a confirmation.
				countDown(tv_get_code);
				D.show(this,this.getString(R.string.fasongchenggong),this.getString(R.string.yanzhenmayijfasong));
			}else{
				// Only code 200002 whose error response carries a non-empty URL opens the web
				// dialog; other failures get nothing here beyond the base handling.
				if("200002".equals(msg.getCode())){
					SendCodeResponse returnObject = (SendCodeResponse)msg.getErrorResponseObj();
					if(returnObject != null && !Util.isEmpty(returnObject.getUrl()))
						showValidCodeDialog(returnObject.getUrl());
				}
			}
		}
	}

}
