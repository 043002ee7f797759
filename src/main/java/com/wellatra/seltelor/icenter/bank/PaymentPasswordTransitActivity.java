/*
 * Relay screen that asks the server whether a payment password exists. It then opens
 * PayPasswordSettingActivity in set mode when the reply is "0" and in check mode for any other
 * reply, both under one request code. When that screen returns a password, the action extra
 * decides what happens next: a boolean pass flag, the password itself, or opening
 * AppendBankCardActivity with it. Failures, an empty password or an unknown action end here with
 * RESULT_OK and no data, so callers must read the extras rather than rely on the result code.
 */
package com.wellatra.seltelor.icenter.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.PaymentPasswordRestUsage;
import com.wellatra.seltelor.utils.TextUtils;

/**
 * 说明：支付密码
 */

public class PaymentPasswordTransitActivity extends BaseActivity {

    /**
     * Task id matched in refreshUI for the has-password reply.
     */
    private final int HAS_PAYMENT_PASSWORD_TASK_ID = 1001;

    /**
     * Both set mode and check mode return under this one code, so onActivityResult handles them
     * alike.
     */
    private final int REQUEST_CODE_PAYMENT_SETTING = 1002;
    private final int BIND_BANK_CARD_REQUEST_CODE = 1003;
    public final static String ACTION_CHOOSE_BANK_CARD = "ChooseBankCard";
    public final static String ACTION_UPDATE_WITHDRAWALS_CARD = "updateWithdrawals";
    public final static String ACTION_BIND_BANK_CARD = "bindBankCard";

    public static final String EXTRA_BANK_CARD = "bankCard";
    public static final String EXTRA_ACTION = "action";

    public final static String EXTRA_PASSWORD = "password";
    public final static String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    BankCard bankCard;
    /**
     * One of the ACTION_ constants, or null when the starter passed none. In that case a returned
     * password just finishes the screen.
     */
    String action;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_consult_transit;
    }

    @Override
    public void initUI() {
        if (getIntent().getSerializableExtra(EXTRA_BANK_CARD) != null) {
            bankCard = (BankCard) getIntent().getSerializableExtra(EXTRA_BANK_CARD);
        }
        action = getIntent().getStringExtra(EXTRA_ACTION);
        // Called from initUI, so the server is asked as soon as the screen opens.
        this.requestPaymentState();
    }

    private void requestPaymentState() {
        this.showProgressDialog();
        PaymentPasswordRestUsage.hasPaymentPassword(HAS_PAYMENT_PASSWORD_TASK_ID, this.getIdentification(), this);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == HAS_PAYMENT_PASSWORD_TASK_ID) {
            if (msg.getIsSuccess()) {
                String obj = (String) msg.getObj();
                // Any other string, including null, falls to check mode, because "0".equals(null)
                // is false.
                if ("0".equals(obj)) {
                    //尚无支付密码，需要设置支付密码
                    PayPasswordSettingActivity.startPayPasswordSetting(this, REQUEST_CODE_PAYMENT_SETTING);
                } else {
                    //已有支付密码，需要验证支付密码
                    PayPasswordSettingActivity.startVeriPayPassword(this, REQUEST_CODE_PAYMENT_SETTING);
                }
            } else {
                // A failed query ends the flow without opening the password screen.
                finishActivity();
            }
        }
        // Runs after the branch, so the dialog opened in requestPaymentState closes for every
        // reply.
        this.dismissProgressDialog();
    }

    /**
     * Opens without expecting a result, so any setResult calls made here are not seen by the
     * opener.
     */
    public static void startActivity(Context context, BankCard bankCard, String action){
    	Intent intent = new Intent(context,PaymentPasswordTransitActivity.class);
    	intent.putExtra(EXTRA_BANK_CARD, bankCard);
    	intent.putExtra(EXTRA_ACTION, action);
    	context.startActivity(intent);
    }

    public static void startActivityForResult(Context context, int reqId, String action) {
        Intent intent = new Intent(context, PaymentPasswordTransitActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        ((Activity) context).startActivityForResult(intent, reqId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAYMENT_SETTING) {
            // Data is null when the password screen was closed with its close button, because that
            // path finishes without setting a result.
            if (data != null) {
                String paymentPassword = data.getStringExtra(PayPasswordSettingActivity.EXTRA_PAYMENT_PASSWORD);
                if (TextUtils.isEmpty(paymentPassword)) {
                    this.finishActivity();
                } else {
                    //如果是跳转过来是为了提现中选择银行卡，这里返回结果标记支付密码已通过
                    if (ACTION_CHOOSE_BANK_CARD.equals(action)) {
                        Intent mIntent = new Intent();
                        // Here EXTRA_PASSWORD carries a boolean true, not the password.
                        mIntent.putExtra(EXTRA_PASSWORD, true);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    } else if (ACTION_UPDATE_WITHDRAWALS_CARD.equals(action)) {
                        Intent mIntent = new Intent();
                        // Here the same EXTRA_PASSWORD key carries the password string, so readers
                        // must know which action they passed.
                        mIntent.putExtra(EXTRA_PASSWORD, paymentPassword);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    } else if (ACTION_BIND_BANK_CARD.equals(action)) {
                        // This screen stays open until the bind screen returns, and then finishes
                        // in the branch below.
                        AppendBankCardActivity.startActivityForResult(this, BIND_BANK_CARD_REQUEST_CODE, paymentPassword);
                    } else {
                        this.finishActivity();
                    }
                }
            } else {
                this.finishActivity();
            }
        } else if (requestCode == BIND_BANK_CARD_REQUEST_CODE) {
            // Any outcome from the bind screen ends this screen.
            finishActivity();
        }
    }

    private void finishActivity() {
        // RESULT_OK with no data intent, whatever led here.
        setResult(RESULT_OK);
        finish();
    }

}
