/*
 * Click listener for the sort button; it opens the drop-down with the given menu items, anchored
 * at orderByLinLay and passing orderByArrowImgView with them.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * WpGoodsSearchTabView
 * 排序按钮点击弹出下拉菜单
 * 
 */
class WpOrderMenuClickListener implements View.OnClickListener {
	final WpGoodsSearchTabView view;
	final String[] menuItems;
	
	WpOrderMenuClickListener(final WpGoodsSearchTabView view, final String[] menuItems) {
		this.view = view;
		this.menuItems = menuItems;
	}
	
	@Override
	public void onClick(View v) {
		this.view.orderMenuListPopWindow.showDrawDownMenu(this.view.orderByLinLay, this.view.orderByArrowImgView, menuItems);
	}
}
