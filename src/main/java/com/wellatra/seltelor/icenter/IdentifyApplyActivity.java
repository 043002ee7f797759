/*
 * Drives the identity-verification form. It first requests the field definitions for the current
 * auth type and picks a default certificate card. It then renders that card's fields, with a
 * card-type header and a commit footer. On commit, local image paths from the form are uploaded
 * one at a time, and each reply swaps a path in mImgToUpload for the returned URL. Once no local
 * path remains, images, text fields, card id and auth type are posted together. Every reply
 * arrives in refreshUI keyed by task id, so that method advances the whole chain. A custom numeric
 * keyboard stands in for the soft keyboard on focused EditTexts.
 */
package com.wellatra.seltelor.icenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.AuthFieldsAdpter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.auth.CertType;
import com.wellatra.seltelor.entities.resp.AuthCommitResp;
import com.wellatra.seltelor.entities.resp.ReqAuthFieldsResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.authview.AuthFieldsContainerView;
import com.wellatra.seltelor.view.authview.AuthPicImgItem;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IdentifyApplyActivity extends PermissionBaseActivity
        implements View.OnFocusChangeListener, AuthPicImgItem.IPicImgListener {

    /**
     * Key under which the chosen CertType comes back from CertTypeActivity; onActivityResult reads
     * it for REQUEST_CODE_CERT_TYPE.
     */
    public static final String EXTRA_CERT_TYPE = "cert_type";
    public static final int REQUEST_CODE_CERT_TYPE = 1;
    /**
     * Task ids tag each request so refreshUI can tell the replies apart; the three values must
     * stay distinct.
     */
    private static final int TASK_GET_AUTH_FIELDS = 1101;
    private static final int TASK_UPLOAD_IMG = 1102;
    private static final int TASK_UPLOAD_AUTH_DATA = 1103;
    private final int REQUEST_PERMISSION = 101;
    private AuthFieldsContainerView mAuthContainer;
    private AuthFieldsAdpter mAdpter;
    private ScrollView mSvContainer;
    private String[] mSelectImgItems;
    private ReqAuthFieldsResp mResp;
    private CertType mCertType;
    /**
     * Sent both with the field request and with the final post; "2" is the default when no segue
     * pid is given, and it also triggers the reidentify statistic on commit.
     */
    private String mAuthType = "2";
    private LinearLayout mRlCertType;
    private LinearLayout mLlFooterBtn;
    /**
     * Set by onPick so that the camera or gallery result in onActivityResult lands on the item
     * that asked for it.
     */
    private AuthPicImgItem mTargetPicItem;
    private DialogInterface.OnClickListener selectPicListener = new IdentifyApplyPhotoDialogListener(this);
    private CustomKeyBoardView mKeyboardView;
    private FrameLayout mFlKeyboardContainer;
    private KeyboardListener mKeyboardListener;
    /**
     * Maps field key to image location: it starts as paths from getParams(2), and each successful
     * upload replaces a path with a value starting with "http".
     */
    private Map<String, String> mImgToUpload;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_identify_apply_layout;
    }

    @Override
    public void initUI() {
        super.initUI();
        // The segue pid must replace the default before getAuthFields runs below, so that the
        // request uses it.
        if (segue != null) {
            mAuthType = segue.getPid();
        }
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        mSvContainer = (ScrollView) findViewById(R.id.sv_auth_container);
        topLeft.setOnClickListener(this);
        topTitle.setText(getString(R.string.activity_name_auth_title));
        showTopLeftArrow();

        // Labels for the dialog that onPick shows; clicks on them go to selectPicListener.
        mSelectImgItems = new String[]{ getString(R.string.congshoujixiangchexuanzhe), getString(R.string.paizhao),
                getString(R.string.quxiao) };
        mAuthContainer = new AuthFieldsContainerView(this);
        mAdpter = new AuthFieldsAdpter(this);
        mAdpter.setAllVerify(true);
        mAuthContainer.setAdapter(mAdpter);
        mSvContainer.addView(mAuthContainer.getView());
        // Without a network the fields are not requested; request code 272 is matched in
        // onActivityResult, which retries on OK and finishes on cancel.
        if (NetworkUtil.isNetWorking(getApplicationContext())) {
            getAuthFields();
        } else {
            NetErrorActivity.startActivityForResult(this, 272, "实名认证");
        }
        initIdText();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                this.finish();
                break;
            case R.id.tv_commit:
                // Only auth type "2" is counted as a reidentify tap before validation.
                if ("2".equals(mAuthType)) {
                    IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(),
                            "reidentify", "tap");
                }
                // verifyContent yields an error message, empty when every field passes; only then
                // does commit start the upload chain.
                String error = mAuthContainer.verifyContent();
                if (TextUtils.isEmpty(error)) {
                    commit();
                } else {
                    ToastUtil.showCenterForBusiness(this, error);
                }
                break;
            case R.id.rl_cert_container:
                // The picker receives the full response with all cards plus the current card id,
                // and replies under REQUEST_CODE_CERT_TYPE.
                CertTypeActivity.startActivityForResult(this, REQUEST_CODE_CERT_TYPE, mResp, mCertType.getCardId());
                break;
        }
    }

    /**
     * 上传第一张尚未上传的本地图片
     */
    private void uploadImg() {
        // Breaking after the first local path keeps one upload in flight; refreshUI calls this
        // again after each successful reply, so three local images go out as three sequential
        // requests.
        for (String key : mImgToUpload.keySet()) {
            String path = mImgToUpload.get(key);
            // A value starting with "http" is already uploaded, and empty values are skipped.
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                List<String> imgList = new ArrayList<String>();
                imgList.add(path);
                AuthRestUsage.uploadCertImg(TASK_UPLOAD_IMG, getIdentification(), this, imgList, key);
                break;
            }
        }
    }

    /**
     * Any non-empty value not starting with "http" counts as unfinished. Like uploadImg, empty
     * values are skipped.
     */
    private boolean checkUploadFinish() {
        for (String key : mImgToUpload.keySet()) {
            String url = mImgToUpload.get(key);
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                return false;
            }
        }
        // Also reached for an empty map, or when every value is empty or remote.
        return true;
    }

    private void commit() {
        // The dialog stays up across the whole chain; refreshUI dismisses it on any failure or
        // after the final post reply.
        showProgressDialog();
        mImgToUpload = mAuthContainer.getParams(2);
        // With no image entries the post goes straight out without any upload round.
        if (mImgToUpload.isEmpty()) {
            uploadAuthData();
        } else {
            uploadImg();
        }
    }

    private void uploadAuthData() {
        Map<String, String> map = new HashMap<String, String>();
        // Images go in first, then the remaining form params, then the card and authType entries,
        // so on a duplicate key the later put wins; an "authType" from the form would be replaced
        // by mAuthType.
        map.putAll(mImgToUpload);
        map.putAll(mAuthContainer.getParams(0));
        // The card id is stored under the key name that the selected CertType itself supplies.
        map.put(mCertType.getKeyName(), mCertType.getCardId());
        map.put("authType", mAuthType);
        AuthRestUsage.postAuthFields(TASK_UPLOAD_AUTH_DATA, getIdentification(), this, map);
    }

    @Override
    protected void afterGantStorage() {
        super.afterGantStorage();
        ImageUtils.openLocalImage(this);
    }

    @Override
    protected void afterGrantCameraStorage() {
        super.afterGrantCameraStorage();
        // A random UUID name gives every camera shot its own file.
        ImageUtils.openCameraImage(this, UUID.randomUUID().toString() + ".jpg");
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Any failed task ends the chain here with the dialog closed; only image upload failures
        // show the server message.
        if (!msg.getIsSuccess()) {
            if (taskId == TASK_UPLOAD_IMG) {
                ToastUtil.showCenterForBusiness(IdentifyApplyActivity.this, msg.getMsg());
            }
            dismissProgressDialog();
            return;
        }
        if (taskId == TASK_GET_AUTH_FIELDS) {
            mResp = (ReqAuthFieldsResp) msg.getObj();
            // The default card must be chosen first, because fillFields draws nothing while
            // mCertType is null.
            getDetaultCard();
            fillFields();
        } else if (taskId == TASK_UPLOAD_AUTH_DATA) {
            dismissProgressDialog();
            AuthCommitResp resp = (AuthCommitResp) msg.getObj();
            // The server-supplied segue is used when present; otherwise the fallback below is
            // built with the current auth type as pid.
            GlobalPageSegue segue = resp == null ? null : resp.getSegue();
            if (segue == null) {
                segue = new GlobalPageSegue();
                segue.setSegue(new BaseSegueParams());
                // 未返回跳转信息时默认进入认证结果页
                segue.setDest("NameAuthResultActivity");
                segue.getSegue().setPid(mAuthType);
            }
            WebViewNativeMethodController handle = new WebViewNativeMethodController(this, null);
            // The form finishes right after navigating, so back does not return to it.
            handle.segueAppSpecifiedPages(segue);
            finish();
        } else if (taskId == TASK_UPLOAD_IMG) {
            // The reply carries the uploaded URL list, and targetObj carries the key given to
            // uploadCertImg, so the URL replaces the local path under the same key.
            List<String> list = (List<String>) msg.getObj();
            String target = (String) msg.getTargetObj();
            if (!list.isEmpty()) {
                mImgToUpload.put(target, list.get(0));
                if (checkUploadFinish()) {
                    uploadAuthData();
                } else {
                    uploadImg();
                }
            }
        }
    }

    private void fillFields() {
        if (mCertType != null) {
            // Also runs after a new card is picked, replacing the form's fields with that card's
            // contained fields.
            mAdpter.setList(mCertType.getContains());
            mAuthContainer.notifyDataChange();
            addCertView();
            addFooterBtnView();
        }
    }

    private void addCertView() {
        mRlCertType = (LinearLayout) inflateView(R.layout.item_auth_type_layout);
        RelativeLayout container = (RelativeLayout) mRlCertType.findViewById(R.id.rl_cert_container);
        TextView title = (TextView) mRlCertType.findViewById(R.id.tv_cert_type_title);
        TextView value = (TextView) mRlCertType.findViewById(R.id.tv_cert_type);
        ImageView ivArrow = (ImageView) mRlCertType.findViewById(R.id.img_arrow);
        title.setText(mCertType.getName());
        value.setText(mCertType.getValue());
        mAuthContainer.addHeaderView(mRlCertType);
        // With fewer than two cards there is nothing to switch to, so the arrow is hidden and the
        // header gets no click listener.
        if (mResp.getCards().size() < 2) {
            ivArrow.setVisibility(View.GONE);
        } else {
            container.setOnClickListener(this);
        }
    }

    private void addFooterBtnView() {
        mLlFooterBtn = (LinearLayout) inflateView(R.layout.item_auth_footer_layout);
        TextView tvBtn = (TextView) mLlFooterBtn.findViewById(R.id.tv_commit);
        TextView tvTip = (TextView) mLlFooterBtn.findViewById(R.id.tv_auth_tip);
        tvBtn.setText(mResp.getBottomBtnTitle());
        tvBtn.setOnClickListener(this);
        tvTip.setText(mResp.getBottomTip());
        mAuthContainer.addFooterView(mLlFooterBtn);
    }

    private void initIdText() {
        mKeyboardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        mFlKeyboardContainer = (FrameLayout) findViewById(R.id.fl_keybord);
        // Four rows of three keys fed to the custom keyboard view; the last row holds "X", "0" and
        // an empty label.
        String[][] keys = { { "1", "2", "3" }, { "4", "5", "6" }, { "7", "8", "9" }, { "X", "0", "" } };
        mKeyboardView.setNumbels(keys);
        mKeyboardListener = new KeyboardListener();
        mKeyboardView.setClickKeyBoardListener(mKeyboardListener);
    }

    private void getDetaultCard() {
        if (mResp != null) {
            int size = mResp.getCards().size();
            for (int i = 0; i < size; i++) {
                // The first card flagged as default wins.
                if (mResp.getCards().get(i).isDetault()) {
                    mCertType = mResp.getCards().get(i);
                    break;
                }
            }
            // 没有默认并且当前有卡选中第一张卡
            if (mCertType == null && !mResp.getCards().isEmpty()) {
                mCertType = mResp.getCards().get(0);
            }
        }
    }

    private void getAuthFields() {
        AuthRestUsage.getAuthFields(TASK_GET_AUTH_FIELDS, getIdentification(), this, mAuthType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch reads the URI that ImageUtils kept from the capture, and the gallery
        // branch reads the URI in the returned intent; both write to the item remembered by
        // onPick.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            if (ImageUtils.imageUriFromCamera != null) {
                String thumbPath = ImageUtils.getImagePathByUri(this, ImageUtils.imageUriFromCamera, true);
                mTargetPicItem.setPicImgPath(thumbPath);
            }
        } else if (requestCode == 5002 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                String thumbPath = ImageUtils.getImagePathByUri(this, data.getData(), false);
                mTargetPicItem.setPicImgPath(thumbPath);
            }
        } else if (requestCode == REQUEST_CODE_CERT_TYPE && resultCode == RESULT_OK) {
            if (data.getSerializableExtra(EXTRA_CERT_TYPE) != null) {
                // The picked card replaces the current one, and the form is rebuilt from its
                // fields.
                mCertType = (CertType) data.getSerializableExtra(EXTRA_CERT_TYPE);
                fillFields();
            }
        } else if (requestCode == 272 && resultCode == RESULT_OK) {
            getAuthFields();
        } else if (requestCode == 272 && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onPick(AuthPicImgItem item) {
        mTargetPicItem = item;
        DialogUtil.show(this, "设置图片", mSelectImgItems, selectPicListener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            if (hasFocus) {
                mKeyboardListener.setTargetEdit((EditText) v);
                // The soft input is hidden so only the custom keyboard container is shown while
                // the EditText has focus.
                InputMethodUtil.hiddenSoftInput(this, v);
                mFlKeyboardContainer.setVisibility(View.VISIBLE);
            } else {
                mFlKeyboardContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Edits whichever EditText last gained focus in onFocusChange; with none set, key presses are
     * ignored.
     */
    class KeyboardListener implements CustomKeyBoardView.ClickKeyBoardListener {
        private EditText targetEdit;

        public void setTargetEdit(EditText targetEdit) {
            this.targetEdit = targetEdit;
        }

        @Override
        public void changeVaule(String value, boolean delete) {
            if (targetEdit != null) {
                // Edits happen at the cursor: delete with the cursor at 3 in "123" leaves "12",
                // and inserting "1" with the cursor at 0 in "23" gives "123".
                int index = targetEdit.getSelectionStart();
                if (delete) {
                    if (targetEdit.length() > 0 && index > 0) {
                        targetEdit.getText().delete(index - 1, index);
                    }
                } else {
                    targetEdit.getText().insert(index, value);
                }
            }
        }
    }
}
