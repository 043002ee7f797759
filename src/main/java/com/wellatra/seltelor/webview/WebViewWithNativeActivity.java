/*
 * Adds a native sale rights panel below the web page, built in the afterInitSetting hook from a
 * SaleRightsInfo intent extra, and closes the page when that extra is missing. Depending on the
 * current rights status, the panel shows either an agreement checkbox with an enable button, or a
 * disable button. Turning the feature on or off sends a shop edit request, and a successful reply
 * closes the page.
 */
package com.wellatra.seltelor.webview;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.SaleRightsInfo;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.Util;

public class WebViewWithNativeActivity extends BaseWebViewActivity {

	/**
	 * refreshUI matches this request id to the shop edit reply.
	 */
	private final int REQ_ID_SHOP_EDIT = 1000;

	SaleRightsInfo saleRightsInfo = null;
	ImageView iv_checkbox = null;
	private TextView tv_agreement = null;
	private Button btn = null;

	@Override
	public void afterInitSetting() {
		super.afterInitSetting();
		saleRightsInfo = (SaleRightsInfo) getIntent().getSerializableExtra("saleRightsInfo");
		if (saleRightsInfo != null) {
			initSaleRightsInfoLayouts();
		} else {
			finish(); // 无法获取授权信息，直接结束该界面
		}
	}


	/**
	 * 初始化已授权或未授权界面
	 */
	private void initSaleRightsInfoLayouts() {

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getWebview().getLayoutParams();

		// The web view now wraps its content with a 20dp top margin, so the panel can sit right
		// after it.
		layoutParams.setMargins(0, Util.dpToPx(getResources(), 20.0F), 0, 0);

		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

		getWebview().setLayoutParams(layoutParams);

		RelativeLayout layout_container = getLayoutContainer();

		RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) layout_container.getLayoutParams();
		// Passing 0 removes the bottom alignment, so the container follows the web view instead of
		// sticking to the screen bottom.
		bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		bottomLayoutParams.addRule(RelativeLayout.BELOW, getWebview().getId());

		bottomLayoutParams.setMargins(0, Util.dpToPx(getResources(), 20.0F), 0, Util.dpToPx(getResources(), 20.0F));

		View view = LayoutInflater.from(this).inflate(R.layout.sale_rights_layout, null);
		layout_container.addView(view);

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		iv_checkbox = (ImageView) view.findViewById(R.id.iv_checkbox);
		iv_checkbox.setOnClickListener(new CheckboxClickListener(this));
		tv_agreement = (TextView) view.findViewById(R.id.tv_agreement);
		tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_agreement.setOnClickListener(new AgreementClickListener(this));
		btn = (Button) view.findViewById(R.id.btn);
		btn.setOnClickListener(new SaleRightsClickListener(this));

		// If rights are already on, the agreement row is hidden and a grey close button is
		// offered; otherwise the row shows with the checkbox pre-agreed and an orange open button.
		if (saleRightsInfo.isRights_status()) {
			layout.setVisibility(View.GONE);
			btn.setText("关闭此功能");
			btn.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
		} else {
			layout.setVisibility(View.VISIBLE);
			iv_checkbox.setTag(true); // 默认已同意并勾选
			btn.setText("开通");
			btn.setBackgroundResource(R.drawable.common_button_background_orange);
		}
	}

	final void checkboxClick() {
		// The tag holds the agreed state as a Boolean, first set to true when rights are off; each
		// click flips it and swaps the button background, agreement color and icon.
		if ((Boolean) iv_checkbox.getTag()) {
			btn.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
			tv_agreement.setTextColor(getResources().getColor(R.color.grey30));
			iv_checkbox.setImageResource(R.drawable.btn_uncheck);
			iv_checkbox.setTag(false);
		} else {
			btn.setBackgroundResource(R.drawable.common_button_background_orange);
			tv_agreement.setTextColor(getResources().getColor(R.color.common_orange));
			iv_checkbox.setImageResource(R.drawable.btn_checked);
			iv_checkbox.setTag(true);
		}
	}

	final void shopEditRightsInfo(boolean rights_status) {
		Shop shop = new Shop();
		// A fresh Shop carries only the sale rights info taken from the application's shop, with
		// its status replaced, as the edit payload.
		shop.setSale_rights_info(MdSellerApplication.getInstance().getShop().getSale_rights_info());
		shop.getSale_rights_info().setRights_status(rights_status);
		ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this, shop);
	}

	@Override
	public void refreshUI(int requestId, MSG mMsg) {
		switch (requestId) {
		case REQ_ID_SHOP_EDIT:
			// Only a successful edit closes the page; every response still goes to the base
			// refreshUI.
			if (mMsg.getIsSuccess()) {
				finish();
			}
			break;

		default:
			break;
		}
		super.refreshUI(requestId, mMsg);
	}

}
