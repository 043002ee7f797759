/*
 * When a menu item is picked, shows its text in the third sort title and, if a listener is
 * registered, calls its onClick with 2 and the picked position.
 */
package com.wellatra.seltelor.view;

import com.wellatra.seltelor.utils.OrderMenuListPopWindow;

class GoodLibMenuItemClickListener implements OrderMenuListPopWindow.OnItemClickListener {
	final GoodLibMenuLayout layout;
	
	GoodLibMenuItemClickListener(GoodLibMenuLayout layout){
		this.layout = layout;
	}

	@Override
	public void onItemClick(String item, int position) {
		layout.tv_menu_third_sort_title.setText(item);
		if (layout.listener != null) {
			layout.listener.onClick(2, position);
		}		
	}

}
