/*
 * Keeps the search bar controls in step with the text. The clear button, the progress bar and the
 * cancel button's label follow whether the field is empty.
 */
package com.wellatra.seltelor.market;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each branch runs only when the state changes, judged by the clear button's visibility.
		// Emptying the field while the button shows hides it and restores the cancel label. Typing
		// a first character while it is gone shows it and sets the search label. Further typing
		// changes nothing.
		if (Util.isEmpty(s.toString())
				&& activity.clearImgBtn.getVisibility() == View.VISIBLE) {
			activity.clearImgBtn.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			activity.searchCancelBtn.setText("取消");
		} else if (!Util.isEmpty(s.toString())
				&& activity.clearImgBtn.getVisibility() == View.GONE) {
			activity.progressBar.setVisibility(View.GONE);
			activity.clearImgBtn.setVisibility(View.VISIBLE);
			activity.searchCancelBtn.setText("搜索");
		}
	}
}
