/*
 * Forwards each click to the SKU layout's changeArrow with the clicked view.
 */
package com.wellatra.seltelor.view;

import android.view.View;

class GoodsSkuArrowClickListener implements View.OnClickListener {
	final GoodsSkuListLayout layout;
	
	GoodsSkuArrowClickListener(GoodsSkuListLayout layout){
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.changeArrow(v);
	}

}
