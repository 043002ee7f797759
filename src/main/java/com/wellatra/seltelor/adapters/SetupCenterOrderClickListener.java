/*
 * Click listener bound to a SetupCenterOrderAdapter; its onClick body is empty, so a click through
 * it changes no state.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

class SetupCenterOrderClickListener implements View.OnClickListener {
	final SetupCenterOrderAdapter adapter;

	SetupCenterOrderClickListener(SetupCenterOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
