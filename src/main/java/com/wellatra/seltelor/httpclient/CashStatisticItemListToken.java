/*
 * Gson type token capturing List<CashStatisticItem>, keeping the element type for decoding JSON
 * arrays.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.module.v4.entity.CashStatisticItem;

import java.util.List;

final class CashStatisticItemListToken extends TypeToken<List<CashStatisticItem>>{
}
