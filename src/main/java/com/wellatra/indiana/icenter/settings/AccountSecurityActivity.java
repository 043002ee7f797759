/*
 * Shows the account security screen, with rows for the login password, the bound mobile and the
 * payment password; the payment-password row's icon and label show whether a payment password
 * exists. onCreate binds the views and sends two requests: one asks whether a payment password
 * exists, the other fetches bank cards. Both replies come back through refreshUI, which counts
 * them down to close the shared progress dialog. hasPayPassword is the state that fillData,
 * onClick and onActivityResult share: it sets the row's look and decides whether a tap opens the
 * edit screen or the set screen, and a successful child screen turns it to true.
 */
package com.wellatra.indiana.icenter.settings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.BankCardRestUsage;
import com.wellatra.indiana.httpclient.PaymentPasswordRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.login.IndBindPhoneActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;

import java.util.ArrayList;

/**
 * 安全中心
 */
public class AccountSecurityActivity extends BaseActivity {

    //是否含有支付密码
    private boolean hasPayPassword = false;
    // 默认开启两个请求 密码，银行列表
    private int requestCount = 2;

    //请求是否有支付密码
    private final int HAS_PAYMENT_PASSWORD_TASK_ID = 1003;
    //获取银行卡列表
    private final int GET_BANK_CARD_LIST_TASK_ID = 1004;
    /**
     * 设置支付密码
     */
    private static final int REQUEST_CODE_SET_PASSWORD = 1001;
    /**
     * 修改支付密码
     */
    private static final int REQUEST_CODE_EDIT_PASSWORD = 1002;
    //支付密码是否设置成功
    private static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    private RelativeLayout layout_login_pswd = null;
    private RelativeLayout layout_mobile_change = null;
    private RelativeLayout layout_pay_pwd = null;

    private TextView tv_mobile_change_title = null;
    private TextView tv_pay_pwd_title = null;
    private TextView tv_pay_pwd = null;

    /**
     * Filled only by a successful card-list reply, after cards with an empty card id are dropped.
     * It stays null until then, and that null is what the edit screen receives if the payment row
     * is tapped first.
     */
    private ArrayList<BankCard> bankCardList;

    /**
     * Views must be bound before the requests go out, because a reply calls fillData, which writes
     * to the TextViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        initTitlebar();
        initView();
        requestCheckPayPassword();
        requestBankCardList();
    }

    /**
     * Refreshes the mobile row each time the screen comes back, so a number changed in the
     * bind-phone screen shows without a reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fillData();
    }

    private void initTitlebar() {
        ((TextView) findViewById(R.id.titleTxtView)).setText(R.string.activity_account_security_title);
        ((Button) findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((MoreDropDownView) findViewById(R.id.moreDropDownView)).setOnItemClickListener(new MoreDropDownView.OnItemClickListener() {
            @Override
            public void onItemClick(int menuId, View anchorView) {
            }
        });
    }

    private void initView() {

        //密码
        layout_login_pswd = (RelativeLayout) findViewById(R.id.layout_login_pswd);
        //手机
        layout_mobile_change = (RelativeLayout) findViewById(R.id.layout_mobile_change);
        //支付密码
        layout_pay_pwd = (RelativeLayout) findViewById(R.id.layout_pay_pwd);

        // The activity itself is the click listener for all three rows; onClick tells them apart
        // by view id.
        layout_login_pswd.setOnClickListener(this);
        layout_mobile_change.setOnClickListener(this);
        layout_pay_pwd.setOnClickListener(this);
        tv_mobile_change_title = (TextView) findViewById(R.id.tv_mobile_change_title);
        tv_pay_pwd_title = (TextView) findViewById(R.id.tv_pay_pwd_title);
        tv_pay_pwd = (TextView) findViewById(R.id.tv_pay_pwd);
    }

    /**
     * 是否有支付密码
     */
    private void requestCheckPayPassword() {
        // This dialog also covers the card request, which opens none of its own; requestCount
        // closes it only after both replies.
        showProgressDialog();
        PaymentPasswordRestUsage.hasPaymentPassword(HAS_PAYMENT_PASSWORD_TASK_ID, getIdentification(), this);
    }

