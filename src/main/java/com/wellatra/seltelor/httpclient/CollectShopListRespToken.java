/*
 * Gson TypeToken whose getType() yields the plain CollectShopListResp class.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.resp.CollectShopListResp;

final class CollectShopListRespToken extends TypeToken<CollectShopListResp> {
}
