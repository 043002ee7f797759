/*
 * Edits the shop's WeChat ID. initUI prefills the field from the application's Shop. save rejects
 * an empty value, or else sends a new Shop set up with setNecessary(user) and the ID through
 * ShopRestUsage.edit. refreshUI writes the field's text into the application's Shop after the
 * server confirms success, then closes the screen.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 设置微信号
 */
public class ShopSettingWxidActivity extends BaseActivity{
	
	public static void startActivity(Activity context){
		context.startActivity(new Intent(context, ShopSettingWxidActivity.class));
	}
	
	/**
	 * Request code shared by the edit call and refreshUI to match the reply.
	 */
	private final int REQ_ID_SHOP_EDIT = 1000;

	private EditText wxid;
	private Button saveBtn;
	@Override
	public int getLayoutResID() {
		return R.layout.shopsetting_wxid_layout;
	}

	@Override
	public void initUI() {
		wxid=(EditText) findViewById(R.id.shopsetting_wxid_edit);
		topTitle=(TextView) findViewById(R.id.common_toplayout_title);
		topLeft=(TextView) findViewById(R.id.common_toplayout_left);
		saveBtn = (Button) findViewById(R.id.shopsetting_wxid_save);
		topLeft.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		showTopLeftArrow();
		topTitle.setText(getString(R.string.weixinhao));
		String oldWxid = MdSellerApplication.getInstance().getShop().getWechat_id();
		// The stored ID is appended to the empty field only when it is non-empty.
		if(!TextUtils.isEmpty(oldWxid)){
			wxid.append(MdSellerApplication.getInstance().getShop().getWechat_id());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_toplayout_left:
			finish();
			break;
		case R.id.shopsetting_wxid_save:
			save();
			break;
		default:
			break;
		}
	}

	private void save() {
		String w = wxid.getText().toString();
		if(Util.isEmpty(w)){
			D.showError(ShopSettingWxidActivity.this, getString(R.string.bunengweikong));
		}else{
			showProgressDialog();
			// A fresh Shop holds only what is set here, so the request carries just the
			// setNecessary data and the WeChat ID.
			Shop s=new Shop();
			s.setNecessary(user);
			s.setWechat_id(w);
			ShopRestUsage.edit(REQ_ID_SHOP_EDIT,getIdentification(), this, s);
			// The statistics event is logged when the request is sent, not when it succeeds.
			IStatistics.getInstance(ShopSettingWxidActivity.this).pageStatistic("shopset", "shopw", "tap");
		}
	}

	@Override
	public void refreshUI(int requestType, MSG data) {
		super.refreshUI(requestType, data);		
		switch (requestType) {
		case REQ_ID_SHOP_EDIT:
			dismissProgressDialog();
			if(data.getIsSuccess()){
				// The text is read again from the field when the reply arrives. On failure the
				// dialog closes and the screen stays open with no message from this method.
				MdSellerApplication.getInstance().getShop().setWechat_id(wxid.getText().toString());
				ToastUtil.show(this, "已保存");
				finish();
			}
			break;

		default:
			break;
		}
	}
	
}
