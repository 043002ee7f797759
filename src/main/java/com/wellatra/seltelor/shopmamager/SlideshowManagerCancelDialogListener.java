/*
 * Handles the leave-confirmation dialog of the slideshow manager. The negative button finishes the
 * activity; any other button leaves it open.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.DialogInterface;

class SlideshowManagerCancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final SlideshowManagerActivity activity;

    SlideshowManagerCancelDialogListener(SlideshowManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == android.content.DialogInterface.BUTTON_NEGATIVE) {
            activity.finish();
        }
    }
}//end class
