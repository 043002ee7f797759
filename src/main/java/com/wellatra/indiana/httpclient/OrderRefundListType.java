package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.RefundInfo;
import com.wellatra.indiana.entities.ResponseObj;

/**
 * Gson type token for a wrapped RefundInfo page.
 */
final class OrderRefundListType extends TypeToken<ResponseObj<RefundInfo>> {
}
