/*
 * Long-pressing a product name offers to copy the text the view shows at that moment.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.utils.DialogUtil;

class ProductNameLongClickListener implements View.OnLongClickListener {
	final OrderAdapter adapter;
	final TextView textView;

	ProductNameLongClickListener(OrderAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogUtil.showCopyDialog(adapter.context, textView.getText().toString());
		// Returning false leaves the long press unconsumed, so the view's normal handling, such as
		// a click on release, can still run.
		return false;
	}
}
