/*
 * Gson type token capturing ArrayList<String>, so Gson builds that concrete list class.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StringArrayListToken extends TypeToken<ArrayList<String>> {
}
