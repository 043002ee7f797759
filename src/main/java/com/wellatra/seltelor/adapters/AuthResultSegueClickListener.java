/*
 * On click, builds a WebViewNativeMethodController from the row view's context and opens the page
 * named by the item's segue through its ForResult call, passing the fixed value 272.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class AuthResultSegueClickListener implements View.OnClickListener {
	final AuthResultAdapter.TextRowHolder holder;
	final BaseItemFields                  fields;

	AuthResultSegueClickListener(AuthResultAdapter.TextRowHolder holder, BaseItemFields fields) {
		this.holder = holder;
		this.fields = fields;
	}

	@Override
	public void onClick(View view) {
		new WebViewNativeMethodController(holder.itemView.getContext(), null).segueAppSpecifiedPagesForResult(fields.getSegue(), 272);
	}
}
