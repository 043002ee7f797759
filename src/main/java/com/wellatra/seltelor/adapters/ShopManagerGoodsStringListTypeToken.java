/*
 * Gson TypeToken for List<String>; the subclass keeps the element type readable at runtime despite
 * erasure.
 */
package com.wellatra.seltelor.adapters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopManagerGoodsStringListTypeToken extends TypeToken<List<String>> {
	final ShopManagerGoodsAdapter adapter;

	ShopManagerGoodsStringListTypeToken(ShopManagerGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
