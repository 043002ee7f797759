package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.Shop;

import java.util.ArrayList;

/**
 * Gson type token for the shop nodes to choose from.
 */
final class MitoType extends TypeToken<ArrayList<Shop>> {
}
