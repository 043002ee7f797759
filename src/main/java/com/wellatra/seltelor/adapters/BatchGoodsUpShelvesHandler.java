package com.wellatra.seltelor.adapters;

import android.app.Activity;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

/**
 * Handles the response to putting a product on the shelf, where the server's reply is parsed into
 * a MarketProduct.
 */
class BatchGoodsUpShelvesHandler extends GsonHttpResponseHandler<MarketProduct> {

	final BatchGoodsAdapter.ShelfToggleListener holder;

	BatchGoodsUpShelvesHandler(BatchGoodsAdapter.ShelfToggleListener holder, Object entity, Class<MarketProduct> cls) {
		super(entity, cls);
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(Object object, MarketProduct entity) {
		// The object is the product sent with the request, and the entity is the parsed reply.
		final MarketProduct p4Request = (MarketProduct) object;
		final MarketProduct p = entity;
		p4Request.setRequesting(false);
		// 更新UI
		p4Request.setStatus("1");
		p4Request.setShelves("1");
		// The buy link comes only from the reply, so a reply without one leaves the local product
		// without a link.
		p4Request.setBuy_url(p.getBuy_url());
		// The request flag is reset before redrawing, so the row stops showing progress and the
		// next tap can send again; the row may show another product by now, so each shown row is
		// redrawn from its own product.
		holder.adapter.notifyDataSetChanged();
		
		// 更新商品计数
		GoodsTipUtil.shelvesAddGoodsCount();
		
		holder.adapter.context.setResult(Activity.RESULT_OK);
		ToastUtil.show(holder.adapter.context, "上架成功");
	}

	@Override
	public void onFailure(Object object, String errorJSON) {
		final MarketProduct product = (MarketProduct) object;
		product.setRequesting(false);
		// 更新UI
		holder.adapter.notifyDataSetChanged();
		
		ToastUtil.show(holder.adapter.context, "上架失败,请重试");
	}
}
