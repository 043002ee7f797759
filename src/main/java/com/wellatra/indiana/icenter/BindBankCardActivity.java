/*
 * Lets the user create a withdrawal account or replace an existing one, either a bank card or an
 * Alipay account, and returns the saved account to the caller as the activity result. initUI reads
 * the launch extras, wires the clicks and starts the withdraw-config request. In refreshUI that
 * response builds the method rows and then requests the bank list, whose response fills the issuer
 * wheel and the form fields. The risk-info response supplies an identity name that pre-fills and
 * locks the holder fields. The selected config, currWithdrawalsCFG, decides which form is shown,
 * when Save is enabled, which bind call saveClick makes and what the result carries.
 */
package com.wellatra.indiana.icenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.wellatra.indiana.adapter.BankCardWhellAdapter;
import com.wellatra.indiana.adapter.ProviceCityWhellAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.BankInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.IdCardInfo;
import com.wellatra.indiana.entities.ProvinceCity;
import com.wellatra.indiana.entities.ResponseObj;
import com.wellatra.indiana.entities.WithdrawResponse;
import com.wellatra.indiana.entities.WithdrawalsCFG;
import com.wellatra.indiana.httpclient.InfoRestUsage;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.InputMethodUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.KeyboardListenRelativeLayout;
import com.wellatra.indiana.view.wheelview.IndianaWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡/支付宝
 */
public class BindBankCardActivity extends BaseActivity {

    /**
     * Shared extra key: it carries the card being edited into this screen and the bound card back
     * out in the result intent.
     */
    private static final String EXTRA_BANK_CARD_KEY = "bankCard";
    /**
     * The payment password passed by the caller; it is forwarded unchanged to both bind calls in
     * saveClick.
     */
    public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    /**
     * Joins province, city and branch into one stored branch string; initBranchNameTxt splits the
     * same format back apart.
     */
    private final String SEPARATOR = ",";
    /**
     * Label of the "other bank" entry that appendOtherData adds as the last wheel item; choosing
     * it unlocks the issuer field for free text.
     */
    private final String OTHER_BANK = "其他银行";
    /**
     * Request IDs are passed to the REST helpers and come back as actionType in refreshUI, so each
     * must be distinct.
     */
    private final int BANK_INFO_LIST_TASK_ID = 1001;
    private final int BIND_BANK_TASK_ID = 1002;
    private final int SEND_CODE_LIST_TASK_ID = 1003;
    private final int REQ_ID_GET_RISK_INFO = 1004;
    private final int REQUEST_WITHDRAW_LIST_TASK_ID = 1005;

    /**
     * Identity info from the risk-info request. It stays null until that response arrives, and
     * initTxt runs again at that point so the name fields can be pre-filled and locked.
     */
    private IdCardInfo mInfo = null;

    KeyboardListenRelativeLayout keyboradListenReLay;
    TextView titleTxtView;
    Button backBtn, saveBtn;
    LinearLayout bankCardLinLay, alipayLinLay;
    EditText aliPayNoEditTxt, aliPayNameEditTxt;
    EditText cardHolderEditTxt, bankCardNoEditTxt;
    EditText issuerEditTxt, branchNameEditTxt, provincesEditTxt;
    IndianaWheelView bankCardWheelView;
    RelativeLayout bottomWheelViewReLay;

    //省市对象
    IndianaWheelView provinceWheelView, cityWheelView;
    //唯一背景图层
    View bgAlphaView;
    //发卡行、开户行
    View hiddenIssuerView, branchNameLinLay, bottomBankCardLinLay, provincesReLay, provincesLinLay;

    /**
     * Null means a new account is being created; non-null means an existing account is being
     * rebound. This choice drives the title, the success toast, the default method and the
     * pre-filled fields.
     */
    BankCard editBankCard;
    String password;
    /**
     * True while the issuer is typed as free text. switchIssuerEditEnable and bottomOkClick set it
     * together with the issuer field's enabled state.
     */
    boolean isOtherBank = false;

    /**
     * Province and city of the branch, taken from the parsed stored branch string or from the
     * wheels. saveClick prefixes them to the branch name when the province row is visible.
     */
    private String provinceStr;
    private String cityStr;
    protected LinearLayout withDrawalsCfgLinLay;
    /**
     * The withdrawal method now selected. It is only ever set to an enabled config, because
     * switchInputViewByWihDrawalsView returns early for disabled ones.
     */
    private WithdrawalsCFG currWithdrawalsCFG;
    private Drawable selectedDrawable;
    private ProvinceWheelChangedListener proviceWheelChangedListener = new ProvinceWheelChangedListener(this);

    /**
     * One entry per rendered method row, in list order; switchWihDrawalsViewStatus walks it to
     * repaint the selection marks.
     */
    private List<WithdrawCFGViewObj> withDrawalsCFGViewObjList = new ArrayList<WithdrawCFGViewObj>();

