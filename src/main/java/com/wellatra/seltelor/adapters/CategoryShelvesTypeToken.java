/*
 * A Gson TypeToken whose getType() yields List<String>, a generic type kept by subclassing.
 */
package com.wellatra.seltelor.adapters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryShelvesTypeToken extends TypeToken<List<String>> {
    final PersonHomeCategoryGoodsAdapter owner;

    CategoryShelvesTypeToken(PersonHomeCategoryGoodsAdapter owner) {
        this.owner = owner;
    }
}
