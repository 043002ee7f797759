/*
 * Animation listener for the bank-card screen. When an animation ends, it sets the screen's
 * provinces panel to GONE, so the panel stops taking layout space. Start and repeat events do
 * nothing.
 */
package com.wellatra.seltelor.icenter.bank;

import android.view.View;
import android.view.animation.Animation;

class ProvincesHideAnimListener implements Animation.AnimationListener{

    final AppendBankCardActivity activity;

    ProvincesHideAnimListener(AppendBankCardActivity activity){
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
