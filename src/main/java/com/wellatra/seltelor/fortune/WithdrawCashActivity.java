/*
 * Android screen that withdraws an account balance to a bank card, in two modes chosen by the
 * entrance type passed in the launch intent. Mode 1 loads the bound card from the bank-config
 * request and lets the user type an amount. Mode 2 pre-fills the whole balance and auto-selects
 * the first card from the card list. Network replies all arrive in refreshUI keyed by request
 * code, and child-screen results arrive in onActivityResult. Both feed shared fields (bankCard,
 * preWithdrawalsResponse), so a withdrawal runs in this order: select card, auth check,
 * pre-withdrawal quote, then payment password set or verified, then the apply request and a
 * success dialog.
 */
package com.wellatra.seltelor.fortune;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.PreWithdrawalsResponse;
import com.wellatra.seltelor.entities.WithdrawMinMoneyResponse;
import com.wellatra.seltelor.entities.WithdrawResponse;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.httpclient.BankCardRestUsage;
import com.wellatra.seltelor.httpclient.FinanceRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.icenter.bank.BankCardManagerActivity;
import com.wellatra.seltelor.icenter.bank.PayPasswordSettingActivity;
import com.wellatra.seltelor.icenter.bank.PaymentPasswordTransitActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.NoticesDialog;
import com.wellatra.seltelor.webview.Model.Segue.MessageDialog;

import java.util.List;

public class WithdrawCashActivity extends BaseActivity {
    private TextView titleTxtView;
    private Button backBtn;
    private Button rightBtn;
    /**
     * Intent extra keys here and below must match between startActivityForResult and initView, or
     * the screen starts with no balance, no limits and entrance type 1.
     */
    private static final String EXTRA_CAN_WITHDRAWCASH_AMOUNT_KEY = "canWithdrawCashAmount";

    //查询国内可用卡银行Id
    private final int REQ_BANK_CARD_ID = 1001;
    private final int REQ_GET_BANKCARK_ID = 8080;

    //查询服务费
    private final int REQ_PRE_WITHDRAWALS_INTL_ID = 1004;
    private final int REQ_WITHDRAWALS_APPLY_INTL_ID = 1005;

    /**
     * Codes 101 to 104 tag child activities and are matched in onActivityResult. CHOOSE_BANKCARD
     * is also passed to onActivityResult directly when a card is picked from the card list.
     */
    private final int VERIFY_PAYMENT_PASSWORD_CODE = 101;
    private final int VERI_PAYMENT_PWD_REQUEST_CODE = 102;
    private final int PAYMENT_SETTING_REQUEST_CODE = 103;
    private final int CHOOSE_BANKCARD = 104;

    //绑定银行卡操作对象
    BankCard bankCard;
    /**
     * Latest pre-withdrawal quote. It is cleared before each reply is read and when the card is
     * reselected, so continueWithDrawals does nothing until a fresh quote arrives.
     */
    PreWithdrawalsResponse preWithdrawalsResponse;

    private RelativeLayout bindRelay;

    private LinearLayout withdrawCashLayout;
    private TextView withdrawCashAccountLabelTxtView;
    private TextView withdrawCashAccountTxtView;
    private TextView withdrawCashSignTxt;
    EditText withdrawCashEditTxt;
    private TextView withdrawCashAmountTxtView;
    private TextView withdrawTexView;
    private TextView withdrawCashIntlAmountTxtView, withdrawCashTimeTxtView, withdrawCashTexView;
    private LinearLayout withdrawCashIntlLayout, ll_fee_layout;
    private TextView withdrawCashIntlSignTxtView;
    private TextView withdrawCashIntlTxtView;
    private TextView withdrawCashIntlExplainTxtView;
    private TextView withdrawCashRateTxtView;
    private TextView withDrawCashTipTxtView;
    Button okBtn;


    private String canWithdrawCashAmount;
    private int entranceType;    //入口类型
    private double min_money;    //最低提现金额

    /**
     * Stays 0 when the amount extra is missing or unparsable. Mode-1 withdrawals are then refused
     * with the no-balance toast.
     */
    private double canWithdrawCashAmountdouble = 0;

