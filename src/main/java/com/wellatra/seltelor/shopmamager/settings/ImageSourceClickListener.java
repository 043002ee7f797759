/*
 * Acts on the choice from an image-source dialog: item 0 opens the local image picker, item 1 the
 * camera, and any other index only closes the dialog.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import com.wellatra.seltelor.utils.ImageUtils;

class ImageSourceClickListener implements DialogInterface.OnClickListener {
    final ShopManagerSettingActivity activity;

    ImageSourceClickListener(ShopManagerSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            ImageUtils.openLocalImage(this.activity);
        } else if(which == 1) {
            // From API 23 the camera is a runtime permission, so it must be checked before use;
            // older versions grant it at install.
            if(Build.VERSION.SDK_INT >= 23) {
                // Zero is the granted value; otherwise the permission is requested with code 101
                // and the camera is not opened here.
                if(PermissionChecker.checkSelfPermission(this.activity, "android.permission.CAMERA") == 0) {
                    ImageUtils.openCameraImage(this.activity);
                } else {
                    ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 101);
                }
            } else {
                ImageUtils.openCameraImage(this.activity);
            }
        }

        dialog.dismiss();
    }
}
