package com.wellatra.seltelor.view;

import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

class MoreDropDownItemClickListener implements MoreMenuListPopWindow.OnItemClickListener {
	final MoreDropDownView dropDownView;

	MoreDropDownItemClickListener(MoreDropDownView dropDownView) {
		this.dropDownView = dropDownView;
	}

	@Override
	public void onItemClick(int iconResId, String name, int position) {
		dropDownView.onMenuItemClick(iconResId, name, position);
	}
}
