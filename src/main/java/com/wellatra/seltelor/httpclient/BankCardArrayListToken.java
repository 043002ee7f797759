/*
 * Gson TypeToken capturing ArrayList<BankCard>, so deserialization keeps the element type despite
 * erasure.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.BankCard;

import java.util.ArrayList;

final class BankCardArrayListToken extends TypeToken<ArrayList<BankCard>> {
}
