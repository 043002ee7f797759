package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.ResponseObj;

/**
 * Gson type token for a wrapped OrderInfo page.
 */
final class BuyerOrderListType extends TypeToken<ResponseObj<OrderInfo>> {
}
