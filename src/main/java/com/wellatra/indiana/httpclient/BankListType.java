package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.BankInfo;
import com.wellatra.indiana.entities.ResponseObj;

/**
 * Gson type token for a wrapped BankInfo list.
 */
final class BankListType extends TypeToken<ResponseObj<BankInfo>> {
}
