package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.ExpressInfo;

import java.util.ArrayList;

/**
 * Gson type token for the express companies.
 */
final class ExpressListType extends TypeToken<ArrayList<ExpressInfo>> {
}
