/*
 * Keeps a goods comment's text in step with its input field by writing the field's full content
 * into the GoodsComment after each edit.
 */
package com.wellatra.indiana.ordermanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.indiana.entities.GoodsComment;

/**
 * 评价内容写回评价
 */
class EvalTextWatcher implements TextWatcher {
    final IndianBuyerEvaluationActivity activity;
    final GoodsComment goodsComment;

    EvalTextWatcher(IndianBuyerEvaluationActivity activity, GoodsComment goodsComment) {
        this.activity = activity;
        this.goodsComment = goodsComment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is stored on every change, so the comment holds the latest content,
        // including an empty string once the field is cleared.
        goodsComment.setContent(s.toString());
    }
}
