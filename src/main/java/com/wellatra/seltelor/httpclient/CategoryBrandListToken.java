/*
 * Gson type token capturing ArrayList<CategoryBrand>, so Gson builds that concrete list type with
 * typed elements.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.Model.marketing.CategoryBrand;

import java.util.ArrayList;

final class CategoryBrandListToken extends TypeToken<ArrayList<CategoryBrand>> {
}
