package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.PayMethod;

import java.util.ArrayList;

/**
 * Gson type token for the payment methods of an order.
 */
final class PaymentListsType extends TypeToken<ArrayList<PayMethod>> {
}
