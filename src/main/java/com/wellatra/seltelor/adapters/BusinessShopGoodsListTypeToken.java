package com.wellatra.seltelor.adapters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A Gson type token for a string list that also keeps the click listener it was made for.
 */
class BusinessShopGoodsListTypeToken extends TypeToken<List<String>> {

	final BusinessShopGoodsAdapter.ShelvesClickListener holder;

	BusinessShopGoodsListTypeToken(BusinessShopGoodsAdapter.ShelvesClickListener holder) {
		super();
		this.holder = holder;
	}
}
