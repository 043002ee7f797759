package com.wellatra.seltelor.adapters;

import android.app.Activity;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Handles the response to a single product's take-down request in the batch list, where the
 * product is passed through as the request object.
 */
class BatchGoodsDownShelvesHandler extends GsonHttpResponseHandler<List<String>> {

	final BatchGoodsAdapter.ShelfToggleListener holder;

	BatchGoodsDownShelvesHandler(BatchGoodsAdapter.ShelfToggleListener holder, Object entity, Type cls) {
		super(entity, cls);
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(Object object, List<String> entity) {
		// The request object is cast back to the product that was sent, so the caller must pass a
		// MarketProduct as the request object.
		final MarketProduct product = (MarketProduct) object;
		product.setRequesting(false);
		// 更新UI
		product.setStatus("1");
		// Shelves "0" marks the product as off the shelf, and the adapter's shelf toggle reads it
		// when it redraws.
		product.setShelves("0");
		// The row may show another product by now, so each shown row is redrawn from its own
		// product; the shelf state must be set before this redraw.
		holder.adapter.notifyDataSetChanged();
		
		GoodsTipUtil.shelvesSubGoodsCount();
		holder.adapter.context.setResult(Activity.RESULT_OK);
		ToastUtil.show(holder.adapter.context, "下架成功"); 
	}

	@Override
	public void onFailure(Object object, String errorJSON) {
		final MarketProduct product = (MarketProduct) object;
		product.setRequesting(false);
		// 更新UI
		holder.adapter.notifyDataSetChanged();
		ToastUtil.show(holder.adapter.context, "下架失败,请重试");
	}

}
