/*
 * Renders a URL as a QR code bitmap of the requested size and returns it in a successful MSG, or
 * in a failed MSG with a null bitmap when encoding throws WriterException. When saving is
 * requested, the bitmap is also written through FileHelper under a name made from the MD5 of the
 * URL's query string.
 */
package com.wellatra.seltelor.shopmamager.task;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.share_sdk.qrcode.IQRCodeWriter;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.MD5Util;

import java.net.URI;
import java.net.URISyntaxException;

public class EncodeShopQRCodeTask extends ITask {

    private String url;

    private int width;

    private int height;

    private boolean isSave;

    public EncodeShopQRCodeTask(int task_id, String url, int width, int height, boolean isSave) {
        super(task_id);
        this.url = url;
        this.width = width;
        this.height = height;
        this.isSave = isSave;
    }

    @Override
    public MSG doTask() {
        IQRCodeWriter writer = new IQRCodeWriter();
        try {
            BitMatrix encode = writer.encode(url, BarcodeFormat.QR_CODE, width, height);
            final Bitmap mask;
            mask = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // Copies the matrix into the bitmap one pixel at a time, black where a bit is set and
            // white elsewhere, reading every position from 0 to width-1 and 0 to height-1.
            for(int x = 0; x < width; x++) {
                for(int j = 0; j < height; j++) {
                    mask.setPixel(x, j, encode.get(x, j) ? Color.BLACK : Color.WHITE);
                }
            }
            // The message is built before saving, so a URISyntaxException while saving is only
            // printed and the bitmap is still returned as a success.
            MSG msg = new MSG(Boolean.valueOf(true), mask);

            if (isSave) {
                try {
                    URI uri = new URI(url);
                    // The file name depends only on the query part, so two URLs that differ only
                    // in host or path but share a query map to the same file name.
                    FileHelper.saveBitmapToFileSystem(mask, MD5Util.md5(uri.getQuery()), false);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            return msg;
        } catch (WriterException e) {
            e.printStackTrace();
            return new MSG(Boolean.valueOf(false), null);
        }
    }

}
