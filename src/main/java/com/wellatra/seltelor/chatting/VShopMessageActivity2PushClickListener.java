/*
 * Opens the target of a clicked push message in VShopMessageActivity2: its segue through
 * WebViewNativeMethodController when one is present, and otherwise its URL in BaseWebViewActivity.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.adapters.VShopMessageAdapter;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class VShopMessageActivity2PushClickListener implements VShopMessageAdapter.OnPushWellatraMsgOnCLicker {

	final VShopMessageActivity2 activity;

	VShopMessageActivity2PushClickListener(VShopMessageActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(MultiClickObject clickObject) {
		if (clickObject.getSegue() != null) {
			WebViewNativeMethodController controller = new WebViewNativeMethodController(activity, null);
			controller.segueAppSpecifiedPage(clickObject.getSegue());
		} else {
			// Because the segue takes priority, the URL is used only when no segue is set.
			BaseWebViewActivity.startActivity(activity, clickObject.getUrl(), null, 2);
		}
	}
}
