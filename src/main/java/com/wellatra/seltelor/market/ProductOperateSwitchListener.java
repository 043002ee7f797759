/*
 * Reacts to the top switch on the product operate screen by asking the activity to send the
 * edit-top request.
 */
package com.wellatra.seltelor.market;

import com.suke.widget.SwitchButton;

class ProductOperateSwitchListener implements SwitchButton.OnCheckedChangeListener {
	final ProductOperateActivity activity;

	ProductOperateSwitchListener(ProductOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		// The new checked state is not read. The request runs only when product detail is loaded
		// and isRequestTop is set.
		if (null != activity.marketProductDetail) {
			if (activity.isRequestTop)
				activity.requestEditGoodsTop();
		}
	}
}
