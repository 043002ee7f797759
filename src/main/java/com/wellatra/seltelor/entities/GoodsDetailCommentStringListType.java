/*
 * Gson TypeToken capturing List<String>, with the GoodsDetialComment given at construction stored
 * in a final field.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsDetailCommentStringListType extends TypeToken<List<String>> {
    final GoodsDetialComment detailComment;

    GoodsDetailCommentStringListType(GoodsDetialComment comment) {
        this.detailComment = comment;
    }
}
