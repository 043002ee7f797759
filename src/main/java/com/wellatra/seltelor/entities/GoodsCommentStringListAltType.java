/*
 * Gson type token that captures List<String> so JSON string arrays can be deserialized despite
 * generic erasure.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsCommentStringListAltType extends TypeToken<List<String>> {
    final GoodsComment comment;

    GoodsCommentStringListAltType(GoodsComment comment) {
        this.comment = comment;
    }
}
