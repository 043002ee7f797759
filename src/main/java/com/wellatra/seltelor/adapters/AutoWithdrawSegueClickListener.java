/*
 * On click, builds a WebViewNativeMethodController from the holder's parent layout context and
 * opens the page named by the picture info's segue through the plain segueAppSpecifiedPages call.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.resp.XPictureInfo;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class AutoWithdrawSegueClickListener implements View.OnClickListener {
	final AutoWithdrawAdapter.AutoWithdrawHolder holder;
	final XPictureInfo                           info;

	AutoWithdrawSegueClickListener(AutoWithdrawAdapter.AutoWithdrawHolder holder, XPictureInfo info) {
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		new WebViewNativeMethodController(holder.parentLayout.getContext(), null).segueAppSpecifiedPages(info.getSegue());
	}
}
