/*
 * Gson TypeToken for CheckAndAttentionResp, capturing the same type as CheckAndAttentionRespToken.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.resp.CheckAndAttentionResp;

final class CheckAndAttentionRespTokenAlt extends TypeToken<CheckAndAttentionResp> {
}
