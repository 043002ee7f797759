/*
 * Hook run when a CustomPopupWindow starts to dismiss, before it closes.
 */
package com.wellatra.indiana.view;

public interface CustomPopupWindow$OnDismissBeforeListener {
	public void onDismissBefore();
}
