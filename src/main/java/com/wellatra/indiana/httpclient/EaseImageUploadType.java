/*
 * Gson type token that keeps List<String> at runtime, so Gson can parse a JSON string array.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class EaseImageUploadType extends TypeToken<List<String>> {
}
