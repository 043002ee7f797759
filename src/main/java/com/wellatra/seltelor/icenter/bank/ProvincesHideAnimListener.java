package com.wellatra.seltelor.icenter.bank;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the province list once its hide animation ends, so it stays visible while it slides out.
 */
class ProvincesHideAnimListener implements Animation.AnimationListener{

    final AppendBankCardActivity activity;

    ProvincesHideAnimListener(AppendBankCardActivity activity){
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
