package com.wellatra.seltelor.icenter.bank;

import android.view.View;
import android.view.animation.Animation;

/**
 * Same behaviour as ProvincesHideAnimListener: hides the province list once the animation ends.
 */
class ProvincesHideAnimListenerAlt implements Animation.AnimationListener {

    final AppendBankCardActivity activity;

    ProvincesHideAnimListenerAlt(AppendBankCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.provincesLinLay.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }
}
