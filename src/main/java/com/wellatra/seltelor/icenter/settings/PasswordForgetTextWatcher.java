/*
 * Keeps the recovery screen's next button in step with the split-box entry, orange and enabled
 * once enough characters exist, grey and disabled otherwise.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.view.SplitBoxEditText;

class PasswordForgetTextWatcher implements SplitBoxEditText.OnTextWatcherListener{

	final PasswordForgetActivity activity;
	
	PasswordForgetTextWatcher(PasswordForgetActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(String s) {
		// Example: "123" leaves the button grey and disabled, while "1234" or longer enables it;
		// null or empty text takes the disabled branch.
		if (!TextUtils.isEmpty(s) && s.length() >= 4) {
			activity.nextBtn.setBackgroundResource(R.drawable.common_button_background_orange);
			activity.nextBtn.setEnabled(true);
		} else {
			activity.nextBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
			activity.nextBtn.setEnabled(false);
		}
	}

}
