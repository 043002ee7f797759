/*
 * Gson type token capturing List<XPictureInfo> for decoding JSON arrays into typed elements.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.resp.XPictureInfo;

import java.util.List;

final class XPictureInfoListToken extends TypeToken<List<XPictureInfo>> {

}
