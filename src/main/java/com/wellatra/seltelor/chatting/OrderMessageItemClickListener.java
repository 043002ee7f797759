/*
 * Opens the screen for a tapped order message in OrderMessageActivity. A segue, when present,
 * takes priority. Buyer-type orders then open the buyer refund or buyer order detail screen, but
 * only if they have an order number. Other orders open OrdersActivistActivity or
 * OrderInfoDetailActivity, depending on whether a refund number is set.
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

class OrderMessageItemClickListener implements AdapterView.OnItemClickListener {

	final OrderMessageActivity activity;

	OrderMessageItemClickListener(OrderMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The list is read from its end: the index is size minus position, so with 5 items,
		// position 1 reads item 4 and position 5 reads item 0.
		int index = activity.list.size() - position;
		OrderMessageObject object = activity.list.get(index);
		String orderNo = object.getOrder_no();
		String goodsType = object.getContent_type();
		String refundNo = object.getRefund_no();
		// The segue branch needs neither an order number nor a refund number.
		if (object.getSegue() != null) {
			WebViewNativeMethodController controller = new WebViewNativeMethodController(activity, null);
			controller.segueAppSpecifiedPage(object.getSegue());
		} else if(object.isBuyerOrderType()){
			if (!Util.isEmpty(orderNo)) {
				if(!Util.isEmpty(refundNo)){
					BuyerRefundInfoDetailActivity.startActivity(activity, orderNo,refundNo, object.getSell_shop_id());
				}else {
					BuyerOrderInfoDetailActivity.startActivity(activity, orderNo, object.getSell_shop_id());
				}
			}
		}else{
			if (!Util.isEmpty(refundNo)) {
				OrdersActivistActivity.startActivity(activity, orderNo,refundNo);
			} else {
				OrderInfoDetailActivity.startActivity(activity, orderNo);
			}
		}
	}
}
