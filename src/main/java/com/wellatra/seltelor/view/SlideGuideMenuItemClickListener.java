/*
 * Handles a tap on a menu item whose tag holds its index. Taps are ignored while the menu is
 * animating. Otherwise the fragments are switched when there are any, the slideGuideClick callback
 * is scheduled 100 ms later, the slider is moved to the tapped item's parent, and the index is
 * stored as defaultIndex.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 菜单事件监听
 */
class SlideGuideMenuItemClickListener implements View.OnClickListener {

    final SlideGuideMenu guideMenu;

    SlideGuideMenuItemClickListener(SlideGuideMenu guideMenu) {
        this.guideMenu = guideMenu;
    }

    @Override
    public void onClick(View v) {
        if (!guideMenu.isAniming) {
            // The tag must be an integer string such as "2". The same index drives the fragment
            // switch, the callback and defaultIndex.
            int index = Integer.parseInt(v.getTag().toString());
            if (guideMenu.fragments != null && guideMenu.fragments.length != 0) {
                guideMenu.switchFragment(index);
            }
            if (guideMenu.slideGuideClick != null) {
                guideMenu.postDelayed(new SlideGuideClickTask(this, index), 100L);
            }
            if (guideMenu.sliderDrawable != null) {
                guideMenu.selectTab((ViewGroup) v.getParent());
            }
            guideMenu.defaultIndex = index;
        }
    }
}
