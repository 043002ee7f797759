/*
 * When the filter popup is dismissed, this calls resetLast() on it first and then the popup's own
 * optional onDismissListener, so outside listeners see the reset state.
 */
package com.wellatra.seltelor.utils;

import android.widget.PopupWindow;

class OrderMenuFilterDismissListener implements PopupWindow.OnDismissListener {
	final OrderMenuFilterPopWindow popWindow;
	OrderMenuFilterDismissListener(OrderMenuFilterPopWindow orderMenuFilterPopWindow) {
		popWindow = orderMenuFilterPopWindow;
	}

	@Override
	public void onDismiss() {
		popWindow.resetLast();
		if (popWindow.onDismissListener != null) {
			popWindow.onDismissListener.onDismiss();
		}
	}
}
