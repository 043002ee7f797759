/*
 * Sets isOrderBySelectClick when the filter popup's button is pressed, so the dismiss listeners
 * treat the next dismiss as a confirmed choice.
 */
package com.wellatra.seltelor.view;

import com.wellatra.seltelor.utils.OrderMenuFilterPopWindow;

class GoodsSortFilterBtnClickListener implements OrderMenuFilterPopWindow.OnBtnClickListener {
	final GoodsSortMenuLayout layout;
	
	GoodsSortFilterBtnClickListener(GoodsSortMenuLayout layout){
		this.layout = layout;
	}

	@Override
	public void onBtnClick() {
		layout.isOrderBySelectClick = true;
	}

}
