/*
 * Drives the face-capture screen of a liveness check. FaceVerifyStatus walks through detection
 * steps and calls back into this fragment (preview, findFace, findEye, record, activeDetect,
 * upload, outOfTime, finished and others). Each callback updates prompt text, outline tint, sounds
 * and action timers. RecordController owns the camera preview and recording and is handed this
 * fragment's views so it can update them itself. record starts a recording, and a delayed
 * StopRecordRunnable is queued; checkRecordStopped later polls before moving to ACTIVEDETECT, and
 * upload validates the recorded file and swaps in UploadVideoFragment. Setting the step to
 * FINISHED, from the dialogs or onStop, makes the later steps return early.
 */
package com.webank.faceaction.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.webank.faceaction.R;
import com.webank.faceaction.Request.GetFaceActiveCompareType;
import com.webank.faceaction.Request.Param;
import com.webank.faceaction.tools.ActionTimer;
import com.webank.faceaction.tools.NetworkUtil2;
import com.webank.faceaction.tools.TimeoutTimer;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.webank.faceaction.ui.FaceVerifyActivity;
import com.webank.faceaction.ui.FaceVerifyStatus;
import com.webank.faceaction.ui.camera.RecordController;
import com.webank.faceaction.ui.component.ActionDialog;
import com.webank.faceaction.ui.component.HomeKeyWatcher;
import com.webank.faceaction.ui.component.PreviewFrameLayout;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

import java.io.File;

public class FaceRecordFragment extends BaseFragment2 implements FaceVerifyStatus.ActionCallback, FaceVerifyStatus.ResultCallback {

    private HomeKeyWatcher homeWatcher;
    private ActionTimer blinkTimer;
    private ActionTimer shakeTimer;
    private ActionTimer mouthTimer;
    /**
     * Built with 120 * 1000 = 120000; started with an application context in onResume and stopped
     * in onPause.
     */
    private TimeoutTimer timeoutTimer = new TimeoutTimer(120 * 1000);
    /**
     * Sound ids stay 0 until load returns one; stopInSound and stopLoopSound act only when the id
     * is above 0.
     */
    private int inSoundId;
    private int loopSoundId;
    private SoundPool inSoundPool;
    private SoundPool loopSoundPool;
    private RecordController.CameraCallback cameraCallback = new CameraErrorListener(this);
    /**
     * Shared by the error and retry dialogs. Once built it is reused, so a second call shows the
     * first dialog with its original text and listener until preview() clears the field.
     */
    ActionDialog dialog;
    private SurfaceView surfaceView;
    private PreviewFrameLayout previewLayout;
    private ImageView lightIcon;
    private ImageView cardFrameView;
    private RelativeLayout backgroundLayout;
    private Drawable outlineDrawable;
    /**
     * Wrapped and mutated copy of outlineDrawable, so tinting it does not change other users of
     * the same drawable resource.
     */
    private Drawable tintedOutline;
    private TextView commandText;
    TextView recordTipText;
    private ImageView eyeGifView;
    private ImageView verifyGifView;
    private FaceVerifyStatus.Mode mode;
    /**
     * Built in onCreate with this fragment as both the action and the result callback; also passed
     * to RecordController in initPreview.
     */
    FaceVerifyStatus status;
    //录像控制
    RecordController recordController;
    //是否是再次尝试
    boolean isTryAgain;
    WbCloudFaceVerifySdk sdk;
    boolean isDetectStarted = false;
    /**
     * Read by checkRecordStopped; once it is above 5, the check stops waiting for the recorder.
     */
    int checkStopCount = 0;

