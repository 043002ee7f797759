/*
 * Lets the user create or rebind a withdrawal account, either a bank card or an Alipay account,
 * and returns the saved details to the caller. After startup the activity chains requests: the
 * withdrawal-option list comes first, and its response builds one selectable row per option and
 * picks the current option. That response then triggers the bank list, which fills the issuer
 * wheel and the form fields. A separate identity-info request can refill the form whenever it
 * returns. Bottom wheels for bank and province/city share one sliding panel, and saving validates
 * the visible form before one bind request whose success finishes the activity with RESULT_OK.
 */
package com.wellatra.seltelor.icenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BankCardWhellAdapter;
import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.BankInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.WithdrawResponse;
import com.wellatra.seltelor.entities.WithdrawalsCFG;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.CityDataUtil;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.KeyboardListenRelativeLayout;
import com.wellatra.seltelor.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BindBankCardActivity extends BaseActivity {
    /**
     * Extra key under which the caller passes the payment password, which is later sent with each
     * bind request.
     */
    public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
    private static final String EXTRA_BANK_CARD_KEY = "bankCard";
    /**
     * Joins province, city and branch into one stored branch string, and splits that string again
     * when an existing card is edited.
     */
    private final String SEPARATOR = ",";
    /**
     * Title of the extra wheel entry appended after the server bank list; choosing it switches the
     * issuer field to free text.
     */
    private final String OTHER_BANK = "其他银行";
    /**
     * Request IDs run 1001 to 1005 in declaration order, and refreshUI uses them to tell the
     * responses apart.
     */
    private final int BANK_INFO_LIST_TASK_ID = 1001;
    private final int BIND_BANK_TASK_ID = BANK_INFO_LIST_TASK_ID + 1;
    private final int SEND_CODE_LIST_TASK_ID = BIND_BANK_TASK_ID + 1;
    private final int REQ_ID_GET_RISK_INFO = SEND_CODE_LIST_TASK_ID + 1;
    private final int REQUEST_WITHDRAW_LIST_TASK_ID = REQ_ID_GET_RISK_INFO + 1;
    // top
    Button backBtn;
    TextView titleTxtView;
    Button saveBtn;
    // content
    LinearLayout bankCardLinLay;
    LinearLayout alipayLinLay;
    EditText aliPayNoEditTxt;
    EditText aliPayNameEditTxt;
    EditText cardHolderEditTxt;
    EditText issuerEditTxt;
    EditText bankCardNoEditTxt;
    EditText branchNameEditTxt;
    View branchNameLinLay;
    protected LinearLayout withDrawalsCfgLinLay;
    // bottom
    RelativeLayout bottomWheelViewReLay;
    View bottomBankCardLinLay;
    View bgAlphaView;
    WheelView bankCardWheelView;
    // 省市
    WheelView provinceWheelView;
    WheelView cityWheelView;
    View provincesLinLay;
    View provincesReLay;
    EditText provincesEditTxt;
    /**
     * Province and city names from the last confirmed wheel choice or from a parsed branch string;
     * saveClick prefixes them to the branch name.
     */
    private String provinceStr;
    private String cityStr;
    // 提现配置
    private Drawable selectedDrawable;
    /**
     * Withdrawal option currently selected. While it is null, the save button stays disabled and
     * saveClick does nothing.
     */
    private WithdrawalsCFG currWithdrawalsCFG;
    /**
     * Identity info from the auth check. When present, it prefills and locks the name fields that
     * the edited card leaves empty.
     */
    private AuthInfoResp mInfo = null;
    KeyboardListenRelativeLayout keyboradListenReLay;
    /**
     * True while the issuer field takes typed text instead of a wheel choice; it is kept in step
     * with the field's enabled state.
     */
    boolean isOtherBank = false;
    private ProviceWheelChangedListener proviceWheelChangedListener = new ProviceWheelChangedListener(this);
    /**
     * One entry per inflated option row, rebuilt on each withdrawal-list response, so that the
     * selection state can be redrawn across all rows.
     */
    private List<WithdrawCfgViewObj> withDrawalsCFGViewObjList = new ArrayList<>();
    View hiddenIssuerView;
    /**
     * Card being rebound. It is null when creating a new account, and that choice drives the
     * title, the prefilled fields and the default option.
     */
    BankCard editBankCard;
    /**
     * Stays null unless the caller passed a non-empty password.
     */
    String password;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * result comes back to that activity's onActivityResult.
     */
    public static void startActivityForResult(Context context, int requestCode, BankCard bankCard, String paymentPassword) {
        Intent intent = new Intent(context, BindBankCardActivity.class);
        intent.putExtra(EXTRA_BANK_CARD_KEY, bankCard);
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, paymentPassword);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch, but started through the fragment so the result is delivered to the fragment
     * rather than to its host activity.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, BankCard bankCard, String paymentPassword) {
        Intent intent = new Intent(fragment.getActivity(), BindBankCardActivity.class);
        intent.putExtra(EXTRA_BANK_CARD_KEY, bankCard);
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, paymentPassword);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the province/city data loaded by initProvinces and selectProvincesViewClick.
        CityDataUtil.clear();
    }

    @Override
    public void initUI() {
        keyboradListenReLay = (KeyboardListenRelativeLayout) findViewById(R.id.keyboradListenReLay);
        backBtn = getViewById(R.id.backBtn);
        titleTxtView = getViewById(R.id.titleTxtView);
        bankCardLinLay = getViewById(R.id.bankCardLinLay);
        alipayLinLay = getViewById(R.id.alipayLinLay);
        bankCardWheelView = getViewById(R.id.bankCardWheelView);
        provinceWheelView = getViewById(R.id.provinceWheelView);
        cityWheelView = getViewById(R.id.cityWheelView);

        saveBtn = getViewById(R.id.saveBtn);
        aliPayNoEditTxt = getViewById(R.id.aliPayNoEditTxt);
        aliPayNameEditTxt = getViewById(R.id.aliPayNameEditTxt);
        cardHolderEditTxt = getViewById(R.id.cardHolderEditTxt);
        issuerEditTxt = getViewById(R.id.issuerEditTxt);
        bankCardNoEditTxt = getViewById(R.id.bankCardNoEditTxt);
        branchNameEditTxt = getViewById(R.id.branchNameEditTxt);
        provincesEditTxt = getViewById(R.id.provincesEditTxt);

        bottomWheelViewReLay = getViewById(R.id.bottomWheelViewReLay);
        branchNameLinLay = getViewById(R.id.branchNameLinLay);
        bottomBankCardLinLay = getViewById(R.id.bottomBankCardLinLay);
        hiddenIssuerView = getViewById(R.id.hiddenIssuerView);
        bgAlphaView = getViewById(R.id.bgAlphaView);
        provincesLinLay = getViewById(R.id.provincesLinLay);
        provincesReLay = getViewById(R.id.provincesReLay);
        withDrawalsCfgLinLay = getViewById(R.id.withDrawalsCfgLinLay);

        // The card extra is optional. Without it, editBankCard stays null and the screen works in
        // create mode.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && null != bundle.getSerializable(EXTRA_BANK_CARD_KEY)) {
            editBankCard = (BankCard) bundle.getSerializable(EXTRA_BANK_CARD_KEY);
        }
        if (null != bundle && !TextUtils.isEmpty(bundle.getString(EXTRA_PAYMENT_PASSWORD))) {
            password = bundle.getString(EXTRA_PAYMENT_PASSWORD);
        }

        saveBtn.setOnClickListener(this);
        bgAlphaView.setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.okBtn).setOnClickListener(this);
        findViewById(R.id.arrowDownImgView).setOnClickListener(this);
        findViewById(R.id.hiddenIssuerView).setOnClickListener(this);
        findViewById(R.id.showProvinceView).setOnClickListener(this);
        findViewById(R.id.selectProvincesView).setOnClickListener(this);

        cardHolderEditTxt.addTextChangedListener(new InputTextWatcher(this));
        aliPayNoEditTxt.addTextChangedListener(new InputTextWatcher(this));
        // Runs alongside the withdrawal-list request, so its response can arrive before or after
        // the bank list. initTxt is therefore written to run again from either response.
        AuthRestUsage.checkAuthState(REQ_ID_GET_RISK_INFO, getIdentification(), this, "NoPopup");

        // The size span applies only to the hint, making it 16sp converted to pixels for this
        // screen, whatever size the field's own text uses.
        SpannableString spannableString = new SpannableString("输入银行卡号");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtil.sp2px(this, 16));
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bankCardNoEditTxt.setHint(new SpannedString(spannableString));

        selectedDrawable = getResources().getDrawable(R.drawable.bg_maidian_dianshu_red);
        // The title depends only on whether a card was passed in.
        titleTxtView.setText(editBankCard == null ? "创建提现账户" : "换绑提现账户");
        issuerEditTxt.addTextChangedListener(new IssuerTextWatcher(this));
        initProvinces();
        bankCardLinLay.setVisibility(View.VISIBLE);
        alipayLinLay.setVisibility(View.GONE);
        // Any leftover option rows are cleared before the list request. The bank-card form is
        // shown until the response picks an option.
        withDrawalsCfgLinLay.removeAllViews();
        // Shows the progress dialog. That dialog is dismissed only after the bank-list response
        // that this chain requests next.
        requestWithDrawList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Two separate views open each picker: the arrow and the issuer overlay open the bank
        // wheel, and showProvinceView and selectProvincesView open the province/city wheels.
        if (i == R.id.saveBtn) saveClick();
        else if (i == R.id.cancelBtn) bottomCancelClick();
        else if (i == R.id.okBtn) bottomOkClick();
        else if (i == R.id.arrowDownImgView) arrowDownImgViewClick();
        else if (i == R.id.hiddenIssuerView) arrowDownImgViewClick();
        else if (i == R.id.selectProvincesView) selectProvincesViewClick();
        else if (i == R.id.showProvinceView) selectProvincesViewClick();
        else if (i == R.id.bgAlphaView) bgAlphaViewClick();
    }

    /**
     * Routes each response by request ID. The withdrawal-list response always goes on to request
     * the bank list, even on failure. The bank-list response fills the issuer wheel, refreshes the
     * form and closes the dialog. A successful bind ends the activity.
     */
    @Override
    public void refreshUI(int taskId, MSG msg) {
        if (taskId == REQUEST_WITHDRAW_LIST_TASK_ID) {
            if (msg.getIsSuccess()) {
                WithdrawResponse response = (WithdrawResponse) msg.getObj();
                addWithdrawCFGView(response);
            }
            // Requested whatever the outcome, so the dialog from requestWithDrawList still gets
            // dismissed when the bank list returns.
            requestBankInfo();
        } else if (taskId == REQ_ID_GET_RISK_INFO) {
            if (msg.getIsSuccess()) {
                mInfo = (AuthInfoResp) msg.getObj();
                initTxt();
            }
            // Returns early, so this response never reaches super.refreshUI.
            return;
        } else if (taskId == BANK_INFO_LIST_TASK_ID) {
            List<BankInfo> bankInfoList = new ArrayList<>();
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null && responseObj.getDatalist() != null && responseObj.getDatalist().size() != 0) {
                    bankInfoList.addAll(responseObj.getDatalist());
                }
            }
            // The other-bank entry is appended even when the request failed, so the wheel always
            // has at least one item.
            appendOtherData(bankInfoList);
            bankCardWheelView.setAdapter(new BankCardWhellAdapter(bankInfoList));
            initTextChangedListener();
            // Runs again now that the wheel has items, because initIssuer can only lock the issuer
            // field once the edited card's bank is found in the adapter.
            initTxt();
            dismissProgressDialog();
        } else if (taskId == BIND_BANK_TASK_ID) {
            if (msg.getIsSuccess()) {
                ToastUtil.show(this, editBankCard == null ? "绑定成功" : "换绑成功");
                // Builds the returned card from the visible form. Alipay mode fills only the
                // Alipay fields, and any other mode fills the holder, number and issuer.
                BankCard bankCard = new BankCard();
                if (currWithdrawalsCFG != null && currWithdrawalsCFG.isAliPay()) {
                    bankCard.setAlipay_account(aliPayNoEditTxt.getText().toString());
                    bankCard.setAlipay_name(aliPayNameEditTxt.getText().toString());
                } else {
                    bankCard.setAccount_name(cardHolderEditTxt.getText().toString());
                    bankCard.setAccount(bankCardNoEditTxt.getText().toString());
                    bankCard.setBank_name(issuerEditTxt.getText().toString());
                }
                // Sets RESULT_OK and finishes the activity. On failure the screen stays open, and
                // only the dialog is closed.
                setActivityResult(RESULT_OK, bankCard);
            }
            dismissProgressDialog();
        }
        super.refreshUI(taskId, msg);
    }

    /**
     * Sets the result and finishes the activity at once. backClick passes null for a cancelled
     * screen.
     */
    private void setActivityResult(int resultCode, BankCard bankCard) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_BANK_CARD_KEY, bankCard);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.c_account_c_account_bind_bank_card_ready;
    }

    /**
     * Unchecked cast inferred from the assignment target. A type mismatch with the layout only
     * shows up as a ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    final <T extends View> T getViewById(int id) {
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    final <T extends View> T getViewById2(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Rebuilds the option rows from the response and chooses the current option. An empty or
     * missing list leaves no rows and keeps currWithdrawalsCFG unchanged.
     */
    private void addWithdrawCFGView(WithdrawResponse withdrawResponse) {
        withDrawalsCfgLinLay.removeAllViews();
        withDrawalsCFGViewObjList.clear();
        if (withdrawResponse != null && withdrawResponse.getList() != null && withdrawResponse.getList().size() != 0) {
            int len = withdrawResponse.getList().size();
            WithdrawalsCFG aliPayWithdrawalsCFG = null;
            WithdrawalsCFG bankCardWithdrawalsCFG = null;
            // If several options have the same kind, the last one of each kind is kept for the
            // default choice below.
            for (int i = 0; i < len; i++) {
                WithdrawalsCFG withdrawalsCFG = withdrawResponse.getList().get(i);
                if (withdrawalsCFG.isAliPay()) {
                    aliPayWithdrawalsCFG = withdrawalsCFG;
                } else if (withdrawalsCFG.isBankCard()) {
                    bankCardWithdrawalsCFG = withdrawalsCFG;
                }

                // Inflated without a parent and then added, so each row uses the container's
                // default layout params.
                View itemView = inflater.inflate(R.layout.c_account_c_account_item_pay_selection, null);
                withDrawalsCfgLinLay.addView(itemView);

                ImageView imageView = getViewById2(itemView, R.id.icnImgView);
                TextView nameTxtView = getViewById2(itemView, R.id.nameTxtView);
                TextView descTxtView = getViewById2(itemView, R.id.stateTxtView);
                View dividerView = getViewById2(itemView, R.id.dividerView);

                descTxtView.setText(null);
                descTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                ImageLoaderUtil.displayImage(this, withdrawalsCFG.getCfg_url(), imageView);
                nameTxtView.setText(withdrawalsCFG.getCfg_name());
                // Only the last row loses its divider.
                if (i == len - 1) {
                    dividerView.setVisibility(View.GONE);
                }

                // The view object keeps a reference to this list element, and
                // switchWihDrawalsViewStatus later matches the selection by that same reference.
                withDrawalsCFGViewObjList.add(new WithdrawCfgViewObj(this, withdrawalsCFG, itemView, descTxtView));
                itemView.setOnClickListener(new WithdrawCfgClickListener(this, withdrawalsCFG));
            }

            // An enabled Alipay option keeps the option list visible and uses the default rule.
            // When Alipay is unavailable, a new account or a rebound bank card goes straight to
            // the bank-card option and hides the list. Only an edited non-bank card falls back to
            // the default rule.
            if (aliPayWithdrawalsCFG != null && aliPayWithdrawalsCFG.isEnable()) {
                currWithdrawalsCFG = getDefaultWithDrawalsCfg(withdrawResponse);
            } else if (editBankCard == null) {
                currWithdrawalsCFG = bankCardWithdrawalsCFG;
                withDrawalsCfgLinLay.setVisibility(View.GONE);
            } else if (editBankCard.isBank()) {
                currWithdrawalsCFG = bankCardWithdrawalsCFG;
                withDrawalsCfgLinLay.setVisibility(View.GONE);
            } else {
                currWithdrawalsCFG = getDefaultWithDrawalsCfg(withdrawResponse);
            }

            // Passing true posts the delayed focus task instead of moving focus at once.
            switchWihDrawalsView(currWithdrawalsCFG, true);
        }
    }

    /**
     * Returns the first enabled option that matches the edited card's kind, or simply the first
     * enabled option for a new account. It falls back to the first enabled option of any kind, and
     * returns null if none is enabled. Example: editing a bank card with list [bank disabled,
     * Alipay enabled] matches nothing, so the result is the enabled Alipay option.
     */
    private WithdrawalsCFG getDefaultWithDrawalsCfg(WithdrawResponse response) {
        WithdrawalsCFG defaultCfg = null;
        WithdrawalsCFG firstEnableCfg = null;
        if (response != null && response.getList() != null && response.getList().size() != 0) {
            int len = response.getList().size();
            for (int i = 0; i < len; i++) {
                WithdrawalsCFG withdrawalsCFG = response.getList().get(i);
                if (firstEnableCfg == null && withdrawalsCFG.isEnable()) {
                    firstEnableCfg = withdrawalsCFG;
                }
                // Once a match is found, the loop only keeps scanning for firstEnableCfg.
                if (defaultCfg != null)
                    continue;

                // In edit mode an option is rejected if it is disabled or of the other kind, with
                // the kind taken from editBankCard.isAliPay().
                if (editBankCard != null) {
                    if ((editBankCard.isAliPay() && (!withdrawalsCFG.isAliPay() || !withdrawalsCFG.isEnable()))
                            || (!editBankCard.isAliPay() && (!withdrawalsCFG.isBankCard() || !withdrawalsCFG.isEnable()))) {
                        withdrawalsCFG = null;
                    }
                } else if (!withdrawalsCFG.isEnable()) {
                    withdrawalsCFG = null;
                }

                if (withdrawalsCFG != null)
                    defaultCfg = withdrawalsCFG;
            }
        }

        // A null return leaves the save button disabled later.
        if (defaultCfg != null) {
            return defaultCfg;
        } else {
            return firstEnableCfg;
        }
    }

    /**
     * Row markers are updated before the form switches, and the form switch is what stores the new
     * current option.
     */
    final void switchWihDrawalsView(WithdrawalsCFG cfg, boolean showInputManager) {
        switchWihDrawalsViewStatus(cfg);
        switchInputViewByWihDrawalsView(cfg, showInputManager);
    }

    /**
     * Ignores null or disabled options, so tapping a disabled row changes nothing. Only the
     * matching row gets the selected drawable on its right.
     */
    private void switchWihDrawalsViewStatus(WithdrawalsCFG cfg) {
        if (cfg != null && cfg.isEnable()) {
            for (WithdrawCfgViewObj obj : withDrawalsCFGViewObjList) {
                // Matched by reference, so cfg must come from the same response list as the rows.
                if (obj.cfg == cfg) {// 选中其中一个状态
                    obj.descTxtView.setText(null);
                    obj.descTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
                } else {
                    obj.descTxtView.setText(null);
                    obj.descTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // Disabled rows are dimmed and show their description in place of the marker,
                // whatever the selection.
                if (!obj.cfg.isEnable()) {
                    // 不可用状态
                    obj.itemView.setAlpha(0.5f);
                    obj.descTxtView.setText(obj.cfg.getCfg_description());
                    obj.descTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }
    }

    /**
     * Only an enabled option becomes current. It swaps the visible form, and it clears focus from
     * one field before moving focus and the cursor to the end of the other.
     */
    private void switchInputViewByWihDrawalsView(WithdrawalsCFG cfg, boolean showInputManager) {
        if (cfg != null && cfg.isEnable()) {
            // This is the single place where a user's row choice becomes the current option.
            currWithdrawalsCFG = cfg;
            EditText shouldFocusEditTxt;
            EditText shouldSelectionEditTxt;
            // Alipay mode clears focus from the card-holder field and moves it to the Alipay
            // account field. Bank mode does the reverse.
            if (cfg.isAliPay()) {
                bankCardLinLay.setVisibility(View.GONE);
                alipayLinLay.setVisibility(View.VISIBLE);
                shouldFocusEditTxt = cardHolderEditTxt;
                shouldSelectionEditTxt = aliPayNoEditTxt;
            } else {
                bankCardLinLay.setVisibility(View.VISIBLE);
                alipayLinLay.setVisibility(View.GONE);
                shouldFocusEditTxt = aliPayNoEditTxt;
                shouldSelectionEditTxt = cardHolderEditTxt;
            }

            // The 300 ms delay lets the newly shown form lay out before FocusRunnable receives
            // both fields.
            if (showInputManager) {
                alipayLinLay.postDelayed(new FocusRunnable(this, shouldFocusEditTxt, shouldSelectionEditTxt), 300);
            } else {
                if (shouldFocusEditTxt != null) shouldFocusEditTxt.clearFocus();
                if (shouldSelectionEditTxt != null) {
                    shouldSelectionEditTxt.requestFocus();
                    shouldSelectionEditTxt.setSelection(shouldSelectionEditTxt.getText().length());
                }
            }

            // The save button state depends on the mode, so it is rechecked after each switch.
            switchSaveStatus();
        }
    }

    /**
     * 初始化数据
     */
    private void initProvinces() {
        // The city wheel starts with the first province's cities, or with an empty list if there
        // are no provinces. Scrolling the province wheel is reported to
        // proviceWheelChangedListener.
        List<ProvinceCity> proviceList = CityDataUtil.getProviceList();
        List<ProvinceCity> cityList = proviceList.size() != 0 ? CityDataUtil.getCityList(proviceList.get(0).getKey()) : new ArrayList<ProvinceCity>();

        provinceWheelView.setAdapter(new ProviceCityWhellAdapter(proviceList));
        cityWheelView.setAdapter(new ProviceCityWhellAdapter(cityList));
        provinceWheelView.addChangingListener(proviceWheelChangedListener);
    }

    /**
     * 添加其他银行
     *
     * @param bankInfoList
     */
    private void appendOtherData(List<BankInfo> bankInfoList) {
        // Creates the other-bank entry from the constant title, so a later match by title sees it.
        BankInfo info = new BankInfo(OTHER_BANK);
        bankInfoList.add(info);
    }

    private void initTextChangedListener() {
        // A new watcher is added on every bank-list response.
        bankCardNoEditTxt.addTextChangedListener(new BankCardNoTextWatcher(this));
    }

    /**
     * Fills the form from the edited card, or from the identity info for a new account. It then
     * places the cursor at the end of the active form's first field and rechecks the save button.
     * It can run once per auth response and once per bank-list response.
     */
    private void initTxt() {
        if (editBankCard != null) {
            // Type "1" takes the Alipay branch. Every other type is filled as a bank card.
            if ("1".equals(editBankCard.getType())) {// 支付宝
                aliPayNoEditTxt.setText(editBankCard.getAccount());
                // A stored name stays editable. Only a name taken from the identity info is
                // locked.
                if (!Util.isEmpty(editBankCard.getAccount_name())) {
                    aliPayNameEditTxt.setText(editBankCard.getAccount_name());
                    aliPayNameEditTxt.setEnabled(true);
                } else if (mInfo != null) {
                    aliPayNameEditTxt.setText(mInfo.getIdname());
                    aliPayNameEditTxt.setEnabled(false);
                }

                switchIssuerEditEnable(false);
                showOrHiddenBranchName(false);
            } else {// 银行
                // Runs before the fields are filled, so the issuer lock reflects whether the
                // stored bank is in the current wheel list.
                initIssuer();
                if (!Util.isEmpty(editBankCard.getAccount_name())) {
                    cardHolderEditTxt.setText(editBankCard.getAccount_name());
                    cardHolderEditTxt.setSelection(cardHolderEditTxt.getText().toString().length());
                    cardHolderEditTxt.setEnabled(true);
                } else if (mInfo != null) {
                    cardHolderEditTxt.setText(mInfo.getIdname());
                    cardHolderEditTxt.setEnabled(false);
                }

                // Uses the card's own number, or the finance record's account number when that is
                // empty.
                String cardNo = editBankCard.getEnc_card_no();
                initBranchNameTxt();
                if (editBankCard.getFinance() != null) {
                    if (Util.isEmpty(cardNo)) {
                        cardNo = editBankCard.getFinance().getWom_account_num();
                    }
                    issuerEditTxt.setText(editBankCard.getFinance().getWom_bank());
                }

                bankCardNoEditTxt.setText(cardNo);
                // Gives the issuer field a blank tag, so saveClick's issuer-selected check passes
                // without opening the wheel.
                issuerEditTxt.setTag(new BankInfo());
            }
        } else {
            // In create mode the branch and province rows are hidden, so saveClick sends only the
            // issuer title as the bank name.
            showOrHiddenBranchName(false);
            if (mInfo != null) {
                aliPayNameEditTxt.setText(mInfo.getIdname());
                aliPayNameEditTxt.setEnabled(false);

                cardHolderEditTxt.setText(mInfo.getIdname());
                cardHolderEditTxt.setEnabled(false);
            }
        }


        // Puts the cursor at the end of the first field of whichever form is active.
        if (currWithdrawalsCFG != null && currWithdrawalsCFG.isAliPay()) {
            aliPayNoEditTxt.setSelection(aliPayNoEditTxt.getText().length());
        } else {
            cardHolderEditTxt.setSelection(cardHolderEditTxt.getText().length());
        }
        switchSaveStatus();
    }

    /**
     * Splits the stored branch string into province, city and branch. Example: "P,C,B" gives
     * province P, city C, the province field "P,C" and branch "B".
     */
    private void initBranchNameTxt() {
        if (editBankCard != null) {
            if (editBankCard.getFinance() != null) {
                String wom_bank_name = editBankCard.getFinance().getWom_bank_name();
                // A string without the separator, or with fewer than three parts such as "P,C",
                // goes whole into the branch field and leaves provinceStr and cityStr unset.
                if (!Util.isEmpty(wom_bank_name) && wom_bank_name.contains(SEPARATOR)) {
                    String[] data = wom_bank_name.split(SEPARATOR);
                    // Parts after the third are ignored, so "P,C,B,X" still gives branch "B".
                    if (data.length >= 3) {
                        provinceStr = data[0];
                        cityStr = data[1];
                        provincesEditTxt.setText(provinceStr + SEPARATOR + cityStr);
                        branchNameEditTxt.setText(data[2]);
                    } else {
                        branchNameEditTxt.setText(wom_bank_name);
                    }
                } else {
                    branchNameEditTxt.setText(wom_bank_name);
                }
            }
        }
    }

    /**
     * Locks the issuer field only when the edited card's bank title equals an item in the loaded
     * wheel. With no adapter, no finance record, or a stored other-bank title, the field stays
     * editable.
     */
    private void initIssuer() {
        boolean contains = false;
        if (bankCardWheelView.getAdapter() != null) {
            int count = bankCardWheelView.getAdapter().getItemsCount();
            // A stored other-bank title is treated as not found, so the user keeps typing the real
            // issuer name.
            if (editBankCard.getFinance() != null && !OTHER_BANK.equals(editBankCard.getFinance().getWom_bank())) {
                for (int j = 0; j < count; j++) {
                    if (bankCardWheelView.getAdapter().getItem(j).equals(editBankCard.getFinance().getWom_bank())) {
                        contains = true;
                        break;
                    }
                }
            }
        }

        // an issuer not found in the bank list can be edited by hand
        switchIssuerEditEnable(!contains);
    }

    /**
     * 如果是其他银行，支持手动编辑发卡行
     *
     * @param isOtherBank <code>true</code> 支持编辑<code>false正相反</code>
     */
    private void switchIssuerEditEnable(boolean isOtherBank) {
        // When the field is editable the overlay is removed so taps reach the field. When it is
        // locked, the visible overlay sends taps to the bank wheel.
        if (isOtherBank) {
            this.isOtherBank = true;
            issuerEditTxt.setEnabled(true);
            hiddenIssuerView.setVisibility(View.GONE);
        } else {
            this.isOtherBank = false;
            issuerEditTxt.setEnabled(false);
            hiddenIssuerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancelling returns no card.
     */
    @Override
    public void backClick(View v) {
        setActivityResult(RESULT_CANCELED, null);
    }

    /**
     * The branch row and the province row are always shown or hidden together, and saveClick reads
     * their visibility to decide what to validate and send.
     */
    final void showOrHiddenBranchName(boolean show) {
        branchNameLinLay.setVisibility(show ? View.VISIBLE : View.GONE);
        provincesReLay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Entry point for the text watchers, so that each edit rechecks the save button.
     */
    public void afterTextChangeListener() {
        switchSaveStatus();
    }

    /**
     * Its response replaces the wheel adapter and refills the form.
     */
    private void requestBankInfo() {
        InfoRestUsage.bankList(BANK_INFO_LIST_TASK_ID, getIdentification(), this);
    }

    private void requestWithDrawList() {
        showProgressDialog();
        UserRestUsage.getWithdrawList(REQUEST_WITHDRAW_LIST_TASK_ID, getIdentification(), this);
    }

    /**
     * Enables saving only when the current option is enabled and its required fields are
     * non-empty: the account for Alipay, or the holder and card number for a bank. Without a
     * current option the button stays disabled.
     */
    final void switchSaveStatus() {
        if (currWithdrawalsCFG != null) {
            if (currWithdrawalsCFG.isAliPay()) {
                if (Util.isEmpty(aliPayNoEditTxt.getText().toString()) || !currWithdrawalsCFG.isEnable()) {
                    saveBtn.setBackgroundResource(R.drawable.btn_next_normal1);
                    saveBtn.setEnabled(false);
                } else {
                    saveBtn.setBackgroundResource(R.drawable.btn_next_normal2);
                    saveBtn.setEnabled(true);
                }
            } else {
                if (Util.isEmpty(cardHolderEditTxt.getText().toString()) || Util.isEmpty(bankCardNoEditTxt.getText().toString()) || !currWithdrawalsCFG.isEnable()) {
                    saveBtn.setBackgroundResource(R.drawable.btn_next_normal1);
                    saveBtn.setEnabled(false);
                } else {
                    saveBtn.setBackgroundResource(R.drawable.btn_next_normal2);
                    saveBtn.setEnabled(true);
                }
            }
        } else {
            saveBtn.setBackgroundResource(R.drawable.btn_next_normal1);
            saveBtn.setEnabled(false);
        }
    }

    /**
     * Checks the active form in order and stops at the first failure with a toast. It then sends
     * one bind request whose response is handled under BIND_BANK_TASK_ID. With no current option
     * it does nothing.
     */
    public void saveClick() {
        if (currWithdrawalsCFG != null) {
            if (currWithdrawalsCFG.isAliPay()) {
                // The Alipay form needs both the account and the name.
                if (Util.isEmpty(aliPayNoEditTxt.getText())) {
                    aliPayNoEditTxt.requestFocus();
                    ToastUtil.show(this, "请输入支付宝账号");
                    return;
                }
                if (Util.isEmpty(aliPayNameEditTxt.getText().toString())) {
                    aliPayNameEditTxt.requestFocus();
                    ToastUtil.show(this, "请输入账号姓名");
                    return;
                }
                showProgressDialog("正在绑定...");
                UserRestUsage.v2BindAliPay(BIND_BANK_TASK_ID, getIdentification(), this, aliPayNameEditTxt.getText().toString(), aliPayNoEditTxt.getText().toString(), this.password);
            } else {
                String cardHolderName = cardHolderEditTxt.getText().toString();
                if (Util.isEmpty(cardHolderName)) {
                    cardHolderEditTxt.requestFocus();
                    ToastUtil.show(this, "请输入持卡人姓名");
                    return;
                }
                if (Util.isEmpty(bankCardNoEditTxt.getText().toString())) {
                    bankCardNoEditTxt.requestFocus();
                    ToastUtil.show(this, "请输入银行卡");
                    return;
                }
                // The length is counted before spaces are stripped, so "1234 5678 9012 3" (16
                // characters) passes even though only 13 are digits.
                if (bankCardNoEditTxt.getText().toString().length() < 16) {
                    bankCardNoEditTxt.requestFocus();
                    ToastUtil.show(this, "请输入合理的银行卡");
                    return;
                }
                // The tag is set by a wheel choice or by initTxt. A null tag means no issuer has
                // been chosen yet.
                BankInfo info = (BankInfo) issuerEditTxt.getTag();
                if (info == null) {
                    ToastUtil.show(this, "请选择发卡行");
                    return;
                }
                if (Util.isEmpty(issuerEditTxt.getText().toString())) {
                    ToastUtil.show(this, "请输入发卡行");
                    return;
                }
                // The province row is required only when it is visible.
                if (provincesReLay.getVisibility() == View.VISIBLE && Util.isEmpty(provincesEditTxt.getText().toString())) {
                    ToastUtil.show(this, "请选择开户省市");
                    return;
                }
                // Copies the typed or chosen text into the tag object itself. This matters for
                // other-bank entries, whose tag starts out blank.
                info.setBank_title(issuerEditTxt.getText().toString());
                String bankName = info.getBank_title();
                if (branchNameLinLay.getVisibility() == View.VISIBLE) {
                    if (Util.isEmpty(branchNameEditTxt.getText().toString())) {
                        ToastUtil.show(this, "请输入支行名称");
                        return;
                    }
                    // Spaces are removed from the branch name.
                    bankName = branchNameEditTxt.getText().toString();
                    bankName = bankName.replace(" ", "");
                }
                // Builds the same comma format that initBranchNameTxt parses. Example: province P,
                // city C and branch "X Y" give "P,C,XY".
                if (provincesReLay.getVisibility() == View.VISIBLE) {
                    bankName = provinceStr + SEPARATOR + cityStr + SEPARATOR + bankName;
                }

                showProgressDialog("正在绑定...");
                // Spaces are removed from the card number only when it is sent.
                UserRestUsage.v2BindBankcard(BIND_BANK_TASK_ID, getIdentification(), this, bankCardNoEditTxt.getText().toString().replaceAll(" ", ""), info.getBank_title(), bankName, cardHolderName, this.password);
            }
        }
    }

    /**
     * Does nothing. Registering the click listener still makes the dim overlay clickable, so it
     * absorbs taps meant for views underneath.
     */
    public void bgAlphaViewClick() {

    }

    /**
     * Back key-down closes an open picker panel first; otherwise it triggers the back button. Both
     * paths consume the event, and every other event goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (bottomWheelViewReLay.getVisibility() == View.VISIBLE) {
                hiddenBankInfoViewAnim();
            } else {
                backBtn.performClick();
            }
        } else {
            return super.dispatchKeyEvent(event);
        }

        return true;
    }

    // ************************** anim *********************************
    private void showBankInfoViewAnim() {
        // Over 300 ms, slides the panel up from its own measured height to 0 while fading the dim
        // overlay in. The two animations run together.
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomBankCardLinLay, "translationY", bottomBankCardLinLay.getMeasuredHeight(), 0f),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(bgAlphaView, "alpha", 0f, 1f));
        animatorSet.addListener(new ShowAnimListener(this));
        animatorSet.start();
    }

    private void hiddenBankInfoViewAnim() {
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.setDuration(300);
        // Reverses the show animation, sliding the panel down by its measured height while fading
        // the overlay out.
        animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomBankCardLinLay, "translationY", 0f, bottomBankCardLinLay.getMeasuredHeight()),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(bgAlphaView, "alpha", 1f, 0f));
        animatorSet.addListener(new HideAnimListener(this));
        animatorSet.start();
    }

    public void bottomCancelClick() {
        hiddenBankInfoViewAnim();
    }

    /**
     * Confirms whichever wheel is showing: the bank wheel sets the issuer, and otherwise the
     * province and city wheels set the location. The panel is hidden in both cases.
     */
    public void bottomOkClick() {
        if (bankCardWheelView.getVisibility() == View.VISIBLE) {
            BankCardWhellAdapter adapter = (BankCardWhellAdapter) bankCardWheelView.getAdapter();
            if (adapter != null) {
                BankInfo info = adapter.getBankInfo(bankCardWheelView.getCurrentItem());
                if (info != null) {
                    // A branch name typed for the previous bank is cleared when a different bank
                    // is chosen.
                    if (!issuerEditTxt.getText().toString().equals(info.getBank_title())) {
                        branchNameEditTxt.setText("");
                    }

                    // Choosing other bank blanks the issuer, makes it editable, focuses it and
                    // opens the keyboard.
                    if (OTHER_BANK.equals(info.getBank_title())) {
                        this.isOtherBank = true;
                        hiddenIssuerView.setVisibility(View.GONE);
                        issuerEditTxt.setText("");
                        // A blank tag counts as chosen for saveClick, and the typed text later
                        // becomes its title.
                        issuerEditTxt.setTag(new BankInfo());
                        issuerEditTxt.setEnabled(true);
                        issuerEditTxt.requestFocus();
                        InputMethodUtil.showSoftInput(this);
                    } else {
                        this.isOtherBank = false;
                        hiddenIssuerView.setVisibility(View.VISIBLE);
                        issuerEditTxt.setText(info.getBank_title());
                        issuerEditTxt.setTag(info);
                        issuerEditTxt.setSelection(issuerEditTxt.getText().length());
                        issuerEditTxt.setEnabled(false);
                    }
                } else {
                    // With no item at the current position, the field is only locked and its text
                    // and tag are kept.
                    issuerEditTxt.setEnabled(false);
                }
            }
        } else {
            // Items missing at the current positions leave the matching name empty. For example,
            // no city gives "P," in the province field.
            ProviceCityWhellAdapter provinceAdapter = (ProviceCityWhellAdapter) provinceWheelView.getAdapter();
            ProviceCityWhellAdapter cityAdapter = (ProviceCityWhellAdapter) cityWheelView.getAdapter();
            provinceStr = "";
            cityStr = "";
            ProvinceCity provinceCity = provinceAdapter.getItemObject(provinceWheelView.getCurrentItem());
            ProvinceCity cityCity = cityAdapter.getItemObject(cityWheelView.getCurrentItem());
            if (provinceCity != null) provinceStr = provinceCity.getName();
            if (cityCity != null) cityStr = cityCity.getName();
            // Only the display field is set here. saveClick rebuilds the full string from
            // provinceStr and cityStr.
            provincesEditTxt.setText(provinceStr + SEPARATOR + cityStr);
        }
        hiddenBankInfoViewAnim();
    }

    /**
     * Opens the bank wheel already scrolled to the current issuer. If the list has not loaded yet,
     * it requests the list again, and the panel does not open until another tap.
     */
    public void arrowDownImgViewClick() {
        if (bankCardWheelView.getAdapter() != null) {
            InputMethodUtil.hiddenSoftInput(this);
            BankCardWhellAdapter adapter = (BankCardWhellAdapter) bankCardWheelView.getAdapter();
            // Compares by exact title. If nothing matches, the wheel stays where it was.
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                BankInfo bankInfo = adapter.getBankInfo(i);
                if (bankInfo != null) {
                    if (issuerEditTxt.getText().toString().equals(bankInfo.getBank_title())) {
                        bankCardWheelView.setCurrentItem(i);
                        break;
                    }
                }
            }
            provincesLinLay.setVisibility(View.GONE);
            bankCardWheelView.setVisibility(View.VISIBLE);
            showBankInfoViewAnim();
        } else {
            // The response fills the adapter and reruns initTxt. It does not open the panel.
            requestBankInfo();
        }
    }

    /**
     * Opens the province/city wheels positioned at the stored names, matched case-insensitively.
     * An unknown or empty name falls back to index 0.
     */
    public void selectProvincesViewClick() {
        provincesLinLay.setVisibility(View.VISIBLE);
        bankCardWheelView.setVisibility(View.GONE);

        List<ProvinceCity> proviceList = CityDataUtil.getProviceList();
        int provinceIndex = 0;
        int cityIndex = 0;
        if (!Util.isEmpty(provinceStr)) {
            for (int i = 0; i < proviceList.size(); i++) {
                ProvinceCity city = proviceList.get(i);
                if (provinceStr.equalsIgnoreCase(city.getName())) {
                    provinceIndex = i;
                    break;
                }
            }
        }

        // Cities are looked up under the province found above, or under the first province when
        // the name was not matched.
        if (!Util.isEmpty(cityStr)) {
            List<ProvinceCity> cityList = CityDataUtil.getCityList(proviceList.get(provinceIndex).getKey());
            for (int i = 0; i < cityList.size(); i++) {
                ProvinceCity city = cityList.get(i);
                if (cityStr.equalsIgnoreCase(city.getName())) {
                    cityIndex = i;
                    break;
                }
            }
        }

        // Only one scroll listener stays attached. The city index is passed along because setting
        // the province below scrolls that wheel.
        provinceWheelView.clearScrollListener();
        provinceWheelView.addScrollingListener(new ProvinceScrollListener(this, cityIndex));

        // The province is set before the city, and both move with animation.
        provinceWheelView.setCurrentItem(provinceIndex, true);
        cityWheelView.setCurrentItem(cityIndex, true);

        showBankInfoViewAnim();
    }

}
