/*
 * Just before the custom popup window is dismissed, asks the activity to hide its rotation arrow
 * view.
 */
package com.wellatra.indiana.ordermanager.base;

import com.wellatra.indiana.view.CustomPopupWindow$OnDismissBeforeListener;

class DismissBeforeListener implements CustomPopupWindow$OnDismissBeforeListener {
	final AbstractSearchResultActivity activity;

	DismissBeforeListener(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissBefore() {
		activity.hiddenRotationArrowView();
	}
}
