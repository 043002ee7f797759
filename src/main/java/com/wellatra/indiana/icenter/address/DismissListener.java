/*
 * OnDismissListener fires on any dismissal, whether by button, back key or code, so the region
 * field is re-enabled however the dialog closes.
 */
package com.wellatra.indiana.icenter.address;

import android.content.DialogInterface;

/**
 * 省市区选择框关闭后重新允许点选所在地区
 */
class DismissListener implements DialogInterface.OnDismissListener {
	final IndianaCreateAddressActivity activity;

	DismissListener(IndianaCreateAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.provinceCityTxetView.setEnabled(true);
	}
}
