/*
 * Makes SlideGuideMenu's buttons mutually exclusive. When one button becomes checked, every other
 * button in radioButtonList is unchecked.
 */
package com.wellatra.seltelor.view;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class RadioGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SlideGuideMenu guideMenu;

    RadioGroupCheckListener(SlideGuideMenu guideMenu) {
        this.guideMenu = guideMenu;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, so the setChecked(false) calls below do not start another
        // pass over the list.
        if (isChecked) {
            for (RadioButton itemBtn : guideMenu.radioButtonList) {
                if (itemBtn != buttonView) {
                    itemBtn.setChecked(false);
                }
            }
        }
    }
}
