/*
 * Gson type token describing a TreeMap of String keys to TreeMap<String, String> values.
 */
package com.wellatra.seltelor.utils;

import com.google.gson.reflect.TypeToken;

import java.util.TreeMap;

final class NestedStringMapTypeToken extends TypeToken<TreeMap<String, TreeMap<String, String>>> {
}
