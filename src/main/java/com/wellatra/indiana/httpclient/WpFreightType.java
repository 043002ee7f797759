package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.CartShopOrder;

import java.util.ArrayList;

/**
 * Gson type token for the shop orders with their freight.
 */
final class WpFreightType extends TypeToken<ArrayList<CartShopOrder>> {
}
