/*
 * Shows the merchant's payment QR code and lets it be saved as an image. Each onResume fetches
 * receipt data under TASK_GET_URL. refreshUI then fills the logo, up to two payment slots and the
 * material banner, and starts EncodeShopQRCodeTask, whose bitmap comes back into refreshUI under
 * ENCODE_QRCODE_TASK_ID. A notice is fetched in initUI under TASK_GET_NOTICE, and tapping it opens
 * a dialog that can start face verification or close the notice. Saving runs through grantStorage,
 * then afterGantStorage, then saveImg.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.NoticeResp;
import com.wellatra.seltelor.entities.resp.OfflinePayItem;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.httpclient.OfflineReceiptRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v7.MDSFaceActivity;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.BitmapUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GenOfflineImg;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.NoticeDialog2;
import com.wellatra.seltelor.view.NoticeView2;

/**
 * 收款二维码
 */
public class MyTaiCardActivity extends PermissionBaseActivity implements NoticeDialog2.INeverClickListener, NoticeView2.OnNoticeViewClickListener {

    /**
     * These task IDs route async results into refreshUI. TASK_GET_URL is also the request code for
     * the face-verification screen, which onActivityResult checks.
     */
    private static final int ENCODE_QRCODE_TASK_ID = 6002;
    public static final int TASK_GET_URL = 6001;
    //公告
    private static final int TASK_GET_NOTICE = 6003;
    private ImageView mImgLogo;
    private RelativeLayout mRlQr;
    private ImageView mImgQr;
    private ImageView mImgPayWechat;
    private ImageView mImgPayZfb;
    private TextView mTxtPayWechat;
    private TextView mTxtPayZfb;
    private boolean isGetUrl = false;
    /**
     * Last notice reply. onClickListener reads its first notice, so this stays null until
     * TASK_GET_NOTICE succeeds.
     */
    private NoticeResp noticeResp;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyTaiCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_taicard_layout;
    }

    private NoticeView2 noticeView = null;//公告
    private TextView materialTexView = null;

    @Override
    public void initUI() {
        super.initUI();
        findViewById(R.id.txt_save_img).setOnClickListener(this);
        mImgLogo = (ImageView) findViewById(R.id.img_logo);
        mRlQr = (RelativeLayout) findViewById(R.id.rl_qr);
        mImgQr = (ImageView) findViewById(R.id.img_qr);
        mImgPayWechat = (ImageView) findViewById(R.id.img_pay_wechat);
        mImgPayZfb = (ImageView) findViewById(R.id.img_pay_zfb);
        mTxtPayWechat = (TextView) findViewById(R.id.txt_pay_wechat);
        mTxtPayZfb = (TextView) findViewById(R.id.txt_pay_zfb);
        noticeView = (NoticeView2) findViewById(R.id.noticeView);
        materialTexView = (TextView) findViewById(R.id.materialTexView);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topLeft.setOnClickListener(this);

        //禁止手机休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The notice is fetched once per creation, unlike the QR URL, which reloads on every
        // resume.
        requestNoticeViewData();//获取公告数据
        setTranslucentStatus("#ff534c");
        noticeView.setOnNoticeViewClickListener(this);
    }

    /**
     * Saving the QR image needs storage permission first: grantStorage leads to afterGantStorage,
     * which calls saveImg.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;

            case R.id.txt_save_img:
                IStatistics.getInstance(this)
                        .pageStatistic("myQRcode", "savepic", "tap");
                grantStorage();
                break;
        }
    }

    @Override
    public void onClickListener() {
        // Nothing opens until a non-empty notice reply has arrived, and only the first notice is
        // shown.
        if (noticeResp == null || noticeResp.isNoticeEmpty())
            return;
        /** 公告 点击查看详情 */
        NoticeDialog2 dialog = new NoticeDialog2(this);
        // Sends the dialog's button taps to onDialogClick.
        dialog.setClickListener(this);
        dialog.setTitle(noticeResp.getNotices().get(0).getTitle());
        dialog.setContent(this, noticeResp.getNotices().get(0).getMsg(), true);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A successful return from face verification, which was started with TASK_GET_URL as its
        // request code, hides the notice bar.
        if (resultCode == RESULT_OK && requestCode == TASK_GET_URL) {
            noticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogClick(int resId) {
        switch (resId) {
            // Starts face verification and expects its result under TASK_GET_URL.
            case R.id.tv_to_face:
                // 去人脸识别
                MDSFaceActivity.Avenir.startActivity(this, TASK_GET_URL, "2");
                break;
            // Only closes the notice view; no close-forever flag is written in this class.
            case R.id.tv_never:
                noticeView.close();
                break;
        }
    }

    @Override
    protected void afterGantStorage() {
        super.afterGantStorage();
        saveImg();
    }

    @Override
    public void refreshUI(int tag, MSG msg) {
        super.refreshUI(tag, msg);
        // Any failed task dismisses the progress dialog up front, so the per-tag branches deal
        // with the success paths and the empty-URL case.
        if (!msg.getIsSuccess())
            dismissProgressDialog();
        switch (tag) {
            case TASK_GET_URL:
                // A null payload does nothing, so the progress dialog from getUrl stays up unless
                // the request also failed.
                if (null != msg.getObj()) {
                    OfflineReceiptResp response = (OfflineReceiptResp) msg.getObj();
                    // The banner is updated before the URL check, so it shows even when the QR
                    // link is empty.
                    showMateria(response);
                    if (Util.isEmpty(response.getUrl())) {//二维码链接为空
                        D.showError(this, getString(R.string.illegal_url));
                        dismissProgressDialog();
                    } else {
                        isGetUrl = true;
                        initPayItem(response);
                        ImageLoaderUtil.display(this, response.getLogo(), mImgLogo);
                        // Encodes the URL at the QR view's current width and height; the bitmap
                        // comes back under ENCODE_QRCODE_TASK_ID, which closes the progress
                        // dialog.
                        execuTask(new EncodeShopQRCodeTask(ENCODE_QRCODE_TASK_ID, response.getUrl(), mImgQr.getWidth(), mImgQr.getHeight(), false));
                    }
                }
                break;
            case ENCODE_QRCODE_TASK_ID:
                // Ends the progress started in getUrl; a null bitmap leaves the previous QR image
                // in place.
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    Bitmap bm = (Bitmap) msg.getObj();
                    if (bm != null) {
                        mImgQr.setImageBitmap(bm);
                    }
                }
                break;
            case TASK_GET_NOTICE:
                if (msg.getIsSuccess()) {
                    // Kept for onClickListener and passed to the notice view to display.
                    noticeResp = (NoticeResp) msg.getObj();
                    noticeView.setAction(noticeResp);
                }
                break;
        }
    }

    /**
     * Runs on every onResume, so the QR code and payment items reload whenever the screen comes
     * back to the front.
     */
    private void getUrl() {
        showProgressDialog();
        OfflineReceiptRestUsage.getUrlWithMoney(TASK_GET_URL, getIdentification(), this, "0");
    }

    private void showMateria(OfflineReceiptResp response) {
        // Hides the banner when the response, its material or the material title is empty;
        // otherwise it shows the title and sends taps to MaterialClickListener.
        if (Util.isEmpty(response) || Util.isEmpty(response.getMaterial()) || Util.isEmpty(response.getMaterial().getTitle())) {
            materialTexView.setVisibility(View.GONE);
            return;
        }
        materialTexView.setVisibility(View.VISIBLE);
        materialTexView.setText(response.getMaterial().getTitle());
        materialTexView.setOnClickListener(new MaterialClickListener(this, response));
    }


    /**
     * Fills the two fixed payment slots in list order: entry 0 goes to the first slot and entry 1
     * to the second. A one-item list leaves the second slot untouched, and items past index 1 are
     * ignored.
     */
    private void initPayItem(OfflineReceiptResp response) {
        if (response == null)
            return;
        if (response.getPayment_list() != null && !response.getPayment_list().isEmpty()) {
            OfflinePayItem item = response.getPayment_list().get(0);
            ImageLoaderUtil.display(this, item.getLogo(), mImgPayWechat);
            mTxtPayWechat.setText(item.getTitle());
            if (response.getPayment_list().size() >= 2) {
                item = response.getPayment_list().get(1);
                ImageLoaderUtil.display(this, item.getLogo(), mImgPayZfb);
                mTxtPayZfb.setText(item.getTitle());
            }
        }
    }

    private void saveImg() {
        // Takes a bitmap snapshot of the QR container view and gives it to GenOfflineImg, whose
        // draw listener is an ExpandToggleListener for this activity.
        Bitmap bitmap = BitmapUtil.loadBitmapFromView(mRlQr, true);
        GenOfflineImg img = new GenOfflineImg(this, bitmap, 0.0);
        img.setDrawListener(new ExpandToggleListener(this));
        img.start();
    }

    /**
     * 获取公告数据
     */
    private void requestNoticeViewData() {
        // Skipped when the notice has been closed for this app session or marked closed forever in
        // the database.
        if (!MdSellerApplication.isTaiNoticeClose && !GlobalDBController.isLimitCloseForever(this)) {
            OfflineReceiptRestUsage.fetchNotice(TASK_GET_NOTICE, getIdentification(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUrl();
        // Sets the page name that statistics calls, such as the feedback-type tap, read back
        // through MdSellerApplication.
        MdSellerApplication.getInstance().setPageName("myQRcode");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the keep-screen-on flag that initUI added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
