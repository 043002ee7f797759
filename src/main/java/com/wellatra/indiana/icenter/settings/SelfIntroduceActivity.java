/*
 * Lets the user edit the shop's personal description, capped at 50 characters by a
 * LimitedTextWatcher. The watcher updates the counter view and calls back onTextChanged, which
 * recolours the commit button. The field is prefilled from the shop cached in IndApplication.
 * Commit sends the shop id and text, and a successful reply updates the cache and shows a dialog
 * whose button closes the screen.
 */
package com.wellatra.indiana.icenter.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.httpclient.ShopRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.LimitedTextWatcher;
import com.wellatra.indiana.utils.LimitedTextWatcher$OnLimitedTextChanged;
import com.wellatra.indiana.utils.Util;

/**
 * Implements the watcher's callback so the commit button can react to each text change.
 */
public class SelfIntroduceActivity extends BaseActivity implements
		LimitedTextWatcher$OnLimitedTextChanged {
	private final int REQ_ID_EDIT_SELF_INTRODUCE = 1001;
	/**
	 * Passed to the watcher along with tv_number, which shows the count.
	 */
	private final int MAX_TEXT_LENGTH = 50;
	EditText et_message = null;
	private TextView tv_number = null;
	private TextView tv_commit = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_introduce);
		initTitlebar();
		initView();
	}

	private void initTitlebar() {
		((TextView) findViewById(R.id.titleTxtView))
				.setText(R.string.activity_self_introduce_title);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// tv_commit must exist before initEditText, because appending the saved description fires
		// the watcher, which calls onTextChanged on tv_commit.
		initCommit();
		initEditText();
	}

	private void initEditText() {
		tv_number = (TextView) findViewById(R.id.tv_number);
		et_message = (EditText) findViewById(R.id.et_message);
		et_message.addTextChangedListener(new LimitedTextWatcher(this,
				tv_number, et_message, MAX_TEXT_LENGTH));
		Shop shop=IndApplication.getInstance().getShop();
		if(shop!=null&&!Util.isEmpty(shop.getPersonal_desc())){
			// append into the still-empty field both prefills the text and triggers the watcher,
			// so the button colour matches the loaded text.
			et_message.append(shop.getPersonal_desc());
		}else{
			et_message.setText("");
		}
		// Puts the cursor after the prefilled text.
		et_message.setSelection(et_message.getText().toString().length());
	}

	@Override
	public void onTextChanged(String toString) {
		// An empty text only greys the button; clicking it still saves an empty description.
		if (Util.isEmpty(toString)) {
			tv_commit
					.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
		} else {
			tv_commit
					.setBackgroundResource(R.drawable.common_button_background_orange);
		}
	}

	/**
	 * 初始化提交按钮
	 */
	private void initCommit() {
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = et_message.getText().toString();
				doSave(text);
			}
		});
	}

	final void doSave(String text) {
		// With no cached shop, nothing is sent and no progress dialog appears.
		if(IndApplication.getInstance().getShop()!=null){
			showProgressDialog();
			// The request body carries only the shop id and the new description.
			Shop shop = new Shop();
			shop.setShop_id(IndApplication.getInstance().getShop().getShop_id());
			shop.setPersonal_desc(text);
			ShopRestUsage.edit(REQ_ID_EDIT_SELF_INTRODUCE, getIdentification(), this, shop);
		}
	}

	@Override
	public void refreshUI(int requestId, MSG msg) {
		super.refreshUI(requestId, msg);
		dismissProgressDialog();
		switch (requestId) {
		case REQ_ID_EDIT_SELF_INTRODUCE:
			// On failure the screen stays open and the cache is left unchanged.
			if (!msg.getIsSuccess()) {
				return;
			}
			// The cache takes the field's text as it is when the reply arrives.
			IndApplication.getInstance().getShop().setPersonal_desc(et_message.getText().toString());
			D.show(this, getString(R.string.chenggong),
					getString(R.string.yibaocun), onClickListener);
			break;
		}
	}

	/**
	 * The success dialog's button closes the activity.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	};
}
