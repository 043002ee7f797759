/*
 * Gson TypeToken capturing ResponseObj<Category>, letting Gson fill the Category type argument at
 * runtime.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.ResponseObj;

final class CategoryResponseToken extends TypeToken<ResponseObj<Category>> {
}
