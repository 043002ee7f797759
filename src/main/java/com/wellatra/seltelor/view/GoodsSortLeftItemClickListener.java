/*
 * Records a pick in the left sort menu. It flags the selection for the dismiss listener, stores
 * the position in leftPosition, and shows the picked text in the left menu's label.
 */
package com.wellatra.seltelor.view;

import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.OrderMenuListPopWindow;

class GoodsSortLeftItemClickListener implements OrderMenuListPopWindow.OnItemClickListener {
	final GoodsSortMenuLayout layout;
	
	GoodsSortLeftItemClickListener(GoodsSortMenuLayout layout){
		this.layout = layout;
	}

	@Override
	public void onItemClick(String item, int position) {
		layout.isOrderBySelectClick = true;
		layout.leftPosition = position;
		TextView txt = (TextView) layout.layout_left.findViewById(R.id.goods_sort_menu_left_txt);
		txt.setText(item);		
	}

}
