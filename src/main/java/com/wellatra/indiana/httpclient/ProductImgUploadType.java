/*
 * Gson type token that reads a JSON string array as List<String>.
 */
package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductImgUploadType extends TypeToken<List<String>> {
}
