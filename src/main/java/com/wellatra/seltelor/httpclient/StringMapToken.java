/*
 * Gson type token capturing Map<String, String>; addUserAddress decodes its response with it.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapToken extends TypeToken<Map<String, String>>{
}
