/*
 * Handles the image-source dialog of the V1_2 slideshow manager. Item 0 opens the material picker,
 * item 1 the gallery and item 2 the camera. The dialog closes in every case.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.DialogInterface;

import com.wellatra.seltelor.adapters.SlideShowAdapter;
import com.wellatra.seltelor.utils.ImageUtils;

class SlideshowManagerV1_2DialogListener implements DialogInterface.OnClickListener {
    final SlideshowManagerV1_2Activity activity;

    SlideshowManagerV1_2DialogListener(SlideshowManagerV1_2Activity ac) {
        this.activity = ac;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {//从素材库选择
            SlideShowAdapter adapter = (SlideShowAdapter)
                    activity.slideShowGridView.getAdapter();
            // Passes the current grid count and request code 101 to the material picker.
            SelectRecomitoActivity.startActivityForResult(
                    activity, adapter.getCount(), 101);
        } else if (which == 1) {
            ImageUtils.openLocalImage(activity);
        } else if (which == 2) {
            // The millisecond-based name, for example "12345.jpg", is kept on the activity for use
            // when the camera screen returns.
            activity.cameraImageFileName = (System.currentTimeMillis()) + ".jpg";
            ImageUtils.openCameraImage(activity, activity.cameraImageFileName);
        }
        dialog.dismiss();

    }
}//end class
