/*
 * When the animation ends, noGpsTipReLay becomes INVISIBLE. It keeps its layout space but is no
 * longer drawn.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GpsTipHideAnimatorListener extends AnimatorListenerAdapter {

    final SearchFilterView filterView;

    GpsTipHideAnimatorListener(SearchFilterView view) {
        this.filterView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        filterView.noGpsTipReLay.setVisibility(View.INVISIBLE);
    }
}
