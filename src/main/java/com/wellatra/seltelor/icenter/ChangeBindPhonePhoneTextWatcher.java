/*
 * Keeps the change-phone screen's stored number and button state in step with the number field.
 * After each edit it saves the text without spaces, then either enables the commit button with the
 * orange background and shows the clear icon, or disables it, greys it and hides the icon.
 */
package com.wellatra.seltelor.icenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class ChangeBindPhonePhoneTextWatcher implements TextWatcher {

	final ChangeBindPhoneActivity activity;

	ChangeBindPhonePhoneTextWatcher(ChangeBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before,
			int count) {

	}

	@Override
	public void afterTextChanged(Editable edit) {

		// All spaces are removed, so "12 34" is stored as "1234" and the empty check sees the
		// digits only.
		activity.phoneNumber = edit.toString().replace(" ", "");
		if (Util.isEmpty(activity.phoneNumber)) {
			activity.commit.setEnabled(false);
			activity.commit
					.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
			activity.cancle.setVisibility(View.GONE);
		} else {
			activity.commit.setEnabled(true);
			activity.commit
					.setBackgroundResource(R.drawable.common_button_background_orange_normal);
			activity.cancle.setVisibility(View.VISIBLE);
		}
	}

}
