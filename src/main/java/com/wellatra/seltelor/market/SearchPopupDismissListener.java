/*
 * Puts the rotated arrow on the search screen back just before its popup window is dismissed,
 * through the OnDismissBeforeListener hook.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.view.CustomPopupWindow;

class SearchPopupDismissListener implements CustomPopupWindow.OnDismissBeforeListener {
	final SearchActivity activity;

	SearchPopupDismissListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissBefore() {
		//还原箭头
		activity.hiddenRotationArrowView();
	}
}
