/*
 * Gson type token capturing ResponseObj<MarketProduct>, so the wrapper's generic payload decodes
 * as MarketProduct.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;

final class MarketProductResponseToken extends TypeToken<ResponseObj<MarketProduct>> {
}
