/*
 * Gson TypeToken wrapping the non-generic CheckAndAttentionResp; getType() yields that class
 * itself.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.resp.CheckAndAttentionResp;

final class CheckAndAttentionRespToken extends TypeToken<CheckAndAttentionResp> {
}
