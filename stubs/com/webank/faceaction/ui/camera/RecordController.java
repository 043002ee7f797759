// Stand-in for the face-verification SDK's camera and recorder (com.webank.faceaction.ui.camera.RecordController): opens the camera and shows its preview, records the mp4 and grabs a picture; without a camera it reports CameraError -1 (-2 when the preview can't start). It holds no face detector.
package com.webank.faceaction.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.TextView;

import com.webank.faceaction.ui.FaceVerifyStatus;
import com.webank.faceaction.ui.component.PreviewFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordController implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static boolean recordFinished = true;

    /**
     * This stub never reads or writes any of these view fields, so no tip, command, outline or
     * icon is updated from here.
     */
    public ImageView cardFrameView;
    public Drawable outlineDrawable;
    public TextView tipText;
    public TextView commandText;
    public ImageView eyeGifView;
    public ImageView lightIcon;
    public PreviewFrameLayout previewLayout;

    private Context context;
    private CameraCallback cameraCallback;
    private boolean frontCamera;
    private boolean recordAudio;
    private Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int cameraId;
    private boolean previewing;
    private MediaRecorder recorder;
    private String mediaFile;
    private String capturePicFile;
    private byte[] lastFrame;

    /**
     * The status argument is dropped, and the controller never reports steps to it.
     */
    public RecordController(Context context, CameraCallback cameraCallback, boolean frontCamera, boolean recordAudio, FaceVerifyStatus status) {
        this.context = context;
        this.cameraCallback = cameraCallback;
        this.frontCamera = frontCamera;
        this.recordAudio = recordAudio;
    }

    public static boolean isRecordFinished() {
        return recordFinished;
    }

    /**
     * Empty here: the mode is not kept.
     */
    public void setMode(FaceVerifyStatus.Mode mode) {
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != holder) {
            surfaceHolder = holder;
            holder.addCallback(this);
        }
    }

    public void startPreview() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        });
    }

    private void openCamera() {
        if (camera == null) {
            int count = Camera.getNumberOfCameras();
            if (count == 0) {
                handleError(-1, "no camera on this device");
                return;
            }
            cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == frontCamera) {
                    cameraId = i;
                    break;
                }
            }
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                handleError(-1, "open camera failed: " + e.getMessage());
                return;
            }
            if (camera == null) {
                handleError(-1, "open camera failed");
                return;
            }
        }
        if (!previewing && surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.setPreviewCallback(this);
                camera.startPreview();
                previewing = true;
            } catch (IOException e) {
                handleError(-2, "start preview failed: " + e.getMessage());
            } catch (RuntimeException e) {
                handleError(-2, "start preview failed: " + e.getMessage());
            }
        }
    }

    private void releaseCamera() {
        stopRecord();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
        lastFrame = null;
    }

    public void startRecord() {
        if (camera == null) {
            handleError(-10, "no camera to record with");
            return;
        }
        File file = new File(context.getCacheDir(), "wbcf_video.mp4");
        capturePicFile = null;
        mediaFile = null;
        // The picture comes from the last preview frame before recording starts. Without a frame
        // it reports -40, and recording still goes ahead.
        capturePicture();
        recorder = new MediaRecorder();
        try {
            camera.unlock();
            recorder.setCamera(camera);
            if (recordAudio) {
                try {
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                } catch (RuntimeException e) {
                    handleError(-21, "audio source failed: " + e.getMessage());
                    recordAudio = false;
                }
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
            if (!recordAudio) {
                recorder.setOutputFormat(profile.fileFormat);
                recorder.setVideoFrameRate(profile.videoFrameRate);
                recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
                recorder.setVideoEncodingBitRate(profile.videoBitRate);
                recorder.setVideoEncoder(profile.videoCodec);
            } else {
                recorder.setProfile(profile);
            }
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordFinished = false;
            mediaFile = file.getAbsolutePath();
        } catch (IOException e) {
            releaseRecorder();
            handleError(-10, "record failed: " + e.getMessage());
        } catch (RuntimeException e) {
            releaseRecorder();
            handleError(-20, "record failed: " + e.getMessage());
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            mediaFile = null;
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
        recordFinished = true;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public String getCapturePicFile() {
        return capturePicFile;
    }

    public void handleError(int code, String msg) {
        // Only the camera errors -1 and -2 release the camera. The codes -10, -20, -21 and -40
        // leave it open.
        if (code == -1 || code == -2) {
            releaseCamera();
        }
        cameraCallback.onCameraError(new CameraError(code, msg));
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        lastFrame = data;
    }

    private void capturePicture() {
        if (lastFrame == null) {
            handleError(-40, "no preview frame to capture");
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        File file = new File(context.getCacheDir(), "wbcf_pic.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            new YuvImage(lastFrame, ImageFormat.NV21, size.width, size.height, null)
                    .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
            out.close();
            capturePicFile = file.getAbsolutePath();
        } catch (IOException e) {
            handleError(-40, "capture picture failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            openCamera();
        }
    }

    /**
     * Empty here: size changes do not restart the preview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    public interface CameraCallback {
        void onCameraError(CameraError cameraError);
    }

    public static class CameraError {
        private int errorCode;
        private String errorMsg;

        public CameraError(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
