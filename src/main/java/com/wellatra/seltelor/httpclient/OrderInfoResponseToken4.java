/*
 * Gson type token capturing ResponseObj<OrderInfo>, giving the same Type as
 * OrderInfoResponseToken.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.ResponseObj;

final class OrderInfoResponseToken4 extends TypeToken<ResponseObj<OrderInfo>>{
}
