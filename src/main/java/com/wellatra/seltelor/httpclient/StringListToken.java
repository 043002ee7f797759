/*
 * Gson type token capturing List<String> for decoding a JSON array of strings.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken extends TypeToken<List<String>> {
}
