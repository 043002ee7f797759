/*
 * Gson type token capturing List<XPictureInfo>, giving the same Type as XPictureInfoListToken.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.resp.XPictureInfo;

import java.util.List;

final class XPictureInfoListToken3 extends TypeToken<List<XPictureInfo>> {

}
