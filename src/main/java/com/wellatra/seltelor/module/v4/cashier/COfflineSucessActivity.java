/*
 * Shows the outcome of a completed receipt from an OfflineReceiptResp passed as a serializable
 * extra: amount, payment number and payment time. The back arrow just finishes. "Continue" logs a
 * statistics tap and reopens the set-money screen, and the other button opens the cashier home.
 * Each of the three buttons finishes this page.
 */
package com.wellatra.seltelor.module.v4.cashier;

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
import com.wellatra.seltelor.module.v4.CashierHomeActivity;

/**
 * 收款成功页
 */
public class COfflineSucessActivity extends BaseActivity {
    private static final String KEY_RESULT = "result";

    private TextView mTxtMoney;//收款金额

    private TextView mTxtOrderNum;//订单号

    private TextView mTxtOrderTime;//订单时间

    private OfflineReceiptResp mResp;

    /**
     * Puts the response under KEY_RESULT; initUI reads it back with getSerializableExtra.
     */
    public static void startActivity(Context context,OfflineReceiptResp resp){
         Intent intent = new Intent(context,COfflineSucessActivity.class);
        intent.putExtra(KEY_RESULT,resp);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_offline_receipt_success_layout;
    }

    @Override
    public void initUI() {
        super.initUI();

        // topLeft and topTitle are fields inherited from the base class.
        topLeft= (TextView) findViewById(R.id.common_toplayout_left);
        topTitle= (TextView) findViewById(R.id.common_toplayout_title);
        mTxtMoney = (TextView) findViewById(R.id.txt_money);
        mTxtOrderNum = (TextView) findViewById(R.id.txt_order_num);
        mTxtOrderTime = (TextView) findViewById(R.id.txt_order_time);

        findViewById(R.id.txt_receipe).setOnClickListener(this);
        findViewById(R.id.txt_back).setOnClickListener(this);
        topLeft.setOnClickListener(this);
        showTopLeftArrow();
        topTitle.setText("收款成功");

        // Without the extra, mResp stays null and initResult leaves the layout's default texts.
        if(getIntent().getSerializableExtra(KEY_RESULT) != null){
            mResp =(OfflineReceiptResp) getIntent().getSerializableExtra(KEY_RESULT);
        }

        initResult();
    }

    private void initResult() {
        if(mResp != null){
            // String concatenation turns the amount into text whatever its type.
            mTxtMoney.setText(""+mResp.getPay_amount());
            mTxtOrderNum.setText(mResp.getPayment_no());
            mTxtOrderTime.setText(mResp.getPay_time());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (R.id.common_toplayout_left == i) {
            finish();
        }else if(R.id.txt_receipe == i){//继续收款
            // Records the tap under the page name currently held by the application.
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "continuecollection", "tap");
            COfflineSetMoneyActivity.startActivity(this);
            finish();
        }else if(R.id.txt_back == i){
            CashierHomeActivity.startActivity(this);
            finish();
        }
    }

    @Override
    public void refreshUI(int WHAT, MSG msg) {
        super.refreshUI(WHAT, msg);
    }
}
