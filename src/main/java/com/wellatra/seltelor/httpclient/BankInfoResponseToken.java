/*
 * Gson type token capturing ResponseObj<BankInfo>, so the wrapper's generic payload decodes as
 * BankInfo.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.BankInfo;
import com.wellatra.seltelor.entities.ResponseObj;

final class BankInfoResponseToken extends TypeToken<ResponseObj<BankInfo>> {
}
