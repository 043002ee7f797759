/*
 * Gson type token for a JSON array parsed into an ArrayList of BankCard.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.BankCard;

import java.util.ArrayList;

class OpenBankListType extends TypeToken<ArrayList<BankCard>> {
}
