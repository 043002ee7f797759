/*
 * Gson type token that parses a JSON string array into List<String>.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsDeleteType extends TypeToken<List<String>> {
}
