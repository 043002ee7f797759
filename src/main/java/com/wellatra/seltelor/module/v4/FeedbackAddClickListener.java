/*
 * Guards the add button of the feedback image strip. It compares the number of images already
 * added with the strip's maximum, then either shows a centered limit toast or opens AlbumsActivity
 * under request code 101, passing both counts.
 */
package com.wellatra.seltelor.module.v4;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.market.AlbumsActivity;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.DragLinearView;

class FeedbackAddClickListener implements DragLinearView.OnAddClickListener {
    final CFeedbackActivity activity;

    FeedbackAddClickListener(CFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        int addedCount = activity.feedback_image.getItemCount();//已添加的图片数
        int maxCount = activity.feedback_image.getMaxItemCount();//最大添加数
        // Using >= rather than == also blocks the picker if the count ever goes past the maximum.
        if (addedCount >= maxCount) {
            ToastUtil.showCenterForBusiness(activity, activity.getString(R.string.zuiduoxuanze));
            return;
        }
        AlbumsActivity.startActivityForResult(activity, 101, addedCount, maxCount);

    }
}
