/*
 * Forwards item clicks and dismissal from the MoreMenuListPopWindow to the owning
 * MoreDropDownView's package-private handlers. A single instance serves as both listeners.
 */
package com.wellatra.seltelor.view;

import android.widget.PopupWindow;

import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

class MoreDropDownItemClickListener implements MoreMenuListPopWindow.OnItemClickListener, PopupWindow.OnDismissListener {
	final MoreDropDownView dropDownView;

	MoreDropDownItemClickListener(MoreDropDownView dropDownView) {
		this.dropDownView = dropDownView;
	}

	@Override
	public void onItemClick(int iconResId, String name, int position) {
		dropDownView.onMenuItemClick(iconResId, name, position);
	}

	@Override
	public void onDismiss() {
		dropDownView.onMenuDismiss();
	}
}
