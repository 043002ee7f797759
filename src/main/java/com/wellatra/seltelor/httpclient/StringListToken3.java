/*
 * Gson TypeToken for List<String>; getType() returns the parameterized List<String> type.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken3 extends TypeToken<List<String>> {
}