    //创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        WLogger.d("FaceRecordFragment", "onCreate");
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them isTryAgain stays false.
        if(getArguments() != null) {
            isTryAgain = getArguments().getBoolean("isTryAgain");
            WLogger.d("FaceRecordFragment", "isTryAgain =" + isTryAgain);
        }
        sdk = WbCloudFaceVerifySdk.getInstance();
        mode = sdk.getFaceMode();
        // Must exist before onCreateView, because initPreview passes it into RecordController.
        status = new FaceVerifyStatus(getActivity(), mode, this, this);
        homeWatcher = new HomeKeyWatcher(getActivity().getApplicationContext());
        homeWatcher.setHomeKeyListener(new HomeKeyHandler(sdk, dialog, getActivity()));
    }

    @Override
    public void initViews() {
        WLogger.d("FaceRecordFragment", "setFragmentView");
        // Has to run before initPreview, since every findView call searches the container that
        // this fills.
        addContentView(R.Layout2.wbcfmid_face_record_layout);
        setTitleClickListener(new TitleBarBackListener(this));
        initPreview();
    }


    final void showErrorDialog(String dialogTips, int errorCode, String errorMsg) {
        // Set before anything else, so uploadRecord, startRecord and switchToActiveDetect stop
        // working even if the dialog cannot be shown.
        status.setCurrentStep(FaceVerifyStatus.PreviewState.FINISHED);
        if (dialog == null) {
            // When detached, it returns without a dialog, but the step is already FINISHED.
            if(getActivity() == null) {
                return;
            }
            dialog = new ActionDialog( getActivity())
                     .setTitle(getResString(R.String.wbcf_verify_error))
                     .setContent(dialogTips)
                     .setPositiveText("知道了");
             dialog.setDialogListener(new ErrorDialogCallback(this, errorCode, errorMsg));
        }
        if(getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    final void showRetryDialog(String pageTips, String dialogTips, int errorCode, String callbackError, String logError) {
        // Same order as showErrorDialog: finish the step first, then build the dialog once and
        // show it while the activity is alive.
        status.setCurrentStep(FaceVerifyStatus.PreviewState.FINISHED);
        if (dialog == null) {
            if(getActivity() == null) {
                return;
            }
            dialog = new ActionDialog(getActivity())
                     .setTitle(pageTips)
                     .setContent(dialogTips)
                     .setPositiveText(getResString(R.String.wbcf_try_again))
                     .setNegativeText(getResString(R.String.wbcf_no_try));
             dialog.setDialogListener(new RetryDialogCallback(this, errorCode, callbackError, logError));
        }
        if(getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    //请求动作列表接口
    private void requestActiveTypes(boolean checkRecordScreen) {
        // The boolean is sent as the string "1" or "0".
        String recordScreen = "1";
        if (!checkRecordScreen) {
            recordScreen = "0";
        }
        String type = sdk.getCompareType();
        String url;
        // A compare type of "none" uses the actionlive endpoint; any other type uses the middle
        // endpoint. Both URLs carry the version and csrf token.
        if (type.equals("none")) {
            url = "api/actionlive/getactivetype?version=" + Param.getVersion() + "&csrfToken=" + Param.getCsrfToken();
        } else {
            url = "api/middle/getactivetype?version=" + Param.getVersion() + "&csrfToken=" +Param.getCsrfToken();
        }
        // The response is handled asynchronously by CompareTypeCallback.
        GetFaceActiveCompareType.requestExec( url, type, recordScreen, new CompareTypeCallback(this));
    }

    //切换到上传页面
    private void uploadRecord(boolean isUploadNullVideo) {
        // Guard shared with startRecord and switchToActiveDetect: once a dialog or onStop has set
        // FINISHED, no further stage starts.
        if (status.getCurrentStep().equals(FaceVerifyStatus.PreviewState.FINISHED)) {
            WLogger.d("FaceRecordFragment", "On finish Step,No more works!");
            return;
        }
        WLogger.d("FaceRecordFragment", "startFaceUplaod!");
        // Paths are stored on the shared sdk instance even when the video is flagged as null.
        sdk.setVideoPath(recordController.getMediaFile());
        sdk.setPicPath(recordController.getCapturePicFile());

        Bundle bundle = new Bundle();
        // Tells the upload fragment whether the video was missing or rejected by checkRecordFile.
        bundle.putBoolean("isUploadNullVideo", isUploadNullVideo);
        if(getActivity() != null) {
            UploadVideoFragment uploadFragment = new UploadVideoFragment();
            uploadFragment.setArguments(bundle);
            // This fragment is hidden, not removed, so it stays in the manager.
            // commitAllowingStateLoss lets the switch happen even after state has been saved.
            getFragmentManager().beginTransaction()
                    .hide(this)
                    .add(R.Id.mid_fragment_container, uploadFragment, FaceVerifyActivity.Page.UploadVideoFragment.name())
                    .commitAllowingStateLoss();
        }
    }

    //停止计时器与声音
    @Override
    public void onStop() {
        WLogger.i("TEST", "onStop");
        super.onStop();
        // Marks the attempt finished, so delayed runnables that arrive after the fragment stops do
        // nothing.
        status.setCurrentStep(FaceVerifyStatus.PreviewState.FINISHED);
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeTimer != null) {
            shakeTimer.cancel();
            shakeTimer = null;
        }
        if (mouthTimer != null) {
            mouthTimer.cancel();
            mouthTimer = null;
        }

        stopSounds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WLogger.i("FaceRecordFragment", "onDestroy");
        stopSounds();
    }

    //启动预览
    @Override
    public void onStart() {
        WLogger.d("FaceRecordFragment", "onStart");
        super.onStart();
        // recordController exists once onCreateView has run. The surface holder is reattached and
        // preview restarted on every start; setKeepScreenOn keeps the display awake.
        if (recordController != null) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.setKeepScreenOn(true);
            recordController.setSurfaceHolder(surfaceHolder);
            recordController.startPreview();
        }
    }

    //界面返回锁注册
    @Override
    public void onResume() {
        super.onResume();
        WLogger.d("FaceRecordFragment", "onResume");
        // Needs getView(), which is set by this point in the lifecycle.
        bindKeyListener();
        if (homeWatcher != null) {
            homeWatcher.startWatch();
        }
        timeoutTimer.start(getActivity().getApplicationContext());
        //启动检测
        status.setCurrentStep(FaceVerifyStatus.PreviewState.PREVIEW);
    }

    @Override
    public void onPause() {
        WLogger.d("TEST", "onPause");
        super.onPause();
        // Sounds are stopped here as well as in onStop and onDestroy, so nothing plays while the
        // screen is covered.
        stopSounds();
        if (homeWatcher != null) {
            homeWatcher.stopWatch();
        }
        timeoutTimer.stop();
    }

    //初始化背景与眼部动画
    private final void initBackground() {
        backgroundLayout = findView(R.Id.mid_background_main);
        if(getActivity() != null) {
            // The eye animation is created in code, hidden, and started at once, so it is already
            // running when RecordController makes it visible.
            eyeGifView = new ImageView(getActivity().getApplicationContext());
            eyeGifView.setImageResource(R.Drawable2.wbcf_eye_detect_gif);
            eyeGifView.setVisibility(View.GONE);
            ((Animatable) eyeGifView.getDrawable()).start();
            backgroundLayout.addView(eyeGifView);
        }
    }

    //初始化预览界面
    private void initPreview() {
        surfaceView = findView(R.Id.id_mid_detection_preview);
        previewLayout = findView(R.Id.mid_previewLayout);
        cardFrameView = findView(R.Id.id_mid_card_frame_iv);
        outlineDrawable = ContextCompat.getDrawable(getActivity(), R.Mipmap.wbcf_face_outline);
        tintedOutline = DrawableCompat.wrap(outlineDrawable).mutate();

        commandText = findView(R.Id.mid_face_command);
        recordTipText = findView(R.Id.mid_face_record_tip);
        lightIcon = findView(R.Id.mid_lightIcon);
        verifyGifView = findView(R.Id.mid_face_verify_gif);

        // Initial tint only; updateTint later switches the colour by the sdk's colour mode.
        DrawableCompat.setTint(tintedOutline, Color.parseColor("#000fff"));
        cardFrameView.setImageDrawable(tintedOutline);

        initBackground();
        // Created after all views are found; the fields are assigned directly so the controller
        // can change prompts, icons and the outline itself.
        recordController = new RecordController(getActivity().getApplicationContext(), cameraCallback, true, true, status);
        recordController.cardFrameView = cardFrameView;
        recordController.outlineDrawable = tintedOutline;
        recordController.tipText = recordTipText;
        recordController.commandText = commandText;
        recordController.eyeGifView = eyeGifView;
        recordController.lightIcon = lightIcon;
        recordController.previewLayout = previewLayout;
        recordController.setMode(mode);
        // Preview starts during onCreateView; onStart starts it again with the surface holder
        // attached.
        recordController.startPreview();

    }

    private int getResColor(int resId) {
        // getResources() throws when the fragment is detached, so 0 is returned instead.
        if (isAdded()) {
            return getResources().getColor(resId);
        } else {
            WLogger.e("FaceRecordFragment", "the faceRecordFragment is not attached to Activity");
            return 0;
        }
    }

    final String getResString(int resId) {
        // Same guard as getResColor; when detached, an empty string is returned.
        if (isAdded()) {
            return getResources().getString(resId);
        } else {
            WLogger.e("FaceRecordFragment", "the faceRecordFragment is not attached to Activity");
            return "";
        }
    }

    private boolean checkNetwork() {
        String reason2g;
        //网络检测
        String mobileNetworkStatus = NetworkUtil2.getNetworkType(getActivity().getApplicationContext());
        // The network type is recorded on the sdk before the check, whatever the result.
        WbCloudFaceVerifySdk.setNetType(mobileNetworkStatus);
        //判断是否无网络或2G网络
        if (mobileNetworkStatus.equals("NETWORN_NONE")
                || mobileNetworkStatus.equals("NETWORN_2G")) {
            reason2g = getResString(R.String.wbcf_network_not_surport);
            showErrorDialog(reason2g, 30000, "无网络或2G网络");
            return false;
        }
        return true;
    }

    private void startRecord() {
        if (status.getCurrentStep().equals(FaceVerifyStatus.PreviewState.FINISHED)) {
            WLogger.d("FaceRecordFragment", "On finish Step,No more works!");
            return;
        }
        recordController.startRecord();
        WLogger.i("FaceRecordFragment", "startRecord");
        // StopRecordRunnable is queued 2500 after recording starts.
        int mp4RecordTime = 2500;
        ThreadOperate.runOnUiThreadDelay(new StopRecordRunnable(this), mp4RecordTime);
    }

    private void checkRecordFile() {
        WLogger.d("FaceRecordFragment", "checkRecordFile");
        if (recordController == null) {
            return;
        }
        // A missing video path is an error only when the sdk checks video; otherwise the flow
        // continues with a null-video upload.
        if (recordController.getMediaFile() == null) {
            WLogger.e("FaceRecordFragment", "mCamera.getMediaFile is null!");
            if (sdk.isCheckVideo()) {
                recordController.handleError(-10, "The Record File Path is null!");

            } else {
                WLogger.e("FaceRecordFragment", "ignore mCamera.getMediaFile is null, upload a null file");
                uploadRecord(true);
            }
        } else {
            // A missing capture picture is always reported as -40, whatever isCheckVideo says.
            if (recordController.getCapturePicFile() == null) {
                WLogger.e("FaceRecordFragment", "mCamera.getCapturePicFile is null!");
                recordController.handleError(-40, "The Capture Pic Path is null!");

            } else {
                File outFile = new File(recordController.getMediaFile());
                //不要大文件
                if (outFile.length() > 2 * 1000 * 1000) {
                    WLogger.e("FaceRecordFragment", "The Record File Size is too Big! outFile length=" + outFile.length());
                    if (sdk.isCheckVideo()) {
                        recordController.handleError(-50, "The Record File Size is too Big! outFile length=" + outFile.length());

                    } else {
                        uploadRecord(true);
                    }
                } else if (outFile.length() < 55 * 1000) {
                    WLogger.e("FaceRecordFragment", "MID MODE:The Record File Size is too small! outFile length=" + outFile.length());
                    if (sdk.isCheckVideo()) {
                        recordController.handleError(-10, "MID MODE:The Record File Size is too small! outFile length=" + outFile.length());

                    } else {
                        uploadRecord(true);
                    }
                } else {
                    uploadRecord(false);
                }
            }
        }
    }

    final void checkRecordStopped() {
        WLogger.i("FaceRecordFragment", "checkRecordIsFinished! checkIsRecordStoppedNum=" + checkStopCount);
        // If recording has not finished, it re-checks every 250 via RecordLoopRunnable. With
        // checkStopCount at 6 or more it proceeds anyway, so detection cannot stall on the
        // recorder.
        if (RecordController.isRecordFinished()) {
            switchToActiveDetect();
        } else {
            if (checkStopCount > 5) {
                WLogger.i("FaceRecordFragment", "error: media record do not finish, but check start==========");
                switchToActiveDetect();
            } else {
                ThreadOperate.runOnUiThreadDelay(new RecordLoopRunnable(this), 250);
            }
        }
    }

    /**
     * 切换到动作检测阶段
     */
    final void switchToActiveDetect() {
        if (status.getCurrentStep().equals(FaceVerifyStatus.PreviewState.FINISHED)) {
            WLogger.d("FaceRecordFragment", "On finish Step,No more works!");
            return;
        }
        // Moving to ACTIVEDETECT is what leads to the activeDetect() callback.
        status.setCurrentStep(FaceVerifyStatus.PreviewState.ACTIVEDETECT);
    }

    /*
     * 声音相关
     */
    private static final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

        /**
         * The id returned by load; the listener plays this stored id and ignores the callback's
         * sampleId and status.
         */
        private int soundId;

        public SoundLoadListener(int soundId) {
            this.soundId = soundId;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            WLogger.d("FaceRecordFragment", "PlayVoice BEGIN");
            // Loading is asynchronous, so playback waits for this callback. Arguments: full volume
            // on both channels, priority 1, loop 0 (play once), rate 1.
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        }

    }

    private void initVoice() {
        WLogger.d("FaceRecordFragment", "PlayVoice initVoiceLoop");
        // Only loads the looping sound; findEye plays it with loop -1, which repeats until
        // stopLoopSound.
        loopSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
        if(getActivity() != null) {
            loopSoundId = loopSoundPool.load(getActivity().getApplicationContext(), R.Raw.wbcf_in_mos, 1);
        }
    }

    //停止所有声音
    private void stopSounds() {
        stopInSound();
        stopLoopSound();
    }

    //停止进入声音
    private void stopInSound() {
        if (inSoundPool != null && inSoundId > 0) {
            inSoundPool.stop(inSoundId);
            // The pool is released and nulled, so the next playInVoice or initVoice builds a new
            // one.
            inSoundPool.release();
            inSoundPool.setOnLoadCompleteListener(null);
            inSoundPool = null;
        }
    }

    private void stopLoopSound() {
        if (loopSoundPool != null && loopSoundId > 0) {
            loopSoundPool.stop(loopSoundId);
            loopSoundPool.release();
            loopSoundPool.setOnLoadCompleteListener(null);
            loopSoundPool = null;
        }
    }

    private void updateTint() {

        if(sdk.getColorMode().equals("white")) {
            DrawableCompat.setTint(tintedOutline, Color.parseColor("#007eff"));
        } else {
            DrawableCompat.setTint(tintedOutline, Color.parseColor("#409eff"));
        }
        cardFrameView.setImageDrawable(tintedOutline);
    }

    //监听返回键
    private void bindKeyListener() {
        // The view must be focusable and focused to receive key events for RecordBackKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new RecordBackKeyListener(this));
    }

    public void playInVoice(int resId) {
        WLogger.d("FaceRecordFragment", "PlayVoice IN");
        // A new pool is made on each call, and the sound plays from SoundLoadListener once loading
        // completes.
        inSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
        if(getActivity() != null) {
            inSoundId = inSoundPool.load(getActivity().getApplicationContext(), resId, 1);
            inSoundPool.setOnLoadCompleteListener(new SoundLoadListener(inSoundId));
        }
    }

    @Override
    public boolean openMouth() {
        // Only one action timer runs at a time: the other two are cancelled before this one
        // starts. Each action timer is built with 15000L and 3000L.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }

        if (shakeTimer != null) {
            shakeTimer.cancel();
            shakeTimer = null;
        }

        WLogger.i("FaceRecordFragment", "openMouth");
        commandText.setText(R.String.wbcf_open_mouth);
        mouthTimer = new OpenMouthTimer(this, 15000L, 3000L).start();

        return false;
    }

    @Override
    public boolean shakeHead() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }

        if (mouthTimer != null) {
            mouthTimer.cancel();
            mouthTimer = null;
        }

        WLogger.i("FaceRecordFragment", "shakeHead");
        shakeTimer = new ShakeHeadTimer(this, 15000L, 3000L).start();
        commandText.setText(R.String.wbcf_shake_head);

        return false;
    }

    @Override
    public boolean blinking() {
        if (shakeTimer != null) {
            shakeTimer.cancel();
            shakeTimer = null;
        }
        if (mouthTimer != null) {
            mouthTimer.cancel();
            mouthTimer = null;
        }

        WLogger.i("FaceRecordFragment", "wbcf_blinking");
        blinkTimer = new BlinkingTimer(this, 15000L, 3000L).start();
        commandText.setText(R.String.wbcf_blink);

        return false;
    }

    @Override
    public boolean preview() {
        WLogger.i("FaceRecordFragment", "preview");
        //主动检测语音
        initVoice();
        // Cleared so that the next error or retry builds a fresh dialog with new text and
        // listener.
        if (dialog != null) {
            dialog = null;
        }
        if(sdk.getColorMode().equals("white")) {
            commandText.setTextColor(getResColor(R.Color2.wbcf_sdk_base_blue_white));
        } else {
            commandText.setTextColor(getResColor(R.Color2.wbcf_sdk_base_blue));
        }

        commandText.setText(R.String.wbcf_keep_face_in);
        updateTint();
        lightIcon.setVisibility(View.GONE);
        recordTipText.setVisibility(View.GONE);
        verifyGifView.setVisibility(View.GONE);
        if (checkNetwork()) {
            playInVoice(R.Raw.wbcf_keep_face_in);
            // With compare type "none", or on a retry, types are always requested without
            // screen-record checking. Otherwise they are requested with it only when login left
            // none on the sdk.
            if (sdk.getCompareType().equals("none")) {
                requestActiveTypes(false);
            } else {
                if (isTryAgain) {
                    requestActiveTypes(false);
                } else {
                    if (sdk.getActivityTypes() == null) {
                        WLogger.d("FaceRecordFragment", "Oops! Login didnt get activeTypes!Try again!");
                        requestActiveTypes(true);
                    }
                    // This log runs even right after a request was just sent above.
                    WLogger.d("FaceRecordFragment", "Already Has activeTypes!" + "mWbCloudFaceVerifySdk.getActivityTypes() =" + sdk.getActivityTypes());
                }
            }
        }

        return true;
    }

    @Override
    public boolean findFace() {
        WLogger.i("FaceRecordFragment", "findFace");
        updateTint();
        return false;
    }

    @Override
    public boolean findEye() {
        WLogger.i("FaceRecordFragment", "findEye");
        updateTint();
        // Loop -1 repeats the sound until stopSounds runs, for example in activeDetect or upload.
        loopSoundPool.play(loopSoundId, 1, 1, 1, -1, 1);
        return true;
    }

    @Override
    public boolean record() {
        WLogger.i("FaceRecordFragment", "record");
        if(sdk.getColorMode().equals("white")) {
            commandText.setTextColor(getResColor(R.Color2.wbcf_sdk_base_blue_white));
        } else {
            commandText.setTextColor(getResColor(R.Color2.wbcf_sdk_base_blue));
        }

        updateTint();
        recordTipText.setText("");
        eyeGifView.setVisibility(View.GONE);
        verifyGifView.setVisibility(View.VISIBLE);
        ((Animatable) verifyGifView.getDrawable()).start();
        int mp4RecordTime = 1500;
        // For these two Build.MODEL values, recording starts 1500 later through
        // RecordStartRunnable instead of at once.
        if (Build.MODEL.equals("OS105") || Build.MODEL.equals("OD103")) {
            WLogger.d("FaceRecordFragment", "not record,this phone is " + Build.MODEL);
            ThreadOperate.runOnUiThreadDelay(new RecordStartRunnable(this), mp4RecordTime);
        } else {
            startRecord();
        }
        return false;
    }

    @Override
    public boolean activeDetect() {
        WLogger.i("FaceRecordFragment", "activeDetect");
        // This flag later makes outOfTime report the active-detection timeout instead of the
        // no-face one.
        status.setActiveDetecting(true);
        verifyGifView.setVisibility(View.GONE);
        recordTipText.setText(R.String.wbcf_keep_face_in);
        recordTipText.setVisibility(View.VISIBLE);
        stopSounds();
        updateTint();
        // Only MIDDLE mode hands the sdk's action types to status and starts detection here.
        if (mode.equals(FaceVerifyStatus.Mode.MIDDLE)) {
            status.setActivityTypes(sdk.getActivityTypes());
            status.startActiveDetect();
        }
        return false;
    }

    @Override
    public boolean upload() {
        // All three action timers and all sounds are stopped before the file checks that may
        // switch fragments.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }

        if (shakeTimer != null) {
            shakeTimer.cancel();
            shakeTimer = null;
        }
        if (mouthTimer != null) {
            mouthTimer.cancel();
            mouthTimer = null;
        }
        stopSounds();
        WLogger.i("FaceRecordFragment", "upload");
        updateTint();
        checkRecordFile();
        return false;
    }

    @Override
    public boolean outOfTime() {
        int errorCode;
        String pageTips, dialogTips, callbackError = null, logError = null;
        // Chooses the error by stage: 72000 during active detection, 71000 while waiting for a
        // face. callbackError stays null in both cases.
        if (status.isActiveDetecting()) {
            errorCode = 72000;
            dialogTips = getResString(R.String.wbcf_verify_timeout_tips_active_detect);
            pageTips = getResString(R.String.wbcf_verify_timeout);
            logError = "活体检测超时";
        } else {
            errorCode = 71000;
            dialogTips = getResString(R.String.wbcf_verify_tips_noface);
            pageTips = getResString(R.String.wbcf_no_face);
            logError = "人脸在框检测超时";
        }
        showRetryDialog(pageTips, dialogTips, errorCode, callbackError, logError);
        return false;
    }

    @Override
    public boolean faceOutOfFrame() {
        // Uses the no-face texts with code 80000, and null as the callback error.
        showRetryDialog(getResString(R.String.wbcf_no_face),
                getResString(R.String.wbcf_verify_tips_noface),
                80000, null, "活体检测脸部移动出框外"
        );
        return false;
    }

    @Override
    public boolean finished() {
        WLogger.i("FaceRecordFragment", "finished!");

        eyeGifView.setVisibility(View.GONE);
        // Same cleanup as upload, without checking the file.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeTimer != null) {
            shakeTimer.cancel();
            shakeTimer = null;
        }
        if (mouthTimer != null) {
            mouthTimer.cancel();
            mouthTimer = null;
        }
        stopSounds();

        return false;
    }

    /**
     * Home键退出处理
     */
    static class HomeKeyHandler implements HomeKeyWatcher.HomeKeyListener {

        /**
         * Holds the values passed in at construction; the dialog reference is the one given then,
         * not the fragment's later field.
         */
        private WbCloudFaceVerifySdk sdk;
        private ActionDialog dialog;
        private Activity activity;

        public HomeKeyHandler(WbCloudFaceVerifySdk sdk, ActionDialog dialog, Activity activity) {
            this.sdk = sdk;
            this.dialog = dialog;
            this.activity = activity;

        }

        @Override
        public void onHomePressed() {
            WLogger.e("FaceRecordFragment", "onHomePressed");
            // Marks verification finished and reports code 22000 to the result listener, if one is
            // set, before closing the activity.
            sdk.setIsFinishedVerify(true);
            if (sdk.getFaceVerifyResultForSecureListener() != null) {
                sdk.getFaceVerifyResultForSecureListener().onFinish(22000, false, null, "手机home键：用户验证中取消", null, null);
            }
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            activity.finish();
        }

        @Override
        public void onHomeLongPressed() {
            // Long press is only logged; the screen stays open.
            WLogger.e("FaceRecordFragment", "onHomeLongPressed");
        }
    }


}
