/*
 * Opens the screen for a tapped order message in OrderMessageActivity2. Only messages with an
 * order number react. Among those, a segue takes priority; otherwise buyer-type orders open the
 * buyer refund or buyer order detail screen, and other orders open OrdersActivistActivity or
 * OrderInfoDetailActivity. In both cases the refund screen is chosen when a refund number is set.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.ordermanager.OrderInfoDetailActivity;
import com.wellatra.seltelor.ordermanager.OrdersActivistActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerOrderInfoDetailActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerRefundInfoDetailActivity;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class OrderMessageActivity2ItemClickListener implements AdapterView.OnItemClickListener {

	final OrderMessageActivity2 activity;

	OrderMessageActivity2ItemClickListener(OrderMessageActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The list index is position minus one, so position 2 reads item 1.
		OrderMessageObject object = activity.list.get(position - 1);
		String orderNo = object.getOrder_no();
		String goodsType = object.getContent_type();
		String refundNo = object.getRefund_no();

		// The segue check happens up front but is only acted on once an order number is confirmed,
		// so a segue on a message without an order number is ignored.
		boolean jsonSegue = false;
		if (object.getSegue() != null) {
			jsonSegue = true;
		}

		WebViewNativeMethodController controller = new WebViewNativeMethodController(activity, null);
		if (!Util.isEmpty(orderNo)) {
			if(jsonSegue){
				controller.segueAppSpecifiedPage(object.getSegue());
			}else if(object.isBuyerOrderType()) {
				if (!Util.isEmpty(refundNo)) {
					BuyerRefundInfoDetailActivity.startActivity(activity, orderNo,refundNo, object.getSell_shop_id());
				} else {
					BuyerOrderInfoDetailActivity.startActivity(activity, orderNo, object.getSell_shop_id());
				}
			}else {
				if (!Util.isEmpty(refundNo)) {
					OrdersActivistActivity.startActivity(activity, orderNo, refundNo);
				} else {
					OrderInfoDetailActivity.startActivity(activity, orderNo);
				}
			}
		}

	}
}
