/*
 * Web-view screen for the training service, with one button below the page. After the base setup,
 * init reads the closed extra and gives the web view a top margin and content height. It then
 * rebuilds the bottom container under the web view. When trainStatus is 1 the button closes the
 * service after a confirm dialog; any other value opens it at once. A successful edit reply
 * finishes the screen.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

public class TrainServiceMengZhuActivity extends BaseWebViewActivity {

	protected final int REQ_ID_SHOP_EDIT = 1000;

	private String trainStatus;
	private RelativeLayout layoutContainer = null;
	
	@Override
	public void afterInitSetting() {
		super.afterInitSetting();
		init();
	}
	
	private void init(){
		this.setTitle(R.string.usertraining);
		
		// Null when the extra is absent, which is handled like any value other than 1.
		trainStatus = getIntent().getStringExtra("closed");
		
		initWebView();
		initBottomView();
	}

	private void initWebView() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getWebview().getLayoutParams();
		layoutParams.setMargins(0, Util.dpToPx(getResources(), 20), 0, 0);
		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		getWebview().setLayoutParams(layoutParams);
	}

	private void initBottomView() {
		layoutContainer = getLayoutContainer();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
		// Passing 0 removes the align-bottom rule, so the container sits below the web view with
		// 20 dp margins instead of being pinned to the screen bottom.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		layoutParams.addRule(RelativeLayout.BELOW, getWebview().getId());
		layoutParams.setMargins(0, Util.dpToPx(getResources(), 20), 0, Util.dpToPx(getResources(), 20));
		// Clears whatever the base layout put in the container before adding the inflated view.
		layoutContainer.removeAllViews();
		
		View inflate = LayoutInflater.from(this).inflate(R.layout.sale_rights_layout, null);
		Button button = (Button) inflate.findViewById(R.id.btn);
		
		if ("1".equals(trainStatus)) {
			button.setText("关闭此功能");
			button.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
		} else {
			button.setText("开通");
			button.setBackgroundResource(R.drawable.common_button_background_orange);
		}
		// Hides the view with id layout inside the inflated layout, leaving the button shown.
		inflate.findViewById(R.id.layout).setVisibility(View.GONE);
		
		button.setOnClickListener(new MengZhuButtonClickListener(this));
		
		layoutContainer.addView(inflate);
	}

	final void handleBtnOnClick() {
		if ("1".equals(trainStatus)) {
			D.show(this, "提示", "确认关闭？", this.getResources().getString(R.string.cancel), this.getResources().getString(R.string.ok),
					new MengZhuConfirmListener(this));
		} else {
			shopEditTrainInfo(true);
		}
	}
	
	/**
	 * Sends a Shop with only training_service set, "1" to open and "0" to close; no progress
	 * dialog is shown.
	 */
	final void shopEditTrainInfo(boolean isOpen) {
		Shop s = new Shop();
		if (isOpen) {
			s.setTraining_service("1");
		} else {
			s.setTraining_service("0");
		}
		ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this,s);
	}

	@Override
	public void refreshUI(int requestType, MSG data) {
		super.refreshUI(requestType, data);
		if(REQ_ID_SHOP_EDIT == requestType){
			if(data.getIsSuccess()){
				finish();
			}
		}
	}
	

}
