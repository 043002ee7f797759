/*
 * Gson type token capturing List<SuggestVo>, giving the same Type as SuggestVoListToken.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.seltelor.library.net.bean.model.SuggestVo;

import java.util.List;

final class SuggestVoListToken2 extends TypeToken<List<SuggestVo>> {

}
