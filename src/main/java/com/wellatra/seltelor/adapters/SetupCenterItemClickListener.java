/*
 * Forwards a click to the adapter's listener, using the row position stored in the clicked view's
 * tag.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

class SetupCenterItemClickListener implements View.OnClickListener {
	final SetupCenterAdapter adapter;

	SetupCenterItemClickListener(SetupCenterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tag must hold an Integer: a null tag fails on unboxing, and any other type fails the
		// cast.
		int position = (Integer) view.getTag();
		if (adapter.listener != null) {
			adapter.listener.click(position);
		}
	}
}
