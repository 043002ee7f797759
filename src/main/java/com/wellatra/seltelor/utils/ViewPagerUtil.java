/*
 * Replaces a ViewPager's private scroller through reflection so that every scroll the pager starts
 * uses one fixed duration with a decelerating curve.
 */
package com.wellatra.seltelor.utils;

import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerUtil {

    /**
     * Makes page changes of the pager take the given time in milliseconds.
     */
    public static void setAnimDuration(ViewPager viewPager, final int duration) {
        try {
            // Looks up the private scroller field by name; if the lookup or assignment fails, the
            // exception is printed and the pager keeps its own scroller and timing.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(viewPager.getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The pager's computed duration arrives in the last argument and is discarded,
                    // so every page change takes the same time.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
