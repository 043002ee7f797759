/*
 * Follows an animation on a ListCounterView. On start it sets isAniming, makes the view visible
 * and sets its alpha to 0. On end it sets alpha to 1 and clears isAniming.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ListCounterAnimatorListener extends AnimatorListenerAdapter
{
    final ListCounterView counterView;

    ListCounterAnimatorListener(ListCounterView counterView)
    {
        this.counterView = counterView;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        super.onAnimationStart(animation);
        counterView.isAniming = true;
        counterView.setVisibility(View.VISIBLE);
        counterView.setAlpha(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // Setting alpha 1 here leaves the view fully opaque, whatever value the animation itself
        // stopped at.
        counterView.setAlpha(1.0f);
        counterView.isAniming = false;
    }
}
