package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.CartShopOrder;

import java.util.ArrayList;

/**
 * Gson type token for the cart after goods were added.
 */
final class CartAddType extends TypeToken<ArrayList<CartShopOrder>> {
}
