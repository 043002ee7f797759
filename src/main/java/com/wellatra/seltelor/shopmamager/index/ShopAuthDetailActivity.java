/*
 * Shows a shop's company authentication details, passed in by startActivity as a serialized
 * AidShopAuthDetailResp. initUI binds the text views, reads both extras and sets a fixed title. If
 * the reply is missing it shows a centered toast and finishes before the back button or the data
 * are set up. Otherwise setData copies seven company and service fields from the reply into their
 * text views.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.resp.AidShopAuthDetailResp;
import com.wellatra.seltelor.utils.ToastUtil;

/**
 * 店铺认证详情
 */
public class ShopAuthDetailActivity extends BaseActivity {

	/**
	 * Extra keys shared by startActivity and initUI; changing one side alone loses the value.
	 */
	private static final String EXTRA_AIDSHOP_AUTH_DETAIL = "AidShopAuthDetail";
    private static final String EXTRA_SHOP_NAME = "shopName";

    AidShopAuthDetailResp authDetailResp;
	String shopName;

	TextView supplierShopName;
	TextView auth_time_info;
	TextView companyNameTxt;
	TextView qrganizationCodeTxt;
	TextView companyRangTxt;
	TextView companyTypeTxt;
	TextView companyTimeTxt;
	TextView companyAddressTxt;
	TextView shopServiceTelTxt;
	private Button backBtn;
	private TextView titleTxt;
	@Override
	public int getLayoutResID() {
		return R.layout.activity_shop_auth_detail;
	}
	
	@Override
	public void initUI() {
		super.initUI();

        supplierShopName = (TextView)findViewById(R.id.supplierShopName);
        auth_time_info = (TextView)findViewById(R.id.auth_time_info);

		companyNameTxt = (TextView) findViewById(R.id.companyNameTxt);
		qrganizationCodeTxt = (TextView) findViewById(R.id.qrganizationCodeTxt);
		companyRangTxt = (TextView) findViewById(R.id.companyRangTxt);
		companyTypeTxt = (TextView) findViewById(R.id.companyTypeTxt);
		companyTimeTxt = (TextView) findViewById(R.id.companyTimeTxt);
		companyAddressTxt = (TextView) findViewById(R.id.companyAddressTxt);
		shopServiceTelTxt = (TextView) findViewById(R.id.shopServiceTelTxt);
		authDetailResp = (AidShopAuthDetailResp)getIntent().getSerializableExtra(EXTRA_AIDSHOP_AUTH_DETAIL);
        shopName = getIntent().getStringExtra(EXTRA_SHOP_NAME);

		titleTxt = (TextView) findViewById(R.id.titleTxtView);
		titleTxt.setText("萌店认证详情");

        // Returning right after finish keeps setData from dereferencing a null reply; the title
        // has already been set by then.
        if (authDetailResp == null){
            ToastUtil.showCenter(this, "数据异常");
            finish();
            return;
        }

		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new ShopAuthDetailBackClickListener(this));
		
		setData();
	}
	
	private void setData(){
        // Each field is written exactly as the reply gives it, with no formatting or empty check.
        companyNameTxt.setText(authDetailResp.getCompany_name());
        qrganizationCodeTxt.setText(authDetailResp.getQrganization_code());
        companyRangTxt.setText(authDetailResp.getCompany_rang());
        companyTypeTxt.setText(authDetailResp.getCompany_type());
        companyTimeTxt.setText(authDetailResp.getCompany_time());
		companyAddressTxt.setText(authDetailResp.getCompany_address());
		shopServiceTelTxt.setText(authDetailResp.getShop_service_tel());
	}
	
	/**
	 * The reply goes in as a Serializable extra and is read back with getSerializableExtra, so its
	 * type must stay serializable for the hand-off to work.
	 */
	public static void startActivity(Context context, String shopName, AidShopAuthDetailResp resp){
		Intent i = new Intent(context, ShopAuthDetailActivity.class);
		i.putExtra(EXTRA_AIDSHOP_AUTH_DETAIL, resp);
        i.putExtra(EXTRA_SHOP_NAME, shopName);
		context.startActivity(i);
	}
}
