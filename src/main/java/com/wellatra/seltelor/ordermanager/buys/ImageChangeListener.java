/*
 * Keeps a comment's local image paths in step with a drag view of images and toggles the add-image
 * button.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.GoodsComment;
import com.wellatra.seltelor.view.DragLinearView;

/**
 * The paths come from the activity's reading of the drag view, so the comment always reflects the
 * list after the change.
 */
class ImageChangeListener implements DragLinearView.OnItemChangeListener {
    final BuyerExtraEvaluationActivity activity;
    final GoodsComment comment;
    final DragLinearView dragView;
    final ImageView imageView;

    ImageChangeListener( BuyerExtraEvaluationActivity activity, GoodsComment comment, DragLinearView dragView, ImageView imageView) {
        this.activity = activity;
        this.comment = comment;
        this.dragView =  dragView;
        this.imageView = imageView;
    }

    @Override
    public void onChange(int size) {
        comment.setLocalPathList(activity.getImgPathList( dragView));
        // Five is the cut-off: at size 5 or more the button turns grey2 and stops taking clicks,
        // while at 4 it is round_grey and clickable again.
        if(size>=5) {
            imageView.setBackgroundResource(R.drawable.round_grey2);
            imageView.setClickable(false);
        } else {
            imageView.setBackgroundResource(R.drawable.round_grey);
            imageView.setClickable(true);
        }
    }

}
