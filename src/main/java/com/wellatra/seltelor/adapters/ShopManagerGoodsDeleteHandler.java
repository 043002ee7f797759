/*
 * Receives the result of a delete request for one product. Both callbacks act only when the
 * response tag is this same product object, so responses for other rows are ignored. Each callback
 * clears the product's requesting flag and shows a toast.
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

class ShopManagerGoodsDeleteHandler extends GsonHttpResponseHandler<List<String>> {
	final ShopManagerGoodsAdapter adapter;
	final MarketProduct           product;
	final ProgressBar             progressBar;

	ShopManagerGoodsDeleteHandler(ShopManagerGoodsAdapter adapter, Object tag, Type type, MarketProduct product, ProgressBar progressBar) {
		super(tag, type);
		this.adapter = adapter;
		this.product = product;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, List<String> result) {
		// On success the product is removed from dataList and the list is redrawn, then both
		// GoodsTipUtil counters are called. The progress bar is not touched here.
		if (product == tag) {
			product.setRequesting(false);
			adapter.dataList.remove(product);
			adapter.notifyDataSetChanged();
			GoodsTipUtil.shelvesSubGoodsCount();
			GoodsTipUtil.wareHoseSubGoodsCount();
			ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.delete_suc));
		}
	}

	@Override
	public void onFailure(Object tag, String errorString) {
		if (product == tag) {
			product.setRequesting(false);
			// INVISIBLE hides the bar but keeps its space, so the row layout does not shift.
			progressBar.setVisibility(View.INVISIBLE);
			ToastUtil.show(adapter.context, adapter.context.getResources().getString(R.string.delete_fail_retry_later));
		}
	}
}
