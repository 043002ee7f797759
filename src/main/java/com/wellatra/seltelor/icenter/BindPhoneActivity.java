/*
 * Shows the signed-in user's bound mobile number and starts changing it by asking for an SMS code
 * sent to that current number. onCreate reads phone_region and mobile from the global user once,
 * and getCode sends them with mode "editMobile" under REQ_ID_SENDCODE. The reply arrives in
 * refreshUI. On success, an EditMobile holding the user's wid, number and region is handed to
 * ValidPhoneHolderActivity. On code "200002" with a URL in the error payload, that URL opens in a
 * WebViewDialog instead.
 */
package com.wellatra.seltelor.icenter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.EditMobile;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;

public class BindPhoneActivity extends AccountBaseActivity
{
	/**
	 * Tags the send-code call so refreshUI can pick out its reply; replies with any other id get
	 * no handling here beyond the base class.
	 */
	private final int REQ_ID_SENDCODE = 1001;
	private TextView tv_phone = null;
	private Button btn_change = null;

	String phone_region;
	String phone;
	WebViewDialog webViewDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone_layout);
		// Captured once at creation, so a later change to the global user is not shown until the
		// activity is recreated.
		phone_region = globalHolder.getUser().phone_region;
		phone = globalHolder.getUser().mobile;
		initTitlebar();
		initView();
	}

	private void initTitlebar()
	{
		((TextView) this.findViewById(R.id.titleTxtView))
				.setText(R.string.bangdingshoujihao);
		Button backBtn = (Button) this.findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new BindPhoneBackListener(this));
	}

	private void initView()
	{
		tv_phone = (TextView) this.findViewById(R.id.tv_phone);
		// With an empty number the text view keeps its layout default rather than a formatted
		// empty value.
		if (!Util.isEmpty(phone))
		{
			tv_phone.setText(Util.formatMobile(phone_region, phone));
		}

		btn_change = (Button) this.findViewById(R.id.btn_change);
		btn_change.setOnClickListener(new BindPhoneGetCodeListener(this));
	}

	/**
	 * 发送短信验证码
	 */
	final void getCode()
	{
		SendCode sendCode = new SendCode();
		sendCode.setMobile(phone);
		sendCode.setPhone_region(phone_region);
		sendCode.setMode("editMobile");

		UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(),
				BindPhoneActivity.this, sendCode);
	}

	private void showValidCodeDialog(String url)
	{
		// The dialog and its web listener are built on first use only; later calls reuse them and
		// just load the new URL.
		if (webViewDialog == null)
		{
			webViewDialog = new WebViewDialog(this);
			webViewDialog.getWebView()
					.setOnWebListener(new BindPhoneWebListener(this));
		}
		webViewDialog.getWebView().loadUrl(url);
		webViewDialog.show();
	}

	@Override
	public void refreshUI(int requestId, MSG msg)
	{
		super.refreshUI(requestId, msg);
		if (requestId == REQ_ID_SENDCODE)
		{
			if (msg.getIsSuccess())
			{
				// The current region is stored as the old region, so the next screen can still
				// tell which number is being replaced.
				EditMobile mEditMobile = new EditMobile();
				mEditMobile.setWid(GlobalHolder.getHolder().getUser().wid);
				mEditMobile.setMobile(phone);
				mEditMobile.setOld_phone_region(phone_region);
				ValidPhoneHolderActivity.startActivity(BindPhoneActivity.this,
						mEditMobile);
			}
			else if ("200002".equals(msg.getCode()))
			{
				// The error object is cast to SendCodeResponse; if it is null or carries no URL,
				// nothing is shown.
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
}
