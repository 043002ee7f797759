/*
 * Decodes a QR code from an image and returns the decoded text as the payload of a successful MSG.
 * A non-recycled Bitmap passed to the first constructor is used first. Otherwise the Uri and
 * Context from the second constructor are used. With neither, doTask returns a failed MSG that
 * does not ask for a UI refresh.
 */
package com.wellatra.seltelor.common.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.share_sdk.qrcode.decoding.DecodeUtils;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;

/**
 * 描述    二维码解析
 */
public class DecodeImageTask extends ITask {
    private Bitmap bitmap;
    //图片的路径uri
    private Uri uri;
    private Context context;

    public DecodeImageTask(int what, Bitmap bitmap){
        super(what);
        this.bitmap = bitmap;
    }

    public DecodeImageTask(Context context, int what, Uri mUri) {
        super(what);
        this.uri = mUri;
        this.context = context;
    }

    @Override
    public MSG doTask() {
        String qrCodeStr;
        //通过bitmap来解析
        if (bitmap != null && !bitmap.isRecycled()) {
            // A recycled bitmap falls through to the uri branch, where uri is still null for
            // bitmap-built tasks, so it ends in the failure message.
            qrCodeStr = new DecodeUtils(10004).decodeWithBitmap(bitmap, false);
        } else {
            if (uri != null) {
                //通过图片的uri来解析
                qrCodeStr = new DecodeUtils(10004).decodeWithUri(context, uri, true);
            } else {
                //图片解析异常
                return new MSG(false, "图片解析异常").setIsCallSuperRefreshUI(false);
            }
        }
        L.v( "qrCodeStr===========>  " + qrCodeStr);
        return new MSG(true, (Object) qrCodeStr);
    }

}
