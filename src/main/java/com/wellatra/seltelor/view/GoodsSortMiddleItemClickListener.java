/*
 * Records a pick in the middle sort menu. It flags the selection for the dismiss listener, stores
 * the position in middlePosition, and shows the picked text in the middle menu's label.
 */
package com.wellatra.seltelor.view;

import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.OrderMenuListPopWindow;

class GoodsSortMiddleItemClickListener implements OrderMenuListPopWindow.OnItemClickListener {
	final GoodsSortMenuLayout layout;
	GoodsSortMiddleItemClickListener(GoodsSortMenuLayout layout){
		this.layout = layout;
	}

	@Override
	public void onItemClick(String item, int position) {
		layout.isOrderBySelectClick = true;
		layout.middlePosition = position;
		TextView txt = (TextView) layout.layout_middle.findViewById(R.id.goods_sort_menu_middle_txt);
		txt.setText(item);
	}

	
}
