/*
 * Fades the container's alpha to zero over 500 ms. Each run measures the time since the
 * container's start time, feeds the remaining fraction through the container's interpolator,
 * invalidates, and reposts the container's updater after 16 ms. Once time is up it sets alpha to 0
 * and calls stop().
 */
package com.wellatra.seltelor.view.JazzyViewPager;

import android.view.animation.AnimationUtils;

class AlphaUpdateRunnable
    implements Runnable
{

    AlphaUpdateRunnable(OutlineContainer container)
    {
        this.container = container;
    }

    @Override
    public void run()
    {
        long time = AnimationUtils.currentAnimationTimeMillis() - container.mStartTime;
        if(time >= 500L)
        {
            container.mAlpha = 0.0F;
            container.invalidate();
            container.stop();
        } else
        {
            // The input falls from 1 to 0 as time passes; at 250 ms elapsed it is 1 - 250/500 =
            // 0.5.
            container.mAlpha = container.mInterpolator.getInterpolation(1.0F - (float)time / 500F);
            container.invalidate();
            container.postDelayed(container.mUpdater, 16L);
        }
    }

    final OutlineContainer container;
}
