/*
 * Writes each change of the item's rating bar into its GoodsComment as a whole-number grade.
 */
package com.wellatra.indiana.ordermanager;

import android.widget.RatingBar;

import com.wellatra.indiana.entities.GoodsComment;

/**
 * 描述相符打分写回评价
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final IndianBuyerEvaluationActivity activity;
    final GoodsComment goodsComment;

    RatingChangeListener(IndianBuyerEvaluationActivity activity, GoodsComment goodsComment) {
        this.activity = activity;
        this.goodsComment = goodsComment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float is truncated, then turned into a string: 4.5 becomes "4" and 0.5 becomes "0".
        // fromUser is not checked, so changes made in code are stored too.
        goodsComment.setGrade((int) rating + "");
    }
}