    private static final String EXTRA_WITHDRAW_MIN_MONEY_RESPONSE_KEY = "withdrawMinMoneyResponse";
    private static final String GET_ENTRANCE_TYPE = "getEntranceType";
    /**
     * 提现minMoney
     */
    private WithdrawMinMoneyResponse withdrawMinMoneyResponse;

    /**
     * Launches the screen for a result. The amount is a decimal string, the min-money response
     * travels as a Serializable extra, and entranceType 1 or 2 selects the mode.
     */
    public static void startActivityForResult(Activity activity, String canWithdrawCashAmount, WithdrawMinMoneyResponse withdrawMinMoneyResponse, int entranceType, int requestCode) {
        Intent intent = new Intent(activity, WithdrawCashActivity.class);
        intent.putExtra(EXTRA_CAN_WITHDRAWCASH_AMOUNT_KEY, canWithdrawCashAmount);
        intent.putExtra(EXTRA_WITHDRAW_MIN_MONEY_RESPONSE_KEY, withdrawMinMoneyResponse);
        intent.putExtra(GET_ENTRANCE_TYPE, entranceType);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        // All setup happens in initView. No state is restored from savedInstanceState here, so a
        // recreated activity refetches its card data.
        initView();
    }

    private void initView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        bindRelay = (RelativeLayout) findViewById(R.id.bindRelay);

        withdrawCashLayout = (LinearLayout) findViewById(R.id.withdrawCashLayout);
        withdrawCashAccountLabelTxtView = (TextView) findViewById(R.id.withdrawCashAccountLabelTxtView);
        withdrawCashAccountTxtView = (TextView) findViewById(R.id.withdrawCashAccountTxtView);
        withdrawCashSignTxt = (TextView) findViewById(R.id.withdrawCashSignTxt);
        withdrawCashEditTxt = (EditText) findViewById(R.id.withdrawCashEditTxt);

        withdrawCashAmountTxtView = (TextView) findViewById(R.id.withdrawCashAmountTxtView);

