/*
 * On middle menu dismissal, collects the refresh parameters only when a pick was flagged and
 * orderFilterMenuPopWindow is non-null. The flag is then reset for the next opening.
 */
package com.wellatra.seltelor.view;

import android.widget.PopupWindow;

class GoodsSortMiddleDismissListener implements PopupWindow.OnDismissListener {
	final GoodsSortMenuLayout layout;
	
	GoodsSortMiddleDismissListener(GoodsSortMenuLayout layout){
		this.layout = layout;
	}

	@Override
	public void onDismiss() {
		if (layout.isOrderBySelectClick) {
			// 获取选中的刷新参数
			if (layout.orderFilterMenuPopWindow != null) {
				layout.getRefreshParam();
			}
		}
		layout.isOrderBySelectClick = false;		
	}

}
