package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.SetupCenterOrder;

import java.util.ArrayList;

/**
 * Gson type token for the settlement orders of the v2 cart split.
 */
final class CartSplitOrdersType extends TypeToken<ArrayList<SetupCenterOrder>> {
}
