/*
 * Screen where the user enters a new phone number to bind to the account passed in as an
 * EditMobile extra. Submitting checks the number locally, then chains two requests through
 * refreshUI. The first checks the number against the account's wid; if that succeeds, the second
 * sends a verification code. Once the code is sent, the EditMobile carries the new number on to
 * ValidBindPhoneActivity.
 */
package com.wellatra.indiana.icenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.CheckMobileByWid;
import com.wellatra.indiana.entities.Model.account.EditMobile;
import com.wellatra.indiana.entities.Model.account.SendCode;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.Util;

/**
 * 更改绑定的手机号
 */
public class ChangeBindPhoneActivity extends BaseActivity {

	/* 智能店id检测手机号是否已被注册 */
	private final int REQ_ID_CHECK_MOBILE_BY_WID = 1000;
	/* 发送验证码 */
	private final int REQ_ID_SENDCODE = 1001;

	/**
	 * The same string is used as the intent extra key and as the SendCode mode.
	 */
	private static final String EXTRA_KEY_EDIT_MOBILE = "editMobile"; // 用来传值的

	private EditMobile mEditMobile = null;

	private EditText et_phone = null; // 输入电话号码
	private Button btn_commit = null; // 提交

	/**
	 * The EditMobile travels in the intent as a Serializable extra, and onCreate reads it back
	 * under the same key.
	 */
	public static void startActivity(Context context, EditMobile editMobile) {
		Intent intent = new Intent(context, ChangeBindPhoneActivity.class);
		intent.putExtra(EXTRA_KEY_EDIT_MOBILE, editMobile);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_bind_phone_layout);

		mEditMobile = (EditMobile) getIntent().getSerializableExtra(
				EXTRA_KEY_EDIT_MOBILE);
		// Without an EditMobile the screen closes; finish() only schedules that, so the title bar
		// and views are still set up below.
		if (mEditMobile == null) {
			finish();
		}

		initTitlebar();
		initView();
	}

	private void initTitlebar() {

		TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		titleTxtView.setText(R.string.genghuanbangdingshoujihao);
		Button backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	private void initView() {
		et_phone = (EditText) findViewById(R.id.et_phone);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				next();
			}

		});

	}

	/**
	 * 提交
	 */
	final void next() {
		String phone = et_phone.getText().toString();
		// An empty input or a number that fails the check stops here with an error dialog, before
		// any request is sent.
		if (Util.isEmpty(phone)) {
			D.showError(ChangeBindPhoneActivity.this,getString(R.string.shoujihaobunengweikong));
			return;
		}

		if (!Util.isValidPhone(phone)) {
			D.showError(this,phone, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
			return;
		}

		CheckMobileByWid checkMobileByWid = new CheckMobileByWid();
		checkMobileByWid.setWid(mEditMobile.getWid());
		checkMobileByWid.setMobile(phone);

		// The result comes back through refreshUI under REQ_ID_CHECK_MOBILE_BY_WID.
		UserRestUsage.checkMobileByWid(REQ_ID_CHECK_MOBILE_BY_WID,
				getIdentification(), this, checkMobileByWid);

	}

	@Override
	public void refreshUI(int reqId, MSG msg) {
		super.refreshUI(reqId, msg);

		// Responses are matched by request id; when a step fails, this method does nothing further
		// for it.
		switch (reqId) {
		case REQ_ID_CHECK_MOBILE_BY_WID: {
			if (msg.getIsSuccess()) {

				SendCode sendCode = new SendCode();
				// The number is read from the field again when the response arrives, not carried
				// over from next().
				sendCode.setMobile(et_phone.getText().toString());
				sendCode.setMode(EXTRA_KEY_EDIT_MOBILE);
				UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(),
						this, sendCode);

			}
		}
			break;
		case REQ_ID_SENDCODE: {
			if (msg.getIsSuccess()) {

				// mEditMobile takes the new number only after the code has been sent, and is then
				// handed to the next screen.
				mEditMobile.setMobile(et_phone.getText().toString());
				ValidBindPhoneActivity.startActivity(this, mEditMobile);

			}
		}

			break;
		default:
			break;
		}

	}

}
