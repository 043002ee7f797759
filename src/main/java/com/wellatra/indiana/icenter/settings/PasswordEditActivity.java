/*
 * Asks for the current six-digit payment password on a custom keypad and then opens
 * PasswordSettingActivity to set a new one. The caller gets RESULT_OK with a boolean extra: true
 * once the setting screen reports success, false when the user backs out. When the REQ_ID_CHECK
 * response succeeds, refreshUI starts the setting screen with the entered digits. onActivityResult
 * closes this screen when that screen returns true.
 */
package com.wellatra.indiana.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.SplitBoxEditText;

import java.util.ArrayList;

/**
 * 校验支付密码
 */
public class PasswordEditActivity extends BaseActivity {

	/**
	 * 是否需要实名认证
	 */
	private static final String IS_AUTH = "auth";
	private static final String BANK_CARD_LIST = "bankCardList";

	boolean isAuth;
	ArrayList<BankCard> bankCardList;

	MoreDropDownView moreDropDownView;
	TextView titleTxtView;
	Button backBtn;

	SplitBoxEditText splitBoxEditTxt_input;
	CustomKeyBoardView customKeyBoardView;

	final int REQ_ID_CHECK = 0;

	final int REQ_ID_SET_PAYMENT_PASSWORD = 1;

	/**
	 * 返回结果：支付密码是否设置成功
	 */
	public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_password_edit;
	}

	@Override
	public void initUI() {
		isAuth = this.getIntent().getBooleanExtra(IS_AUTH, false);
		// Both extras come from startActivityForResult; if the list extra was never put,
		// getSerializableExtra yields null.
		bankCardList = (ArrayList<BankCard>) getIntent().getSerializableExtra(BANK_CARD_LIST);
		initView();
	}

	private void initView() {
		backBtn = (Button) findViewById(R.id.backBtn);
		moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		splitBoxEditTxt_input = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt_input);
		customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
		findViewById(R.id.payPasswordForget).setOnClickListener(new PayPasswordForgetListener(this));
		titleTxtView.setText("核实身份");
		moreDropDownView.setVisibility(View.INVISIBLE);

		// The system keyboard is turned off so input comes only from CustomKeyBoardView, whose
		// listener writes into the six masked boxes.
		splitBoxEditTxt_input.setDisableSystemKeyboard(true);
		splitBoxEditTxt_input.setBoxCount(6);
		splitBoxEditTxt_input.setPassWord(true);
		customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(this, splitBoxEditTxt_input));

	}

	@Override
	public void backClick(View pressBtn) {
		setActivityResult(false);
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean bool = false;
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			// A back key press goes through the title bar's back button, taking the same path as a
			// tap; the key-up event still goes to the superclass.
			backBtn.performClick();
			bool = true;
		} else {
			bool = super.dispatchKeyEvent(event);
		}
		return bool;
	}

	@Override
	public void refreshUI(int requestID, MSG msg) {
		super.refreshUI(requestID, msg);
		dismissProgressDialog();
		switch (requestID) {
		case REQ_ID_CHECK:
			if (msg.getIsSuccess()) {
				PasswordSettingActivity.startActivityFromEdit(PasswordEditActivity.this, REQ_ID_SET_PAYMENT_PASSWORD,
						splitBoxEditTxt_input.getText().toString());
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without the success flag, or with no data, leaves this screen open.
		if (requestCode == REQ_ID_SET_PAYMENT_PASSWORD && data != null && data.getBooleanExtra(EXTRA_PAYMENT_PASSWORD, false)) {
			setActivityResult(true);
			finish();
		}
	}

	/**
	 * The result code is RESULT_OK in both cases; the outcome is carried only in
	 * EXTRA_PAYMENT_PASSWORD, so callers must read the extra.
	 */
	private void setActivityResult(boolean isModifySuccess) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_PAYMENT_PASSWORD, isModifySuccess);
		setResult(RESULT_OK, intent);
	}

	public static void startActivityForResult(Context mContext, int requestCode, boolean auth, ArrayList<BankCard> bankCardList) {
		Intent intent = new Intent(mContext, PasswordEditActivity.class);
		intent.putExtra(BANK_CARD_LIST, bankCardList);
		intent.putExtra(IS_AUTH, auth);
		// Only an Activity can receive the result, so any other context launches nothing.
		if (mContext instanceof Activity) {
			((Activity) mContext).startActivityForResult(intent, requestCode);
		}
	}

}