    /**
     * Launcher for callers that are activities; the context is cast to Activity, so any other
     * context type fails here.
     */
    public static void startActivityForResult(Context context, int requestCode, BankCard bankCard, String password) {
        Intent intent = new Intent(context, BindBankCardActivity.class);
        intent.putExtra(EXTRA_BANK_CARD_KEY, bankCard);
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, password);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant: the result is delivered to the fragment's onActivityResult rather than to
     * its host activity.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, BankCard bankCard, String password) {
        Intent intent = new Intent(fragment.getActivity(), BindBankCardActivity.class);
        intent.putExtra(EXTRA_BANK_CARD_KEY, bankCard);
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, password);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void initUI() {
        // Either extra may be absent, which leaves editBankCard or password null; a null card
        // selects create mode.
        editBankCard = (BankCard) getIntent().getSerializableExtra(EXTRA_BANK_CARD_KEY);
        password = getIntent().getStringExtra(EXTRA_PAYMENT_PASSWORD);

        keyboradListenReLay = (KeyboardListenRelativeLayout) findViewById(R.id.keyboradListenReLay);
        backBtn = (Button) findViewById(R.id.backBtn);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        bankCardLinLay = (LinearLayout) findViewById(R.id.bankCardLinLay);
        alipayLinLay = (LinearLayout) findViewById(R.id.alipayLinLay);
        bankCardWheelView = (IndianaWheelView) findViewById(R.id.bankCardWheelView);
        provinceWheelView = (IndianaWheelView) findViewById(R.id.provinceWheelView);
        cityWheelView = (IndianaWheelView) findViewById(R.id.cityWheelView);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        Button bottomCancelBtn = (Button) findViewById(R.id.bottomCancelBtn);
        Button bottomOkBtn = (Button) findViewById(R.id.bottomOkBtn);
        aliPayNoEditTxt = (EditText) findViewById(R.id.aliPayNoEditTxt);
        aliPayNameEditTxt = (EditText) findViewById(R.id.aliPayNameEditTxt);
        cardHolderEditTxt = (EditText) findViewById(R.id.cardHolderEditTxt);
        issuerEditTxt = (EditText) findViewById(R.id.issuerEditTxt);
        bankCardNoEditTxt = (EditText) findViewById(R.id.bankCardNoEditTxt);
        branchNameEditTxt = (EditText) findViewById(R.id.branchNameEditTxt);
        provincesEditTxt = (EditText) findViewById(R.id.provincesEditTxt);
        bottomWheelViewReLay = (RelativeLayout) findViewById(R.id.bottomWheelViewReLay);
        branchNameLinLay = findViewById(R.id.branchNameLinLay);
        bottomBankCardLinLay = findViewById(R.id.bottomBankCardLinLay);
        hiddenIssuerView = findViewById(R.id.hiddenIssuerView);
        bgAlphaView = findViewById(R.id.bgAlphaView);
        provincesLinLay = findViewById(R.id.provincesLinLay);
        provincesReLay = findViewById(R.id.provincesReLay);
        withDrawalsCfgLinLay = (LinearLayout) findViewById(R.id.withDrawalsCfgLinLay);

        ImageView arrowDownImgView = (ImageView) findViewById(R.id.arrowDownImgView);
        ImageView cityArrowDownImgView = (ImageView) findViewById(R.id.cityArrowDownImgView);
        // Looks up the same id as hiddenIssuerView, so the click listener below lands on that
        // overlay.
        View hiddenIssuerClickView = findViewById(R.id.hiddenIssuerView);
        View hiddenProvincesView = findViewById(R.id.hiddenProvincesView);


        // Every click is routed through onClick, which dispatches on the view id.
        saveBtn.setOnClickListener(this);
        bgAlphaView.setOnClickListener(this);
        bottomCancelBtn.setOnClickListener(this);
        bottomOkBtn.setOnClickListener(this);
        arrowDownImgView.setOnClickListener(this);
        hiddenIssuerClickView.setOnClickListener(this);
        hiddenProvincesView.setOnClickListener(this);
        cityArrowDownImgView.setOnClickListener(this);

        //风控信息
        UserRestUsage.getRiskInfo(REQ_ID_GET_RISK_INFO, getIdentification(), this);


        //创建 Spannable
        SpannableString ss = new SpannableString("输入银行卡号");
        //设置 EditText 的 hint
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(BindBankCardActivity.this, 16)), 0,
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The hint carries an AbsoluteSizeSpan over its full length, so it is drawn at 16sp
        // converted to pixels for this device's density.
        bankCardNoEditTxt.setHint(new SpannedString(ss));

        // Check-mark icon drawn at the right of the selected method row.
        selectedDrawable = getResources().getDrawable(R.drawable.bill_selected);

        // Title reflects the mode: creating a withdrawal account when no card was passed,
        // rebinding one otherwise.
        titleTxtView.setText(editBankCard == null ? "创建提现账户" : "换绑提现账户");


        // The card-number watcher is not attached here; initTextChangedListener adds it once the
        // bank list response arrives.
        cardHolderEditTxt.addTextChangedListener(new CardHolderTextWatcher(this));
        aliPayNoEditTxt.addTextChangedListener(new AliPayNoTextWatcher(this));
        issuerEditTxt.addTextChangedListener(new IssuerTextWatcher(this));

        initProvinces();

        // The bank-card form is shown by default until a withdraw config has been chosen.
        bankCardLinLay.setVisibility(View.VISIBLE);
        alipayLinLay.setVisibility(View.GONE);
        withDrawalsCfgLinLay.removeAllViews();

        // Starts the request chain. The withdraw-list response triggers the bank-list request, and
        // the progress dialog shown here is dismissed only when the bank list is handled.
        requestWithDrawList();
    }

    @Override
    public void refreshUI(int actionType, MSG msg) {
        switch (actionType) {
            // Builds the wheel list even when the request fails, so the wheel always holds at
            // least the "other bank" entry.
            case BANK_INFO_LIST_TASK_ID://银行信息列表
                List<BankInfo> list = new ArrayList<BankInfo>();
                if (msg.getIsSuccess()) {
                    ResponseObj responseObj = (ResponseObj) msg.getObj();
                    if (responseObj != null &&
                            responseObj.getDatalist() != null &&
                            responseObj.getDatalist().size() != 0) {
                        list.addAll(responseObj.getDatalist());
                    }
                }
                appendOtherData(list);

                BankCardWhellAdapter wheelAdapter = new BankCardWhellAdapter(list);
                bankCardWheelView.setAdapter(wheelAdapter);

                // Runs on every bank-list response, so each response adds another card-number
                // watcher.
                initTextChangedListener();
                // initTxt runs after the adapter is set, so initIssuer can match the edited card's
                // bank against the wheel entries.
                initTxt();

                dismissProgressDialog();
                break;
            case BIND_BANK_TASK_ID:
                // On success the returned card holds the values from the visible form: the Alipay
                // account and name, or the holder, card number and issuer. On failure the screen
                // stays open and only the dialog is dismissed.
                if (msg.getIsSuccess()) {
                    ToastUtil.show(this, (editBankCard == null ? "绑定成功" : "换绑成功"));
                    BankCard bankCard = new BankCard();
                    if (currWithdrawalsCFG != null && currWithdrawalsCFG.isAliPay()) {
                        bankCard.setAlipay_account(aliPayNoEditTxt.getText().toString());
                        bankCard.setAlipay_name(aliPayNameEditTxt.getText().toString());
                    } else {
                        bankCard.setAccount_name(cardHolderEditTxt.getText().toString());
                        bankCard.setAccount(bankCardNoEditTxt.getText().toString());
                        bankCard.setBank_name(issuerEditTxt.getText().toString());
                    }
                    setActivityResult(RESULT_OK, bankCard);
                }
                dismissProgressDialog();
                break;
            case REQ_ID_GET_RISK_INFO:
                if (msg.getIsSuccess()) {
                    // initTxt may already have run without identity data; running it again applies
                    // the identity name now that it is known.
                    mInfo = (IdCardInfo) msg.getObj();
                    initTxt();
                }
                // The only case that returns without calling super.refreshUI.
                return;
            // The dialog stays up because the bank list is requested next; that request is made
            // even when this one fails.
            case REQUEST_WITHDRAW_LIST_TASK_ID: {
                // 不需要 dismissProgressDialog()
                if (msg.getIsSuccess()) {
                    addWithdrawCFGView((WithdrawResponse) msg.getObj());
                }
                requestBankInfo();
            }
            break;
        }
        super.refreshUI(actionType, msg);
    }

    /**
     * Always finishes the activity; bankCard is null when the user cancels.
     */
    private void setActivityResult(int resultCode, BankCard bankCard) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_BANK_CARD_KEY, bankCard);
        setResult(resultCode, intent);
        finish();
    }


    /**
     * Rebuilds the method rows from scratch. A null or empty response leaves no rows and keeps
     * currWithdrawalsCFG unchanged.
     */
    private void addWithdrawCFGView(WithdrawResponse response) {
        withDrawalsCfgLinLay.removeAllViews();
        withDrawalsCFGViewObjList.clear();
        if (response == null ||
                response.getList() == null ||
                response.getList().size() == 0) return;
        WithdrawalsCFG aliPaywithdrawalsCFG = null;
        WithdrawalsCFG bankCardCFG = null;
        int size = response.getList().size();
        for (int i = 0; i < size; i++) {
            WithdrawalsCFG item = response.getList().get(i);
            // If several configs share a type, the one listed last is kept.
            if (item.isAliPay()) {
                aliPaywithdrawalsCFG = item;
            } else if (item.isBankCard()) {
                bankCardCFG = item;
            }

            View withDrawCfgItemView = inflater.inflate(R.layout.with_drawals_cfg_item, null);
            withDrawalsCfgLinLay.addView(withDrawCfgItemView);

            //LOGO
            ImageView iconImgView = (ImageView) withDrawCfgItemView.findViewById(R.id.iconImgView);
            TextView withDrawalsCfgNameTxtView = (TextView) withDrawCfgItemView.findViewById(R.id.withDrawalsCfgNameTxtView);
            TextView bandTxtView = (TextView) withDrawCfgItemView.findViewById(R.id.selectedTxtView);
            View lineView = withDrawCfgItemView.findViewById(R.id.lineView);

            // Clears any mark; switchWihDrawalsViewStatus paints the real state once all rows
            // exist.
            bandTxtView.setText(null);
            bandTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ImageLoaderUtil.displayImage(BindBankCardActivity.this, item.getCfg_url(), iconImgView);
            withDrawalsCfgNameTxtView.setText(item.getCfg_name());

            // The last row has no divider below it.
            if (i == size - 1) {
                lineView.setVisibility(View.GONE);
            }
            // Registers the row for later repainting and attaches a click listener bound to this
            // row's config.
            withDrawalsCFGViewObjList.add(new WithdrawCFGViewObj(BindBankCardActivity.this, item, withDrawCfgItemView, bandTxtView));
            withDrawCfgItemView.setOnClickListener(new WithdrawCfgClickListener(BindBankCardActivity.this, item));
        }

        //支付宝可用时按默认规则选择提现方式，否则使用银行卡并隐藏提现方式列表
        if (aliPaywithdrawalsCFG != null && aliPaywithdrawalsCFG.isEnable()) {
            // With Alipay enabled the default rule applies and the method list stays visible so
            // the user can switch.
            currWithdrawalsCFG = getDefaultWithDrawalsCfg(response);
        } else {
            // In create mode with Alipay unavailable, only the bank-card config is used and the
            // list is hidden.
            if (editBankCard == null) {
                //新建
                currWithdrawalsCFG = bankCardCFG;
                withDrawalsCfgLinLay.setVisibility(View.GONE);
            } else {
                // When rebinding a bank account, the bank-card config is kept. Rebinding an Alipay
                // account instead falls back to the default rule, which picks the first enabled
                // config.
                if (editBankCard.isBank()) {
                    //银行账户
                    currWithdrawalsCFG = bankCardCFG;
                    withDrawalsCfgLinLay.setVisibility(View.GONE);
                } else {
                    //换绑
                    currWithdrawalsCFG = getDefaultWithDrawalsCfg(response);
                }
            }
        }
        // Applied with delayed focus, since the rows and forms have just been laid out.
        switchWihDrawalsView(currWithdrawalsCFG, true);
    }

    /**
     * Picks the config to preselect. In create mode this is the first enabled item; when editing,
     * it is the first enabled item of the same type as the edited account. Otherwise it falls back
     * to the first enabled item, or null when none is enabled. Example: for [bank disabled, Alipay
     * enabled, bank enabled] while editing a bank card, index 1 sets firstEnableCfg and index 2
     * matches, so the later bank entry is returned. In create mode Alipay is returned.
     */
    private WithdrawalsCFG getDefaultWithDrawalsCfg(WithdrawResponse response) {
        WithdrawalsCFG defaultCfg = null;
        WithdrawalsCFG firstEnableCfg = null;
        if (response != null &&
                response.getList() != null &&
                response.getList().size() != 0) {
            int size = response.getList().size();
            for (int i = 0; i < size; i++) {
                WithdrawalsCFG item = response.getList().get(i);
                if (firstEnableCfg == null && item.isEnable()) {
                    firstEnableCfg = item;
                }
                // The loop stops at the top of the iteration after a match, so firstEnableCfg only
                // covers items up to that match.
                if (defaultCfg != null) {
                    break;
                }
                if (editBankCard != null) {
                    //编辑  查找与原账户匹配的
                    if (editBankCard.isAliPay()) {
                        if (item.isAliPay() && item.isEnable()) {
                            defaultCfg = item;
                        }
                    } else {
                        if (item.isBankCard() && item.isEnable()) {
                            defaultCfg = item;
                        }
                    }
                } else {
                    if (defaultCfg == null && item.isEnable()) {
                        defaultCfg = item;
                    }
                }
            }
        }
        return defaultCfg == null ? firstEnableCfg : defaultCfg;
    }

    //设置选中的样式
    final void switchWihDrawalsView(WithdrawalsCFG currWithdrawalsCFG, boolean isDelayFocus) {
        switchWihDrawalsViewStatus(currWithdrawalsCFG);
        switchInputViewByWihDrawalsView(currWithdrawalsCFG, isDelayFocus);
    }

    private void switchWihDrawalsViewStatus(WithdrawalsCFG currWithdrawalsCFG) {
        // A null or disabled config changes nothing, so the previous marks remain.
        if (currWithdrawalsCFG == null || !currWithdrawalsCFG.isEnable()) return;
        for (WithdrawCFGViewObj obj : withDrawalsCFGViewObjList) {
            if (obj.cfg == currWithdrawalsCFG) {
                obj.selectedTxtView.setText(null);
                obj.selectedTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
            } else {
                obj.selectedTxtView.setText(null);
                obj.selectedTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Disabled rows are dimmed to half alpha and show their description text in place of
            // the check mark, even when they match the selection.
            if (!obj.cfg.isEnable()) {
                obj.itemView.setAlpha(0.5f);
                obj.selectedTxtView.setText(obj.cfg.getCfg_description());
                obj.selectedTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    private void switchInputViewByWihDrawalsView(WithdrawalsCFG currWithdrawalsCFG, boolean isDelayFocus) {
        if (currWithdrawalsCFG == null || !currWithdrawalsCFG.isEnable()) return;
        // Besides addWithdrawCFGView, this is where the selected config changes, and only to an
        // enabled one.
        this.currWithdrawalsCFG = currWithdrawalsCFG;
        EditText noFocusEditTxt = null, focusEditTxt = null;
        // Focus moves from the hidden form's first field to the shown form's first field.
        if (currWithdrawalsCFG.isAliPay()) {
            bankCardLinLay.setVisibility(View.GONE);
            alipayLinLay.setVisibility(View.VISIBLE);

            noFocusEditTxt = cardHolderEditTxt;
            focusEditTxt = aliPayNoEditTxt;
        } else {
            bankCardLinLay.setVisibility(View.VISIBLE);
            alipayLinLay.setVisibility(View.GONE);

            noFocusEditTxt = aliPayNoEditTxt;
            focusEditTxt = cardHolderEditTxt;
        }
        if (isDelayFocus) {
            // After 300 ms, FocusRunnable performs the focus change from the else branch, posted
            // through alipayLinLay.
            alipayLinLay.postDelayed(new FocusRunnable(this, noFocusEditTxt, focusEditTxt), 300);
        } else {
            if (noFocusEditTxt != null) {
                noFocusEditTxt.clearFocus();
            }
            if (focusEditTxt != null) {
                focusEditTxt.requestFocus();
                // Puts the cursor after any existing text.
                focusEditTxt.setSelection(focusEditTxt.getText().length());
            }
        }
        // The save rules differ per method, so Save is re-evaluated after every switch.
        switchSaveStatus();
    }

    private void initProvinces() {
    }


    /**
     * Appending after the server entries keeps "other bank" as the last wheel item.
     */
    private void appendOtherData(List<BankInfo> list) {
        //添加"其他银行"
        list.add(new BankInfo(OTHER_BANK));
    }

    private void initTextChangedListener() {
        bankCardNoEditTxt.addTextChangedListener(new BankCardNoTextWatcher(this));
    }

    /**
     * Fills the form from the edited account and the identity data. It can run twice, once per
     * risk-info and bank-list response in either order, so each field is simply overwritten.
     */
    private void initTxt() {
        if (editBankCard != null) {
            // A type of "1" is handled as an Alipay account; any other type falls into the
            // bank-card branch.
            if ("1".equals(editBankCard.getType())) {
                //支付宝
                aliPayNoEditTxt.setText(editBankCard.getAccount());
                // A name stored on the account stays editable. Otherwise the identity name is
                // filled in and locked. With neither, the field is left untouched.
                if (!Util.isEmpty(editBankCard.getAccount_name())) {
                    aliPayNameEditTxt.setText(editBankCard.getAccount_name());
                    aliPayNameEditTxt.setEnabled(true);
                } else {
                    if (mInfo != null) {
                        aliPayNameEditTxt.setText(mInfo.getIdname());
                        aliPayNameEditTxt.setEnabled(false);
                    }
                }
                // Alipay accounts need no issuer or branch, so the issuer is locked and the branch
                // rows are hidden.
                switchIssuerEditEnable(false);
                showOrHiddenBranchName(false);
            } else {
                //银行卡
                initIssuer();
                if (!Util.isEmpty(editBankCard.getAccount_name())) {
                    cardHolderEditTxt.setText(editBankCard.getAccount_name());
                    cardHolderEditTxt.setSelection(cardHolderEditTxt.getText().toString().length());
                    cardHolderEditTxt.setEnabled(true);
                } else {
                    if (mInfo != null) {
                        cardHolderEditTxt.setText(mInfo.getIdname());
                        cardHolderEditTxt.setEnabled(false);
                    }
                }
                // The stored card number is preferred; the finance account number is used only
                // when it is empty.
                String enc_card_no = editBankCard.getEnc_card_no();
                //支行信息
                initBranchNameTxt();
                if (editBankCard.getFinance() != null) {
                    if (Util.isEmpty(enc_card_no)) {
                        enc_card_no = editBankCard.getFinance().getWom_account_num();
                    }
                    issuerEditTxt.setText(editBankCard.getFinance().getWom_bank());
                }
                bankCardNoEditTxt.setText(enc_card_no);
                // A non-null tag lets saveClick's issuer check pass for an edited card; the bank
                // title is later taken from the issuer text.
                issuerEditTxt.setTag(new BankInfo());
            }
        } else {
            // In create mode both holder-name fields get the identity name and are locked,
            // whichever method ends up shown.
            showOrHiddenBranchName(false);

            if (mInfo != null) {
                aliPayNameEditTxt.setText(mInfo.getIdname());
                aliPayNameEditTxt.setEnabled(false);

                cardHolderEditTxt.setText(mInfo.getIdname());
                cardHolderEditTxt.setEnabled(false);
            }
        }
        // Places the cursor at the end of the first field of the form currently shown.
        if (currWithdrawalsCFG != null && currWithdrawalsCFG.isAliPay()) {
            aliPayNoEditTxt.setSelection(aliPayNoEditTxt.getText().length());
        } else {
            cardHolderEditTxt.setSelection(cardHolderEditTxt.getText().length());
        }
        switchSaveStatus();
    }

    /**
     * Splits the stored branch string "province,city,branch". For "P,C,B", provinceStr becomes P,
     * cityStr becomes C, the province field shows "P,C" and the branch field shows "B". A string
     * with fewer than three parts, or with no comma, goes whole into the branch field. Parts after
     * the third are dropped.
     */
    private void initBranchNameTxt() {
        if (editBankCard != null &&
                editBankCard.getFinance() != null) {
            String wom_bank_name = editBankCard.getFinance().getWom_bank_name();
            if (!Util.isEmpty(wom_bank_name) && wom_bank_name.contains(SEPARATOR)) {
                String[] split = wom_bank_name.split(SEPARATOR);
                if (split.length >= 3) {
                    provinceStr = split[0];
                    cityStr = split[1];
                    provincesEditTxt.setText(provinceStr + SEPARATOR + cityStr);
                    branchNameEditTxt.setText(split[2]);
                } else {
                    branchNameEditTxt.setText(wom_bank_name);
                }
            } else {
                branchNameEditTxt.setText(wom_bank_name);
            }
        }

    }

    /**
     * Leaves the issuer editable ("other") unless the card's bank name equals one of the wheel
     * items. It also stays editable when no adapter exists, when finance data is missing, or when
     * the name is the "other bank" label.
     */
    private void initIssuer() {
        boolean isOther = true;
        final BankCardWhellAdapter adapter = (BankCardWhellAdapter) bankCardWheelView.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemsCount();
            if (editBankCard.getFinance() != null && !OTHER_BANK.equals(editBankCard.getFinance().getWom_bank())) {
                for (int i = 0; i < size; i++) {
                    if (adapter.getItem(i).equals(editBankCard.getFinance().getWom_bank())) {
                        isOther = false;
                        break;
                    }
                }
            }
        }
        switchIssuerEditEnable(isOther);
    }

    /**
     * hiddenIssuerView covers the issuer field while it is locked, so a tap opens the bank wheel
     * through onClick rather than the keyboard.
     */
    private void switchIssuerEditEnable(boolean isEnable) {
        if (isEnable) {
            isOtherBank = true;
            issuerEditTxt.setEnabled(true);
            hiddenIssuerView.setVisibility(View.GONE);
        } else {
            isOtherBank = false;
            issuerEditTxt.setEnabled(false);
            hiddenIssuerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 是否显示开户支行名称控件
     */
    final void showOrHiddenBranchName(boolean isShow) {
        // The branch and province rows are always shown or hidden together. saveClick reads their
        // visibility to decide which fields are required and whether to add the province and city
        // prefix.
        branchNameLinLay.setVisibility(isShow ? View.VISIBLE : View.GONE);
        provincesReLay.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void requestBankInfo() {
        InfoRestUsage.bankList(BANK_INFO_LIST_TASK_ID, getIdentification(), this);
    }

    private void requestWithDrawList() {
        showProgressDialog();
        UserRestUsage.getWithdrawList(REQUEST_WITHDRAW_LIST_TASK_ID, getIdentification(), this);
    }

    /**
     * 动态开关保存按钮状态
     */
    final void switchSaveStatus() {
        if (currWithdrawalsCFG != null) {
            if (currWithdrawalsCFG.isAliPay()) {
                //支付宝账户
                if (!Util.isEmpty(aliPayNoEditTxt.getText().toString()) && currWithdrawalsCFG.isEnable()) {
                    saveBtn.setBackgroundResource(R.drawable.common_button_background_orange);
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
                    saveBtn.setEnabled(false);
                }
            } else {
                //银行账户
                if (!Util.isEmpty(cardHolderEditTxt.getText().toString()) &&
                        !Util.isEmpty(bankCardNoEditTxt.getText().toString()) && currWithdrawalsCFG.isEnable()) {
                    saveBtn.setBackgroundResource(R.drawable.common_button_background_orange);
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
                    saveBtn.setEnabled(false);
                }
            }
        } else {
            saveBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
            saveBtn.setEnabled(false);
        }
    }

    /**
     * 保存
     */
    private void saveClick() {
        // Checks run in order and the first failure shows a toast and stops. With no config
        // selected, nothing happens.
        if (currWithdrawalsCFG != null) {
            if (currWithdrawalsCFG.isAliPay()) {
                //支付宝账户
                if (Util.isEmpty(aliPayNoEditTxt.getText())) {
                    aliPayNoEditTxt.requestFocus();
                    ToastUtil.show(BindBankCardActivity.this, "请输入支付宝账号");
                } else if (Util.isEmpty(aliPayNameEditTxt.getText().toString())) {
                    aliPayNameEditTxt.requestFocus();
                    ToastUtil.show(BindBankCardActivity.this, "请输入账号姓名");
                } else {
                    showProgressDialog("正在绑定...");
                    UserRestUsage.v2BindAliPay(BIND_BANK_TASK_ID, getIdentification(), this,
                            aliPayNameEditTxt.getText().toString(),
                            aliPayNoEditTxt.getText().toString(), password);
                }
            } else {
                //银行账户
                if (Util.isEmpty(cardHolderEditTxt.getText().toString())) {
                    cardHolderEditTxt.requestFocus();
                    ToastUtil.show(BindBankCardActivity.this, "请输入持卡人姓名");
                } else if (Util.isEmpty(bankCardNoEditTxt.getText().toString())) {
                    bankCardNoEditTxt.requestFocus();
                    ToastUtil.show(BindBankCardActivity.this, "请输入银行卡");
                } else if (bankCardNoEditTxt.getText().toString().length() < 16) {
                    bankCardNoEditTxt.requestFocus();
                    ToastUtil.show(BindBankCardActivity.this, "请输入合理的银行卡");
                } else {
                    // A null tag means no issuer has been chosen, either from the wheel or by
                    // initTxt.
                    BankInfo bankInfo = (BankInfo) issuerEditTxt.getTag();
                    if (bankInfo == null) {
                        ToastUtil.show(BindBankCardActivity.this, "请选择发卡行");
                    } else if (Util.isEmpty(issuerEditTxt.getText().toString())) {
                        ToastUtil.show(BindBankCardActivity.this, "请输入发卡行");
                    } else if (provincesReLay.getVisibility() == View.VISIBLE && Util.isEmpty(provincesEditTxt.getText().toString())) {
                        ToastUtil.show(BindBankCardActivity.this, "请选择开户省市");
                    } else {
                        // Overwrites the title with the issuer text, so a name typed for "other
                        // bank" is what gets sent.
                        bankInfo.setBank_title(issuerEditTxt.getText().toString());
                        // When the branch row is hidden, the issuer name is sent as the branch
                        // name.
                        String branchName = bankInfo.getBank_title();
                        if (branchNameLinLay.getVisibility() == View.VISIBLE) {
                            if (Util.isEmpty(branchNameEditTxt.getText().toString())) {
                                ToastUtil.show(BindBankCardActivity.this, "请输入支行名称");
                                return;
                            }
                            branchName = branchNameEditTxt.getText().toString().replace(" ", "");
                        }
                        // 显示省市时，支行名称前拼接省、市
                        if (provincesReLay.getVisibility() == View.VISIBLE) {
                            // Builds the format initBranchNameTxt parses: province "P", city "C"
                            // and branch "X" give "P,C,X".
                            branchName = provinceStr + SEPARATOR + cityStr + SEPARATOR + branchName;
                        }
                        showProgressDialog("正在绑定...");
                        UserRestUsage.v2BindBankcard(BIND_BANK_TASK_ID, getIdentification(), this,
                                bankCardNoEditTxt.getText().toString().replaceAll(" ", ""),
                                bankInfo.getBank_title(), branchName,
                                cardHolderEditTxt.getText().toString(), password);
                    }
                }
            }
        }
    }

    /**
     * 展示底部银行信息布局
     */
    private void showBankInfoViewAnim() {
        // Slides the bottom panel up from its measured height to zero while fading the background
        // in, both over 300 ms; the listener receives the animation callbacks.
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.setDuration(300L);
        animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomBankCardLinLay, "translationY",
                        new float[]{bottomBankCardLinLay.getMeasuredHeight(), 0f}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(bgAlphaView, "alpha", new float[]{0f, 1f}));
        animatorSet.addListener(new ShowBankInfoAnimListener(this));
        animatorSet.start();
    }

    /**
     * 隐藏底部银行信息布局
     */
    private void hiddenBankInfoViewAnim() {
        // Reverse of showBankInfoViewAnim: slides the panel down by its measured height and fades
        // the background out.
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.setDuration(300L);
        animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomBankCardLinLay, "translationY",
                        new float[]{0f, bottomBankCardLinLay.getMeasuredHeight()}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(bgAlphaView, "alpha", new float[]{1f, 0f}));
        animatorSet.addListener(new HiddenBankInfoAnimListener(this));
        animatorSet.start();
    }

    /**
     * 底部取消按钮点击事件
     */
    private void bottomCancelClick() {
        // Closes the panel without applying the wheel selection.
        hiddenBankInfoViewAnim();
    }

    /**
     * 底部确认按钮点击事件
     */
    private void bottomOkClick() {
        // Applies whichever wheel is open: the bank wheel sets the issuer, otherwise the province
        // and city wheels set the location.
        if (bankCardWheelView.getVisibility() == View.VISIBLE) {
            BankCardWhellAdapter adapter = (BankCardWhellAdapter) bankCardWheelView.getAdapter();
            if (adapter != null) {
                BankInfo bankInfo = adapter.getBankInfo(bankCardWheelView.getCurrentItem());
                if (bankInfo != null) {
                    // Choosing a different bank clears the branch name, since a branch belongs to
                    // its bank.
                    if (!issuerEditTxt.getText().toString().equals(bankInfo.getBank_title())) {
                        branchNameEditTxt.setText("");
                    }
                    // "Other bank" unlocks the issuer for typing, with an empty BankInfo as the
                    // tag, and opens the keyboard.
                    if (OTHER_BANK.equals(bankInfo.getBank_title())) {
                        isOtherBank = true;
                        hiddenIssuerView.setVisibility(View.GONE);
                        issuerEditTxt.setText("");
                        issuerEditTxt.setTag(new BankInfo());
                        issuerEditTxt.setEnabled(true);
                        issuerEditTxt.requestFocus();
                        InputMethodUtil.showSoftInput(BindBankCardActivity.this);
                    } else {
                        isOtherBank = false;
                        hiddenIssuerView.setVisibility(View.VISIBLE);
                        // A listed bank fixes the issuer text and keeps its BankInfo as the tag
                        // for saveClick.
                        issuerEditTxt.setText(bankInfo.getBank_title());
                        issuerEditTxt.setTag(bankInfo);
                        issuerEditTxt.setSelection(issuerEditTxt.getText().length());
                        issuerEditTxt.setEnabled(false);
                    }
                } else {
                    issuerEditTxt.setEnabled(false);
                }
            }
        } else {
            ProviceCityWhellAdapter proviceWhellAdapter = (ProviceCityWhellAdapter) provinceWheelView.getAdapter();
            ProviceCityWhellAdapter cityWhellAdapter = (ProviceCityWhellAdapter) cityWheelView.getAdapter();
            // Reset first, so a missing wheel item yields an empty part; for example a city alone
            // gives ",C".
            provinceStr = "";
            cityStr = "";
            ProvinceCity provinceCity = proviceWhellAdapter.getItemObject(provinceWheelView.getCurrentItem());
            ProvinceCity cityCity = cityWhellAdapter.getItemObject(cityWheelView.getCurrentItem());
            if (provinceCity != null) {
                provinceStr = provinceCity.getName();
            }
            if (cityCity != null) {
                cityStr = cityCity.getName();
            }
            provincesEditTxt.setText(provinceStr + SEPARATOR + cityStr);
        }
        hiddenBankInfoViewAnim();
    }

    /**
     * Opens the bank wheel positioned on the current issuer, hiding the province panel. If the
     * bank list has never loaded, it requests the list instead of opening the wheel.
     */
    private void arrowDownImgViewClick() {
        if (bankCardWheelView.getAdapter() != null) {
            InputMethodUtil.hiddenSoftInput(BindBankCardActivity.this);
            BankCardWhellAdapter wheelAdapter = (BankCardWhellAdapter) bankCardWheelView.getAdapter();
            for (int i = 0; i < wheelAdapter.getItemsCount(); i++) {
                BankInfo info = wheelAdapter.getBankInfo(i);
                if (info == null) continue;
                if (issuerEditTxt.getText().toString().equals(info.getBank_title())) {
                    bankCardWheelView.setCurrentItem(i);
                    break;
                }
            }
            provincesLinLay.setVisibility(View.GONE);
            bankCardWheelView.setVisibility(View.VISIBLE);
            showBankInfoViewAnim();
        } else {
            requestBankInfo();
        }
    }

    private void selectProvincesViewClick() {
    }

    private void bgAlphaViewClick() {
    }

    @Override
    public void backClick(View button) {
        // Returns RESULT_CANCELED with no card and finishes.
        setActivityResult(RESULT_CANCELED, null);
    }

    @Override
    public void onClick(View v) {
        // The arrow and the issuer overlay both open the bank wheel; the province overlay and the
        // city arrow share one handler.
        int i = v.getId();
        if (i == R.id.saveBtn) {
            saveClick();
        } else if (i == R.id.bgAlphaView) {
            bgAlphaViewClick();
        } else if (i == R.id.bottomCancelBtn) {
            bottomCancelClick();
        } else if (i == R.id.bottomOkBtn) {
            bottomOkClick();
        } else if (i == R.id.arrowDownImgView
                || i == R.id.hiddenIssuerView) {
            arrowDownImgViewClick();
        } else if (i == R.id.hiddenProvincesView
                || i == R.id.cityArrowDownImgView) {
            selectProvincesViewClick();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key press. While the bottom wheel panel is visible it closes the
        // panel; otherwise it simulates a tap on backBtn. Back key releases and all other keys go
        // to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (bottomWheelViewReLay.getVisibility() == View.VISIBLE) {
                hiddenBankInfoViewAnim();
            } else {
                backBtn.performClick();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
