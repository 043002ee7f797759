/*
 * Reacts to a change in an evaluation photo row: it copies the row's current image paths into the
 * GoodsComment and switches the add button between enabled and disabled.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.GoodsComment;
import com.wellatra.seltelor.view.DragLinearView;

class EvaluationImageChangeListener implements DragLinearView.OnItemChangeListener {

    final BuyerEvaluationActivity activity;
    final GoodsComment comment;
    final DragLinearView view;
    final ImageView imageView;

    EvaluationImageChangeListener(BuyerEvaluationActivity activity, GoodsComment comment, DragLinearView view, ImageView imageView) {
        this.activity = activity;
        this.comment = comment;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onChange(int count) {
        //重新取值
        comment.setLocalPathList(activity.getImgPathList(view));

        // Five images is the cap: at a count of 5 or more the button gets round_grey2 and stops
        // taking clicks, while a count of 4 keeps round_grey and stays clickable.
        if (count >= 5) {
            imageView.setBackgroundResource(R.drawable.round_grey2);
            imageView.setClickable(false);
        } else {
            imageView.setBackgroundResource(R.drawable.round_grey);
            imageView.setClickable(true);
        }
    }
}
