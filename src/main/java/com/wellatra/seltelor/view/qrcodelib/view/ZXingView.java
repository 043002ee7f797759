/*
 * Scan view that decodes YUV frame data passed to processData, using one MultiFormatReader built
 * at construction with QRCodeDecoder's shared hints. Each call crops the frame to the scan box
 * rectangle when one is given, binarizes it, decodes it and returns the text, or null on failure.
 */
package com.wellatra.seltelor.view.qrcodelib.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.wellatra.seltelor.view.qrcodelib.core.QRCodeView;
import com.wellatra.seltelor.view.qrcodelib.core.ScanBoxView;

/**
 * 基于ZXing识别二维码和条形码的扫描视图
 */
public class ZXingView extends QRCodeView {
    private MultiFormatReader mMultiFormatReader;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMultiFormatReader();
    }

    private void initMultiFormatReader() {
        mMultiFormatReader = new MultiFormatReader();
        mMultiFormatReader.setHints(QRCodeDecoder.HINTS);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = null;
            // The rectangle's left, top, width and height are used as a crop inside the width ×
            // height frame; with no rectangle the whole frame is decoded.
            Rect scanBoxRect = mScanBoxView.getScanBoxAreaRect(height);
            if (scanBoxRect != null) {
                source = new PlanarYUVLuminanceSource(data, width, height, scanBoxRect.left, scanBoxRect.top, scanBoxRect.width(), scanBoxRect.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
            result = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reset after every attempt, success or not, so decoder state from decodeWithState
            // does not carry into the next frame.
            mMultiFormatReader.reset();
        }

        return result != null ? result.getText() : null;
    }
    
    public void setScanBox(ScanBoxView view){
    	this.mScanBoxView=view;
    }
}
