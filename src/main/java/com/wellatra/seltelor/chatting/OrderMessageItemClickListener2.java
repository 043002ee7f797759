/*
 * Routes a tap on an order message row to the matching detail screen. onItemClick first shifts the
 * adapter position past the list's header views and reads the message from the activity's shared
 * list. It then picks one target in this order: a template segue handed to the web view
 * controller, then buyer refund or buyer order detail, then seller refund detail, then seller
 * order detail. The listener holds only the owning activity and reads its listView and list fields
 * at click time.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.MDMessageInfo;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.ordermanager.OrderInfoDetailActivity;
import com.wellatra.seltelor.ordermanager.OrdersActivistActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerOrderInfoDetailActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerRefundInfoDetailActivity;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class OrderMessageItemClickListener2 implements AdapterView.OnItemClickListener {

	final OrderMessageActivityV2 orderMessageActivity;

	OrderMessageItemClickListener2(OrderMessageActivityV2 orderMessageActivity) {
		super();
		this.orderMessageActivity = orderMessageActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header views too; with one header, a tap on adapter position 3 maps to
		// list index 2, and a tap on the header gives -1, which the range check below ignores.
		position = position - orderMessageActivity.listView.getRefreshableView().getHeaderViewsCount();
		if (0 <= position && position < orderMessageActivity.list.size()) {
			MDMessageInfo obj = orderMessageActivity.list.get(position).getMessage();
			String orderId = obj.getOrder_no();
			obj.getContent_type();
			String refundNo = null;
			// refundNo stays null unless the message carries a non-empty refund number, and that
			// one value decides between refund and order screens in each branch below.
			if (obj.getOther() != null && !Util.isEmpty(obj.getOther().getRefund_no())) {
				refundNo = obj.getOther().getRefund_no();
			}

			// A segue takes priority, so a message with a segue opens the web view page even when
			// it also has an order number.
			if (obj.getSegue() != null) {
				// 模板消息跳转
				new WebViewNativeMethodController(orderMessageActivity, null).segueAppSpecifiedPage(obj.getSegue().toJson());
			} else if (obj.isBuyerOrderType()) {
				// 买家消息
				if (!Util.isEmpty(orderId)) {
					// Buyer messages need an order number and do nothing without one, whereas the
					// seller branches below open a screen even with an empty orderId.
					if (!Util.isEmpty(refundNo)) {
						BuyerRefundInfoDetailActivity.startActivity(orderMessageActivity, orderId, refundNo, obj.getSell_shop_id());
					} else {
						BuyerOrderInfoDetailActivity.startActivity(orderMessageActivity, orderId, obj.getSell_shop_id());
					}
				}
			} else if (!Util.isEmpty(refundNo)) {

				// 跳转到退款单详情
				OrdersActivistActivity.startActivity(orderMessageActivity, orderId, refundNo);
			} else {
				// 跳转到订单详情页
				OrderInfoDetailActivity.startActivity(orderMessageActivity, orderId);
			}
		}
	}
}
