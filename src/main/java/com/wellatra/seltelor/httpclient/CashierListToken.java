/*
 * Gson TypeToken capturing List<Cashier> for deserializing JSON arrays of cashiers.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.module.v4.entity.Cashier;

import java.util.List;

final class CashierListToken extends TypeToken<List<Cashier>> {
}
