/*
 * Uploads the recorded video and picture for verification and routes the outcome. onCreate takes
 * the media paths from the SDK and the isUploadNullVideo flag from the arguments. initViews
 * inflates the layout, sets the title, starts the scanning-line animation and progress view, then
 * sends the upload with an endpoint chosen by compare type. goToResultPage either reports the
 * result straight to the SDK's result listener and finishes the activity, when the SDK hides that
 * result page, or hands it to FaceResultFragment through switchPage.
 */
package com.webank.faceaction.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.webank.faceaction.R;
import com.webank.faceaction.Request.GetFaceCompareResultMidMode;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.webank.faceaction.ui.FaceVerifyActivity;
import com.webank.faceaction.ui.component.ActionDialog;
import com.webank.faceaction.ui.component.UploadLoadingView;
import com.webank.normal.tools.WLogger;

public class UploadVideoFragment extends BaseFragment2 {
    private String videoPath;
    private String picPath;
    WbCloudFaceVerifySdk sdk;
    UploadLoadingView uploadView;
    ActionDialog loadingDialog;
    private boolean isUploadNullVideo;
    private ObjectAnimator lineAnimator;
    private TextView titleText;
    /**
     * These fields are read by goToResultPage and forwarded unchanged, so they must hold the
     * response before it is called.
     */
    String faceCode;
    String faceMsg;
    String liveRate;
    String similarity;
    /**
     * The default "1" makes the result page show the retry button, while "0" hides it.
     */
    String isRetry = "1";
    String sign = null;
    /**
     * Reused for every goToResultPage call, and each call overwrites all eight keys it writes.
     */
    Bundle resultExtras = new Bundle();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = WbCloudFaceVerifySdk.getInstance();
        videoPath = sdk.getVideoPath();
        picPath = sdk.getPicPath();
        if (getArguments() != null) {
            isUploadNullVideo = getArguments().getBoolean("isUploadNullVideo");
        }
    }

    private void initUploadViews() {
        ImageView progressLine = (ImageView) findView(R.Id.uploadLine);
        // The line moves 160 px down over one second and restarts from the top indefinitely, until
        // onStop cancels it.
        lineAnimator = ObjectAnimator.ofFloat(progressLine, "translationY", 0, 160f);
        lineAnimator.setDuration(1000);
        lineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lineAnimator.setRepeatMode(ValueAnimator.RESTART);
        lineAnimator.start();
        uploadView = (UploadLoadingView) findView(R.Id.mid_uploadPb);
        uploadView.startProgress(1000, 0.85f);
        titleText = (TextView) findView(R.Id.face_upload_title);
        // Only the "none" compare type changes this heading.
        if (WbCloudFaceVerifySdk.getInstance().getCompareType().equals("none")) {
            titleText.setText("上传并验证中…");
        }
    }

    final void goToResultPage(int errorCode, boolean isSuccess) {
        // Returns without reporting if there is no activity or it is finishing, so a late result
        // neither reports nor switches pages.
        if (getActivity() == null) {
            WLogger.d("UploadVideoFragment", "Activity is null");
            return;
        }
        if (getActivity().isFinishing()) {
            WLogger.d("UploadVideoFragment", "Activity is finishing!");
            return;
        }
        WLogger.d("UploadVideoFragment", "goToResultPage");
        if (isSuccess) {
            // When the SDK hides the success page, the result goes straight to the listener with
            // liveRate and similiraty. The loading dialog is then dismissed and cleared, and the
            // activity finishes.
            if (!sdk.isShowSuccessPage()) {
                // 隐藏结果页时设置标志位
                sdk.setIsFinishedVerify(true);
                if (sdk.getFaceVerifyResultForSecureListener() != null) {
                    Bundle bundleInner = new Bundle();
                    bundleInner.putString("liveRate", liveRate);
                    bundleInner.putString("similiraty", similarity);
                    sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode, false, faceCode, faceMsg, sign, bundleInner);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
        } else {
            // The hidden failure page differs only in attaching liveRate and similiraty just for
            // errorCode 10000, matching the result page's exit button.
            if (!sdk.isShowFailPage()) {
                // 隐藏结果页时设置标志位
                sdk.setIsFinishedVerify(true);
                if (sdk.getFaceVerifyResultForSecureListener() != null) {
                    Bundle bundleInner = new Bundle();
                    if (errorCode == 10000) {
                        bundleInner.putString("liveRate", liveRate);
                        bundleInner.putString("similiraty", similarity);
                    }
                    sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode, false, faceCode, faceMsg, sign, bundleInner);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }

        }

        // Reached only when the matching result page is shown. These keys are the ones
        // FaceResultFragment.onCreate reads.
        resultExtras.putInt("errorCode", errorCode);
        resultExtras.putString("faceCode", faceCode);
        resultExtras.putString("faceMsg", faceMsg);
        resultExtras.putString("sign", sign);
        resultExtras.putString("liveRate", liveRate);
        resultExtras.putString("similiraty", similarity);
        resultExtras.putString("isRetry", isRetry);
        resultExtras.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", isSuccess);
        ((FaceVerifyActivity) getActivity()).switchPage(FaceVerifyActivity.Page.FaceResultFragment, resultExtras);
    }


    private void uploadMedia(String videoPath, String picPath, boolean isUploadNullVideo) {
        // Null or empty paths become "", so the contains check and the requests below always get a
        // non-null string.
        if (TextUtils.isEmpty(videoPath)) {
            WLogger.i("videoPath is empty");
            videoPath = "";
        }
        if (TextUtils.isEmpty(picPath)) {
            WLogger.i("picPath is empty");
            picPath = "";
        }

        //获取比对类型
        String compareType = sdk.getCompareType();
        String activityTypes = sdk.getActivityTypes();
        // 图片路径包含LIVE时标记为活体图片
        String liveImage = ";liveImage=0;";
        // The flag is sent with its surrounding semicolons. For example, a picPath containing
        // "LIVE" sends ";liveImage=1;".
        if (picPath.contains("LIVE")) {
            liveImage = ";liveImage=1;";
        }
        // There are three routes. "sourceImage" calls requestSrcExec with the SDK's source photo
        // type and string, plus DeleteOrderCallback. "none" posts to api/actionlive/upload, and
        // any other type posts to api/middle/facecompare, both with DeliveryRefundTipsListener.
        // compareType must not be null, since equals is called on it.
        if (compareType.equals("sourceImage")) {
            //compareType 为sourceImage
            GetFaceCompareResultMidMode.requestSrcExec("api/middle/facecompare",
                    sdk.getSrcPhotoType(), sdk.getSrcPhotoString(),
                    isUploadNullVideo, videoPath,
                    picPath, activityTypes, liveImage, new DeleteOrderCallback(this));
        } else {
            if (compareType.equals("none")) {
                GetFaceCompareResultMidMode.requestExec("api/actionlive/upload",
                        compareType, isUploadNullVideo, videoPath,
                        picPath, activityTypes, liveImage, new DeliveryRefundTipsListener(this));
            } else {
                GetFaceCompareResultMidMode.requestExec("api/middle/facecompare",
                        compareType, isUploadNullVideo, videoPath,
                        picPath, activityTypes, liveImage, new DeliveryRefundTipsListener(this));
            }
        }
    }

    private void bindBackKey() {
        // Focus is taken so the root view receives the back key for BackKeyListener. Rebinding in
        // onResume keeps it active after the page returns.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        bindBackKey();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void initViews() {
        // The layout is added first because initUploadViews looks up views in it. The upload is
        // sent last, after the animation and progress view have started.
        addContentView(R.Layout2.wbcfmid_video_upload_layout);
        if (WbCloudFaceVerifySdk.getInstance().getCompareType().equals("none")) {
            setTitle("活体检测");
        } else {
            setTitle("人脸验证");
        }
        setTitleClickListener(new DeleteOrderDialogListener(this));
        initUploadViews();
        uploadMedia(videoPath, picPath, isUploadNullVideo);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the endlessly repeating line animation when the page stops; onResume does not
        // restart it.
        lineAnimator.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
