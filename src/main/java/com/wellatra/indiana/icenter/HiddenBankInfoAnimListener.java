/*
 * Hides the bottom wheel layout only after the animation finishes, so the layout stays visible
 * while it moves and then stops taking space.
 */
package com.wellatra.indiana.icenter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 底部银行信息布局滑出后隐藏
 */
class HiddenBankInfoAnimListener extends AnimatorListenerAdapter {
    final BindBankCardActivity activity;

    HiddenBankInfoAnimListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.bottomWheelViewReLay.setVisibility(View.GONE);
    }
}
