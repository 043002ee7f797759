/*
 * A goods search result list that adds nothing to the shop search adapter except a narrower return
 * type.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.module.search.AbstractSearchResultFragment;
import com.wellatra.seltelor.shopmamager.index.search.adapter.ShopIndexSearchGoodsAdapter;

/**
 * IM供应链选择商品搜索结果列表
 */
public class IMSupplierGoodsAdapter extends ShopIndexSearchGoodsAdapter {

	public IMSupplierGoodsAdapter(AbstractSearchResultFragment fragment) {
		super(fragment);
	}

	/**
	 * Overridden only so chained calls keep this subclass type; the behavior is the parent's.
	 */
	@Override
	public IMSupplierGoodsAdapter setCurrSearchType(SearchType currSearchType) {
		super.setCurrSearchType(currSearchType);
		return this;
	}
}
