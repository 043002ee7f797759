/*
 * Receives the result of an under-shelf request for one product. Both callbacks act only when the
 * response tag is this same product object, clear its requesting flag and show a toast.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

class ShopManagerGoodsUnderShelfHandler extends GsonHttpResponseHandler<List<String>> {
	final ShopManagerGoodsAdapter adapter;
	final MarketProduct           product;
	final ProgressBar             progressBar;

	ShopManagerGoodsUnderShelfHandler(ShopManagerGoodsAdapter adapter, Object tag, Type type, MarketProduct product, ProgressBar progressBar) {
		super(tag, type);
		this.adapter = adapter;
		this.product = product;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, List<String> result) {
		if (product == tag) {
			product.setRequesting(false);
			// On success the product leaves this list and the list is redrawn. Only
			// shelvesSubGoodsCount is called, whereas the delete handler also calls
			// wareHoseSubGoodsCount.
			adapter.dataList.remove(product);
			adapter.notifyDataSetChanged();
			GoodsTipUtil.shelvesSubGoodsCount();
			ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.under_shelf_suc));
		}
	}

	@Override
	public void onFailure(Object tag, String errorString) {
		if (product == tag) {
			product.setRequesting(false);
			// INVISIBLE keeps the bar's space, so the row keeps its layout while the product stays
			// listed.
			progressBar.setVisibility(View.INVISIBLE);
			ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.under_shelf_fail));
		}
	}
}
