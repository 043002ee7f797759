/*
 * Gson type token capturing List<CartShopOrder> for decoding JSON arrays into typed elements.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.CartShopOrder;

import java.util.List;

final class CartShopOrderListToken extends TypeToken<List<CartShopOrder>>{
}
