/*
 * A camera preview view for QR scanning: a SurfaceView shows the live image with a scan box
 * overlay on top, and subclasses decode frames in processData. Scanning asks for one preview frame
 * at a time through a one-shot callback, decodes it in an AsyncTask and, if nothing is found, asks
 * for the next frame, so only one decode is in flight. The camera may open before or after the
 * surface exists, and whichever comes second starts the preview. The host drives the lifecycle:
 * startSpot to scan, stopSpot or stopCamera to pause, onDestroy to release.
 */
package com.wellatra.seltelor.view.qrcodelib.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private SurfaceView mSurfaceView;
    private Camera mCamera;
    /**
     * True while scanning is wanted; stopSpot clears it, so late frames and decode results are
     * ignored.
     */
    private boolean mSpotAble = false;
    /**
     * Records whether the preview surface exists, because the preview can only be attached to a
     * created surface.
     */
    private boolean mSurfaceCreated = false;
    /**
     * Set while a decode task runs; it stops requestFrame from asking for another frame until the
     * result arrives.
     */
    private boolean mDecoding = false;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs on a background thread; returns the decoded text, or null when nothing was found.
     */
    public abstract String processData(byte[] data, int width, int height, boolean isRetry);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void changeToScanQRCodeStyle() {
        mScanBoxView.invalidate();
    }

    protected boolean isShowBox() {
        return true;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(isShowBox() ? View.VISIBLE : View.GONE);
    }

    public void startCamera() {
        // While a camera is held, a second call does nothing.
        if (mCamera != null) {
            return;
        }
        try {
            // Opens the first back-facing camera; failures such as a busy or denied camera land in
            // the catch.
            mCamera = Camera.open();
            // If the surface isn't ready yet, surfaceCreated attaches it and starts the preview
            // later.
            if (mSurfaceCreated) {
                mCamera.setPreviewDisplay(mSurfaceView.getHolder());
                mCamera.startPreview();
            }
        } catch (Exception e) {
            // Drops the failed handle, so a later startCamera can try again.
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        // Scanning stops before release, so no frame callback stays registered on the camera being
        // released.
        stopSpot();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        mSpotAble = true;
        startCamera();
        // If the surface is not ready yet, surfaceCreated asks for a frame again once the preview
        // starts.
        requestFrame();
    }

    public void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) {
            // Clearing the one-shot callback drops any frame request still pending.
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void requestFrame() {
        if (mSpotAble && mCamera != null && !mDecoding) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Ignores frames that arrive after stopSpot.
        if (!mSpotAble || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Set before the task starts, so requestFrame cannot queue a second frame meanwhile.
        mDecoding = true;
        new DecodeTask(this, data, size.width, size.height).execute();
    }

    /**
     * Runs on the UI thread via onPostExecute. A success is delivered once and no further frame is
     * requested; a null result asks for the next frame.
     */
    void onDecodeResult(String result) {
        mDecoding = false;
        // The busy flag is cleared even when scanning has stopped, so a later startSpot can ask
        // for frames again.
        if (!mSpotAble) {
            return;
        }
        if (result != null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        } else {
            requestFrame();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        if (mCamera != null) {
            try {
                // Attaches a camera that was opened before the surface existed.
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
                requestFrame();
            } catch (Exception e) {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeOpenCameraError();
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only records the state; the camera keeps running until stopCamera.
        mSurfaceCreated = false;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    /**
     * Decodes one frame off the UI thread and hands the result back on the UI thread.
     */
    static class DecodeTask extends AsyncTask<Void, Void, String> {
        final QRCodeView qrCodeView;
        final byte[] data;
        final int width;
        final int height;

        DecodeTask(QRCodeView qrCodeView, byte[] data, int width, int height) {
            this.qrCodeView = qrCodeView;
            this.data = data;
            this.width = width;
            this.height = height;
        }

        @Override
        protected String doInBackground(Void... params) {
            return qrCodeView.processData(data, width, height, false);
        }

        @Override
        protected void onPostExecute(String result) {
            qrCodeView.onDecodeResult(result);
        }
    }
}
