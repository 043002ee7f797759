/*
 * Shows the result of a successful offline collection. The caller passes a serializable
 * OfflineReceiptResp in the intent. initUI binds the title, views and click handlers, then fills
 * in the amount, payment number and pay time from that response. Any click handled here ends the
 * screen, after logging a statistics event and opening a new set-money screen or returning to the
 * receipt entry where needed.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.istatistics.IStatistics;

/**
 * 收款结果
 */
public class OfflineSucessActivity extends BaseActivity {

    private static final String KEY_RESULT = "result";
    private TextView mTxtMoney;
    private TextView mTxtOrderNum;
    private TextView mTxtOrderTime;

    private OfflineReceiptResp mResp;

    /**
     * Stores the receipt response as a serializable extra under KEY_RESULT; initUI reads it back
     * with the same key.
     */
    public static void startActivity(Context context, OfflineReceiptResp param) {
        Intent intent = new Intent(context, OfflineSucessActivity.class);
        intent.putExtra(KEY_RESULT, param);
        context.startActivity(intent);
    }

    @Override
    public void initUI() {
        super.initUI();

        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        mTxtMoney = (TextView) findViewById(R.id.txt_money);
        mTxtOrderNum = (TextView) findViewById(R.id.txt_order_num);
        mTxtOrderTime = (TextView) findViewById(R.id.txt_order_time);

        findViewById(R.id.txt_receipe).setOnClickListener(this);
        findViewById(R.id.txt_back).setOnClickListener(this);
        topLeft.setOnClickListener(this);

        showTopLeftArrow();
        topTitle.setText("收款成功");

        // Without the extra, mResp stays null and initResult leaves the three text views at their
        // layout defaults.
        if (getIntent().getSerializableExtra(KEY_RESULT) != null) {
            mResp = (OfflineReceiptResp) getIntent().getSerializableExtra(KEY_RESULT);
        }
        initResult();
    }

    /**
     * 初始化收款结果
     */
    private void initResult() {
        if (mResp != null) {
            // Concatenating with an empty string turns the amount into text whatever its type.
            mTxtMoney.setText("" + mResp.getPay_amount());
            mTxtOrderNum.setText(mResp.getPayment_no());
            mTxtOrderTime.setText(mResp.getPay_time());
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The back arrow has no branch of its own and reaches the finish call below like the other
        // views.
        if (i == R.id.common_toplayout_left) {
        } else if (i == R.id.txt_receipe) {//继续收款
            IStatistics.getInstance(OfflineSucessActivity.this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "continuecollection", "tap");
            OfflineSetMoneyActivity.startActivity(this);
        } else if (i == R.id.txt_back) {//返回
            IStatistics.getInstance(OfflineSucessActivity.this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "backtoentrance", "tap");
            MdSellerApplication.getInstance().goToReceipt();
        }
        // Runs for every click, so the screen closes after continue-collection, return, the back
        // arrow or any other view routed here.
        finish();
    }


    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what, msg);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_offline_receipt_success_layout;
    }
}
