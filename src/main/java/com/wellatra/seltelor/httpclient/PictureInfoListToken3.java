/*
 * Gson type token capturing List<PictureInfo>, giving the same Type as PictureInfoListToken.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

final class PictureInfoListToken3 extends TypeToken<List<PictureInfo>>{
}
