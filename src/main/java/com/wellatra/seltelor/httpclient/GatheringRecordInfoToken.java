/*
 * Gson type token for the plain, non-generic GatheringRecordInfo type.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.GatheringRecordInfo;

final class GatheringRecordInfoToken extends TypeToken<GatheringRecordInfo>{
}
