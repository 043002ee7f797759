/*
 * Watches the search box and toggles the clear button and the label of the cancel button by
 * whether the text is empty.
 */
package com.wellatra.indiana.ordermanager.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.indiana.utils.Util;

class SearchTextWatcher implements TextWatcher {
	final AbstractSearchResultActivity activity;

	SearchTextWatcher(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text hides the clear button and labels the button "cancel"; any text shows it and
		// labels it "search".
		if (Util.isEmpty(s.toString())) {
			activity.clearImgBtn.setVisibility(View.GONE);
			activity.searchCancelBtn.setText("取消");
		} else {
			activity.clearImgBtn.setVisibility(View.VISIBLE);
			activity.searchCancelBtn.setText("搜索");
		}
	}
}