        withdrawCashIntlLayout = (LinearLayout) findViewById(R.id.withdrawCashIntlLayout);
        ll_fee_layout= (LinearLayout) findViewById(R.id.ll_fee_layout);
        withdrawCashIntlSignTxtView = (TextView) findViewById(R.id.withdrawCashIntlSignTxtView);
        withdrawCashIntlTxtView = (TextView) findViewById(R.id.withdrawCashIntlTxtView);
        withdrawCashIntlAmountTxtView = (TextView) findViewById(R.id.withdrawCashIntlAmountTxtView);
        withdrawCashIntlExplainTxtView = (TextView) findViewById(R.id.withdrawCashIntlExplainTxtView);
        withdrawCashRateTxtView = (TextView) findViewById(R.id.withdrawCashRateTxtView);
        withDrawCashTipTxtView = (TextView) findViewById(R.id.withDrawCashTipTxtView);
        withDrawCashTipTxtView.setOnClickListener(this);
        withdrawCashTimeTxtView = (TextView) findViewById(R.id.withdrawCashTimeTxtView);
        withdrawTexView = (TextView) findViewById(R.id.withdrawTexView);
        okBtn = (Button) findViewById(R.id.okBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        withdrawCashTexView = (TextView) findViewById(R.id.withdrawCashTexView);


        titleTxtView.setText("提现");
        rightBtn.setText("提现记录");
        rightBtn.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener(this);
        bindRelay.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        //默认按钮为不可点击状态
        okBtn.setEnabled(false);
        okBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setTextColor(getResources().getColor(R.color.grey11));


        // A missing entrance type falls back to 1, the typed-amount mode.
        entranceType = getIntent().getIntExtra(GET_ENTRANCE_TYPE, 1);
        canWithdrawCashAmount = getIntent().getStringExtra(EXTRA_CAN_WITHDRAWCASH_AMOUNT_KEY);
        withdrawMinMoneyResponse = (WithdrawMinMoneyResponse) getIntent().getSerializableExtra(EXTRA_WITHDRAW_MIN_MONEY_RESPONSE_KEY);
        if (withdrawMinMoneyResponse != null) {
            min_money = withdrawMinMoneyResponse.getMinMoneyDouble();
            // The tips box is stored as the tag so onClick can open its full content. Only the
            // title is shown inline.
            if (withdrawMinMoneyResponse.getTipsBox() != null && !Util.isEmpty(withdrawMinMoneyResponse.getTipsBox().getTitle())) {
                withDrawCashTipTxtView.setText(withdrawMinMoneyResponse.getTipsBox().getTitle());
                withDrawCashTipTxtView.setTag(withdrawMinMoneyResponse.getTipsBox());
            }
            // The hint embeds the raw double, so a minimum of 10 reads "请输入≥10.0、≤账户余额的数字".
            withdrawCashEditTxt.setHint(String.valueOf("请输入≥" + withdrawMinMoneyResponse.getMinMoneyDouble() + "、≤账户余额的数字"));
        }
        // At this point bankCard is still null, so only mode 1 can show the arrival and tip texts
        // here.
        initWithdrawCashLayout();
        setCanWithdrawAmount(canWithdrawCashAmount);
        if (entranceType == 1) {
            withdrawCashTexView.setVisibility(View.GONE);
            //获取绑定银行卡信息
            requestBankCard();
        } else if (entranceType == 2) {
            withdrawCashTexView.setVisibility(View.VISIBLE);
            withdrawTexView.setText("提现");
            withdrawCashTexView.setText("(因换汇要求，余额需全部提完)");
            // Only enrolled users get the card list in mode 2. Otherwise no card is auto-selected
            // and the user must pick one through bindRelay.
            if (GlobalHolder.getHolder().getUser().isEnroll()) {
                BankCardRestUsage.getBankCardList(REQ_GET_BANKCARK_ID, getIdentification(), this, entranceType);
            }
        }
        // The watcher is attached after setCanWithdrawAmount, so the mode-2 pre-filled amount does
        // not trigger it.
        withdrawCashEditTxt.addTextChangedListener(new WithdrawAmountTextWatcher(this));
    }

    /**
     * 初始化提现界面
     */
    private void initWithdrawCashLayout() {
        withdrawCashIntlLayout.setVisibility(View.GONE);
        withdrawCashRateTxtView.setVisibility(View.GONE);
        withdrawCashIntlExplainTxtView.setVisibility(View.GONE);
        withdrawCashTimeTxtView.setVisibility(View.GONE);
        withDrawCashTipTxtView.setVisibility(View.GONE);
        // Arrival and tip texts apply to mode 1 or to non-overseas cards (mention type other than
        // 3). Both need the min-money response, and each shows only when its server HTML is
        // non-empty.
        if ((entranceType == 1 || (null != bankCard && bankCard.getMention_type() != 3)) &&
                withdrawMinMoneyResponse != null) {
            if (!Util.isEmpty(withdrawMinMoneyResponse.getWithdrawal_arrival_tips())) {
                withdrawCashTimeTxtView.setVisibility(View.VISIBLE);
                withdrawCashTimeTxtView.setText(Html.fromHtml(withdrawMinMoneyResponse.getWithdrawal_arrival_tips()));
            }
            if (!Util.isEmpty(withdrawMinMoneyResponse.getTips())) {
                withDrawCashTipTxtView.setVisibility(View.VISIBLE);
                withDrawCashTipTxtView.setText(Html.fromHtml(withdrawMinMoneyResponse.getTips()));
            }
        }
    }

