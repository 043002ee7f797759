/*
 * Item listener for the sort drop-down: it flags that an item was picked, shows the chosen label
 * on the sort button and highlights it. The dismiss listener later reads the flag and reports the
 * choice.
 */
package com.wellatra.seltelor.view;

import com.wellatra.seltelor.utils.OrderMenuListPopWindow;

/**
 * WpGoodsSearchTabView
 * 排序下拉菜单的条目点击监听
 * 
 */
class WpOrderItemClickListener implements OrderMenuListPopWindow.OnItemClickListener {
	final WpGoodsSearchTabView owner;
	
	WpOrderItemClickListener(final WpGoodsSearchTabView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(String orderLabel, int position) {
		owner.isOrderBySelectClick = true;
		owner.orderByTxtView.setText(orderLabel);
		owner.switchTxtColor(owner.orderByTxtView);
	}
}
