/*
 * Gson type token capturing List<PictureInfo> for decoding JSON arrays into typed elements.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

final class PictureInfoListToken extends TypeToken<List<PictureInfo>>{
}
