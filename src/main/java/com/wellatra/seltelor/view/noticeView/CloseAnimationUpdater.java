/*
 * Drives the notice's collapse animation. Each animated integer becomes the layout height and is
 * applied with setLayoutParams. The value 0 instead hides the view as GONE and sets its tag to
 * Boolean false.
 */
package com.wellatra.seltelor.view.noticeView;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class CloseAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final NoticeView.NoticeClickListener clickListener;
    final ViewGroup.LayoutParams layoutParams;

    CloseAnimationUpdater(NoticeView.NoticeClickListener clickListener, ViewGroup.LayoutParams layoutParams) {
        this.clickListener = clickListener;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int val=(Integer) animation.getAnimatedValue();
        // At 0 the layout height keeps the last non-zero value it was given. Only visibility and
        // the tag change.
        if (val==0){
            clickListener.noticeView.setVisibility(View.GONE);
            clickListener.noticeView.setTag(false);
        }else{
            layoutParams.height=val;
            clickListener.noticeView.setLayoutParams(layoutParams);
        }
    }
}
