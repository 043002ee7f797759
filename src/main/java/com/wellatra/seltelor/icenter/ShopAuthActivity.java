/*
 * Builds a shop verification form from fields the server sends, lets the user attach a photo to
 * each picture field, and posts the finished form. On start it fetches the fields, or opens the
 * network error screen with request code 272 if there is no connection. Picking a photo runs in
 * order: camera or gallery result, then photo processing, then image upload, then the returned URL
 * is stored under the field's key. mTargetPicItem and mCurrentPath carry one pick through that
 * chain, so only one pick can be in progress at a time. Submitting merges the stored image URLs
 * with the typed field values and then opens a dialog or the result screen.
 */
package com.wellatra.seltelor.icenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.AuthFieldsAdpter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.ShopAuthFieldsResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.AllCityDataUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.authview.AuthFieldsContainerView;
import com.wellatra.seltelor.view.authview.AuthPicImgItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShopAuthActivity extends PermissionBaseActivity implements AuthPicImgItem.IPicImgListener {
    /**
     * 获取认证字段列表
     */
    private static final int TASK_GET_AUTH_FIELDS = 1101;


    /**
     * 上传认证图片
     */
    private static final int TASK_UPLOAD_IMG = 1102;

    /**
     * 上传认证资讯字段
     */
    private static final int TASK_UPLOAD_AUTH_DATA = 1103;


    /**
     * Null until the field list arrives; fillFields and addFooterBtnView read it, so they must run
     * only after a successful TASK_GET_AUTH_FIELDS.
     */
    private ShopAuthFieldsResp mResp;
    private ScrollView mSvContainer;
    private AuthFieldsAdpter mAdpter;
    private LinearLayout mLlFooterBtn;
    /**
     * Set in onPick and read again when the processed photo is uploaded and when the upload
     * returns, so picking another item mid-upload sends the result to the newer item.
     */
    private AuthPicImgItem mTargetPicItem;
    /**
     * Three option labels from string resources, built in initUI and shown by onPick in this
     * order.
     */
    private String[] mSelectImgItems;
    /**
     * 图片类型字段和图片url的map集合
     */
    private Map<String, String> mImgToUpload = new HashMap<String, String>();
    private AuthFieldsContainerView mAuthContainer;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ShopAuthActivity.class));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initUI() {
        super.initUI();
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        mSvContainer = (ScrollView) findViewById(R.id.sv_auth_container);
        topLeft.setOnClickListener(this);
        topTitle.setText(getString(R.string.shop_auth_title));
        showTopLeftArrow();
        mSelectImgItems = new String[]{getString(R.string.congshoujixiangchexuanzhe),
                getString(R.string.paizhao), getString(R.string.quxiao)};
        mAuthContainer = new AuthFieldsContainerView(this);
        mAdpter = new AuthFieldsAdpter(this);
        mAuthContainer.setAdapter(mAdpter);
        mSvContainer.addView(mAuthContainer.getView());
        // Without a connection, NetErrorActivity returns to onActivityResult under code 272: OK
        // retries the fetch, cancel closes this screen.
        if (NetworkUtil.isNetWorking(getApplicationContext())) {
            getAuthFields();
        } else {
            NetErrorActivity.startActivityForResult(this, 272, getString(R.string.shop_auth_title));
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            // This button exists only after the footer has been added, which happens once the
            // fields have loaded.
            case R.id.tv_commit://提交
                // An empty message means every field passed the container's checks.
                String errorMsg = mAuthContainer.verifyContent();
                if (TextUtils.isEmpty(errorMsg)) {
                    commit();
                } else {
                    ToastUtil.showCenterForBusiness(this, errorMsg);
                }
                break;
        }
    }

    /**
     * The progress dialog shown here is dismissed in refreshUI whether the post succeeds or fails.
     */
    private void commit() {
        showProgressDialog();
        uploadAuthData();
    }


    private void uploadAuthData() {
        Map<String, String> params = new HashMap<String, String>();
        // Image URLs go in first, so a container param with the same key overwrites the image URL
        // in the posted map.
        params.putAll(mImgToUpload);
        params.putAll(mAuthContainer.getParams(0));
        params.putAll(mAuthContainer.getParams(8));
        AuthRestUsage.postShopAuthFields(TASK_UPLOAD_AUTH_DATA, getIdentification(), this, params);
    }

    @Override
    protected void afterGantStorage() {
        super.afterGantStorage();
        ImageUtils.openLocalImage(this);
    }

    @Override
    protected void afterGrantCameraStorage() {
        super.afterGrantCameraStorage();
        // A random UUID file name gives every camera shot its own file, so earlier photos are not
        // overwritten.
        ImageUtils.openCameraImage(this, UUID.randomUUID().toString() + ".jpg");
    }

    @Override
    public void refreshUI(int taskId, MSG result) {
        super.refreshUI(taskId, result);
        // A failed task of any id dismisses the dialog and is reported to analytics with the
        // server message; only a failed image upload also shows a toast.
        if (!result.getIsSuccess()) {
            if (taskId == TASK_UPLOAD_IMG) {
                ToastUtil.showCenterForBusiness(this, "上传图片失败");
            }
            dismissProgressDialog();
            MobclickAgent.reportError(MdSellerApplication.getInstance(), "图片上传失败 " + result.getMsg());
            return;
        }
        if (taskId == TASK_GET_AUTH_FIELDS) {//获取认证字段
            dismissProgressDialog();
            mResp = (ShopAuthFieldsResp) result.getObj();
            fillFields();
        } else if (taskId == TASK_UPLOAD_AUTH_DATA) {
            dismissProgressDialog();
            // segue comes from the base class; a non-empty topic shows the apply dialog, otherwise
            // the result screen opens under code 272 and this screen closes.
            if (segue != null && !TextUtils.isEmpty(segue.getTopic())) {
                toWebPageDialog();
            } else {
                ShopAuthResultActivity.startActivityForResult(this, 272);
                finish();
            }
        } else if (taskId == TASK_UPLOAD_IMG) {//上传认证图片
            dismissProgressDialog();
            List<String> urls = (List<String>) result.getObj();
            // Read back from the result as the field key, so the URL is stored under the field it
            // was uploaded for.
            String keyName = (String) result.getTargetObj();
            // Only one path is uploaded, so only the first URL is used; an empty list leaves the
            // item unchanged.
            if (urls != null && !urls.isEmpty()) {
                mImgToUpload.put(keyName, urls.get(0));
                // The item shows the local file path, not the uploaded URL.
                mTargetPicItem.setPicImgPath(mCurrentPath);
            }

        } else if (taskId == HANDL_PHOTO_TASK_ID) {
            if (result.getObj() != null && result.getObj() instanceof List) {
                List<String> photoPath = (List<String>) result.getObj();
                if (photoPath != null && photoPath.size() > 0) {
                    mCurrentPath = photoPath.get(0);
                    uploadImg(mTargetPicItem.getKeyName(), mCurrentPath);
                } else {
                    ToastUtil.showCenterForBusiness(this, getString(R.string.upload_img_error));
                    dismissProgressDialog();
                }
            } else {
                dismissProgressDialog();
            }

        }
    }

    /**
     * 填充认证字段和底部按钮
     */
    private void fillFields() {
        mAdpter.setList(mResp.getContains());
        mAuthContainer.notifyDataChange();
        addFooterBtnView();
    }

    private void addFooterBtnView() {
        // Inflated and appended on each call, after the field views have been refreshed.
        mLlFooterBtn = ((LinearLayout) inflateView(R.layout.item_auth_footer_layout));
        TextView tvCommit = (TextView) mLlFooterBtn.findViewById(R.id.tv_commit);
        TextView tvFooterTip = (TextView) mLlFooterBtn.findViewById(R.id.tv_auth_tip);
        tvCommit.setText(mResp.getBottomBtnTitle());
        tvCommit.setOnClickListener(this);
        tvFooterTip.setText(mResp.getBottomTip());
        mAuthContainer.addFooterView(mLlFooterBtn);
    }

    /*
    获取认证字段列表
     */
    private void getAuthFields() {
        AuthRestUsage.getShopAuthFields(TASK_GET_AUTH_FIELDS, getIdentification(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5001 is the camera result, read from ImageUtils.imageUriFromCamera rather than from
        // the intent data.
        if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
            if (ImageUtils.imageUriFromCamera != null) {
                showProgressDialog();
                mCurrentPath = ImageUtils.getImagePathByUri(this, ImageUtils.imageUriFromCamera, true);
                File imgFile = new File(mCurrentPath);
                // If the file is still missing or empty, a timer set to 10000 ms in 1000 ms ticks
                // is started, but only if none exists yet; otherwise the photo is processed at
                // once.
                if (!imgFile.exists() || imgFile.length() <= 0) {
                    if (mTimer == null) {
                        mTimer = new PhotoUploadWaitTimer(this, 10000, 1000, imgFile);
                        mTimer.start();
                    }
                } else {
                    execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(mCurrentPath)));
                }
            }
        } else if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                mCurrentPath = ImageUtils.getImagePathByUri(this, data.getData(), false);
                showProgressDialog();
                execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(mCurrentPath)));
            }

        } else if (requestCode == 272 && resultCode == Activity.RESULT_OK) {
            getAuthFields();
        } else if (requestCode == 272 && resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(final String keyName, String path) {
        // A one-element list, because the upload call takes a list of paths.
        List<String> paths = new ArrayList<String>();
        paths.add(path);
        AuthRestUsage.uploadCertImg(TASK_UPLOAD_IMG, getIdentification(), ShopAuthActivity.this, paths,
                keyName);
    }

    /**
     * Task id for photo processing; refreshUI uses it to tell processed photos apart from upload
     * results.
     */
    private final int HANDL_PHOTO_TASK_ID = 1008;
    /**
     * Built once with this activity and reused by every picture-source dialog.
     */
    private DialogInterface.OnClickListener selectPicListener = new ShopAuthPhotoDialogListener(this);

    @Override
    public void onPick(AuthPicImgItem view) {
        mTargetPicItem = view;
        D.show(this, "设置图片", mSelectImgItems, selectPicListener);
    }

    /**
     * Local path of the last captured or chosen photo; it is replaced by the processed path before
     * upload and then shown on the target item.
     */
    String mCurrentPath;
    /**
     * Created on the first empty camera file and never cleared here, so later empty files start no
     * new timer.
     */
    CountDownTimer mTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the city data in AllCityDataUtil when this screen is destroyed.
        AllCityDataUtil.clear();
    }


    private void toWebPageDialog() {
        // Empty title, the segue topic as message, and two buttons whose clicks
        // ShopAuthDialogListener handles.
        D.show(this, "", segue.getTopic(), getString(R.string.temporarily),
                "立即申请", new ShopAuthDialogListener(this));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_shop_auth_layout;
    }
}
