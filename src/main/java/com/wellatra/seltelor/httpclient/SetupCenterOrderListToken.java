package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.SetupCenterOrder;

import java.util.ArrayList;

/**
 * Gson type token for the cart-orders answer: the shops' order groups, read by the confirm-order
 * screens as an ArrayList<SetupCenterOrder>.
 */
final class SetupCenterOrderListToken extends TypeToken<ArrayList<SetupCenterOrder>> {
}