    /**
     * 绑定列表
     */
    private void requestBankCardList(){
        BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID,getIdentification(),this);
    }

    /**
     * Every reply, of either task and whether it succeeded or not, decrements requestCount first.
     * With the start value 2, the dialog closes on the second reply, whichever request answers
     * last.
     */
    @Override
    public void refreshUI(int taskid, MSG msg) {
        super.refreshUI(taskid, msg);
        requestCount--;
        if (requestCount <= 0) {
            dismissProgressDialog();
        }
        if (HAS_PAYMENT_PASSWORD_TASK_ID == taskid) {
            if (msg.getIsSuccess()) {
                // The payload is read as a string: "0" means no payment password, and any other
                // value, say "1", counts as set. A failed reply leaves the flag as it was.
                if("0".equals((String) msg.getObj())) {
                    hasPayPassword = false;
                } else {
                    hasPayPassword = true;
                }
                fillData();
            }
        }else if(GET_BANK_CARD_LIST_TASK_ID == taskid){
            if(msg.getIsSuccess()){
                bankCardList = (ArrayList<BankCard>) msg.getObj();
                // Cards with an empty card id are removed in place. i steps back after each
                // removal because the next card slides into the same index: with ids [a, "", b],
                // removing index 1 moves b to index 1, which is then checked again.
                if(bankCardList != null && !bankCardList.isEmpty()) {
                    for(int i = 0; i < bankCardList.size(); i++) {
                        BankCard bankCard = bankCardList.get(i);
                        if(TextUtils.isEmpty(bankCard.getCard_id())) {
                            bankCardList.remove(bankCard);
                            i--;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without a result intent leaves the state unchanged, whatever
        // result code it set.
        if (null != data) {
            boolean paymentPassword = data.getBooleanExtra(EXTRA_PAYMENT_PASSWORD, false);
            switch (requestCode) {
                case REQUEST_CODE_SET_PASSWORD:// 设置密码
                    // Both the set and the edit replies can only move hasPayPassword to true.
                    // fillData runs only when the flag actually changes, while the toast shows
                    // every time the child reports success.
                    if (paymentPassword) {
                        if (!hasPayPassword) {
                            hasPayPassword = true;
                            fillData();
                        }
                        ToastUtil.showCenter(this, "支付密码设置成功");
                    }
                    break;
                case REQUEST_CODE_EDIT_PASSWORD:// 修改密码
                    if (paymentPassword) {
                        if (!hasPayPassword) {
                            hasPayPassword = true;
                            fillData();
                        }
                        ToastUtil.showCenter(this, "支付密码重置成功");
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_login_pswd) {// 登录密码
        } else if (id == R.id.layout_mobile_change) {// 更改手机号码
            startActivity(new Intent(this, IndBindPhoneActivity.class));
        } else if (id == R.id.layout_pay_pwd) {// 支付密码
            // The edit screen gets the "auth" flag from this activity's own launch intent, false
            // if it is absent, plus the current card list, which is still null if the card reply
            // has not arrived or failed.
            if (hasPayPassword) {
                    Intent intent = getIntent();
                PasswordEditActivity.startActivityForResult(this, REQUEST_CODE_EDIT_PASSWORD, intent != null ? intent.getBooleanExtra("auth", false):false, bankCardList);
            } else {
                PasswordSettingActivity.startActivityForResult(this, REQUEST_CODE_SET_PASSWORD);
            }
        }
    }

    /**
     * The mobile label is rebuilt only when the user has a mobile number; otherwise the layout's
     * text stays. The payment row pairs a green checked icon with the reset label when a password
     * exists, and an orange info icon with the setting label when none does.
     */
    private void fillData() {
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser().mobile)) {
            tv_mobile_change_title.setText(getResources().getString(R.string.activity_account_security_bind_mobile) + "(尾号" +
                    Util.getLastFourNumber(GlobalHolder.getHolder().getUser().mobile) + ")");
        }
        if (hasPayPassword) {
            tv_pay_pwd_title.setCompoundDrawables(getDrawableByResId(R.drawable.icon_green_checked), null, null, null);
            tv_pay_pwd.setText(getResources().getString(R.string.common_reset));
        } else {
            tv_pay_pwd_title.setCompoundDrawables(getDrawableByResId(R.drawable.icon_orange_info), null, null, null);
            tv_pay_pwd.setText(getResources().getString(R.string.setting));
        }
    }

    /**
     * setCompoundDrawables draws each drawable using its own bounds, so the bounds are set to its
     * minimum size here; without them the icon would have zero size. From Lollipop on, the
     * two-argument getDrawable with a null theme is used, and before that the one-argument form.
     */
    private Drawable getDrawableByResId(int resId) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(resId);
        } else {
            drawable = getResources().getDrawable(resId, null);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
