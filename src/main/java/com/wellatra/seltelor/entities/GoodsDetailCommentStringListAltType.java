/*
 * Gson TypeToken capturing List<String> for deserialization, keeping the GoodsDetialComment passed
 * to its constructor in a final field.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsDetailCommentStringListAltType extends TypeToken<List<String>> {
    final GoodsDetialComment detailComment;

    GoodsDetailCommentStringListAltType(GoodsDetialComment comment) {
        this.detailComment = comment;
    }
}
