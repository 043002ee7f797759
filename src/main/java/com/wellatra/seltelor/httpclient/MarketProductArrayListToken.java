/*
 * Gson type token capturing ArrayList<MarketProduct>, so decoded elements are MarketProduct
 * instances, not maps.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.MarketProduct;

import java.util.ArrayList;

final class MarketProductArrayListToken extends TypeToken<ArrayList<MarketProduct>> {
}
