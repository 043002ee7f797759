/*
 * On filter popup dismissal, applies the choice only when a button press was flagged and the popup
 * exists. It switches the filter icon, collects the refresh parameters, and then always clears the
 * flag.
 */
package com.wellatra.seltelor.view;

import android.widget.PopupWindow;

class GoodsSortFilterDismissListener implements PopupWindow.OnDismissListener {
	final GoodsSortMenuLayout layout;
	
	GoodsSortFilterDismissListener(GoodsSortMenuLayout layout){
		this.layout = layout;
	}

	@Override
	public void onDismiss() {
		if (layout.isOrderBySelectClick) {
			if (layout.orderFilterMenuPopWindow != null) {// 更换图标显示
				layout.switchMenuFilterStatus();
				// 获取选中的刷新参数
				layout.getRefreshParam();
			}
		}
		// Cleared on every dismiss, so a dismiss without a button press triggers no refresh.
		layout.isOrderBySelectClick = false;	
		
	}

}
