/*
 * Gson TypeToken capturing ResponseObj<FlowWithdrawals> so the wrapped type argument survives
 * erasure.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.FlowWithdrawals;
import com.wellatra.seltelor.entities.ResponseObj;

final class FlowWithdrawalsResponseToken extends
		TypeToken<ResponseObj<FlowWithdrawals>> {
}
