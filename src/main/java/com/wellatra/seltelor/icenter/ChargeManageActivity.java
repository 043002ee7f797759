/*
 * Screen for managing the payment password, switching between a set-password layout and a
 * change/forget-password layout. onCreate sends three requests: whether a password exists, the
 * bank card list, and the risk-control auth info. Each answer comes back through refreshUI by
 * request id and fills hasPayPassword, bankCardList and mInfo. The click handlers read those
 * fields to choose between PasswordSettingActivity, PasswordEditActivity and
 * PasswordForgetActivity. onActivityResult then updates hasPayPassword from the boolean those
 * screens return. Until the password check answers, hasPayPassword is false, so every handler
 * treats the user as having no password.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.httpclient.BankCardRestUsage;
import com.wellatra.seltelor.httpclient.PaymentPasswordRestUsage;
import com.wellatra.seltelor.icenter.settings.PasswordEditActivity;
import com.wellatra.seltelor.icenter.settings.PasswordForgetActivity;
import com.wellatra.seltelor.icenter.settings.PasswordSettingActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;

public class ChargeManageActivity extends BaseActivity {
    /**
     * Request ids shared by the REST calls, refreshUI and onActivityResult, which branch on these
     * values alone, so they must stay distinct.
     */
    private final int GET_BANK_CARD_LIST_TASK_ID = 1001;
    private final int HAS_PAYMENT_PASSWORD_TASK_ID = 1002;
    private final int REQ_ID_GET_RISK_INFO = 1003;
    private final static int REQUEST_CODE_SET_PASSWORD = 1004;
    private final static int REQUEST_CODE_EDIT_PASSWORD = 1005;
    /**
     * Derived from REQUEST_CODE_EDIT_PASSWORD (1005), so this is 1006 and REQ_ID_AUTH_TYPE below
     * is 1007; changing 1005 moves both.
     */
    private final int REQ_ID_SET_PAYMENT_PASSWORD = REQUEST_CODE_EDIT_PASSWORD + 1;
    private final int REQ_ID_AUTH_TYPE = REQ_ID_SET_PAYMENT_PASSWORD + 1;
    private TextView changePassword;
    private TextView forgetPassword;
    private AuthInfoResp mInfo = null;//风控认证信息
    private ArrayList<BankCard> bankCardList;//银行卡列表
    private boolean hasPayPassword = false;
    /**
     * Extra key for the boolean success flag that the password screens put in their result Intent.
     */
    private final static String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
    /**
     * Counts the requests in onCreate that show the progress dialog between them. Every refreshUI
     * call decrements it, so with 3 the dialog closes once all three requests have answered.
     */
    private int count = 3;
    private LinearLayout layout_set;
    private LinearLayout layout_change;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChargeManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_manage);
        initView();

        // Only this first request shows the progress dialog; the other two rely on it, and count
        // in refreshUI closes it after three answers.
        requestCheckPayPassword();
        requestBankCardList();
        getRiskInfo();
    }

    private void initView() {
        ((TextView) findViewById(R.id.titleTxtView)).setText("支付管理");
        findViewById(R.id.moreDropDownView).setVisibility(View.GONE);
        changePassword = (TextView) findViewById(R.id.password_change);
        forgetPassword = (TextView) findViewById(R.id.password_forget);
        layout_set = (LinearLayout) findViewById(R.id.layout_set);
        layout_change = (LinearLayout) findViewById(R.id.layout_change);
    }

    /**
     * 请求银行卡列表数据
     */
    private void requestBankCardList() {
        BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(), this);
    }

    /**
     * 检查是否设置支付密码
     */
    private void requestCheckPayPassword() {
        showProgressDialog();
        PaymentPasswordRestUsage.hasPaymentPassword(HAS_PAYMENT_PASSWORD_TASK_ID, getIdentification(),
                this);
    }

    /**
     * 获取风控认证信息
     */
    private void getRiskInfo() {
        AuthRestUsage.checkAuthState(REQ_ID_GET_RISK_INFO, getIdentification(), this, "PayPassword");
    }

    /**
     * 根据结果进行业务处理
     */
    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        // Decremented before the switch for every answer, so the dialog closes on the third reply
        // whether each one succeeded or failed.
        count--;
        if (count <= 0) {
            dismissProgressDialog();
        }
        switch (requestCode) {
            case GET_BANK_CARD_LIST_TASK_ID:
                if (msg.getIsSuccess()) {
                    bankCardList = (ArrayList<BankCard>) msg.getObj();
                    if (bankCardList != null && bankCardList.size() != 0) {
                        // Cards with an empty card id are dropped in place. After remove the later
                        // cards shift left, so i-- makes the loop look at the same index again.
                        // E.g. [A(no id), B]: A is removed at i=0, i becomes -1, the loop raises
                        // it to 0 and checks B.
                        for (int i = 0; i < bankCardList.size(); i++) {
                            BankCard bankCard = bankCardList.get(i);
                            if (TextUtils.isEmpty(bankCard.getCard_id())) {
                                bankCardList.remove(bankCard);
                                i--;
                            }
                        }
                    }
                }
                break;
            case HAS_PAYMENT_PASSWORD_TASK_ID:
                if (msg.getIsSuccess()) {
                    // Only the string "0" means no password; any other value, including a null
                    // object, counts as a password already set.
                    boolean result = !"0".equals((String) msg.getObj());
                    hasPayPassword = result;
                    switchLayout(hasPayPassword);
                }
                break;
            // Reached from forgetPassword when mInfo had not arrived yet. The forget screen opens
            // even if this check fails, then with personAuthSuccess false and a null auth result.
            case REQ_ID_AUTH_TYPE:
                String authRetult = null;
                boolean personAuthSuccess = false;
                if (msg.getIsSuccess()) {
                    AuthInfoResp authTypeResp = (AuthInfoResp) msg.getObj();
                    if (authTypeResp != null) {
                        personAuthSuccess = authTypeResp.isPersonAuthSuccess();
                    }
                    if (authTypeResp != null && !Util.isEmpty(authTypeResp.getAuthResult())) {
                        authRetult = authTypeResp.getAuthResult();
                    }
                }
                PasswordForgetActivity.startActivityForResult(this, REQ_ID_SET_PAYMENT_PASSWORD,
                        personAuthSuccess, bankCardList, authRetult);
                break;
            case REQ_ID_GET_RISK_INFO:
                // Kept for forgetPassword and changePassword; if this request fails mInfo stays
                // null and forgetPassword fetches the auth state on demand.
                if (msg.getIsSuccess() && msg.getObj() != null && msg.getObj() instanceof AuthInfoResp) {
                    AuthInfoResp authInfoResp = (AuthInfoResp) msg.getObj();
                    mInfo = authInfoResp;
                }
        }
    }

    /**
     * 切换未设置密码界面和已设置密码界面
     */
    private void switchLayout(boolean status) {
        // true shows the change/forget layout, false the set-password layout.
        if (status) {
            layout_set.setVisibility(View.GONE);
            layout_change.setVisibility(View.VISIBLE);
        } else {
            layout_set.setVisibility(View.VISIBLE);
            layout_change.setVisibility(View.GONE);
        }
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(View view) {
        // Without a password, the forget action falls back to setting one.
        if (hasPayPassword) {
            IStatistics.getInstance(this).pageStatistic("pay", "forget", "tap");
            if (mInfo != null) {
                PasswordForgetActivity.startActivityForResult(ChargeManageActivity.this,
                        REQ_ID_SET_PAYMENT_PASSWORD, mInfo.isPersonAuthSuccess(), bankCardList, null);
            } else {
                AuthRestUsage.checkAuthState(REQ_ID_AUTH_TYPE, getIdentification(), ChargeManageActivity.this,
                        "PayPassword");
            }
        } else {
            IStatistics.getInstance(this).pageStatistic("pay", "setup", "tap");
            PasswordSettingActivity.startActivityForResult(this, REQUEST_CODE_SET_PASSWORD);
        }
    }

    /**
     * 修改密码
     */
    public void changePassword(View view) {
        if (hasPayPassword) {
            IStatistics.getInstance(this).pageStatistic("pay", "modify", "tap");
            // The third argument is whether the risk info has loaded at all, not the person-auth
            // flag that forgetPassword passes.
            PasswordEditActivity.startActivityForResult(this,
                    REQUEST_CODE_EDIT_PASSWORD, mInfo != null ? true : false, bankCardList, true);
        } else {
            IStatistics.getInstance(this).pageStatistic("pay", "setup", "tap");
            PasswordSettingActivity.startActivityForResult(this, REQUEST_CODE_SET_PASSWORD);
        }
    }

    /**
     * 设置支付密码
     */
    public void setPassword(View view) {
        IStatistics.getInstance(this).pageStatistic("pay", "setup", "tap");
        PasswordSettingActivity.startActivityForResult(this, REQUEST_CODE_SET_PASSWORD);
    }

    /**
     * 设置和修改返回处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the launched screen closes without setting a result, leaves
        // everything unchanged; a missing extra reads as false.
        if (data != null) {
            boolean isSuccess = data.getBooleanExtra(EXTRA_PAYMENT_PASSWORD, false);
            if (requestCode == REQUEST_CODE_SET_PASSWORD) {
                //设置支付密码成功
                if (isSuccess) {
                    if (!hasPayPassword) {
                        hasPayPassword = true;
                    }
                    // After a successful set, the layout flips to the change/forget view.
                    switchLayout(hasPayPassword);
                    ToastUtil.showCenterForBusiness(this, "提现密码设置成功");
                }
            } else if (requestCode == REQUEST_CODE_EDIT_PASSWORD || requestCode == REQ_ID_SET_PAYMENT_PASSWORD) {//修改支付密码成功
                // A successful edit or reset sets hasPayPassword but leaves the visible layout as
                // it is.
                if (isSuccess) {
                    if (!hasPayPassword) {
                        hasPayPassword = true;
                    }
                    ToastUtil.showCenterForBusiness(this, "提现密码重置成功");
                }
            }
        }
    }
}