    //海外提现界面
    final void initWithdrawCashIntlLayout() {
        // Resets the overseas block so a quote without a received amount leaves nothing stale on
        // screen.
        withdrawCashIntlLayout.setVisibility(View.GONE);
        withdrawCashRateTxtView.setVisibility(View.GONE);
        withdrawCashTimeTxtView.setVisibility(View.GONE);
        //如果是海外提现，为确保请求接口已经拿到数据
        if (preWithdrawalsResponse != null && !Util.isEmpty(preWithdrawalsResponse.getReal_income_amount())) {
            withdrawCashIntlLayout.setVisibility(View.VISIBLE);
            withdrawCashIntlTxtView.setText(preWithdrawalsResponse.getReal_income_amount());
            // The exchange rate goes to its own view beside it in refreshUI.
            withdrawCashIntlAmountTxtView.setText("¥ " + preWithdrawalsResponse.getFee_amount());
            // The rate tip is gated on pop_doc but displays international_rates_tips. A click
            // hands control to InternationalRatesClickListener.
            if (!Util.isEmpty(preWithdrawalsResponse.getPop_doc())) {
                withdrawCashRateTxtView.setVisibility(View.VISIBLE);
                withdrawCashRateTxtView.setText(preWithdrawalsResponse.getInternational_rates_tips());
                withdrawCashRateTxtView.setOnClickListener(new InternationalRatesClickListener(this));
            }
        }
    }

    private void setCanWithdrawAmount(String canWithdrawAmount) {

        try {
            // A null or malformed string leaves the previous value, initially 0, in place.
            canWithdrawCashAmountdouble = Double.parseDouble(canWithdrawAmount);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }

        // A negative balance is not displayed. In mode 2 the field is also locked to the full
        // balance, because the whole amount must be withdrawn.
        if (canWithdrawCashAmountdouble >= 0) {
            withdrawCashAmountTxtView.setText("¥ " + MathUtil.with2DEC(canWithdrawCashAmountdouble + ""));
            if (entranceType == 2) {
                withdrawCashEditTxt.setText("" + MathUtil.with2DEC(canWithdrawCashAmountdouble + ""));
                withdrawCashEditTxt.setFocusable(false);
            }
        }
    }

