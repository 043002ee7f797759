/*
 * Acts on the photo source chosen for one ID card photo view: item 0 opens the local image picker
 * and item 1 the camera. The dialog is dismissed after either of these or after any other item.
 */
package com.wellatra.seltelor.icenter.address;

import android.content.DialogInterface;
import android.view.View;

import com.wellatra.seltelor.utils.ImageUtils;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
  final CreateAddressActivity activity;
  final View view;

  PhotoSourceDialogListener(CreateAddressActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {//选择本地照片
      // The tapped photo layout is recorded on the activity before the picker opens.
      activity.currSelectPhotoLay = view;
      ImageUtils.openLocalImage(activity);
    } else if (which == 1) {//拍照
      activity.currSelectPhotoLay = view;
      //保存图片名称
      activity.cameraImageFileName = System.currentTimeMillis() + ".jpg";
      ImageUtils.openCameraImage(activity, activity.cameraImageFileName);
    }
    dialog.dismiss();
  }
}
