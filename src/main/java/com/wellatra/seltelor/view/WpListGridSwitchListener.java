/*
 * Click listener for the WP tab's list/grid toggle: it flips switchType between "list" and "grid",
 * shows the other mode's icon and reports the new mode to the menu listener if one is set.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.R;

/**
 * WpGoodsSearchTabView
 * 列表模式和宫格模式切换按钮点击监听
 * 
 */
class WpListGridSwitchListener implements View.OnClickListener {
	final WpGoodsSearchTabView owner;
	
	WpListGridSwitchListener(final WpGoodsSearchTabView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Any value other than "list", null included, counts as grid, so the first click on an
		// unset type selects "list".
		if( "list".equals(owner.switchType) ) {
			owner.listGridImgView.setImageResource(R.drawable.icon_list);
			owner.switchType = "grid";
		} else {
			owner.listGridImgView.setImageResource(R.drawable.icon_grid);
			owner.switchType = "list";
		}
		if (owner.onMenuSelectedListener != null) {
			owner.onMenuSelectedListener.onSwitchListGrid(owner.switchType);
		}
	}
}
