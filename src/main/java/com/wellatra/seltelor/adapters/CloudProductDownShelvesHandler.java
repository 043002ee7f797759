/*
 * Handles the reply to a take-down request for one cloud product. On success the product gets
 * status "1" and shelves "0", its request flag is cleared, the list is redrawn and the shelved
 * count is lowered. The hosting activity's result is then set to OK, and a toast is shown. On
 * failure only the flag is cleared, the list redrawn and a retry toast shown.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

class CloudProductDownShelvesHandler extends GsonHttpResponseHandler<List<String>> {

	final CloudProductAdapter.ProductClickListener holder;

	CloudProductDownShelvesHandler(CloudProductAdapter.ProductClickListener holder, Object entity, Type cls) {
		super(entity, cls);
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(Object object, List<String> entity) {
		final MarketProduct product = (MarketProduct) object;
		product.setRequesting(false);
		// 更新UI
		product.setStatus("1");
		// Shelves "0" marks the product as off the shelf, and the redraw below reads it.
		product.setShelves("0");
		// The row may show other goods by now, so the shown rows are redrawn from their own goods.
		holder.adapter.notifyDataSetChanged();
		
		GoodsTipUtil.shelvesSubGoodsCount();
		// Setting RESULT_OK tells whoever started this activity that shelf state changed.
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
