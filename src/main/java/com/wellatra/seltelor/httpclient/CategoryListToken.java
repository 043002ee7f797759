/*
 * Gson type token capturing ArrayList<Category>, so decoded elements are Category instances.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.Category;

import java.util.ArrayList;

final class CategoryListToken extends TypeToken<ArrayList<Category>> {
}
