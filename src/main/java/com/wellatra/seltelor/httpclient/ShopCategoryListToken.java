/*
 * Gson TypeToken capturing List<ShopCategory> for deserializing JSON arrays into typed lists.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.ShopCategory;

import java.util.List;

final class ShopCategoryListToken extends TypeToken<List<ShopCategory>> {
}
