/*
 * Opens the order screen for an order message when it is tapped, passing the message's order
 * number and refund number to OrdersActivistActivity.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.ordermanager.OrdersActivistActivity;

class EaseChatOrderClickListener implements View.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatOrderClickListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public void onClick(View v) {
		OrdersActivistActivity.startActivity(adapter.context, obj.getOrder_no(), obj.getRefund_no());
	}
}
