/*
 * Gson TypeToken capturing List<ResponseTaobaoItemObject> for typed list deserialization.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.ResponseTaobaoItemObject;

import java.util.List;

final class TaobaoItemListToken extends TypeToken<List<ResponseTaobaoItemObject>> {
}
