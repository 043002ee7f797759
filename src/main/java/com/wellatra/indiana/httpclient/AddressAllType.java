package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.ProvinceCity;

import java.util.ArrayList;

/**
 * Gson type token for every province with its cities.
 */
final class AddressAllType extends TypeToken<ArrayList<ProvinceCity>> {
}
