/*
 * Handles a choice in the viewer's option dialog by looking up the chosen label, because positions
 * shift with the QR option. With QR text present, index 2 is save; without it, index 1 is save.
 */
package com.wellatra.seltelor.common;

import android.content.DialogInterface;

import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;

class SaveTipClickListener implements DialogInterface.OnClickListener {
    final ImageViewerActivity activity;
    final String[] items;

    SaveTipClickListener(ImageViewerActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel, unmatched labels and indices past the end only dismiss the dialog.
        if (which < items.length) {
            String sitem = items[which];
            if ("识别图中二维码".equals(sitem)) {
                //识别二维码
                ResultUtils.processResult(activity, activity.qrCodeStr);
            }
            else if ("发送给朋友".equals(sitem) ) {
                String fileName = activity.uri_type == ImageViewerActivity.URI_TYPE_FILE ? activity.imgUrl : activity.imgUrl;
                //本Activity暂不支持发送给朋友
            }
            else if ("保存图片".equals(sitem) ) {
                activity.saveImg();
            }
        }
        dialog.dismiss();
    }
}
