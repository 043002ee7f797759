package com.wellatra.indiana.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.Category;

import java.util.ArrayList;

/**
 * Gson type token for the goods categories.
 */
final class CategoryListType extends TypeToken<ArrayList<Category>> {
}
