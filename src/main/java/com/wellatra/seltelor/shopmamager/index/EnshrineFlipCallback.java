/*
 * Finishes a flip of the activity's enshrine icon when an animation ends. It shows the icon that
 * matches the view's Boolean tag, updates the attention count from the response, inverts the tag,
 * and turns the view back from 90 to 0 degrees around Y.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.resp.CheckAndAttentionResp;

class EnshrineFlipCallback extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final ShopIndexActivity activity;
    final CheckAndAttentionResp response;

    EnshrineFlipCallback(ShopIndexActivity activity, CheckAndAttentionResp response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // The tag must hold a Boolean. The image is chosen from its value as it stands now, before
        // the inversion at the end.
        Boolean isCollect = (Boolean) activity.enshrineImageView.getTag();

        if (isCollect) {
            activity.enshrineImageView.setImageResource(R.drawable.icon_enshrine);
        } else {
            activity.enshrineImageView.setImageResource(R.drawable.icon_not_enshrine);
        }
        // A count of exactly "0" leaves the shown attention count unchanged.
        if (!"0".equals(response.getCollectNum())) {
            activity.setAttention(response.getCollectNum());
        }

        // Storing the opposite value makes the next flip show the other icon.
        activity.enshrineImageView.setTag(!isCollect);

        // The view starts edge-on at 90 degrees, so the new image swings into view as it turns to
        // 0.
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(activity.enshrineImageView, "rotationY", new float[]{90.0F, 0.0F}).start();
    }
}
