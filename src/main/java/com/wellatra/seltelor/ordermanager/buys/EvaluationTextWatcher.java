/*
 * Copies the input box's whole text into the GoodsComment after each edit, so the comment holds
 * what the box shows. Only afterTextChanged acts; the other two callbacks do nothing.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.entities.GoodsComment;

/**
 * Keeps a comment's text in step with its input box.
 */
class EvaluationTextWatcher implements TextWatcher {
    final Activity activity;
    final GoodsComment comment;

    EvaluationTextWatcher(Activity activity, GoodsComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after deletions as well as insertions, and overwrites the content with the full
        // current text rather than applying the change.
        comment.setContent(s.toString());
    }
}
