/*
 * Gson type token that captures ArrayList<AddressInfo>, so an address response can be parsed with
 * its generic element type; it also keeps a reference to the adapter.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.AddressInfo;

import java.util.ArrayList;

class AddressListTypeToken extends TypeToken<ArrayList<AddressInfo>> {
	final SellerOrderAdapter adapter;
	AddressListTypeToken(SellerOrderAdapter adapter) {
		this.adapter=adapter;
	}
}
