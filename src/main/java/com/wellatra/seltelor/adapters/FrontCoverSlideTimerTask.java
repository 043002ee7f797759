/*
 * Timer task that advances the adapter's slideshow pager one page, wrapping from the last page to
 * the first. The page change is posted to the UI thread. It stops the adapter's timer when the
 * pager or its adapter is gone.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;

import java.util.TimerTask;

class FrontCoverSlideTimerTask extends TimerTask {
    final FrontCoverPagerAdapter adapter;

    FrontCoverSlideTimerTask(FrontCoverPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {

        if (this.adapter.slideShowViewPager == null || this.adapter.slideShowViewPager.getAdapter() == null) {
            this.adapter.endTimer();
            return;
        }

        final int currentPos = this.adapter.slideShowViewPager.getCurrentItem();
        int nextPos = currentPos;

        // Example: with 3 pages, current 2 goes to 0 and current 1 goes to 2.
        if (currentPos >= this.adapter.slideShowViewPager.getAdapter().getCount() - 1)
            nextPos = 0;
        else
            nextPos++;

        // The switch runs on the UI thread, since the timer thread must not touch views; a
        // non-Activity context skips it.
        if (this.adapter.context instanceof Activity)
            ((Activity) this.adapter.context).runOnUiThread(new SlideShowSwitchRunnable(this, nextPos));
    }

}
