/*
 * Runs SlideGuideMenu's movement as a message loop on code 1. Each tick calls move(), and while
 * move() returns false the handler reposts itself after 5 ms and isAniming stays true.
 */
package com.wellatra.seltelor.view;

import android.os.Handler;
import android.os.Message;

class SlideGuideMenuHandler extends Handler {

    final SlideGuideMenu guideMenu;

    SlideGuideMenuHandler(SlideGuideMenu guideMenu) {
        this.guideMenu = guideMenu;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                guideMenu.isAniming = !guideMenu.move();
                if (guideMenu.isAniming) {
                    sendEmptyMessageDelayed(1, 5L);
                }
                break;
        }
    }
}
