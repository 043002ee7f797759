/*
 * Scan view identical to ZXingView apart from returning false from isShowBox; both constructors
 * pass straight to ZXingView, so frame decoding is inherited unchanged.
 */
package com.wellatra.seltelor.view.qrcodelib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 无边框实现
 *
 */
public class NoboxScanView extends ZXingView {
    public NoboxScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoboxScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isShowBox() {
        return false;
    }
}
