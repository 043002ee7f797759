/*
 * Click handler that opens the country picker from the change-phone screen, passing that activity
 * and request code 1003 to ChooseCountryActivity.startActivity.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

import com.wellatra.seltelor.user.ChooseCountryActivity;

class ChangeBindPhoneChooseCountryListener implements View.OnClickListener {
	final ChangeBindPhoneActivity activity;

	ChangeBindPhoneChooseCountryListener(ChangeBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ChooseCountryActivity.startActivity(activity,
				1003);
	}
}
