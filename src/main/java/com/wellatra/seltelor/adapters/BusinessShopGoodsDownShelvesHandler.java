/*
 * Handles the reply to a take-down request for one product in the shop goods list. On success it
 * sets the product's approve status to "0", clears its request flag, redraws the list, lowers the
 * shelved goods count, broadcasts the product's new state and shows a toast. On failure it only
 * clears the flag, redraws and shows the server's error code and message.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import java.lang.reflect.Type;

class BusinessShopGoodsDownShelvesHandler extends GsonHttpResponseHandler<String> {

	final BusinessShopGoodsAdapter.ShelvesClickListener holder;

	BusinessShopGoodsDownShelvesHandler(BusinessShopGoodsAdapter.ShelvesClickListener holder, Object entity, Type cls) {
		super(entity, cls);
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(Object object, String entity) {
		final MarketProduct product = (MarketProduct) object;
		// The status must change before the broadcast below, which sends whatever
		// getApprove_status() returns at that moment.
		product.setApprove_status("0");
		product.setRequesting(false);
		// 更新UI
		// The row may show other goods by now, so the shown rows are redrawn from their own goods.
		holder.adapter.notifyDataSetChanged();
		
		GoodsTipUtil.shelvesSubGoodsCount();
		GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, product.getId(), product.getWk_itemid(), product.getStorage_status(), product.getApprove_status(), product.getBuy_url());
		ToastUtil.showCenterForBusiness(holder.adapter.context, "下架成功");
	}

	@Override
	public void onFailure(Object object, String errorCode, String errorJSON) {
		final MarketProduct product = (MarketProduct) object;
		product.setRequesting(false);
		// 更新UI
		holder.adapter.notifyDataSetChanged();
		// The error code and raw error JSON from the server go into the message shown to the user.
		ToastUtil.showCenterForServer(holder.adapter.context, new MSG(false, false, false, errorJSON, errorCode));
	}

}
