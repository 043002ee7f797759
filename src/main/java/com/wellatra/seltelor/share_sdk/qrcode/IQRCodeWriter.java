package com.wellatra.seltelor.share_sdk.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code writer for share cards: UTF-8 text, and high error correction so that a logo drawn over
 * the middle still scans.
 */
public class IQRCodeWriter {

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        return new QRCodeWriter().encode(contents, format, width, height, hints);
    }
}
