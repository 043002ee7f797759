/*
 * Shows one bank card or Alipay account handed in by the caller and offers one action on it:
 * switching the withdrawal account when the card is the cash account, or deleting it otherwise.
 * Either action first opens IndPayPasswordSettingActivity to get a payment password.
 * onActivityResult then takes that password and either opens BindBankCardActivity with a Finance
 * built from the card, or sends a delete request whose answer comes back through refreshUI. On
 * success the caller gets RESULT_OK with an "action" extra of "swap" or "delete", and this screen
 * finishes.
 */
package com.wellatra.indiana.icenter.bank;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.Finance;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.BankCardRestUsage;
import com.wellatra.indiana.icenter.BindBankCardActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.view.MoreDropDownView;

import java.lang.ref.WeakReference;

/**
 * 银行卡详情
 */
public class IndBankCardDetailActivity extends BaseActivity {

    /**
     * Request codes tell apart the three results handled in onActivityResult.
     * DELETE_BANKCARD_TASK_ID instead tags the delete request, so its answer can be matched in
     * refreshUI.
     */
    private final int REQUEST_CODE_BIND_BANK = 1001;

    private final int REQUEST_CODE_DELETE_BANKCARD = 1003;

    private final int DELETE_BANKCARD_TASK_ID = 1004;

    private final int REQUEST_CODE_SWAP_CREATE = 1005;

    /**
     * These extra keys are shared with IndBankCardManagerActivity, which passes the card and the
     * password flag in and reads the card and the "action" value back out of the result.
     */
    private static final String EXTRA_BANK_CARD = "bankCard";

    private static final String EXTRA_HAS_PASSWORD = "hasPassword";

    /**
     * Key under which the payment password screen returns the password the user entered.
     */
    private final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    private static final String ACTION = "action";

    /**
     * 是否支付宝
     */
    private boolean isAliPay = false;

