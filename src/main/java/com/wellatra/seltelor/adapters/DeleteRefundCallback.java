/*
 * Handles a refund delete reply exactly as an order delete: it adds no behaviour to
 * DeleteOrderCallback and only passes its arguments on.
 */
package com.wellatra.seltelor.adapters;

import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.OrderInfo;

class DeleteRefundCallback extends DeleteOrderCallback {

	DeleteRefundCallback(OrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo, ProgressBar progressBar) {
		super(adapter, tag, clazz, orderInfo, progressBar);
	}
}
