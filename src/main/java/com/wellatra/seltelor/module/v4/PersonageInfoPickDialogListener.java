/*
 * Handles the avatar source dialog: item 0 opens the local image picker and item 1 opens the
 * camera. The dialog is dismissed after any choice, including other indices.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.ImageUtils;

/**
 * Personage info pick dialog listener
 */
class PersonageInfoPickDialogListener
implements DialogInterface.OnClickListener {
    final CPersonageInfoActivity activity;

    PersonageInfoPickDialogListener(final CPersonageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            ImageUtils.openLocalImage(activity);
        } else if (which == 1) {
            ImageUtils
            .openCameraImage(activity);
        }
        dialog.dismiss();
    }
}