    private TextView tv_title;
    private Button backBtn;
    RelativeLayout bankCardInfoRelay;
    ImageView bankIconImageView, logo_bankcad, bank_status;
    private MoreDropDownView moreBtn;
    TextView bankNamTxt, bankTypeTxt, bankCardTxtView;
    Button setBtn, unbind_btn;
    /**
     * Whether the user already has a payment password, as given by the caller; it picks the mode
     * passed to the password screen when switching.
     */
    boolean hasPassword;
    BankCard bankCardInfo;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bankcard_detail_indiana;
    }

    @Override
    public void initUI() {
        bankCardInfo = (BankCard) getIntent().getSerializableExtra(EXTRA_BANK_CARD);
        // The field's current value (false) is the fallback when the caller sent no such extra.
        hasPassword = getIntent().getBooleanExtra(EXTRA_HAS_PASSWORD, hasPassword);
        initView();
        initTitleInfo();
        initBankCardDetail();
    }

    private void initView() {
        bankCardInfoRelay = (RelativeLayout) findViewById(R.id.bankCardInfoRelay);
        backBtn = (Button) findViewById(R.id.backBtn);
        tv_title = (TextView) findViewById(R.id.titleTxtView);
        moreBtn = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        logo_bankcad = (ImageView) findViewById(R.id.logo_bankcad);
        bank_status = (ImageView) findViewById(R.id.bank_status);
        bankIconImageView = (ImageView) findViewById(R.id.bankIconImageView);
        bankNamTxt = (TextView) findViewById(R.id.bankNamTxt);
        bankTypeTxt = (TextView) findViewById(R.id.bankTypeTxt);
        bankCardTxtView = (TextView) findViewById(R.id.bankCardTxtView);
        setBtn = (Button) findViewById(R.id.setBtn);
        unbind_btn = (Button) findViewById(R.id.unbind_btn);

        setBtn.setOnClickListener(this);
        unbind_btn.setOnClickListener(this);
    }

    private void initTitleInfo() {
        // Type "1" marks an Alipay account. The flag set here later decides which Finance fields
        // are filled for a switch.
        if ("1".equals(bankCardInfo.getType())) {
            tv_title.setText("支付宝");
            isAliPay = true;
        } else {
            tv_title.setText("银行卡详情");
            isAliPay = false;

        }
        moreBtn.setVisibility(View.INVISIBLE);
    }

    private void initBankCardDetail() {
        // A cash account gets the status badge and the switch button, with delete hidden. Any
        // other card hides the switch button and the badge and leaves the delete button as the
        // layout sets it, so only one action is offered.
        if (bankCardInfoRelay.getVisibility() == View.VISIBLE && bankCardInfo != null) {
            if (bankCardInfo.isCashAccount()) {
                bank_status.setVisibility(View.VISIBLE);
                setBtn.setText("换绑");
                unbind_btn.setVisibility(View.GONE);
            } else {
                setBtn.setVisibility(View.GONE);
                bank_status.setVisibility(View.GONE);
            }
            ImageLoaderUtil.displayImage(this, bankCardInfo.getBank_bglogo(), logo_bankcad);
            ImageLoaderUtil.displayImage(this, bankCardInfo.getBank_icon(), bankIconImageView);
            bankNamTxt.setText(bankCardInfo.getBank_name());
            // A missing card type name shows as empty text rather than "null".
            bankTypeTxt.setText(bankCardInfo.getCard_type_name() != null ? bankCardInfo.getCard_type_name() : "");
            bankCardTxtView.setText(bankCardInfo.getAccount());
        }
    }

    private void setAsWithdrawAccount() {
        // Mode 0 is sent when a payment password already exists and 1 when not; both answers
        // return under REQUEST_CODE_SWAP_CREATE.
        if (hasPassword) {
            IndPayPasswordSettingActivity.startActivityForResult(this, 0,
                    REQUEST_CODE_SWAP_CREATE);
        } else {
            IndPayPasswordSettingActivity.startActivityForResult(this, 1,
                    REQUEST_CODE_SWAP_CREATE);
        }
    }

    private void unBindBankCard() {
        // Asks for confirmation first; the deletion only goes on through deleteBankCard.
        D.show(this, getString(R.string.tishi), "确定要删除银行卡？", getString(R.string.queding),
                getString(R.string.quxiao), deleteBankCard);
    }

    /**
     * 解绑银行卡
     */
    private DialogInterface.OnClickListener deleteBankCard = new UnbindConfirmListener(this);

    /**
     * Holds the activity weakly, so the dialog listener does not keep a finished activity alive.
     * If the activity is gone, only the dialog is closed. Otherwise the password screen opens in
     * mode 0, whatever hasPassword is.
     */
    private static class UnbindConfirmListener implements DialogInterface.OnClickListener {

        WeakReference<IndBankCardDetailActivity> mWrf;

        UnbindConfirmListener(IndBankCardDetailActivity activity) {
            mWrf = new WeakReference<IndBankCardDetailActivity>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            IndBankCardDetailActivity activity = mWrf.get();
            if (activity != null) {
                IndPayPasswordSettingActivity.startActivityForResult(activity, 0,
                        activity.REQUEST_CODE_DELETE_BANKCARD);
            }
            D.closeDialog(dialog);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setBtn) {
            setAsWithdrawAccount();
        } else if (id == R.id.unbind_btn) {
            unBindBankCard();
        }
    }

    @Override
    public void refreshUI(int whichThread, MSG msg) {
        super.refreshUI(whichThread, msg);
        switch (whichThread) {
            case DELETE_BANKCARD_TASK_ID:
                // Only a successful delete returns to the caller, carrying the same card and
                // action "delete". On failure this screen stays open.
                if (msg.getIsSuccess()) {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_BANK_CARD, bankCardInfo);
                    data.putExtra(ACTION, "delete");
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked on any branch here; a non-null data Intent is what lets each
        // step go on.
        if (requestCode == REQUEST_CODE_BIND_BANK) {
            if (data != null) {
                // The binding screen's own result Intent is passed through with action "swap"
                // added, so the caller sees whatever that screen returned.
                data.putExtra(ACTION, "swap");
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_SWAP_CREATE) {
            if (data != null) {
                String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                // Finance describes the new withdrawal target. It carries mention type "1" with
                // the Alipay account, or type "0" with the bank name and the value of
                // getEnc_card_no.
                Finance fin = new Finance();
                if (isAliPay) {
                    fin.setWom_mention_type("1");
                    fin.setWom_alipay_account(bankCardInfo.getAccount());
                } else {
                    fin.setWom_mention_type("0");
                    fin.setWom_bank(bankCardInfo.getBank_name());
                    if (isAliPay) {
                        fin.setWom_account_num(bankCardInfo.getAccount());
                    } else {
                        fin.setWom_account_num(bankCardInfo.getEnc_card_no());
                    }
                }
                // The card, now holding its Finance, goes to BindBankCardActivity together with
                // the password; its answer comes back under REQUEST_CODE_BIND_BANK.
                bankCardInfo.setFinance(fin);
                BindBankCardActivity.startActivityForResult(this, REQUEST_CODE_BIND_BANK, bankCardInfo, paymentPassword);
            }

        } else if (requestCode == REQUEST_CODE_DELETE_BANKCARD) {
            if (data != null) {
                String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                // The server's answer arrives in refreshUI under DELETE_BANKCARD_TASK_ID.
                BankCardRestUsage.deleteBankCard(DELETE_BANKCARD_TASK_ID, getIdentification(), this,
                        bankCardInfo.getCard_id(), paymentPassword);
            }
        }
    }

    /**
     * context must be an Activity, since it is cast in order to start this screen for a result.
     * The card and the password flag travel in the Intent that initUI reads.
     */
    public static void startActivityForResult(Context context, int requestCode, boolean hasPassword, BankCard bankCard) {
        Intent i = new Intent(context, IndBankCardDetailActivity.class);
        i.putExtra(EXTRA_BANK_CARD, bankCard);
        i.putExtra(EXTRA_HAS_PASSWORD, hasPassword);
        Activity act = (Activity) context;
        act.startActivityForResult(i, requestCode);
    }
}
