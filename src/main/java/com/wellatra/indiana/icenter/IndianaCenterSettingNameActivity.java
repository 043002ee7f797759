/*
 * Edits the shop's name. initUI pre-fills the field from the cached shop, and save either rejects
 * an empty name or sends a shop edit with REQ_ID_EDIT_NAME. On success, refreshUI writes the
 * field's text into the cached shop and shows a dialog whose positive button closes the screen.
 */
package com.wellatra.indiana.icenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.httpclient.ShopRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.Util;

public class IndianaCenterSettingNameActivity extends BaseActivity {

	private TextView topLeft;
	private TextView topRight;
	private TextView topTitle;
	private EditText name;

	private Button centersettingname_save;
	
	private final int REQ_ID_EDIT_NAME = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.centersetting_name_layout_indiana);
		
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		name = (EditText) findViewById(R.id.centersettingname_edit);
		
		centersettingname_save = (Button) findViewById(R.id.centersettingname_save);
		centersettingname_save.setOnClickListener(this);
		topLeft.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		final int id = v.getId();
		
		if (id == R.id.centersettingname_save) {
			
			save();
		} else if (id == R.id.common_toplayout_left) {
			finish();
		}
	}

	@Override
	public void initUI() {
		// Uses topTitle and name, so it must run after onCreate has bound them.
		super.initUI();
		
		topTitle.setText(getString(R.string.dianpumincheng));
		// The field is filled only when a shop is cached and its title is not empty.
		if (IndApplication.getInstance().getShop() != null
				&& !Util.isEmpty(IndApplication.getInstance().getShop()
						.getTitle())) {
			name.append(IndApplication.getInstance().getShop().getTitle());
		}
	}

	void save() {
		String shopName = name.getText().toString();
		// An empty name shows an error and sends nothing.
		if (Util.isEmpty(shopName)) {
			D.showError(this, getString(R.string.minchenbukeyiweikong));
			return;
		}
		Shop shop = new Shop();
		shop.setTitle(shopName);

		ShopRestUsage.edit( REQ_ID_EDIT_NAME, getIdentification(), this, shop);
	}

	
	/**
	 * Only the positive button closes the screen; any other button leaves it open for further
	 * edits.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				finish();
			}
		}
	};
	@Override
	public void refreshUI(int reqCode, MSG msg) {
		super.refreshUI(reqCode, msg);
		// Any successful response, whatever its request code, copies the field's current text into
		// the cached shop, which must therefore exist.
		if (msg.getIsSuccess()) {
			IndApplication.getInstance().getShop()
					.setTitle(name.getText().toString());
			D.show(this, getString(R.string.chenggong), getString(R.string.yibaocun), onClickListener);
		}
	}
}
