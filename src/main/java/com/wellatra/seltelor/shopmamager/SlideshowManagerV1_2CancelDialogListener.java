/*
 * Handles the leave-confirmation dialog of the V1_2 slideshow manager. The negative button
 * finishes the activity; other buttons leave it open.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.DialogInterface;

class SlideshowManagerV1_2CancelDialogListener implements DialogInterface.OnClickListener {
    final SlideshowManagerV1_2Activity activity;

    SlideshowManagerV1_2CancelDialogListener(SlideshowManagerV1_2Activity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            activity.finish();
        }
    }

}
