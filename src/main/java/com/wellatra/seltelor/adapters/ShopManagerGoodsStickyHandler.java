/*
 * Receives the result of a sticky request for one product. Both callbacks act only when the tag is
 * this very product object. Each one clears the requesting flag, hides the progress bar and shows
 * a toast.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class ShopManagerGoodsStickyHandler extends GsonHttpResponseHandler {
	final ShopManagerGoodsAdapter adapter;
	final MarketProduct           product;
	final ProgressBar             progressBar;

	ShopManagerGoodsStickyHandler(ShopManagerGoodsAdapter adapter, Object tag, Class<?> clazz, MarketProduct product, ProgressBar progressBar) {
		super(tag, clazz);
		this.adapter = adapter;
		this.product = product;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, Object result) {
		if (tag == product) {
			product.setRequesting(false);
			progressBar.setVisibility(View.INVISIBLE);
			// Moves the product to the front: for [A, B, C] with product C, remove followed by
			// add(0) gives [C, A, B]. If the product was absent, it is still inserted at index 0.
			adapter.dataList.remove(product);
			adapter.dataList.add(0, product);
			adapter.notifyDataSetChanged();
			ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.sticky_suc));
		}
	}

	@Override
	public void onFailure(Object tag, String errorString) {
		if (tag == product) {
			product.setRequesting(false);
			progressBar.setVisibility(View.INVISIBLE);
			ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.sticky_fail));
		}
	}
}
