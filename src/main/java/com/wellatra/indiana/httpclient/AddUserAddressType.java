package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson TypeToken that captures Map<String, String> so the generic type survives erasure when
 * deserializing.
 */
class AddUserAddressType extends TypeToken<Map<String, String>> {
}
