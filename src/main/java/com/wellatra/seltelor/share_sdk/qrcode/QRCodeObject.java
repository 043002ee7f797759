/*
 * Holds share content (title, subtitle, message, image URL, bitmap) in one process-wide instance
 * and renders the message text as a black-and-white QR code bitmap. getInstance builds the
 * instance on its first call. Setters return that same instance, so callers can chain them to set
 * the message before calling encode or saveQRCode. saveQRCode encodes at 256x256, writes the
 * bitmap through FileHelper when encoding produced one, and reports the saved path or a failure
 * text in a toast.
 */
package com.wellatra.seltelor.share_sdk.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.WriterException;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

public class QRCodeObject {
    /**
     * Shared by every caller of getInstance and keeps the context it was first built with.
     */
    private static QRCodeObject object;
    private final int QRCODE_WIDTH = 256;
    private final int QRCODE_HEIGHT = 256;
    private static final String CREATE_QRCODE_ACTION = "com.wellatra.seltelor.action.CREATE_QRCODE";

    private Context context;

    private QRCodeObject(Context context) {
        this.context = context;
    }

    /**
     * The context is stored only when the instance is first created; later calls return the
     * existing instance and their context argument is not used.
     */
    public static QRCodeObject getInstance(Context context){
        if(object == null){
            object = new QRCodeObject(context);
        }
        return object;
    }

    private String title;
    private String subtitle;
    private String message;
    private String imageUrl;
    private Bitmap bitmap;


    public String getTitle() {
        return title;
    }

    public QRCodeObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public QRCodeObject setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public QRCodeObject setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public QRCodeObject setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public QRCodeObject setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public void saveQRCode(){
        Bitmap bitmap = encode(QRCODE_WIDTH, QRCODE_HEIGHT);
        String path = null;
        // Encoding returns null when the message is empty or ZXing rejects it; path then stays
        // null and the toast shows the failure text.
        if(bitmap != null && !bitmap.isRecycled()){
            path = FileHelper.saveBitmapToFileSystem(bitmap);
        }
        ToastUtil.show(context, Util.isEmpty(path)? "保存失败" : "已保存至 " + path);
    }

    /**
     * Returns null after showing an error when the message is empty. Otherwise ZXing builds the
     * bit matrix and each set bit becomes a black pixel, each clear bit a white one.
     * WriterException can only come from code.encode, before the bitmap is created, so that path
     * also returns null.
     */
    public Bitmap encode(int width, int height) {
        if (Util.isEmpty(message)){
            D.showError(context, "无效的链接！！");
            return null;
        }
        // ZXing QR code writer and bit matrix
        com.google.zxing.qrcode.QRCodeWriter code = new com.google.zxing.qrcode.QRCodeWriter();
        Bitmap bitmap = null;
        try {
            com.google.zxing.common.BitMatrix bitMatrix = code.encode(message, com.google.zxing.BarcodeFormat.QR_CODE, width, height);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Walks every column and row of the requested size, so a 256x256 code takes 65536
            // setPixel calls.
            for(int x=0; x<width; x++){
                for(int y=0; y<height; y++){
                    bitmap.setPixel(x,y, bitMatrix.get(x,y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
