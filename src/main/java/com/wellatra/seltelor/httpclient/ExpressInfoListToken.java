/*
 * Gson type token capturing List<ExpressInfo> for decoding JSON arrays into typed elements.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.ExpressInfo;

import java.util.List;

final class ExpressInfoListToken extends TypeToken<List<ExpressInfo>> {
}
