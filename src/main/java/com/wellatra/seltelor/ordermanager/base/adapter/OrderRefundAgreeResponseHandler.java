/*
 * Handles the server's reply when a seller agrees to refunds on an order's line items, then may
 * continue straight into shipping. On success it clears the requesting flag, marks each detail
 * whose refund awaits confirmation as agreed, hides the progress bar, redraws and toasts. If the
 * row at the stored position still contains normal goods, it then calls withoutLogistics or
 * delivery depending on noLogistics. On failure it toasts the error and resets the flag and the
 * progress bar.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

import java.util.List;

class OrderRefundAgreeResponseHandler extends GsonHttpResponseHandler<String> {
	final SellerOrderAdapter adapter;
	final OrderInfo orderInfo;
	private final ProgressBar progressBar;
	final int position;
	final boolean noLogistics;

	OrderRefundAgreeResponseHandler(SellerOrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo, ProgressBar progressBar, int position, boolean noLogistics) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
		this.progressBar = progressBar;
		this.position = position;
		this.noLogistics = noLogistics;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		orderInfo.setRequesting(false);
		// A null detail list skips the per-item update, but the progress bar, redraw, toast and
		// follow-up step still run.
		if (orderInfo.getOrder_details() != null) {
			int size = orderInfo.getOrder_details().size();
			List<OrderDetail> detailLists = orderInfo.getOrder_details();
			for (int i = 0; i < size; i++) {
				OrderDetail detail = detailLists.get(i);
				// Details with no refund info, or whose refund is not in the confirmed state, are
				// left unchanged.
				if (detail.getRefund_info() != null && detail.getRefund_info().isBeConfirmed()) {
					detail.getRefund_info().setAgreedBeRefund();
				}
			}
		}
		progressBar.setVisibility(View.INVISIBLE);
		adapter.notifyDataSetChanged();
		ToastUtil.showCenterForBusiness(adapter.context, "同意退款成功");
		// This runs after notifyDataSetChanged, so the list already shows the agreed refunds when
		// withoutLogistics or delivery is called.
		if(adapter.isContainNormalGoods(position)){
			if(noLogistics){
				adapter.withoutLogistics(progressBar, position);
			}else{
				adapter.delivery(position);
			}
		}
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		MSG error = new MSG(false, false, false, msg, code);
		ToastUtil.showCenterForServer(adapter.context, error);
		orderInfo.setRequesting(false);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
