/*
 * Clear-button handler for the change-phone screen: empties the number field, then disables and
 * greys out the commit button and hides the clear icon itself.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

import com.wellatra.seltelor.R;

class ChangeBindPhoneClearListener implements View.OnClickListener {
	final ChangeBindPhoneActivity activity;

	ChangeBindPhoneClearListener(ChangeBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phone_number.setText("");
		activity.commit.setEnabled(false);
		activity.commit
				.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
		activity.cancle.setVisibility(View.GONE);
	}
}
