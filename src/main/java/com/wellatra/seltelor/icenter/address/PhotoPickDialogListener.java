/*
 * Acts on the choice made in a photo-source dialog. Item 0 opens the local image picker and item 1
 * opens the camera. In both cases the triggering view is first stored as the activity's
 * currSelectPhotoLay.
 */
package com.wellatra.seltelor.icenter.address;

import android.content.DialogInterface;
import android.view.View;

import com.wellatra.seltelor.utils.ImageUtils;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {
    final EditAddressActivity activity;
    final View view;

    PhotoPickDialogListener(EditAddressActivity editAddressActivity, View view) {
        activity = editAddressActivity;
        this.view = view;
    }
    public void onClick(DialogInterface dialogInterface, int i) {
        if(i == 0) {
            activity.currSelectPhotoLay = view;
            ImageUtils.openLocalImage(activity);
        } else if(i == 1) {
            activity.currSelectPhotoLay = view;
            // The file name is the current time in milliseconds: 1000 gives "1000.jpg". The name
            // is also kept on the activity.
            activity.cameraImageFileName = (new StringBuilder()).append(System.currentTimeMillis()).append(".jpg").toString();
            ImageUtils.openCameraImage(activity, activity.cameraImageFileName);
        }
        // Any other index only closes the dialog.
        dialogInterface.dismiss();
    }
}
