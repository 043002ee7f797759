/*
 * Handles the image-source dialog of the slideshow manager. Item 0 opens the material picker, item
 * 1 the local gallery and item 2 the camera. The dialog is dismissed afterwards.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.DialogInterface;

import com.wellatra.seltelor.adapters.SlideShowAdapter;
import com.wellatra.seltelor.utils.ImageUtils;

/**
 * 模板轮播
 */
class SlideshowManagerDialogListener implements DialogInterface.OnClickListener {
    final SlideshowManagerActivity activity;

    SlideshowManagerDialogListener(SlideshowManagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {//从素材库选择
            SlideShowAdapter adapter = (SlideShowAdapter)
                    activity.slideShowGridView.getAdapter();
            // The number of images already in the grid is passed to the picker along with request
            // code 101.
            SelectRecomitoActivity.startActivityForResult(
                    activity, adapter.getCount(), 101);
        } else if (which == 1) {
            ImageUtils.openLocalImage(activity);
        } else if (which == 2) {
            // The file name is built from the current milliseconds, for example 12345 gives
            // "12345.jpg". It is stored on the activity so it is still known after the camera
            // returns.
            activity.cameraImageFileName = (System.currentTimeMillis()) + ".jpg";
            ImageUtils.openCameraImage(activity, activity.cameraImageFileName);
        }
        // The dialog is dismissed for every index, including ones that match no branch.
        dialog.dismiss();
    }
}//end class
