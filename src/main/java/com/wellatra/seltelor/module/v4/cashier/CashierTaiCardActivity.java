/*
 * Shows the store's receivable QR card. The URL is requested with amount "0" and encoded into a
 * bitmap sized to the QR image view, alongside the store logo and up to two payment-method logos
 * and titles. isGetUrl stays false until a non-empty URL arrives, so onResume requests again until
 * one does. The save button logs a tap and asks for storage permission. Once permission is
 * granted, the QR layout is drawn into a bitmap and handed to GenOfflineImg.
 */
package com.wellatra.seltelor.module.v4.cashier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.OfflinePayItem;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.httpclient.CashierReceiptRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.BitmapUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GenOfflineImg;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 收款码
 */
public class CashierTaiCardActivity extends PermissionBaseActivity {

    private static final int TASK_GET_URL = 6001;
    private static final int ENCODE_QRCODE_TASK_ID = 6002;// 生成二维码


    private RelativeLayout mRlQr;
    private ImageView mImgQr;
    private ImageView mImgLogo;
    private ImageView mImgPayWechat;
    private ImageView mImgPayZfb;
    private TextView mTxtPayWechat;
    private TextView mTxtPayZfb;

    /**
     * Set only when a non-empty URL arrives; while false, onResume sends the request again.
     */
    private boolean isGetUrl = false;

    public static void startActivity(Context context){
         Intent intent = new Intent(context,CashierTaiCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cashier_my_taicard_layout;
    }

    @Override
    public void initUI() {
        super.initUI();
        setTranslucentStatus("#ff534c");
        findViewById(R.id.txt_save_img).setOnClickListener(this);
        mImgLogo = (ImageView) findViewById(R.id.img_logo);
        mRlQr = (RelativeLayout) findViewById(R.id.rl_qr);
        mImgQr = (ImageView) findViewById(R.id.img_qr);
        mImgPayWechat= (ImageView) findViewById(R.id.img_pay_wechat);
        mImgPayZfb= (ImageView) findViewById(R.id.img_pay_zfb);
        mTxtPayWechat = (TextView) findViewById(R.id.txt_pay_wechat);

        mTxtPayZfb = (TextView) findViewById(R.id.txt_pay_zfb);

        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topLeft.setOnClickListener(this);
        getUrl();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (R.id.common_toplayout_left == i) {
            finish();
        }else if(R.id.txt_save_img == i){
            IStatistics.getInstance(this).pageStatistic("myQRcode", "savepic", "tap");
            // Only asks for permission; saving happens in afterGantStorage once it is granted.
            grantStorage();
        }
    }

    @Override
    protected void afterGantStorage() {
        super.afterGantStorage();
        saveImg();
    }

    @Override
    public void refreshUI(int WHAT, MSG msg) {
        super.refreshUI(WHAT, msg);
        // Any failed task closes the progress dialog here; successful paths close it in their own
        // case.
        if(!msg.getIsSuccess()){
            dismissProgressDialog();
        }
        switch (WHAT){
            case TASK_GET_URL:// 获取二维码地址信息
                // With a non-empty URL the dialog stays open until the encode result arrives.
                if (msg.getObj() != null) {

                    OfflineReceiptResp resp = (OfflineReceiptResp) msg.getObj();
                    if (Util.isEmpty(resp.getUrl())) {
                        D.showError(this, getString(R.string.illegal_url));
                        dismissProgressDialog();
                    } else {
                        isGetUrl = true;
                        initPayItem(resp);
                        ImageLoaderUtil.display(this,resp.getLogo(),mImgLogo);
                        // The bitmap is sized to the QR image view's current width and height.
                        execuTask(new EncodeShopQRCodeTask(ENCODE_QRCODE_TASK_ID, resp.getUrl(), mImgQr.getWidth(), mImgQr.getHeight(), false));
                    }
                }
                break;
            case ENCODE_QRCODE_TASK_ID: // 对二维码进行编码
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    Bitmap bitmap = (Bitmap) msg.getObj();
                    if (null != bitmap) {
                        mImgQr.setImageBitmap(bitmap);
                    }
                }
                break;
        }
    }

    private void getUrl() {
        showProgressDialog();
        // Requests the URL with the amount string "0".
        CashierReceiptRestUsage.getUrlWithMoney(TASK_GET_URL, getIdentification(), this,"0");
    }

    private void initPayItem(OfflineReceiptResp resp) {
        // A null response or an empty or missing list leaves the payment views as laid out.
        if(resp == null || resp.getPayment_list() == null || resp.getPayment_list().isEmpty()){
            return;
        };
        // The first entry fills the views named wechat and the second fills those named zfb; any
        // further entries are not shown.
        OfflinePayItem item = resp.getPayment_list().get(0);;
        ImageLoaderUtil.display(this,item.getLogo(),mImgPayWechat);
        mTxtPayWechat.setText(item.getTitle());

        if(resp.getPayment_list().size() >=2){
           item = resp.getPayment_list().get(1);
            ImageLoaderUtil.display(this,item.getLogo(),mImgPayZfb);
            mTxtPayZfb.setText(item.getTitle());
        }
    }


    private void saveImg(){
        // Draws the QR card layout into a bitmap.
        Bitmap bitmap= BitmapUtil.loadBitmapFromView(mRlQr, true);
        GenOfflineImg offlineImg = new GenOfflineImg(this,bitmap,0);
        // The draw listener is set before start so it is in place when drawing runs.
        offlineImg.setDrawListener(new ActivedCurrencyTypeToken(this));
        offlineImg.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isGetUrl){
            getUrl();
        }
        // Records the page name that statistics calls elsewhere read back.
        MdSellerApplication.getInstance().setPageName("myQRcode");
    }
}
