/*
 * Holds QR code data in one shared instance: chained setters fill message, title, subtitle, image
 * url and bitmap, and encode turns message into a black and white bitmap. getInstance creates the
 * instance on its first call and keeps that first context, which encode uses to show its error.
 * Later calls return the same object, with its fields as last set, whatever context they pass.
 */
package com.wellatra.indiana.share_sdk.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.WriterException;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.Util;

/**
 * 功能描述:二维码对象
 */


public class QRCodeObject {
    private final int QRCODE_WIDTH = 256;
    private final int QRCODE_HEIGHT = 256;
    private static final String CREATE_QRCODE_ACTION="com.wellatra.indiana";

    private String message;//二维码二级码的信息（生成二维码的数据）
    private String title;
    private String subtitle;
    private String imageUrl;
    private Bitmap bitmap;

    /**
     * A single instance shared by all callers, so fields set by one caller stay visible to the
     * next.
     */
    private static QRCodeObject object;
    private Context context;

    private QRCodeObject(Context context){
        this.context = context;
    }

    /**
     * The context argument is used only on the call that creates the instance.
     */
    public static QRCodeObject getInstance(Context context){
        if(object == null){
            object = new QRCodeObject(context);
        }
        return object;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters return this so calls chain, e.g. getInstance(c).setMessage(m).encode(256, 256).
     */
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

    }

    /**
     * Same scheme as CreatedQRCodeActivity.encode but encodes message: it returns null for an
     * empty message, after showing an error through the stored context, or when the writer throws.
     */
    public Bitmap encode(int qrcode_width,int qrcode_height){
        Bitmap bitmap  = null;
        //生成二维矩阵,编码时需要给编码器传入编码类型,生成图像宽度,生成图像高度
        if(Util.isEmpty(message)){
            D.showError(context,"无效的链接！！");
        }else{
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            try {
                //此处第一步：定义一个含有字符串内容的矩阵
                com.google.zxing.common.BitMatrix matrix = writer.encode(message, com.google.zxing.BarcodeFormat.QR_CODE,qrcode_width, qrcode_height);
                //同样是第一步：新建一个二维矩阵图片
                Bitmap wellatra = Bitmap.createBitmap(qrcode_width, qrcode_height, Bitmap.Config.ARGB_8888);
                //此处第二步：使用嵌套循环，进行赋值
                for(int  x =  0 ; x < qrcode_width; x++) {
                    for(int y =  0 ; y < qrcode_height; y++) {
                        // Each of the width times height pixels is set separately, so 256 by 256
                        // means 65,536 setPixel calls.
                        wellatra.setPixel(x, y, matrix.get(x,y) ? Color.BLACK: Color.WHITE);
                    }
                }
                bitmap = wellatra;
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
