/*
 * Gson TypeToken for ArrayList<BankCard>, the same captured type as BankCardArrayListToken.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.BankCard;

import java.util.ArrayList;

final class BankCardArrayListTokenAlt extends TypeToken<ArrayList<BankCard>> {
}
