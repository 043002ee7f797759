/*
 * Subclassing Gson's TypeToken keeps List<String> in the generic superclass, so the element type
 * survives erasure and can be read at runtime.
 */
package com.wellatra.seltelor.adapters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BatchGoodsStringListTypeToken extends TypeToken<List<String>> {
	final BatchGoodsAdapter.ShelfToggleListener adapter;

	BatchGoodsStringListTypeToken(BatchGoodsAdapter.ShelfToggleListener adapter) {
		this.adapter = adapter;
	}
}
