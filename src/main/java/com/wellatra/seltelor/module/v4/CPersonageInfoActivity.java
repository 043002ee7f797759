/*
 * Shows the shop's avatar, nickname and account line, and lets the user replace the avatar through
 * a pick, crop, upload and save chain. Tapping the avatar row starts the camera and storage
 * permission flow, and afterGrantCameraStorage then offers three choices to headimgListener.
 * Camera or gallery results come back to onActivityResult, which sends them to cropping. The crop
 * result starts an upload, and the upload response starts a profile edit. The fields
 * imagePathString, mAvatar and mTimer carry state between these asynchronous steps. initData
 * redraws from the application-wide Shop on both first layout and every resume.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.entities.CashierModifyObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.httpclient.UploadRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CPersonageInfoActivity extends PermissionBaseActivity {

    private CircleImageView cheadImgView = null;
    private TextView cnameTexView = null;
    private TextView caccountTexView = null;

    /**
     * Request ids that tell apart the two asynchronous responses arriving in refreshUI: 1001 for
     * the profile edit, 1002 for the avatar upload.
     */
    private final int REQ_ID_SHOP_EDIT_AVATAR = 1001;
    private final int REQ_ID_UPLOAD_HEAD_IMG = 1002;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, CPersonageInfoActivity.class));
    }

    @Override
    public void initUI() {
        super.initUI();
        ((TextView) findViewById(R.id.titleTxtView)).setText(getString(R.string.person_name));
        cheadImgView = (CircleImageView)findViewById(R.id.cheadImgView);
        cnameTexView = (TextView)findViewById(R.id.cnameTexView);
        caccountTexView = (TextView)findViewById(R.id.caccountTexView);
        findViewById(R.id.cheadImgReLay).setOnClickListener(this);
        findViewById(R.id.cnameReLay).setOnClickListener(this);
        initData();
    }

    /**
     * Returns early when there is no Shop, so the views keep their layout defaults. The avatar is
     * only loaded when present, and the nickname falls back to the Not_Set string. The account
     * line joins user.mobile and the cashier sn with a dash, e.g. mobile "138" and sn "A01" give
     * "138-A01".
     */
    private void initData(){
        Shop shop = MdSellerApplication.getInstance().getShop();
        if(Util.isEmpty(shop)){
            return;
        }
        if (!Util.isEmpty(shop.getAvatar())) {
            ImageLoaderUtil.display(this, shop.getAvatar(), cheadImgView);
        }
        if(Util.isEmpty(shop.getNickname())){
            cnameTexView.setText(getString(R.string.Not_Set));
        }else{
            cnameTexView.setText(shop.getNickname());
        }
        if(!Util.isEmpty(user.mobile)){
            caccountTexView.setText(user.mobile + "-" + GlobalDBController.getUserInfo().getCashierSn());
        }
    }

    /**
     * imagePathString is set on the crop result and read again when the upload response arrives,
     * to delete the local file. mTimer is only created while null, so at most one wait timer
     * exists. mAvatar keeps the uploaded URL between the upload response and the edit response.
     */
    String imagePathString;
    CountDownTimer mTimer;
    private String mAvatar = null;

    @Override
    protected void afterGrantCameraStorage() {
        super.afterGrantCameraStorage();
        String[] array = new String[]{
                getString(R.string.congshoujixiangchexuanzhe),
                getString(R.string.paizhao),
                getString(R.string.quxiao)
        };

        D.show(CPersonageInfoActivity.this, getString(R.string.shezhitouxiang), array, headimgListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and crops stop here, so nothing is cropped, uploaded or shown
        // as in progress.
        if(resultCode != RESULT_OK)
            return;
        if(requestCode == ImageUtils.GET_IMAGE_BY_CAMERA){
            if (ImageUtils.imageUriFromCamera != null) {
                // A millisecond timestamp gives each crop output its own file name.
                ImageUtils.cropImage(this, ImageUtils.imageUriFromCamera, System.currentTimeMillis() + ".jpg");
            }
        }else if(requestCode == ImageUtils.GET_IMAGE_FROM_PHONE){
            if(data != null && data.getData() != null) {
                ImageUtils.cropImage(this, data.getData(), System.currentTimeMillis() + ".jpg");
            }
        }else if(requestCode == ImageUtils.CROP_IMAGE){
            showProgressDialog();
            if(ImageUtils.cropImageUri != null) {
                imagePathString = ImageUtils.cropImageUri.getPath();
                File file = new File(imagePathString);
                // An existing but empty file means the crop output is not written yet, so the
                // upload is deferred instead of sending zero bytes.
                if(file.exists() && file.length() > 0){
                    uploadImage(imagePathString);
                }else if(mTimer == null){
                    // waits for the cropped file to be written before uploading it
                    mTimer = new ImageUploadTimer(this, 12000L, 1000L, file);
                    mTimer.start();
                }
            }
        }
    }

    /**
     * Wraps the single path in a list because the upload call takes a list. It tags the request
     * with REQ_ID_UPLOAD_HEAD_IMG so the response lands in the upload branch of refreshUI.
     */
    final void uploadImage(String path){
        List<String> list = new ArrayList<String>();
        list.add(path);
        UploadRestUsage.uploadMultiImg(REQ_ID_UPLOAD_HEAD_IMG, getIdentification(), this, user.wid, list);
    }
    @Override
    public void refreshUI(int requestId, MSG msg) {
        super.refreshUI(requestId, msg);
        // Final step of the chain: on success the uploaded URL is written onto the shared Shop,
        // and initData redraws the avatar from it.
        if(requestId == REQ_ID_SHOP_EDIT_AVATAR){
            if(msg.getIsSuccess()){
                if(MdSellerApplication.getInstance().getShop() != null){
                    MdSellerApplication.getInstance().getShop().setAvatar(mAvatar);
                    initData();
                }
            }else{
                D.showError(this, "修改失败，请重试");
            }
        }else if(requestId == REQ_ID_UPLOAD_HEAD_IMG){
            // The progress dialog is closed and the cropped file is deleted before checking the
            // outcome, so both happen on success and on failure.
            dismissProgressDialog();
            File file  = new File(imagePathString);
            if(file != null && file.exists()){
                file.delete();
            }
            if(msg.getIsSuccess()){
                // Only the first returned URL is used; a null or empty list is treated as a
                // failure.
                List<String> objs = (List<String>) msg.getObj();
                if(objs != null && objs.size() > 0){
                    mAvatar = objs.get(0);
                    CashierModifyObject object = new CashierModifyObject();
                    object.setAct("avatar");
                    object.setAvatar(mAvatar);
                    // Chains the second request, whose response comes back through the
                    // REQ_ID_SHOP_EDIT_AVATAR branch above.
                    CashierRestUsage.edit(REQ_ID_SHOP_EDIT_AVATAR, getIdentification(), this, object);
                }else{
                    D.showError(this, "修改失败，请重试");
                }
            }else{
                D.showError(this, "修改失败，请重试");
            }
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cheadImgView:
            case R.id.cheadImgReLay:
                // Starts the permission flow; the picker options are offered from
                // afterGrantCameraStorage.
                grantStorageCamera();
                break;
            case R.id.cnameReLay:
                CNicknameActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the choice from the three-option list built in afterGrantCameraStorage, and is
     * given this activity.
     */
    private DialogInterface.OnClickListener headimgListener = new PersonageInfoPickDialogListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on resume makes a nickname changed in CNicknameActivity appear on return.
        initData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cpersonage_info;
    }
}
