/*
 * Runs the menu's slideGuideClick callback later with the tapped index, reaching the menu through
 * the click listener. SlideGuideMenuItemClickListener posts it with a 100 ms delay.
 */
package com.wellatra.seltelor.view;

class SlideGuideClickTask implements Runnable {

    final SlideGuideMenuItemClickListener clickListener;
    final int index;

    SlideGuideClickTask(SlideGuideMenuItemClickListener listener, int index) {
        this.clickListener = listener;
        this.index = index;
    }

    @Override
    public void run() {
        clickListener.guideMenu.slideGuideClick.onSlideGuideClick(index);
    }
}
