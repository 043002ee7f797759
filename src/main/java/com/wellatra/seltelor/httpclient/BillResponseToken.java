/*
 * Gson TypeToken capturing ResponseObj<Bill> so the Bill type argument survives erasure.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.entities.ResponseObj;

final class BillResponseToken extends TypeToken<ResponseObj<Bill>> {
}
