/*
 * Click listener bound to a SetupCenterAdapter; its onClick body is empty, so a click through it
 * changes no state.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

class SetupCenterClickListener implements View.OnClickListener {
	final SetupCenterAdapter adapter;

	SetupCenterClickListener(SetupCenterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
