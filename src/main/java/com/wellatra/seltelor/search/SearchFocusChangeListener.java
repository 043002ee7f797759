/*
 * Ties the history panel to the search box's focus: gaining focus slides the history list in, and
 * losing it slides the list out.
 */
package com.wellatra.seltelor.search;

import android.view.View;

import com.wellatra.seltelor.utils.L;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final ISearchActivity activity;

	SearchFocusChangeListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		L.d((new StringBuilder()).append("onFocusChangeListener:")
				.append(hasFocus).toString());
		if (hasFocus)
			activity.showHistoryLayout();
		else
			activity.dismissHistoryLayout();
	}
}
