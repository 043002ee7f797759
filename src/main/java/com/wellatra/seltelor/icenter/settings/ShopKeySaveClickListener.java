/*
 * Save-button handler that opens the activity's save alert rather than saving directly, and only
 * when the key field holds any text, untrimmed.
 */
package com.wellatra.seltelor.icenter.settings;

import android.view.View;

class ShopKeySaveClickListener implements View.OnClickListener {

	final ShopKeyActivity activity;

	ShopKeySaveClickListener(ShopKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.et_shopkey.getText().toString().length() > 0) {
			activity.doSaveAlert();
		}
	}
}
