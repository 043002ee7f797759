/*
 * Gson type token for one InvestDetailVo object rather than a list.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.melnerix.library.net.bean.model.Vo.FixedFund.InvestDetailVo;

class InvestDetailType extends TypeToken<InvestDetailVo> {
}
