/*
 * Makes the bottom wheel layout visible as the animation starts, so it is on screen for the whole
 * movement. HiddenBankInfoAnimListener hides it again at the end of its own animation.
 */
package com.wellatra.indiana.icenter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 底部银行信息布局滑入前显示
 */
class ShowBankInfoAnimListener extends AnimatorListenerAdapter {
    final BindBankCardActivity activity;

    ShowBankInfoAnimListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.bottomWheelViewReLay.setVisibility(View.VISIBLE);
    }
}
