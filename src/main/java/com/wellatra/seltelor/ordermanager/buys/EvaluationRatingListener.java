package com.wellatra.seltelor.ordermanager.buys;

import android.widget.EditText;
import android.widget.RatingBar;

import com.wellatra.seltelor.entities.GoodsComment;
import com.wellatra.seltelor.utils.Util;

/**
 * Saves the star rating as the comment grade and shows the hint text that matches that rating.
 */
class EvaluationRatingListener implements RatingBar.OnRatingBarChangeListener {

    final BuyerEvaluationActivity activity;
    final GoodsComment comment;
    final EditText hintText;

    EvaluationRatingListener(BuyerEvaluationActivity activity, GoodsComment comment, EditText hintText) {
        this.activity = activity;
        this.comment = comment;
        this.hintText = hintText;
    }

    @Override
    public void onRatingChanged(RatingBar rb, float rate, boolean fromUser) {
        // Rounds down, e.g. 3.5 stars becomes grade 3.
        int rating = (int) rate;

        //获取分数
        comment.setGrade(rating + "");

        // The hint for a rating is entry rating-1. It is skipped when the list is null, the
        // rating is below 1, the list is too short, or the entry is empty.
        if (!((activity.evaluationLists == null) || rating < 1 || (activity.evaluationLists != null && activity.evaluationLists.size() < rating) || (Util.isEmpty(activity.evaluationLists.get(rating - 1))))) {
            //设置 EditText 提示信息
            hintText.setHint((CharSequence) activity.evaluationLists.get(rating - 1));
        }
    }
}
