/*
 * Second step of changing the bound phone number: it receives the new number's EditMobile object
 * through the intent and checks an SMS code. The countdown on the get-code label starts as soon as
 * the screen opens, and the user can resend the code or submit the typed code. A successful submit
 * updates the stored mobile number and calls the application's exitEditMobile. A send failure with
 * code 200002 and a URL opens that URL in a web dialog.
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
import com.wellatra.seltelor.entities.Model.account.EditMobile;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;

//编辑手机号的验证码验证界面
public class ValidBindPhoneActivity extends AccountBaseActivity {
	WebViewDialog webViewDialog;

	private final int REQ_ID_EDIT_MOBILE = 1000;
	private final int REQ_ID_SENDCODE = 1001;

	/**
	 * The EditMobile is read back with getSerializableExtra, so the object passed in must be
	 * Serializable.
	 */
	private static final String EXTRA_KEY_EDIT_MOBILE = "editMobile";
	EditMobile mEditMobile=null;

	public static void startActivity(Context ctx, EditMobile em) {
		Intent intent = new Intent(ctx, ValidBindPhoneActivity.class);
		intent.putExtra(EXTRA_KEY_EDIT_MOBILE, em);
		ctx.startActivity(intent);
	}





	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_valid_bind_phone_layout);
		mEditMobile = (EditMobile) getIntent().getSerializableExtra(EXTRA_KEY_EDIT_MOBILE);
		// Without an EditMobile there is nothing to verify, so the screen closes.
		if (mEditMobile == null) {
			finish();
		}
		initTitlebar();
		initView();
		// The countdown starts at once, without this screen sending a code itself.
		countDown(tv_get_code);
	}


	private void initTitlebar() {
		TextView title = (TextView) findViewById(R.id.titleTxtView);
		title.setText(R.string.genghuanbangdingshoujihao);

		Button back = (Button) findViewById(R.id.backBtn);
		back.setOnClickListener(new ValidBindPhoneBackListener(this));
	}

	private EditText et_code = null;
	private TextView tv_get_code = null;
	private Button btn_next = null;


	void initView() {
		et_code = (EditText) findViewById(R.id.et_code);
		tv_get_code = (TextView) findViewById(R.id.tv_get_code);
		tv_get_code.setOnClickListener(new ValidBindPhoneGetCodeListener(this));

		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new ValidBindPhoneNextListener(this));

	}


	final void getCode() {
		//判断是否是重发，如果是，进行统计
		if(getString(R.string.chongxinfasong).equals(tv_get_code.getText().toString())){
			IStatistics.getInstance(ValidBindPhoneActivity.this).
					pageStatistic(MdSellerApplication.getInstance().getPageName(), "retrieve", "tap");
		}

		// canCount comes from the base class; when it refuses, an error dialog tells the user they
		// cannot send again so soon.
		if (canCount()) {
			SendCode sendCode = new SendCode();
			sendCode.setMobile(mEditMobile.getMobile());
			sendCode.setPhone_region(mEditMobile.getPhone_region());
			// The mode value "editMobile" marks the code as one sent for a number change.
			sendCode.setMode("editMobile");
			UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(), this, sendCode);
		} else {
			D.showError(this, getString(R.string.duanshijianneiwufaduocifasong));
		}
	}

	final void next() {
		String code = et_code.getText().toString();
		if (Util.isEmpty(code)) {
			D.showError(this, getString(R.string.yanzhengmabunengweikong));
		} else {
			// The code is written into the same EditMobile object that is then posted, together
			// with its region and number.
			mEditMobile.setCode(code);
			UserRestUsage.editMobile(REQ_ID_EDIT_MOBILE, getIdentification(), this, mEditMobile);
		}
	}



	private void showValidCodeDialog(final String url) {

		// The dialog and its web listener are made once and reused; each call loads the new URL
		// and shows the dialog again.
		if (webViewDialog == null) {
			webViewDialog = new WebViewDialog(this);
			webViewDialog.getWebView().setOnWebListener(new ValidBindPhoneWebListener(this));
		}
		webViewDialog.getWebView().loadUrl(url);
		webViewDialog.show();
	}


	//接口回调
	@Override
	public void refreshUI(int taskId, MSG result) {
		super.refreshUI(taskId, result);
		if (taskId == REQ_ID_EDIT_MOBILE) {
			if (result.getIsSuccess()) {
				// The holder takes the region and number from mEditMobile, the values just
				// confirmed by the server.
				GlobalHolder.getHolder().updateMobile(mEditMobile.getPhone_region(), mEditMobile.getMobile());
				application.exitEditMobile();
			}
		} else if (taskId == REQ_ID_SENDCODE) {
			if (result.getIsSuccess()) {
				// The countdown restarts only after a successful send.
				countDown(tv_get_code);
				D.show(this, getString(R.string.fasongchenggong), getString(R.string.yanzhenmayijfasong));
			} else if ("200002".equals(result.getCode())) {
				SendCodeResponse sendCodeResponse = (SendCodeResponse) result.getErrorResponseObj();
				if (sendCodeResponse != null && !Util.isEmpty(sendCodeResponse.getUrl())) {
					showValidCodeDialog(sendCodeResponse.getUrl());
				}
			}
		}
	}

}
