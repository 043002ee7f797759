/*
 * Clear-button handler for the shop key screen that resets the key field and the controls that
 * depend on it.
 */
package com.wellatra.seltelor.icenter.settings;

import android.view.View;

import com.wellatra.seltelor.R;

class ShopKeyClearClickListener implements View.OnClickListener {

	final ShopKeyActivity activity;

	ShopKeyClearClickListener(ShopKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.et_shopkey.setText("");
		// Save is switched off here directly, since an empty key cannot be saved.
		activity.tv_save.setEnabled(false);
		activity.tv_save.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
		// The clear icon hides itself because there is nothing left to clear.
		activity.iv_clear.setVisibility(View.GONE);
	}
}
