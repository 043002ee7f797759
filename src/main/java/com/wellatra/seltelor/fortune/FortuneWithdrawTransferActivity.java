/*
 * Checks whether a balance can be withdrawn before handing off to an authorization check. onCreate
 * takes the balance from the intent, or from segue's pid, and asks the server for the minimum
 * withdrawal amount. refreshUI compares the parsed balance with that minimum and either shows an
 * explanatory dialog or starts CheckAuthStateTool with a transaction type and finishes. A failed
 * or empty response also finishes the screen.
 */
package com.wellatra.seltelor.fortune;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.WithdrawMinMoneyResponse;
import com.wellatra.seltelor.httpclient.FinanceRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.Util;

public class FortuneWithdrawTransferActivity extends BaseActivity {
    /**
     * Balance as text; a non-empty pid on segue replaces the intent value.
     */
    protected String balance;
    /**
     * Defaults to 1 when the extra is missing. In requestRiskInfo, 1 selects the WithdrawChina
     * type and any other value selects WithdrawAny.
     */
    protected int entranceType;
    private double min_money;
    WithdrawMinMoneyResponse withdrawMinMoneyResponse;
    private static final String EXTRA_BALANCE_KEY = "balance";


    private final int REQUEST_FINANCE_MIN_MONEY_TASK_ID = 1001;
    private static final String EXTRA_ENTRANCE_TYPE = "entranceType";


    public static void startActivity(Context context, String mBalance, int entranceType) {
        Intent intent = new Intent(context, FortuneWithdrawTransferActivity.class);
        intent.putExtra(EXTRA_BALANCE_KEY, mBalance);
        intent.putExtra(EXTRA_ENTRANCE_TYPE,entranceType);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        balance = getIntent().getStringExtra(EXTRA_BALANCE_KEY);
        entranceType = getIntent().getIntExtra(EXTRA_ENTRANCE_TYPE,1);
        if (segue != null && !Util.isEmpty(segue.getPid())) {
            balance = segue.getPid();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        requestFinanceMinMoney();
    }

    private void requestFinanceMinMoney() {
        // The progress dialog cannot be cancelled and stays up until refreshUI handles this task
        // id.
        showProgressDialogNoCancelable();
        FinanceRestUsage.financeMinMoney(REQUEST_FINANCE_MIN_MONEY_TASK_ID, getIdentification(),
                FortuneWithdrawTransferActivity.this, "4");
    }

    @Override public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
        case REQUEST_FINANCE_MIN_MONEY_TASK_ID:
            dismissProgressDialog();
            if (msg.getIsSuccess()) {
                withdrawMinMoneyResponse = (WithdrawMinMoneyResponse) msg.getObj();
                if (withdrawMinMoneyResponse == null) {
                    showToastMsgAndFinish("获取最小提现金额异常");
                } else {
                    // A null or unparsable balance stays 0, which is below any positive minimum,
                    // so the dialog is shown. With a minimum of 100, a balance of "50.00" shows
                    // the dialog and "150" starts the check.
                    double balanceDouble = 0;
                    try {
                        balanceDouble = Double.parseDouble(balance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    min_money = withdrawMinMoneyResponse.getMinMoneyDouble();
                    if (balanceDouble < min_money) {
                        showWithdrawDialog();
                    } else {
                        // The check is started before the activity finishes itself, and no message
                        // is passed.
                        requestRiskInfo();
                        showToastMsgAndFinish(null);
                    }
                }
            } else {
                showToastMsgAndFinish(null);
            }
            break;
        }
    }

    private void showWithdrawDialog() {
        AlertDialog dialog = D.show(this, "很抱歉，您无法申请提现", "账户余额必须≥"
                + withdrawMinMoneyResponse.getMin_money() + " 才能申请提现", "知道了", null,
                new FortuneHelpDialogClickListener(this));
        Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button posBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // 15 dp is turned into pixels and then into sp, and setTextSize scales sp back by the font
        // scale. The button text therefore ends up at 15 dp whatever the user's font size setting.
        float size = DensityUtil.px2sp(this, DensityUtil.dp2px(this, 15.0f));
        // getButton returns null for a button the dialog does not have, hence the checks.
        if (negativeBtn != null) {
            negativeBtn.setTextSize(size);
        }
        if (posBtn != null) {
            posBtn.setTextSize(size);
            posBtn.setTextColor(getResources().getColor(R.color.red2));
        }
    }

    private void requestRiskInfo() {
        String transType = (entranceType == 1?"WithdrawChina":"WithdrawAny");
        CheckAuthStateTool
                .startCheck(FortuneWithdrawTransferActivity.this, new TransferAuthCallback(this), transType);
    }
}
