/*
 * Handles a tap in the currently open tab's list. It ignores a missing list or an out-of-range
 * position. Otherwise it clears the highlight on every item, highlights the chosen item's path
 * starting at level 0, closes the panel, and then notifies the tab view's click listener if one is
 * set.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CustomTimeLayoutListener implements AdapterView.OnItemClickListener {

	final MultiExpandTabView tabView;

	CustomTimeLayoutListener(MultiExpandTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<ExpandTabViewData> list = tabView.mapExpandTabViewData.get(tabView.curOpenIndex);
		if (list == null || position < 0 || position >= list.size()) {
			return;
		}
		for (ExpandTabViewData item : list) {
			item.setHilite(0);
		}
		tabView.hiliteAllPath(0, list.get(position), position);
		tabView.closeExpandTabView();
		if (tabView.listener != null) {
			tabView.listener.onClick(view);
		}
	}
}
