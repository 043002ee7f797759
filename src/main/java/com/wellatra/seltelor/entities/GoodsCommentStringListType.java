/*
 * Captures the generic type List<String> as a Gson TypeToken, holding the GoodsComment it is built
 * with.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsCommentStringListType extends TypeToken<List<String>> {
    final GoodsComment comment;

    GoodsCommentStringListType(GoodsComment comment) {
        this.comment = comment;
    }
}
