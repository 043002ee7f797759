/*
 * Handles the reply to a put-on-shelf request for a product already in the shop. On success the
 * requested product takes the buy URL from the returned product, gets approve status "1" and loses
 * its request flag. The list is then redrawn, the shelved goods count rises, the new state is
 * broadcast, a statistics event is logged and a toast is shown. On failure only the flag is
 * cleared, the list redrawn and the server error shown.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class BusinessShopGoodsUpShelvesHandler extends GsonHttpResponseHandler<MarketProduct> {

	final BusinessShopGoodsAdapter.ShelvesClickListener holder;

	BusinessShopGoodsUpShelvesHandler(BusinessShopGoodsAdapter.ShelvesClickListener holder, Object entity, Class<MarketProduct> cls) {
		super(entity, cls);
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(Object object, MarketProduct entity) {
		final MarketProduct p4Request = (MarketProduct) object;
		final MarketProduct p = entity;
		
		// Only the buy URL is taken from the reply; every other field stays as on the requested
		// product.
		p4Request.setBuy_url(p.getBuy_url());
		p4Request.setApprove_status("1");
		p4Request.setRequesting(false);
		// 更新UI
		// The row may show other goods by now, so the shown rows are redrawn from their own goods.
		holder.adapter.notifyDataSetChanged();
		
		// 更新商品计数
		GoodsTipUtil.shelvesAddGoodsCount();
		// Sent after the fields above are set, so listeners get the new approve status and buy
		// URL.
		GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, p4Request.getId(), p4Request.getWk_itemid(), p4Request.getStorage_status(), p4Request.getApprove_status(), p4Request.getBuy_url());
		// Logs the shelving event for the product that was updated.
		StatisticsUtil.wpGoodsShelves(holder.adapter.context, p4Request);
		ToastUtil.showCenterForBusiness(holder.adapter.context, "上架成功");
	}

	@Override
	public void onFailure(Object object, String errorCode, String errorJSON) {
		final MarketProduct product = (MarketProduct) object;
		product.setRequesting(false);
		// 更新UI
		holder.adapter.notifyDataSetChanged();
		ToastUtil.showCenterForServer(holder.adapter.context, new MSG(false, false, false, errorJSON, errorCode));
	}
}
