/*
 * Shows one withdrawal record and lets the user resubmit it when the record allows. initUI takes
 * the serial number from segue link info or the intent, hides the remark and commit views, and
 * requests the detail; refreshUI then fills the views through setInfo. The commit button runs
 * payment password verification, then AppendSpecialBankCardActivity with that password and the
 * record's ww_id. When that screen returns OK, the detail is reloaded and hasUpdate is set. Every
 * exit goes through back, which returns RESULT_OK with hasUpdate so the caller knows whether to
 * refresh.
 */
package com.wellatra.seltelor.fortune;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.FlowWithdrawals;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.FinanceRestUsage;
import com.wellatra.seltelor.icenter.bank.AppendSpecialBankCardActivity;
import com.wellatra.seltelor.icenter.bank.PaymentPasswordTransitActivity;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 提现详情界面
 */
public class WithdrawalsDetailActivity extends BaseActivity {
    /**
     * Task id matched in refreshUI; the two request codes below are for activity results.
     */
    private final int REQ_WITHDRAWALS_DETAIL_CODE = 1001;
    private static final String SERIAL_NUMBER = "ww_id";
    private final int VERIFY_PASSWORD_CODE = 101;
    private final int UPDATE_WITHDRAWALS_CODE = 102;

    /**
     * Result extra the caller reads. It is true only after the update screen has returned
     * RESULT_OK.
     */
    public static final String HAS_UPDATE_DETAIL = "hasUpdate";
    private String serialNumber;

    private TextView amountTxt;
    private TextView statusTxt;
    private TextView wwIDTxt;
    private TextView timeTxt;
    private TextView bankTxt;
    private TextView currencyTxt;
    private TextView commit;
    private Button backBtn;
    private TextView titleTxtView;
    private TextView remarkTxt;
    private RelativeLayout remarkReLay;
    private FlowWithdrawals flowWithdrawals;
    private boolean hasUpdate = false;

    public static void startActivityForResult(Activity activity, int requestCode,
                                              String serialNumber) {
        Intent intent = new Intent(activity, WithdrawalsDetailActivity.class);
        intent.putExtra(SERIAL_NUMBER, serialNumber);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override protected int getLayoutResID() {
        return R.layout.activity_withdrawals_detail;
    }

    @Override public void initUI() {
        // Link info takes priority over the intent extra when present. Its value is turned into a
        // string and cut at the first dot, so 12345.0 becomes "12345". The string must contain a
        // dot, otherwise substring is called with index -1 and throws.
        if (segue != null && segue.getLinkInfo() != null && segue.getLinkInfo().size() > 0) {
            String data = String.valueOf(segue.getLinkInfo().get(SERIAL_NUMBER));
            serialNumber = data.substring(0, data.indexOf("."));
        } else {
            serialNumber = getIntent().getStringExtra(SERIAL_NUMBER);
        }
        backBtn = (Button) findViewById(R.id.backBtn);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        remarkReLay = (RelativeLayout) findViewById(R.id.remarkReLay);
        amountTxt = (TextView) findViewById(R.id.amountTxt);
        statusTxt = (TextView) findViewById(R.id.statusTxt);
        wwIDTxt = (TextView) findViewById(R.id.wwIDTxt);
        timeTxt = (TextView) findViewById(R.id.timeTxt);
        bankTxt = (TextView) findViewById(R.id.bankTxt);
        currencyTxt = (TextView) findViewById(R.id.currencyTxt);
        remarkTxt = (TextView) findViewById(R.id.remarkTxt);
        commit = (TextView) findViewById(R.id.commit);

        // Remark and commit stay hidden until setInfo decides from the loaded record.
        remarkReLay.setVisibility(View.GONE);
        remarkTxt.setVisibility(View.GONE);
        commit.setVisibility(View.GONE);
        titleTxtView.setText("提现详情");
        backBtn.setOnClickListener(WithdrawalsDetailActivity.this);
        commit.setOnClickListener(WithdrawalsDetailActivity.this);

        // The progress dialog is dismissed in refreshUI whether or not the request succeeds.
        showProgressDialog();
        requestWithDrawalsDetail();
    }

    /**
     * Does nothing when the record is null, leaving the views as initUI set them.
     */
    private void setInfo() {
        if (flowWithdrawals != null) {
            amountTxt.setText("" + MathUtil
                    .with2DEC(flowWithdrawals.getAmount()));
            statusTxt.setText(flowWithdrawals.getPay_status());
            wwIDTxt.setText(flowWithdrawals.getWw_id());
            timeTxt.setText(flowWithdrawals.getApply_time());
            // getBank and getLast_account_num are joined with no separator.
            bankTxt.setText(flowWithdrawals.getBank() + flowWithdrawals.getLast_account_num());
            currencyTxt.setText(flowWithdrawals.getCurrency_desc());
            if (!Util.isEmpty(flowWithdrawals.getRemark())) {
                remarkReLay.setVisibility(View.VISIBLE);
                remarkTxt.setVisibility(View.VISIBLE);
                remarkTxt.setText(flowWithdrawals.getRemark());
            } else {
                remarkReLay.setVisibility(View.GONE);
                remarkTxt.setVisibility(View.GONE);
            }
            // The commit button appears only when the record allows it. This keeps flowWithdrawals
            // non-null whenever onActivityResult reads its ww_id.
            if (flowWithdrawals.isShowBtn()) {
                commit.setVisibility(View.VISIBLE);
            } else {
                commit.setVisibility(View.GONE);
            }
        }
    }

    private void requestWithDrawalsDetail() {
        FinanceRestUsage.financeWithdrawalDetail(REQ_WITHDRAWALS_DETAIL_CODE, getIdentification(),
                WithdrawalsDetailActivity.this, serialNumber);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.backBtn:
            back();
            break;
        case R.id.commit:
            // The password result comes back in onActivityResult under VERIFY_PASSWORD_CODE.
            PaymentPasswordTransitActivity
                    .startActivityForResult(this, VERIFY_PASSWORD_CODE, "updateWithdrawals");
            break;
        default:
            break;
        }
    }

    /**
     * Always reports RESULT_OK, even when nothing changed; the caller tells the cases apart by
     * HAS_UPDATE_DETAIL.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra(HAS_UPDATE_DETAIL, hasUpdate);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 回退键时带回是否已更新并关闭页面
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
        case REQ_WITHDRAWALS_DETAIL_CODE:
            dismissProgressDialog();
            // On failure flowWithdrawals keeps its previous value and the views are not touched.
            if (msg.getIsSuccess()) {
                flowWithdrawals = (FlowWithdrawals) msg.getObj();
                setInfo();
            }
            break;
        default:
            break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK from either screen are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == VERIFY_PASSWORD_CODE && data != null) {
                String paymentPassword = data.getStringExtra("password");
                // An empty or missing password does not open the update screen.
                if (!Util.isEmpty(paymentPassword)) {
                    AppendSpecialBankCardActivity
                            .startActivityForResult(this, UPDATE_WITHDRAWALS_CODE,
                                    paymentPassword, flowWithdrawals.getWw_id());
                }
            } else if (requestCode == UPDATE_WITHDRAWALS_CODE) {
                // Reloads the record to show its new state, and marks the result so that back
                // reports the change.
                requestWithDrawalsDetail();
                hasUpdate = true;
            }
        }
    }
}
