/*
 * A scanner screen built in code: a full-screen SurfaceView with a tip line, fed by camera 0 in
 * portrait. Frames arrive one at a time through a one-shot preview callback. Each is rotated and
 * decoded by ZXing on a worker thread, and a failed decode asks for the next frame. A decoded text
 * goes to handleResult, which returns it as an activity result, passes it to the static callback,
 * or shows it in a dialog. Once finished is set, no later frame, camera reopen or result is
 * handled.
 */
package com.wellatra.seltelor.share_sdk.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.wellatra.seltelor.base.BaseActivity;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: reads QR codes and bar codes from the camera preview. The text goes back to the caller's
 * ResultCallBack, or as the "result" extra when the screen was started for a result.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface ResultCallBack {
        /**
         * @return true when the text was handled and the scanner can close
         */
        boolean result(String text);
    }

    private static final String EXTRA_FOR_RESULT = "forResult";
    /**
     * Static because it is set before the activity exists. Cleared in onDestroy and by the
     * request-code start, so an earlier caller's callback is not used.
     */
    private static ResultCallBack resultCallBack;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * True only when started with a request code. The text is then returned as the result, and the
     * callback is never asked.
     */
    private boolean forResult;
    /**
     * True while a frame is being decoded, so requestFrame asks for no further frame until that
     * outcome is handled.
     */
    private boolean decoding;
    /**
     * Once set, onResume does not reopen the camera, requestFrame stops, and handleResult ignores
     * further texts.
     */
    private boolean finished;

    public static void startActivity(Context context, ResultCallBack callBack) {
        resultCallBack = callBack;
        Intent intent = new Intent(context, CaptureActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, ResultCallBack callBack) {
        // Takes the same path as startActivity. No forResult extra is set, so the text goes to the
        // callback.
        startActivity(activity, callBack);
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        resultCallBack = null;
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(this);
        layout.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView tipView = new TextView(this);
        tipView.setText("将二维码/条码放入框内，即可自动扫描");
        tipView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipParams.bottomMargin = (int) (60 * getResources().getDisplayMetrics().density);
        layout.addView(tipView, tipParams);
        setContentView(layout);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first resume the surface may not exist yet. openCamera then leaves starting the
        // preview to surfaceCreated.
        if (!finished && camera == null) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause. onResume opens it again unless scanning has
        // finished.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference, so the caller's callback is not kept after this screen is
        // gone.
        resultCallBack = null;
        super.onDestroy();
    }

    private void openCamera() {
        try {
            // Having no camera is sent down the same RuntimeException path as a failed
            // Camera.open, so both end in the message dialog.
            if (Camera.getNumberOfCameras() == 0) {
                throw new RuntimeException("no camera");
            }
            camera = Camera.open(0);
            // Shows the preview rotated 90 degrees for portrait. decode rotates the frame bytes to
            // match.
            camera.setDisplayOrientation(90);
            // A preview needs a valid surface. If it is not ready yet, surfaceCreated calls
            // startPreview later.
            if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                startPreview();
            }
        } catch (RuntimeException e) {
            closeCamera();
            showMessageAndExit("提示", "相机打开失败，请检查是否有可用的相机并允许使用相机");
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            requestFrame();
        } catch (IOException e) {
            closeCamera();
            showMessageAndExit("提示", "相机打开失败，请检查是否有可用的相机并允许使用相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame arrives for a released camera.
            // decoding is reset so a reopened camera can request frames again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        decoding = false;
    }

    private void requestFrame() {
        if (camera != null && !decoding && !finished) {
            // A one-shot callback delivers a single frame. The decode outcome in onPreviewFrame
            // decides whether to ask for another.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Marks a decode in progress before the worker starts. The flag is cleared, and the result
        // handled, back on the UI thread through runOnUiThread.
        decoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        decoding = false;
                        if (text != null) {
                            handleResult(text);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        }).start();
    }

    private String decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the luminance plane, the first width*height bytes, 90 degrees clockwise
                // into a frame height wide and width tall. Example with width 4 and height 3:
                // pixel x=0, y=0 goes to index 0*3+3-0-1=2, the end of the first row.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Data and crop sizes are swapped to match the rotated frame, and the crop covers the
        // whole frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            // Uses the UTF-8 character set hint set in onCreate. The reset in finally clears the
            // reader's state before the next frame.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // No code was found in this frame. null makes the UI side request another frame.
            return null;
        } finally {
            reader.reset();
        }
    }

    private void handleResult(String text) {
        if (finished) {
            return;
        }
        // A request-code start takes priority over any callback.
        if (forResult) {
            finished = true;
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
            return;
        }
        // A callback that returns false leaves the text to be shown in a dialog instead of closing
        // the screen.
        if (resultCallBack != null && resultCallBack.result(text)) {
            finished = true;
            finish();
            return;
        }
        // The camera is closed before the dialog, so no more frames are decoded behind it.
        closeCamera();
        showMessageAndExit("扫描结果", text);
    }

    private void showMessageAndExit(String title, String message) {
        // Set first, so onResume does not reopen the camera while the dialog is up.
        finished = true;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new FinishOnClickListener(this))
                .setOnCancelListener(new FinishOnCancelListener(this))
                .show();
    }
}
