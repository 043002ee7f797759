/*
 * Toggles whether an order's extra line items are visible. Each click flips the order's show-other
 * flag and updates the toggle label with the number of items beyond the first. It then either
 * shows every hidden RelativeLayout child of the detail layout, or hides every visible one after
 * the first.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.entities.OrderInfo;

class ExpandCollapseClickListener implements View.OnClickListener {
	private final SellerOrderAdapter adapter;
	private final OrderInfo orderInfo;
	private final TextView toggleTextView;
	private final LinearLayout detailLayout;

	ExpandCollapseClickListener(SellerOrderAdapter adapter,OrderInfo orderInfo, TextView toggleTextView, LinearLayout detailLayout) {
		this.adapter=adapter;
		this.orderInfo=orderInfo;
		this.toggleTextView=toggleTextView;
		this.detailLayout=detailLayout;
	}
	
	@Override
	public void onClick(View v) {
		// The flag is stored as a string, so the flipped boolean is converted with + "".
		orderInfo.setShowOther(!orderInfo.isShowOther() + "");
		// 收起和展开其他商品标签
		adapter.switchExpanCollapseTxtView(orderInfo.isShowOther(),
				toggleTextView, orderInfo.getOrder_details().size() - 1);
		// Expanding starts at index 0 and only changes GONE RelativeLayout children; children of
		// other view types keep their visibility.
		if (orderInfo.isShowOther()) {
			for (int i = 0; i < detailLayout.getChildCount(); i++) {
				View rl = detailLayout.getChildAt(i);
				if (rl != null && rl instanceof RelativeLayout
						&& rl.getVisibility() == View.GONE) {
					rl.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Starting at index 1 keeps the first child visible when collapsing, e.g. with three
			// RelativeLayout rows only the second and third become GONE.
			for (int i = 1; i < detailLayout.getChildCount(); i++) {
				View rl = detailLayout.getChildAt(i);
				if (rl != null && rl instanceof RelativeLayout
						&& rl.getVisibility() == View.VISIBLE) {
					rl.setVisibility(View.GONE);
				}
			}
		}
	}

}
