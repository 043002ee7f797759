/*
 * Shows the outcome of a face verification and lets the user finish, retry or exit. onCreate reads
 * the result from the fragment arguments. initViews sets the title and inflates the result layout,
 * then initViews2 binds the views and fills them for success or failure. The button handlers and
 * ResultBackKeyListener share the finished flag, so only the first action takes effect. Finishing
 * reports the result to the SDK's result listener and closes the activity, while retry switches
 * back to FaceRecordFragment with isTryAgain set.
 */
package com.webank.faceaction.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webank.faceaction.R;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.webank.faceaction.ui.FaceVerifyActivity;
import com.webank.normal.tools.WLogger;

public class FaceResultFragment extends BaseFragment2 {
    private ImageView successIcon;
    private ImageView failIcon;
    private TextView tipType;
    private LinearLayout reasonLayout;
    private TextView reasonText;
    private TextView reasonText2;
    private TextView reasonText3;
    private TextView completeButton;
    private TextView retryButton;
    private TextView exitButton;
    /**
     * Read from FACE_UPLOAD_VERIFY_SUCCESS. It chooses between showSuccess and showFailure, and
     * decides which path ResultBackKeyListener takes.
     */
    boolean isVerifySuccess;
    WbCloudFaceVerifySdk sdk;
    int errorCode;
    String faceCode;
    String faceMsg;
    String sign;
    String liveRate;
    String similarity;
    /**
     * "0" hides the retry button and any other value shows it. UploadVideoFragment sends "1" by
     * default.
     */
    private String isRetry;
    /**
     * Set by the first handled click or back key, after which later clicks and back presses are
     * ignored. The listener therefore gets at most one onFinish call from this page.
     */
    boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = WbCloudFaceVerifySdk.getInstance();
        if (getArguments() != null) {
            isVerifySuccess = getArguments().getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
            errorCode = getArguments().getInt("errorCode");
            faceCode = getArguments().getString("faceCode");
            faceMsg = getArguments().getString("faceMsg");
            sign = getArguments().getString("sign");
            isRetry = getArguments().getString("isRetry");
            liveRate = getArguments().getString("liveRate");
            // Read with the "similiraty" key, the same key UploadVideoFragment writes and the
            // listener bundles use. Changing the spelling in one place alone loses the value.
            similarity = getArguments().getString("similiraty");
        }
    }

    /**
     * Must run after addContentView, because it looks the views up in the inflated result layout.
     */
    private void initViews2() {
        successIcon = (ImageView) findView(R.Id.mid_verify_result_sucess);
        failIcon = (ImageView) findView(R.Id.mid_verify_result_fail);
        tipType = (TextView) findView(R.Id.mid_tip_type);
        reasonLayout = (LinearLayout) findView(R.Id.mid_reasonLl);
        reasonText = (TextView) findView(R.Id.mid_reason);
        reasonText2 = (TextView) findView(R.Id.mid_reason2);
        reasonText3 = (TextView) findView(R.Id.mid_reason3);
        completeButton = (TextView) findClickView(R.Id.mid_complete_button);
        retryButton = (TextView) findClickView(R.Id.mid_retry_button);
        exitButton = (TextView) findClickView(R.Id.mid_exit_button);
        if (isVerifySuccess) {
            showSuccess();
        } else {
            showFailure();
        }
    }

    private void showSuccess() {
        tipType.setText(R.String.wbcf_verify_success);
        successIcon.setVisibility(View.VISIBLE);
        reasonLayout.setVisibility(View.GONE);
        completeButton.setVisibility(View.VISIBLE);
    }

    private void showFailure() {
        tipType.setText(R.String.wbcf_verify_failed);
        failIcon.setVisibility(View.VISIBLE);
        if (isRetry.equals("0")) {
            // 不允许重试时隐藏【重试】按钮，并修改【退出】按钮的文字和样式
            retryButton.setVisibility(View.GONE);
            exitButton.setText(R.String.wbcf_quit_verify);
            exitButton.setTextColor(getResources().getColor(R.Color2.wbcf_white));
            exitButton.setBackgroundResource(R.Drawable2.wbcf_button_bg);
        } else {
            retryButton.setVisibility(View.VISIBLE);
        }
        exitButton.setVisibility(View.VISIBLE);
        // faceCode "-200" shows a fixed request-failure reason instead of faceMsg. The null check
        // keeps a missing faceCode on the faceMsg path.
        if (faceCode != null && faceCode.equals("-200")) {
            WLogger.d("FaceResultFragment", "请求返回非200");
            reasonText.setText(getResources().getString(R.String.wbcf_request_fail));
            reasonText2.setVisibility(View.GONE);
            reasonText3.setVisibility(View.GONE);
        } else {
            if (faceMsg != null) {
                // Splits faceMsg on its first two semicolons and drops any later ones. "a;b;c;d"
                // gives "a", "b", "cd". With only one semicolon, as in "a;b", the third reason is
                // empty.
                if (faceMsg.contains(";")) {
                    String reason1;
                    String reason2;
                    String reason3;
                    int i = faceMsg.indexOf(";");
                    reason1 = faceMsg.substring(0, i);
                    String temp = faceMsg.substring(i + 1);
                    WLogger.d("FaceResultFragment", "i=" + i + " ;reason1=" + reason1 + " ;temp=" + temp);
                    i = temp.indexOf(";");
                    // With no second semicolon, a ";" is appended so the code below still splits.
                    // For example, "a;b" leaves temp "b", which becomes "b;", giving reason2 "b"
                    // and an empty reason3.
                    if (i < 0) {
                        i = temp.length();
                        temp = temp + ";";
                    }
                    reason2 = temp.substring(0, i);
                    temp = temp.substring(i + 1);
                    WLogger.d("FaceResultFragment", "i=" + i + " ;reason2=" + reason2 + " ;temp=" + temp);
                    reason3 = temp.replaceAll(";", "");
                    WLogger.d("FaceResultFragment", "i=" + i + " ;reason3=" + reason3);
                    reasonText.setText(reason1);
                    reasonText2.setText(reason2);
                    reasonText3.setText(reason3);
                } else {
                    reasonText.setText(faceMsg);
                    reasonText2.setVisibility(View.GONE);
                    reasonText3.setVisibility(View.GONE);
                }
            } else {
                WLogger.d("FaceResultFragment", "faseMsg is null！");
                reasonText.setText(getResources().getString(R.String.wbcf_error_msg));
                reasonText2.setVisibility(View.GONE);
                reasonText3.setVisibility(View.GONE);
            }
        }
    }

    private void bindBackKey() {
        // Taking focus in touch mode lets the root view receive key events, so the back key
        // reaches ResultBackKeyListener. It is called from onResume, so it is rebound each time
        // the page returns.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new ResultBackKeyListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only the retry branch uses this bundle.
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.Id.mid_complete_button) {
            if (!finished) {
                finished = true;
                // The complete button always attaches liveRate and similiraty, unlike exit, which
                // adds them only for errorCode 10000.
                sdk.setIsFinishedVerify(true);
                if (sdk.getFaceVerifyResultForSecureListener() != null) {
                    Bundle bundleInner = new Bundle();
                    bundleInner.putString("liveRate", liveRate);
                    bundleInner.putString("similiraty", similarity);
                    sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode, false,
                            faceCode, faceMsg, sign, bundleInner);
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else if (id == R.Id.mid_retry_button) {
            if (!finished) {
                finished = true;
                // Retry neither notifies the listener nor finishes the activity. The switchPage
                // call below casts the host to FaceVerifyActivity.
                bundle.putBoolean("isTryAgain", true);
                ((FaceVerifyActivity) getActivity()).switchPage(FaceVerifyActivity.Page.FaceRecordFragment, bundle);
            }
        } else if (id == R.Id.mid_exit_button) {
            if (!finished) {
                finished = true;
                // With no activity, the click only sets finished, so nothing is reported.
                if (getActivity() != null) {
                    sdk.setIsFinishedVerify(true);
                    Bundle bundleInner = new Bundle();
                    // liveRate and similiraty are sent only for errorCode 10000; otherwise the
                    // bundle goes out empty.
                    if (errorCode == 10000) {
                        bundleInner.putString("liveRate", liveRate);
                        bundleInner.putString("similiraty", similarity);
                    }
                    if (sdk.getFaceVerifyResultForSecureListener() != null) {
                        sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode, false, faceCode, faceMsg, sign, bundleInner);
                    }
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bindBackKey();
    }

    @Override
    public void initViews() {
        // A compare type of "none" selects the liveness-only title, and any other type gets the
        // face verification title. The SDK must already hold a compare type, since equals is
        // called on it.
        if (WbCloudFaceVerifySdk.getInstance().getCompareType().equals("none")) {
            setTitleOnly("活体检测");
        } else {
            setTitleOnly("人脸验证");
        }
        addContentView(R.Layout2.wbcfmid_verify_result_layout);
        initViews2();
    }
}
