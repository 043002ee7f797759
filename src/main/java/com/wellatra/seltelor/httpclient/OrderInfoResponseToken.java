/*
 * Gson type token capturing ResponseObj<OrderInfo>, so the wrapper's payload decodes as OrderInfo.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.ResponseObj;

final class OrderInfoResponseToken extends TypeToken<ResponseObj<OrderInfo>> {
}
