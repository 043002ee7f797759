/*
 * Opens a shared link message in the app's web view screen, using the message's link URL as the
 * address and its title as the page title, with the last argument fixed at 0.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

class EaseChatShareClickListener implements View.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatShareClickListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public void onClick(View v) {
		BaseWebViewActivity.startActivity(adapter.context, obj.getLink_url(), obj.getTitle(), 0);
	}
}
