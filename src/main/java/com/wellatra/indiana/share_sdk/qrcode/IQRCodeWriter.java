/*
 * Thin wrapper that creates a fresh ZXing QRCodeWriter on each call and returns its BitMatrix; a
 * WriterException passes to the caller.
 */
package com.wellatra.indiana.share_sdk.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码编码：交给 ZXing 的 QR 编码器
 */
public class IQRCodeWriter {

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return new QRCodeWriter().encode(contents, format, width, height);
    }
}
