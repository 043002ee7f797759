/*
 * Runs an offline payment for a fixed amount. onCreate requests a receipt URL for the amount,
 * which is drawn as a 200x200 QR code, while the camera scans a payer's code inside the scan box.
 * A scanned code is posted with the amount. An immediate success opens the success page; otherwise
 * the payment number is kept and the status is polled one request after another until success, a
 * failure or isOver, under a 60-second timer. Every network and encoding result arrives in
 * refreshUI and is routed by task id.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.httpclient.OfflineReceiptRestUsage;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ScrollScanView;
import com.wellatra.seltelor.view.qrcodelib.core.QRCodeView;
import com.wellatra.seltelor.view.qrcodelib.view.ZXingView;

/**
 * 扫码收款
 */
public final class OfflineScanActivity extends BaseActivity implements
        ScrollScanView.IScrollChangeListener, QRCodeView.Delegate {
    /**
     * Each request carries one of these task ids, and refreshUI uses it to send the result to the
     * matching after-method.
     */
    private static final int TASK_GET_URL = 6001;
    private static final int ENCODE_QRCODE_TASK_ID = 6002;// 生成二维码
    private static final int TASK_SCAN = 7001;//上传二维码,查询是否成功
    private static final int TASK_FETCH_STATUS = 7002;//开始轮询接口
    private static final String KEY_PAY_AMOUNT = "pay_amount";

    private TextView topTitle;
    private TextView topLeft;

    ZXingView zXingView;
    ScrollScanView scrollView;

    /**
     * The amount as formatted text, sent both for the receipt URL and with each scanned code.
     */
    private String mMoney;

    private Handler mHandler;

    /**
     * Set from a pending scan response; each status poll asks about this payment number.
     */
    private String mPaymountNo;
    /**
     * The amount is turned into text here, so the screen and the requests all use the same
     * formatted string.
     */
    public static void startActivity(Activity activity, double money) {
        Intent intent = new Intent(activity, OfflineScanActivity.class);
        intent.putExtra(KEY_PAY_AMOUNT, TextUtils.decimalFormat(money));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_scan);
        zXingView = (ZXingView) findViewById(R.id.zxingview);
        scrollView = (ScrollScanView) findViewById(R.id.scrollview);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle.setText(getString(R.string.offline_receipt));
        topLeft.setOnClickListener(this);
        zXingView.changeToScanQRCodeStyle();
        zXingView.setDelegate(this);
        // Recognition is limited to the box drawn by the scroll view.
        zXingView.setScanBox(scrollView.getScanBox());
        mMoney = getIntent().getStringExtra(KEY_PAY_AMOUNT);
        scrollView.setMoney(mMoney);
        scrollView.setListener(this);
        mHandler = new Handler();
        // Called last, once scrollView is set, because the URL result writes into it.
        getUrl();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
        }
    }

    @Override
    public void refreshUI(int WHAT, MSG msg) {
        switch (WHAT) {
            case TASK_GET_URL:// 获取二维码地址信息
                afterGetUrl(msg);
                break;
            case ENCODE_QRCODE_TASK_ID: // 对二维码进行编码
                dismissProgressDialog();
                Bitmap bitmap = (Bitmap) msg.getObj();
                // If encoding gives no bitmap, the scroll view is left unchanged.
                if (null != bitmap) {
                    scrollView.setQrBmp(bitmap);
                }
                break;
            case TASK_SCAN:
                afterScan(msg);
                break;
            case TASK_FETCH_STATUS:
                afterFetchStatus(msg);
                break;
        }
    }
    private void afterFetchStatus(MSG msg) {
        if (msg.getIsSuccess()) {
            OfflineReceiptResp resp = (OfflineReceiptResp) msg.getObj();
            // On success the timer is cancelled, so it stops counting once the success page opens.
            if (resp.isSucces()) {
                dismissProgressDialog();
                mTimer.cancel();
                toSuccess(resp);
            } else {//还未成功
                // Each pending answer sends the next request at once, so polls run back to back
                // until isOver turns true.
                if (!isOver) {
                    fetchStatus();
                } else {
                    showDialog(getString(R.string.timeout_rescan));
                    dismissProgressDialog();
                }
            }
        } else {
            // A failed request ends polling, because no further fetchStatus is sent.
            dismissProgressDialog();
            if (!TextUtils.isEmpty(msg.getMsg())) {
                showDialog(msg.getMsg());
            } else {
                showDialog(getString(R.string.recepit_fail_retry));
            }
        }
    }
    private void afterScan(MSG msg) {
        if (msg.getIsSuccess()) {
            OfflineReceiptResp resp = (OfflineReceiptResp) msg.getObj();
            if (resp.isSucces()) {
                dismissProgressDialog();
                toSuccess(resp);
            } else {
                // While pending, keep the payment number and clear isOver so an earlier timeout
                // does not stop this round, then poll once and start the 60-second timer.
                mPaymountNo = resp.getPayment_no();
                isOver = false;
                fetchStatus();
                mTimer.start();
            }
        } else if ("400001".equals(msg.getCode())) {
            dismissProgressDialog();
            showSingleDialog(msg.getMsg());
        } else {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(msg.getMsg())) {
                showDialog(msg.getMsg());
            } else {
                showDialog(getString(R.string.recepit_fail_retry));
            }
        }
    }

    private void toSuccess(OfflineReceiptResp resp) {
        OfflineSucessActivity.startActivity(this,resp);
        // Finishing here means that going back from the success page does not return to the
        // scanner.
        finish();
    }
    private void afterGetUrl(MSG msg) {
        // The progress dialog opened by getUrl closes on every outcome, and a successful reply
        // with no object does nothing more.
        dismissProgressDialog();
        if (msg.getIsSuccess()) {
            if (msg.getObj() != null) {
                OfflineReceiptResp resp = (OfflineReceiptResp) msg.getObj();
                if (Util.isEmpty(resp.getUrl())) {
                    D.showError(this, getString(R.string.illegal_url));
                } else {
                    scrollView.initPayItem(resp);
                    execuTask(new EncodeShopQRCodeTask(ENCODE_QRCODE_TASK_ID, resp.getUrl(), 200, 200, false));
                }
            }
        } else {
            ToastUtil.showCenterForBusiness(this, msg.getMsg());
        }
    }



    private void getUrl() {
        showProgressDialog();
        OfflineReceiptRestUsage.getUrlWithMoney(TASK_GET_URL, getIdentification(), this, mMoney);
    }

    private void postScan(String result) {
        showProgressDialog(getString(R.string.scan_processing));
        OfflineReceiptRestUsage.postScan(TASK_SCAN, getIdentification(), this, result, mMoney);
    }

    private void fetchStatus() {
        // No dialog is shown here; the one opened by postScan stays up until afterFetchStatus
        // closes it.
        OfflineReceiptRestUsage.fetchReceiptStatus(TASK_FETCH_STATUS, getIdentification(), this, mPaymountNo);
    }

    private void showSingleDialog(String msg){
        D.show(this, "", msg, getString(R.string.iknow), new OfflineScanSetMoneyListener(this));
    }

    private void showDialog(String msg) {

        // Two buttons, cancel and confirm, both handled by OfflineScanRetryListener.
        D.show(this, "", msg, getString(R.string.cancel_receipt), getString(R.string.queding), new OfflineScanRetryListener(this));
    }
    private void vibrate(){
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // A 200 ms vibration marks every recognized scan, even an empty one.
        vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera and recognition restart each time the screen becomes visible, paired with
        // stopCamera in onStop.
        zXingView.startCamera(); // 打开摄像头开始预览

        zXingView.changeToScanQRCodeStyle(); // 切换成扫描二维码样式

        zXingView.showScanRect();

        zXingView.startSpot(); // 开始识别
    }

    @Override
    protected void onStop() {
        zXingView.stopCamera(); // 关闭摄像头预览
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
        // Clears any handler callbacks and cancels the timer, so the timer stops before the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mTimer.cancel();
        mTimer = null;
    }
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // An empty result only shows a toast and leaves recognition running.
        if(android.text.TextUtils.isEmpty(result)){
            ToastUtil.showCenterForBusiness(this, getString(com.wellatra.seltelor.R.string.scan_fail_retry));
        }else {
            // Recognition stops so that one code is posted only once; it resumes in onStart or
            // when the scroll view reports the top.
            zXingView.stopSpot();  // 停止识别
            postScan(result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showCenterForBusiness(this, "打开摄像头失败");
    }
    @Override
    public void onScrollChange(boolean isTop) {
        // Recognition runs only while the scroll view is at the top.
        if (isTop) {
            zXingView.startSpot();
        } else {
            zXingView.stopSpot();
        }
    }
    /**
     * 60 * 1000 gives 60000 ms in total, with 1000 ms ticks; the timer starts in afterScan and is
     * cancelled on success or on destroy.
     */
    private CountDownTimer mTimer = new OfflineScanTimeoutTimer(this, 60 * 1000, 1000);
    /**
     * Polling continues while this is false; it is reset at each pending scan, and it is
     * package-private so other classes in this package can set it.
     */
    boolean isOver = false;
}
