/*
 * Gson TypeToken capturing List<String>, so JSON arrays deserialize to string lists.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken1 extends TypeToken<List<String>> {
}
