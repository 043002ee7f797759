package com.wellatra.seltelor.module.v4;

import android.view.View;

/**
 * 反馈弹窗的动画监听器.
 */
class FeedbackPopupShowListener
implements com.c.a.a_2.a_3 {

    final CFeedbackActivity activity;

    FeedbackPopupShowListener(final CFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a_2 animator) {
        // Only the start callback is used, so the popup becomes visible when the animation begins.
        activity.popuplayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.c.a.a_2 animator) {
    }

    @Override
    public void c(com.c.a.a_2 animator) {
    }
}
