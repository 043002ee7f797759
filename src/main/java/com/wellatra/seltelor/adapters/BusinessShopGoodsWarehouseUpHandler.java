/*
 * Handles the reply to a request that adds a product to the warehouse and shelves it in one step.
 * On success the local product takes the returned goods id as its wk_itemid and the returned buy
 * URL. Its storage and approve statuses both become "1", and its request flag is cleared. Both the
 * shelved and warehouse counts rise before the broadcast, statistics and toast. On failure only
 * the flag is cleared, the list redrawn and the server error shown.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class BusinessShopGoodsWarehouseUpHandler extends GsonHttpResponseHandler<MarketProduct> {

	final BusinessShopGoodsAdapter.ShelvesClickListener holder;

	BusinessShopGoodsWarehouseUpHandler(BusinessShopGoodsAdapter.ShelvesClickListener holder, Object entity, Class<MarketProduct> cls) {
		super(entity, cls);
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(Object object, MarketProduct entity) {
		final MarketProduct product = (MarketProduct) object;
		// 用返回的商品ID更新本地商品
		final MarketProduct p = entity;
		// The returned goods_id is stored as wk_itemid, which the broadcast below then sends as
		// the product's item id.
		product.setWk_itemid(p.getGoods_id());
		product.setBuy_url(p.getBuy_url());
		product.setStorage_status("1");
		product.setApprove_status("1");
		product.setRequesting(false);
		// 更新UI
		// The row may show other goods by now, so the shown rows are redrawn from their own goods.
		holder.adapter.notifyDataSetChanged();
		
		// 更新商品计数
		GoodsTipUtil.shelvesAddGoodsCount();
		// Unlike a plain put-on-shelf, this also raises the warehouse count, since the product is
		// newly stored.
		GoodsTipUtil.wareHoseAddGoodsCount();
		GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, product.getId(), product.getWk_itemid(), product.getStorage_status(), product.getApprove_status(), product.getBuy_url());
		StatisticsUtil.wpGoodsShelves(holder.adapter.context, product);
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
