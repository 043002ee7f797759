/*
 * Gson type token for a ResponseObj wrapping CouponData, keeping its generic argument at runtime.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.CouponData;
import com.wellatra.seltelor.entities.ResponseObj;

final class MyCouponListResponseToken extends TypeToken<ResponseObj<CouponData>> {
}
