package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.Category;

import java.util.ArrayList;

/**
 * Gson type token for the goods categories read without the base screen refresh.
 */
final class CategoryListNoCallSuperType extends TypeToken<ArrayList<Category>> {
}
