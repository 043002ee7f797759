/*
 * Animation listener for the bank-card screen with the same end behaviour: when an animation
 * finishes, the provinces panel is set to GONE and no longer takes up layout space. Start and
 * repeat are ignored.
 */
package com.wellatra.seltelor.icenter.bank;

import android.view.View;
import android.view.animation.Animation;

class ProvincesHideAnimListenerAlt implements Animation.AnimationListener {

    final AppendBankCardActivity activity;

    ProvincesHideAnimListenerAlt(AppendBankCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.provincesLinLay.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
