/*
 * Gson type token for a ResponseObj wrapper whose payload type stays Object.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.ResponseObj;

class MyCouponListType extends TypeToken<ResponseObj<Object>> {
}
