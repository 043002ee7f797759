/*
 * Eases a 0..1 fraction with 1 + (f-1)^3, which moves fast at first and flattens toward 1; for
 * example, 0.5 gives 0.875, 0 gives 0 and 1 gives 1.
 */
package com.wellatra.seltelor.view.JazzyViewPager;

import android.view.animation.Interpolator;

class CubicDecelerateInterpolator implements Interpolator
{

    CubicDecelerateInterpolator(OutlineContainer container)
    {
        this.container = container;
    }

    @Override
    public float getInterpolation(float f)
    {
        f -= 1.0F;
        return 1.0F + f * (f * f);
    }

    final OutlineContainer container;
}
