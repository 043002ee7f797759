/*
 * Gson type token whose generic superclass records List<String>. It also keeps the click listener
 * that created it.
 */
package com.wellatra.seltelor.adapters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CloudProductListTypeToken extends TypeToken<List<String>> {

	final CloudProductAdapter.ProductClickListener holder;

	CloudProductListTypeToken(CloudProductAdapter.ProductClickListener holder) {
		super();
		this.holder = holder;
	}
}
