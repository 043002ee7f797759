/*
 * Posted to the UI thread by the slide timer task, it moves the adapter's pager to the chosen page
 * with smooth scrolling.
 */
package com.wellatra.seltelor.adapters;

class SlideShowSwitchRunnable implements Runnable {

    final int position;
    final FrontCoverSlideTimerTask task;

    SlideShowSwitchRunnable(FrontCoverSlideTimerTask task, int position) {
        this.task = task;
        this.position = position;
    }

    public void run() {
        task.adapter.slideShowViewPager.setCurrentItem(position, true);
    }

}
