/*
 * Gson type token capturing List<SuggestVo> for decoding JSON arrays into typed elements.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.seltelor.library.net.bean.model.SuggestVo;

import java.util.List;

final class SuggestVoListToken extends TypeToken<List<SuggestVo>>{
}
