/*
 * Web view screen loading the seller handbook page under the configured base URL, with a share
 * icon button and its own web view client.
 */
package com.wellatra.seltelor.icenter;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

public class VDianUseHelpActivity extends BaseWebViewActivity {

	/**
	 * Built when the field is initialized, so the app config must be loaded before this activity
	 * is created.
	 */
	String mRootUrl = MdSellerApplication.getInstance().getConfig()
			.getHbase_url() + "/seller/handbook";
	@Override
	public void willLoading(String url) {
		super.willLoading(mRootUrl);
		
		hideRightBtn(false);
		setRightBtnOnlyImage(0, R.drawable.icon_black_share, 0, 0);
		hideMoreDropDownView(true);
	}
	@Override
	public void setWebViewClient() {
		getWebview().setWebViewClient(new VDianUseHelpWebViewClient(this));
	}

}
