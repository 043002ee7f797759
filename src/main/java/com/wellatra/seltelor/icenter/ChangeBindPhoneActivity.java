/*
 * Collects a new mobile number and region for the account whose EditMobile the caller passed in,
 * then chains two requests before moving on. next validates the number and checks it against the
 * account wid. If that check succeeds, refreshUI requests an SMS code with mode "editMobile". When
 * the code is sent, the new region and number are written into the EditMobile and handed to
 * ValidBindPhoneActivity. A "200002" reply with a URL opens a WebViewDialog instead. phoneRegion
 * starts at the default region string and changes only when a country result arrives.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.CheckMobileByWid;
import com.wellatra.seltelor.entities.Model.account.EditMobile;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.user.CountryBean;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;

public class ChangeBindPhoneActivity extends BaseActivity
{

	/**
	 * Arrives through the intent and is filled with the new number only after the code is sent;
	 * its wid ties the check to the account.
	 */
	private EditMobile mEditMobile = null;

	/** 按wid检查新手机号 */
	private final int REQ_ID_CHECK_MOBILE_BY_WID = 1000;
	/** 发送短信验证码 */
	private final int REQ_ID_SENDCODE = 1001;

	private TextView country_num;
	private TextView country_name;
	EditText phone_number;
	TextView cancle;
	Button commit;
	/**
	 * Starts as the default region string; next compares against that same string to decide
	 * whether format validation applies.
	 */
	String phoneRegion;

	/**
	 * next reads this field, not the EditText, so it has to be kept in step with the field's text.
	 */
	String phoneNumber;

	WebViewDialog webViewDialog;

	/** 传入的修改手机号信息 */
	private static final String EXTRA_KEY_EDIT_MOBILE = "editMobile";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_bind_phone_layout);
		mEditMobile = (EditMobile) getIntent().getSerializableExtra(
				EXTRA_KEY_EDIT_MOBILE);
		// A missing EditMobile closes the screen, since next and refreshUI both need its wid.
		if (mEditMobile == null)
		{
			finish();
		}

		initTitlebar();
		initView();
	}

	/**
	 * Entry point that packs the EditMobile under the shared key.
	 */
	public static void startActivity(Context from, EditMobile EditMobile)
	{
		Intent intent = new Intent(from, ChangeBindPhoneActivity.class);
		intent.putExtra(EXTRA_KEY_EDIT_MOBILE, EditMobile);
		from.startActivity(intent);
	}

	private void initTitlebar()
	{
		((TextView) this.findViewById(R.id.titleTxtView))
				.setText(R.string.genghuanbangdingshoujihao);
		Button backBtn = (Button) this.findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new ChangeBindPhoneBackListener(this));
	}

	private void initView()
	{
		country_num = (TextView) this.findViewById(R.id.countryNum);
		country_name = (TextView) this.findViewById(R.id.country_name);
		phone_number = (EditText) this.findViewById(R.id.login_phone);
		phone_number.requestFocus();
		cancle = (TextView) this.findViewById(R.id.login_cancle);
		commit = (Button) this.findViewById(R.id.btn_commit);
		phoneRegion = getString(R.string.phone_region1);

		findViewById(R.id.countryRelay).setOnClickListener(
				new ChangeBindPhoneChooseCountryListener(this));
		commit.setOnClickListener(new ChangeBindPhoneNextListener(this));
		phone_number
				.addTextChangedListener(new ChangeBindPhonePhoneTextWatcher(
						this));
		cancle.setOnClickListener(new ChangeBindPhoneClearListener(this));
	}

	final void next()
	{
		// An empty number stops here before any request is made.
		if (Util.isEmpty(phoneNumber))
		{
			D.showError(this, getString(R.string.shoujihaobunengweikong));
			return;
		}
		// 默认区号的手机号需校验号码格式
		if (getString(R.string.phone_region1).equals(phoneRegion)
				&& !Util.isValidPhone(phoneNumber))
		{
			D.showError(this, phoneNumber,
					getString(R.string.qingshuru11weizhengqudeshoujihaoma));
			return;
		}
		// The first step of the chain; its reply in refreshUI decides whether a code is sent at
		// all.
		CheckMobileByWid checkEntity = new CheckMobileByWid();
		checkEntity.setWid(mEditMobile.getWid());
		checkEntity.setPhone_region(phoneRegion);
		checkEntity.setMobile(phoneNumber);
		UserRestUsage.checkMobileByWid(REQ_ID_CHECK_MOBILE_BY_WID,
				getIdentification(), ChangeBindPhoneActivity.this, checkEntity);
	}

	private void showValidCodeDialog(String url)
	{
		if (webViewDialog == null)
		{
			webViewDialog = new WebViewDialog(this);
			webViewDialog.getWebView().setOnWebListener(
					new ChangeBindPhoneWebListener(this));
		}
		webViewDialog.getWebView().loadUrl(url);
		webViewDialog.show();
	}

	@Override
	public void refreshUI(int requestId, MSG msg)
	{
		super.refreshUI(requestId, msg);
		if (requestId == REQ_ID_CHECK_MOBILE_BY_WID)
		{
			// A failed check ends the chain here; no code is requested.
			if (msg.getIsSuccess())
			{
				SendCode sendCode = new SendCode();
				sendCode.setPhone_region(phoneRegion);
				sendCode.setMobile(phoneNumber);
				sendCode.setMode("editMobile");

				UserRestUsage.sendCode(REQ_ID_SENDCODE,
						getIdentification(),
						ChangeBindPhoneActivity.this, sendCode);
			}
		}
		else if (requestId == REQ_ID_SENDCODE)
		{
			if (msg.getIsSuccess())
			{
				// The shared EditMobile is mutated in place, so returning to this screen and
				// trying again overwrites the earlier values.
				mEditMobile.setPhone_region(phoneRegion);
				mEditMobile.setMobile(phoneNumber);
				ValidBindPhoneActivity.startActivity(
						ChangeBindPhoneActivity.this, mEditMobile);
			}
			else if ("200002".equals(msg.getCode()))
			{
				// The error object is cast to SendCodeResponse; a null object or empty URL shows
				// nothing.
				SendCodeResponse errorRespo = (SendCodeResponse) msg
						.getErrorResponseObj();
				if (errorRespo != null)
				{
					if (!Util.isEmpty(errorRespo.getUrl()))
					{
						showValidCodeDialog(errorRespo.getUrl());
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only results with request code 1003 and RESULT_OK update the region. The CountryBean
		// under "countryInfo" is used without a null check once data is present.
		if (requestCode == 1003 && resultCode == RESULT_OK)
		{
			if (data != null)
			{
				CountryBean countryBean = (CountryBean) data
						.getSerializableExtra("countryInfo");
				// The new region is used both by the next validation and by the requests that
				// follow.
				phoneRegion = countryBean.getCountry_region();
				country_name.setText(countryBean.getCountry_name());
				country_num.setText(Util.interceptionRegion(phoneRegion));
			}
		}
	}
}
