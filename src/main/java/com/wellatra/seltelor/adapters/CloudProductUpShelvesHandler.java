/*
 * Handles the reply to a put-on-shelf request for one cloud product. On success the product gets
 * status "1" and shelves "1", takes the buy URL from the returned product and clears its request
 * flag. Then the list is redrawn, the shelved count rises and the activity result is set to OK. On
 * failure only the flag is cleared, the list redrawn and a retry toast shown.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class CloudProductUpShelvesHandler extends GsonHttpResponseHandler<MarketProduct> {

	final CloudProductAdapter.ProductClickListener holder;

	CloudProductUpShelvesHandler(CloudProductAdapter.ProductClickListener holder, Object entity, Class<MarketProduct> cls) {
		super(entity, cls);
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(Object object, MarketProduct entity) {
		final MarketProduct p4Request = (MarketProduct) object;
		final MarketProduct p = entity;
		p4Request.setRequesting(false);
		// 更新UI
		p4Request.setStatus("1");
		p4Request.setShelves("1");
		// The returned product supplies only the buy URL; the row keeps its own other fields.
		p4Request.setBuy_url(p.getBuy_url());
		// The row may show other goods by now, so the shown rows are redrawn from their own goods.
		holder.adapter.notifyDataSetChanged();
		
		// 更新商品计数
		GoodsTipUtil.shelvesAddGoodsCount();
		
		// RESULT_OK lets the starting screen know the shelf state changed.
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