    /**
     * okbutton
     */
    private void okClick() {
        // Mode 1 validates locally before any request. The checks run in order, and only the first
        // failure is toasted: non-positive input, zero balance, below minimum, above balance. With
        // balance 100 and minimum 10, input 5 gives the minimum message, 150 gives the maximum
        // message, and 50 starts the "WithdrawChina" auth check.
        if (entranceType == 1) {
            if (null == bankCard || Util.isEmpty(bankCard.getCard_id())) {
                ToastUtil.showCenterForBusiness(this, getString(R.string.xuanzetixianzhanghu));
                withdrawCashAccountTxtView.setText(getString(R.string.xuanzetixianzhanghu));
                return;
            }
            double canWithDrawAmount = 0;
            try {
                // Empty or non-numeric text leaves 0 and hits the first toast.
                canWithDrawAmount = Double.parseDouble(withdrawCashEditTxt.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (canWithDrawAmount <= 0) {
                ToastUtil.showCenterForBusiness(this, "请输入合理的提现金额");
            } else if (canWithdrawCashAmountdouble == 0) {
                ToastUtil.showCenterForBusiness(this, "您没有可提现金额");
            } else if (withdrawMinMoneyResponse != null && canWithDrawAmount < withdrawMinMoneyResponse.getMinMoneyDouble()) {
                ToastUtil.showCenterForBusiness(this, "当前最低可提现金额为" + withdrawMinMoneyResponse.getMinMoneyDouble() + "元，请重新输入申请提现金额。");
            } else if (canWithDrawAmount > canWithdrawCashAmountdouble) {
                ToastUtil.showCenterForBusiness(this, "当前最高可提现金额为" + canWithdrawCashAmountdouble + "元，请重新输入申请提现金额。");
            } else {
                CheckAuthStateTool.startCheck(this, new PreWithdrawalsAuthCallback(this), "WithdrawChina");
            }
        } else {
            if (null == bankCard || Util.isEmpty(bankCard.getCard_id())) {
                ToastUtil.showCenterForBusiness(this, getString(R.string.xuanzetixianzhanghu));
                withdrawCashAccountTxtView.setText(getString(R.string.xuanzetixianzhanghu));
                return;
            }
            if (bankCard.getMention_type() == 4) {
                String node = "AddBankChina";
                CheckAuthStateTool.startCheck(this, new WithdrawCashAuthCallback(this), node);
            } else {
                continueWithDrawals();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bindRelay:
                bindClick();
                break;
            case R.id.withDrawCashTipTxtView: {
                Object obj = v.getTag();
                // The tag is set only when the min-money response has a titled tips box. A tag of
                // any other type opens nothing.
                if (obj != null && obj instanceof MessageDialog) {
                    MessageDialog dialog = (MessageDialog) obj;
                    NoticesDialog noticesDialog = new NoticesDialog(this, new WithdrawNoticeCallback(this));
                    noticesDialog.setTitleAndContent(dialog.getTitle(), dialog.getContent());
                    noticesDialog.show();
                }
                break;
            }
            case R.id.okBtn:
                okClick();
                break;
            case R.id.rightBtn:
                // The right button opens the cash-flow list. This screen stays underneath.
                FortuneListActivity.startActivityCashFlowFragment(this);
                break;
            default:
                break;
        }
    }


    /**
     * 获取绑定银行卡信息
     */
    private void requestBankCard() {
        // The progress dialog is dismissed in refreshUI, which runs dismissProgressDialog for
        // every request code.
        showProgressDialog("获取绑定信息...");
        BankCardRestUsage.getBankConfig(REQ_BANK_CARD_ID, getIdentification(), this);
    }

    /**
     * Sends mention type, the current edit-text amount and card id to get a fee and
     * received-amount quote. Without a card id, no request and no progress dialog are made.
     */
    final void requestPreWithdrawals() {
        if (null != bankCard && !Util.isEmpty(bankCard.getCard_id())) {
            showProgressDialog();
            FinanceRestUsage.preWithdrawalsIntl(REQ_PRE_WITHDRAWALS_INTL_ID, getIdentification(), this, String.valueOf(bankCard.getMention_type()), withdrawCashEditTxt.getText().toString(), bankCard.getCard_id());
        }
    }

    /**
     * The password comes from the verify screen result and is sent with the same card and amount
     * fields as the quote.
     */
    private void requestWithdrawalsApply(String paymentPasswords) {
        if (null != bankCard && !Util.isEmpty(bankCard.getCard_id())) {
            showProgressDialog();
            FinanceRestUsage.withdrawalsApplyIntl(REQ_WITHDRAWALS_APPLY_INTL_ID, getIdentification(), this, "" + bankCard.getMention_type(), withdrawCashEditTxt.getText().toString(), bankCard.getCard_id(), paymentPasswords);
        }
    }

    /**
     * 绑定银行卡、、选择银行卡
     */
    public void bindClick() {
        // Card selection is gated by payment-password verification. A verified result continues in
        // onActivityResult, which then opens the card manager.
        PaymentPasswordTransitActivity.startActivityForResult(this, VERIFY_PAYMENT_PASSWORD_CODE, "ChooseBankCard");
    }

    /**
     * 继续提现
     */
    final void continueWithDrawals() {
        // A missing quote makes this a no-op. Otherwise, with a password already set the user
        // verifies it (result code 102); without one the user sets it first (result code 103).
        if (preWithdrawalsResponse != null) {
            if (preWithdrawalsResponse.isSetPassword()) {
                /**
                 * 已设置过密码，提现时，验证密码
                 */
                PayPasswordSettingActivity.startWithDrawVeriPayPassword(this, VERI_PAYMENT_PWD_REQUEST_CODE, preWithdrawalsResponse);
            } else {
                PayPasswordSettingActivity.startPayPasswordSetting(this, PAYMENT_SETTING_REQUEST_CODE);
            }
        }
    }

    /**
     * 判断按钮是否可点击
     */
    private void switchOkBtnStatus() {
        // Enables the button whenever a card id is present, then applies mode-1 restrictions. A
        // card that is unbound or lacks finance data disables it. A finance flag forbidding
        // withdrawal disables it and shows mention_desc in the rate view.
        if (null != bankCard && !Util.isEmpty(bankCard.getCard_id())) {
            okBtn.setEnabled(true);
            withdrawCashRateTxtView.setVisibility(View.GONE);
            // Cards of mention type 4 or 5 show the tip view regardless of mode.
            if (bankCard.getMention_type() == 4 || bankCard.getMention_type() == 5) {
                withDrawCashTipTxtView.setVisibility(View.VISIBLE);
            } else {
                withDrawCashTipTxtView.setVisibility(View.GONE);
            }
            if (entranceType == 1) {
                if (!bankCard.isBind() || bankCard.getFinance() == null) {
                    okBtn.setEnabled(false);
                    okBtn.setTextColor(getResources().getColor(R.color.white));
                } else if (bankCard.getFinance() != null && !bankCard.getFinance().isCanWithdraw()) {
                    okBtn.setEnabled(false);
                    okBtn.setTextColor(getResources().getColor(R.color.white));
                    withdrawCashRateTxtView.setVisibility(View.VISIBLE);
                    withdrawCashRateTxtView.setText(bankCard.getFinance().getMention_desc());
                }
            }
        } else {
            okBtn.setEnabled(false);
            okBtn.setTextColor(getResources().getColor(R.color.white));
            withdrawCashAccountTxtView.setText(getString(R.string.xuanzetixianzhanghu));
        }
    }

    /**
     * Masks the card to its last four characters. For example, "6222021234567890" with bank "X"
     * shows "X (尾号7890)". Four or fewer characters are shown whole, and an empty number shows "X
     * (尾号)".
     */
    private void setBankCardInfo(String bankName, String encCardNo) {
        if (!Util.isEmpty(encCardNo)) {
            //卡号长度大于4时，显示卡后4位
            if (encCardNo.length() > 4) {
                encCardNo = encCardNo.substring(encCardNo.length() - 4);
            }
        } else {
            encCardNo = "";
        }
        withdrawCashAccountTxtView.setText(bankName + " (尾号" + encCardNo + ")");
    }

    /**
     * 展示提现成功的Dialog
     */
    private void showWithdrawalsSuccessDialog(String htmlContent) {
        // Neither a back press nor an outside touch closes this dialog. Only its two buttons lead
        // on, through listeners that receive the dialog.
        final Dialog dialog = new Dialog(this, R.style.IAnimDialog);
        final Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setContentView(R.layout.dialog_withdrawals_success_tip);
        WebView webView = (WebView) window.findViewById(R.id.webView);
        Button CancelButton = (Button) window.findViewById(R.id.cancelBtn);
        Button CashFlowButton = (Button) window.findViewById(R.id.CheckCashBtn);
        CancelButton.setOnClickListener(new WithdrawDialogConfirmListener(this, dialog));
        CashFlowButton.setOnClickListener(new WithdrawDialogCashFlowListener(this, dialog));
        // A null base URL loads the server HTML as a standalone page. An empty string is passed
        // when the apply reply has no object.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        dialog.show();
    }

    /**
     * 展示对于提现额度的弹窗
     */
    private void showChargesTipDialog() {
        // Shown only from the quote reply when it asks for a dialog. preWithdrawalsResponse is
        // non-null there, so out_message can be read. The continue button hands on to
        // WithdrawContinueClickListener.
        final Dialog dialog = new Dialog(this, R.style.IAnimDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_charges_tip);
        WebView webView = (WebView) window.findViewById(R.id.webView);
        Button CancelButton = (Button) window.findViewById(R.id.cancelBtn);
        Button withdrawCashButton = (Button) window.findViewById(R.id.withdrawCashBtn);
        CancelButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
        withdrawCashButton.setOnClickListener(new WithdrawContinueClickListener(this, dialog));
        webView.loadDataWithBaseURL(null, preWithdrawalsResponse.getOut_message(), "text/html", "UTF-8", null);
        dialog.show();
    }

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        dismissProgressDialog();

        switch (requestCode) {
            case REQ_BANK_CARD_ID:
                // Cleared first so a failed or empty reply leaves no card, and switchOkBtnStatus
                // below then disables the button.
                bankCard = null;

                if (msg.getIsSuccess()) {
                    bankCard = (BankCard) msg.getObj();

                    if (bankCard != null && bankCard.isBind()) {
                        setBankCardInfo(bankCard.getBank_name(), bankCard.getEnc_card_no());
                        // Enrolled users with a bound card cannot change it here. The row is
                        // disabled and its label loses its drawables.
                        if (user.isEnroll()) {
                            bindRelay.setEnabled(false);
                            ((TextView) findViewById(R.id.tieLabelTxtView)).setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        withdrawCashAccountTxtView.setText(getString(R.string.xuanzetixianzhanghu));
                    }
                } else {
                    withdrawCashAccountTxtView.setText(getString(R.string.xuanzetixianzhanghu));
                }
                switchOkBtnStatus();
                break;
            case REQ_PRE_WITHDRAWALS_INTL_ID:
                // A dialog-flagged quote waits on the charges dialog. An overseas card (type 3)
                // only shows the received amount and fee, and the user must press OK again. Other
                // cards go straight to the password step.
                preWithdrawalsResponse = null;
                if (msg.getIsSuccess()) {
                    preWithdrawalsResponse = (PreWithdrawalsResponse) msg.getObj();

                    if (preWithdrawalsResponse != null) {
                        if (preWithdrawalsResponse.isShowDialog()) {
                            //对于提现金额的提示处理
                            showChargesTipDialog();
                        } else {
                            if (bankCard.getMention_type() == 3) {//海外提现的逻辑判断
                                initWithdrawCashIntlLayout();
                            } else {
                                continueWithDrawals();
                            }
                        }

                        // amount_doc takes precedence and always disables the button, even after
                        // the password step has been launched above. fee_doc is shown only for
                        // mode-2 overseas cards.
                        if (!Util.isEmpty(preWithdrawalsResponse.getAmount_doc())) {
                            withdrawCashIntlExplainTxtView.setVisibility(View.VISIBLE);
                            withdrawCashIntlExplainTxtView.setText(Html.fromHtml(preWithdrawalsResponse.getAmount_doc()));
                            okBtn.setEnabled(false);
                            okBtn.setTextColor(getResources().getColor(R.color.white));
                        } else if (!Util.isEmpty(preWithdrawalsResponse.getFee_doc())) {

                            // 海外提现时显示费用说明
                            if (entranceType == 2 && bankCard.getMention_type() == 3) {
                                withdrawCashIntlExplainTxtView.setVisibility(View.VISIBLE);
                                withdrawCashIntlExplainTxtView.setText(Html.fromHtml(preWithdrawalsResponse.getFee_doc()));
                            } else {
                                withdrawCashIntlExplainTxtView.setVisibility(View.GONE);
                            }
                        } else {
                            withdrawCashIntlExplainTxtView.setVisibility(View.GONE);
                        }

                        // The fee row is shown only when an exchange rate came back.
                        if (!Util.isEmpty(preWithdrawalsResponse.getExchange_rate())) {
                            ll_fee_layout.setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.withdrawCashExchangeRateTxtView)).setText(preWithdrawalsResponse.getExchange_rate());
                        } else {
                            ll_fee_layout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case REQ_WITHDRAWALS_APPLY_INTL_ID:
                if (msg.getIsSuccess()) {
                    WithdrawResponse withdrawResponse = (WithdrawResponse) msg.getObj();
                    showWithdrawalsSuccessDialog(withdrawResponse != null ? withdrawResponse.getWithdrawals_html() : "");
                }
                break;
            // Reply to the "WithdrawOverseas" auth check sent when a mode-2 overseas card is
            // chosen. Auth fields are persisted first.
            case 2001:
                if (msg.getIsSuccess()) {
                    if (msg.getObj() != null && msg.getObj() instanceof AuthInfoResp) {
                        AuthInfoResp authInfoResp = (AuthInfoResp) msg.getObj();
                        if (authInfoResp != null) {
                            GlobalDBController.updateAuth(authInfoResp.getAuthType(), authInfoResp.getEnrollType(), authInfoResp.getIdentity_card_need(), authInfoResp.getDomestic_foreign());
                        }
                        // Pending action items block the quote. The first item labels the first
                        // button, a second item (if any) labels the other, and the listener gets
                        // the count and the reply. With no items the quote is requested
                        // immediately.
                        if (authInfoResp.getActionItems() != null && !authInfoResp.getActionItems().isEmpty()) {
                            int size = authInfoResp.getActionItems().size();
                            ActionItem actionItem = authInfoResp.getActionItems().get(0);
                            String btnTxt = null;
                            if (size >= 2) {
                                btnTxt = authInfoResp.getActionItems().get(1).getText();
                            }
                            D.show(this, "提示", authInfoResp.getTitle(), actionItem.getText(), btnTxt, new AuthActionDialogClickListener(this, size, authInfoResp));
                        } else {
                            requestPreWithdrawals();
                        }
                    }
                }
                break;
            // This request is only made in mode 2. The first card is fed through the
            // CHOOSE_BANKCARD result branch as if the user had picked it, then the row is locked.
            case REQ_GET_BANKCARK_ID: {
                if (msg.getIsSuccess()) {
                    List<BankCard> bankcards = (List<BankCard>) msg.getObj();
                    if (bankcards != null && bankcards.size() > 0) {
                        Intent bankCardIntent = new Intent();
                        bankCardIntent.putExtra("bankCard", bankcards.get(0));
                        onActivityResult(CHOOSE_BANKCARD, Activity.RESULT_OK, bankCardIntent);
                        bindRelay.setEnabled(false);
                        ((TextView) findViewById(R.id.tieLabelTxtView)).setCompoundDrawables(null, null, null, null);
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case VERIFY_PAYMENT_PASSWORD_CODE:
                    // After a successful verification the card manager opens. Card, quote, account
                    // text and button are reset, so nothing from the old card can be applied
                    // before a new one is chosen.
                    if (data != null && data.getBooleanExtra("password", false)) {
                        BankCardManagerActivity.startActivityForResult(this, 1, CHOOSE_BANKCARD);
                        bankCard = null;
                        preWithdrawalsResponse = null;
                        withdrawCashAccountTxtView.setText(getString(R.string.xuanzetixianzhanghu));
                        okBtn.setEnabled(false);
                        okBtn.setTextColor(getResources().getColor(R.color.white));
                        initWithdrawCashLayout();
                    }
                    break;
                case VERI_PAYMENT_PWD_REQUEST_CODE:
                    if (data != null) {
                        String passwords = data.getStringExtra("paymentPassword");
                        // The password from the verify screen goes straight into the apply
                        // request. The amount is still read from the edit text.
                        requestWithdrawalsApply(passwords);
                    }
                    break;

                case PAYMENT_SETTING_REQUEST_CODE:
                    if (data != null && !Util.isEmpty(data.getStringExtra("paymentPassword"))) {
                        //密码设置成功
                        if (preWithdrawalsResponse != null) {
                            // The set-password success is recorded on the current quote before
                            // continueWithDrawals reads isSetPassword again.
                            preWithdrawalsResponse.setPasswordSuccess();
                        }
                        continueWithDrawals();
                    }
                    break;
                case CHOOSE_BANKCARD:
                    // Mode 1 ignores the returned card and re-queries the bank config, so the
                    // bound card from the server wins.
                    if (entranceType == 1) {
                        requestBankCard();
                    } else {
                        if (data != null) {
                            bankCard = (BankCard) data.getSerializableExtra("bankCard");
                            if (bankCard != null) {
                                // Overseas cards (type 3) start an auth check whose reply (2001)
                                // requests the quote. Type-4 cards refresh the arrival and tip
                                // texts, which now pass the not-type-3 condition.
                                if (bankCard.getMention_type() == 3) {
                                    String node = "WithdrawOverseas";
                                    AuthRestUsage.checkAuthState(2001, getIdentification(), this, node);
                                } else if (bankCard.getMention_type() == 4) {
                                    initWithdrawCashLayout();
                                }
                                setBankCardInfo(bankCard.getBank_name(), bankCard.getEnc_card_no());
                            }
                        }
                        switchOkBtnStatus();
                    }
                    break;

            }
        }


    }

}
