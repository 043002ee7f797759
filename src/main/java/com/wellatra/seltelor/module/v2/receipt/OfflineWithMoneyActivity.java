/*
 * Activity that shows a receipt QR code for the amount given in the launching intent. initUI reads
 * the amount, shows it formatted and calls getUrl with the same formatted string. refreshUI takes
 * the URL response, fills the payment slots and logo and starts EncodeShopQRCodeTask, whose bitmap
 * then becomes the QR image. onNewIntent swaps in a new amount and fetches again. The scan and
 * save buttons first ask for camera or storage permission, then open OfflineScanActivity or
 * compose an image with GenOfflineImg, both with the current amount.
 */
package com.wellatra.seltelor.module.v2.receipt;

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
import com.wellatra.seltelor.httpclient.OfflineReceiptRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.BitmapUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GenOfflineImg;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

public class OfflineWithMoneyActivity extends PermissionBaseActivity {
    private static final String KEY_MONEY = "money";
    private static final int TASK_GET_URL = 6001;
    private static final int ENCODE_QRCODE_TASK_ID = 6002;
    private static final int REQ_ID_UNREAD_MSG = 4444;
    private ImageView mImgLogo;
    private ImageView mImgQr;
    private TextView mTxtMoney;
    private RelativeLayout mRlQr;
    private ImageView mImgPayWechat;
    private ImageView mImgPayZfb;
    private TextView mTxtPayWechat;
    private TextView mTxtPayZfb;
    private double mMoney;

    /**
     * Launcher that carries the amount as a double extra under KEY_MONEY.
     */
    public static void startActivity(Context context, double money) {
        Intent intent = new Intent(context, OfflineWithMoneyActivity.class);
        intent.putExtra(KEY_MONEY, money);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.act_offline_with_money;
    }

    @Override
    public void initUI() {
        super.initUI();
        // A missing extra gives an amount of 0.
        mMoney = getIntent().getDoubleExtra(KEY_MONEY, 0);
        topLeft = (TextView) findViewById(R.id.llt_title_back);
        mTxtMoney = (TextView) findViewById(R.id.txt_money);
        mRlQr = (RelativeLayout) findViewById(R.id.rl_offline_qr);
        mImgLogo = (ImageView) findViewById(R.id.img_offline_logo);
        mImgQr = (ImageView) findViewById(R.id.img_offline_qr);
        mImgPayWechat = (ImageView) findViewById(R.id.img_offline_pay_wechat);
        mImgPayZfb = (ImageView) findViewById(R.id.img_offline_pay_zfb);
        mTxtPayWechat = (TextView) findViewById(R.id.txt_offline_pay_wechat);
        mTxtPayZfb = (TextView) findViewById(R.id.txt_offline_pay_zfb);

        findViewById(R.id.txt_offline_scan).setOnClickListener(this);
        findViewById(R.id.txt_offline_reset).setOnClickListener(this);
        findViewById(R.id.txt_save_img).setOnClickListener(this);
        topLeft.setOnClickListener(this);

        // The same decimalFormat string is what getUrl sends, so the label and the requested
        // amount match.
        mTxtMoney.setText(TextUtils.decimalFormat(mMoney));
        getUrl();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mMoney = intent.getDoubleExtra(KEY_MONEY, 0);
        // Shows the raw double by string concatenation rather than decimalFormat, so 12 appears as
        // "12.0".
        mTxtMoney.setText(mMoney + "");
        getUrl();
    }

    @Override
    public void refreshUI(int taskID, MSG msg) {
        super.refreshUI(taskID, msg);
        // On failure no task branch runs; the encoding branch below is reached only with a
        // successful result.
        if (!msg.getIsSuccess()) {
            dismissProgressDialog();
        } else if (TASK_GET_URL == taskID && msg.getObj() != null) {
            OfflineReceiptResp resp = (OfflineReceiptResp) msg.getObj();
            // An empty URL ends the flow with an error toast, and no encoding is started.
            if (Util.isEmpty(resp.getUrl())) {
                D.showError(this, getString(R.string.offline_get_qr_fail));
                dismissProgressDialog();
            } else {
                initPayItem(resp);
                ImageLoaderUtil.display(OfflineWithMoneyActivity.this, resp.getLogo(), mImgLogo);
                execuTask(new EncodeShopQRCodeTask(ENCODE_QRCODE_TASK_ID, resp.getUrl(), mImgQr.getWidth(), mImgQr.getHeight(), false));
            }
        } else if (ENCODE_QRCODE_TASK_ID == taskID) {
            // The dialog shown by getUrl stays up through the encoding and is closed only here or
            // on an error.
            dismissProgressDialog();
            Bitmap bitmap = (Bitmap) msg.getObj();
            if (bitmap != null) {
                mImgQr.setImageBitmap(bitmap);
            }
        }
    }

    private void initPayItem(OfflineReceiptResp resp) {
        if (resp != null && resp.getPayment_list() != null && !resp.getPayment_list().isEmpty()) {
            OfflinePayItem item = resp.getPayment_list().get(0);
            ImageLoaderUtil.display(OfflineWithMoneyActivity.this, item.getLogo(), mImgPayWechat);
            mTxtPayWechat.setText(item.getTitle());
            // The second slot is filled only when at least two payment entries exist; extra
            // entries are ignored.
            if (resp.getPayment_list().size() >= 2) {
                OfflinePayItem item2 = resp.getPayment_list().get(1);
                ImageLoaderUtil.display(OfflineWithMoneyActivity.this, item2.getLogo(), mImgPayZfb);
                mTxtPayZfb.setText(item2.getTitle());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views before the IDs below are checked.
        super.onClick(v);
        int id = v.getId();
        if (R.id.llt_title_back == id) {
            finish();
        } else if (R.id.txt_offline_scan == id) {
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "scan", "tap");
            grantCamera();
        } else if (R.id.txt_save_img == id) {
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "savepic", "tap");
            grantStorage();
        } else if (R.id.txt_offline_reset == id) {//输入收款金额
            OfflineSetMoneyActivity.startActivity(this);
            finish();
        }
    }

    @Override
    protected void afterGantCamera() {
        super.afterGantCamera();
        // Hands the current amount to the scan screen once the camera permission is granted.
        OfflineScanActivity.startActivity(OfflineWithMoneyActivity.this, mMoney);
    }

    @Override
    protected void afterGantStorage() {
        super.afterGantStorage();
        saveImg();
    }

    private void saveImg() {
        Bitmap bitmap = BitmapUtil.loadBitmapFromView(mRlQr, true);
        // Passes the real amount to GenOfflineImg, where the fragment passes 0.
        GenOfflineImg genOfflineImg = new GenOfflineImg(this, bitmap, mMoney);
        genOfflineImg.setDrawListener(new MoneyDrawImgListener(OfflineWithMoneyActivity.this));
        genOfflineImg.start();
    }

    private void getUrl() {
        showProgressDialog();
        // The amount goes out in the same decimalFormat form as the label set in initUI.
        OfflineReceiptRestUsage.getUrlWithMoney(TASK_GET_URL, getIdentification(), this, TextUtils.decimalFormat(mMoney));
    }
}
