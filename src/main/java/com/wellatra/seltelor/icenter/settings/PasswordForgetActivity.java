/*
 * Runs the forgotten-payment-password flow. The caller passes an auth flag, a bank-card list and
 * an auth-result string through startActivityForResult, and initUI reads them, binds the views and
 * calls initView. initView shows the SMS panel and clicks the get-code label at once, so sendCode
 * runs as the screen opens; the code is typed into the split box through the custom keypad. next
 * either forwards the typed code to PasswordSettingActivity or starts a REST check, and refreshUI
 * routes each reply by its request ID. When the settings screen returns a true paymentPassword
 * flag, that flag is passed back to the caller and this screen closes.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.SplitBoxEditText;
import com.wellatra.seltelor.view.WebViewDialog;

import java.util.ArrayList;

/**
 * 忘记支付密码页面
 *
 */
public class PasswordForgetActivity extends AccountBaseActivity {

    /**
     * Intent extra keys. startActivityForResult writes the first three and initUI reads them, so
     * both sides depend on the same strings; EXTRA_BANK_CARD holds the same string
     * PasswordForgetChooseActivity uses for its returned card.
     */
    private static final String IS_AUTH = "auth";
    private static final String BANK_CARD_LIST = "bankCardList";
    public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
    private static final String EXTRA_BANK_CARD = "bankCard";
    private static final String AUTH_RESULT = "authResult";

    /**
     * IDs handed to UserRestUsage with each request; refreshUI switches on them to tell the
     * replies apart, so each must be distinct.
     */
    private final int REQ_ID_CHECK_ID = 1001;
    private final int REQ_ID_CHECK_BANK_CARD = 1002;
    private final int REQ_ID_SEND_CODE = 1003;

    LinearLayout shortMessageLayout;
    LinearLayout idLayout;
    LinearLayout bankCardLayout;
    EditText idEditTxt;
    TextView bankCardTxtView;
    EditText bankCardEditTxt;
    LinearLayout chooseBankCardLayout;
    ImageView arrowImgView;
    Button nextBtn;
    MoreDropDownView moreDropDownView;
    TextView titleTxtView;
    Button backBtn;
    SplitBoxEditText splitBoxEditTxt;
    CustomKeyBoardView customKeyBoardView;
    TextView mobileTxtView;
    TextView tv_get_code;
    /**
     * Request codes for the two child screens, matched in onActivityResult.
     */
    private final int REQ_ID_FORGET_PAYMENT_PASSWORD = 101;
    private final int REQ_ID_CHOOSE_BANK_CARD = 103;
    /**
     * Card shown in the bank-card panel and sent with the bank-card check; it is replaced when the
     * chooser returns a card.
     */
    private BankCard bankCard;
    private ArrayList<BankCard> bankCardList;
    private FrameLayout flKeybord;
    private boolean isAuth;
    private String authResult;

    WebViewDialog webViewDialog;

    @Override
    public void initUI() {
        // Unchecked cast of the list put by startActivityForResult; it is null when the caller
        // passed none.
        bankCardList = (ArrayList<BankCard>) getIntent().getSerializableExtra(BANK_CARD_LIST);
        isAuth = getIntent().getBooleanExtra(IS_AUTH, false);
        authResult = getIntent().getStringExtra(AUTH_RESULT);
        backBtn = (Button) findViewById(R.id.backBtn);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        // 短信认证
        shortMessageLayout = (LinearLayout) findViewById(R.id.shortMessageLayout);
        mobileTxtView = (TextView) findViewById(R.id.mobileTxtView);
        splitBoxEditTxt = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        // 身份证认证
        idLayout = (LinearLayout) findViewById(R.id.idLayout);
        idEditTxt = (EditText) findViewById(R.id.idEditTxt);
        // 银行卡认证
        bankCardLayout = (LinearLayout) findViewById(R.id.bankCardLayout);
        chooseBankCardLayout = (LinearLayout) findViewById(R.id.chooseBankCardLayout);
        bankCardTxtView = (TextView) findViewById(R.id.bankCardTxtView);
        arrowImgView = (ImageView) findViewById(R.id.arrowImgView);
        bankCardEditTxt = (EditText) findViewById(R.id.bankCardEditTxt);

        nextBtn = (Button) findViewById(R.id.nextBtn);

        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);

        // Only these three views are routed to onClick here; the back button is handled through
        // backClick.
        findViewById(R.id.nextBtn).setOnClickListener(this);
        findViewById(R.id.chooseBankCardLayout).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextBtn:
                next();
                break;
            case R.id.chooseBankCardLayout:
                chooseBankCard();
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
        }
    }

    private void initView() {
        titleTxtView.setText("核实身份");
        moreDropDownView.setVisibility(View.GONE);
        // An authResult of "2" empties the passed list in place, so every later check of
        // bankCardList sees it as empty.
        if ("2".equals(authResult) && bankCardList != null) {
            bankCardList.clear();
        }

        initShortMessageLayout();
        // The simulated click runs sendCode as soon as the screen opens, still subject to the
        // canCount limit.
        findViewById(R.id.tv_get_code).performClick();
        // Must follow initShortMessageLayout, because setShortMessageData acts only when the SMS
        // panel is already visible.
        setShortMessageData();
    }

    private void initIdLayout() {
        if (isAuth) {
            flKeybord = (FrameLayout) findViewById(R.id.fl_keybord);
            // 身份证认证
            shortMessageLayout.setVisibility(View.GONE);
            idLayout.setVisibility(View.VISIBLE);
            bankCardLayout.setVisibility(View.GONE);

            idEditTxt.addTextChangedListener(new ButtonStateWatcher(idEditTxt));
            // TYPE_NULL keeps the system keyboard closed; input comes from the custom keypad,
            // whose grid here holds digits, X and one empty key.
            idEditTxt.setInputType(InputType.TYPE_NULL);
            flKeybord.setVisibility(View.VISIBLE);
            String[][] numbels = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", ""}};
            customKeyBoardView.setNumbels(numbels);
            customKeyBoardView.setClickKeyBoardListener(new PasswordForgetKeyBoardListener(this));
        }
    }

    private void initShortMessageLayout() {

        shortMessageLayout.setVisibility(View.VISIBLE);
        idLayout.setVisibility(View.GONE);
        bankCardLayout.setVisibility(View.GONE);

        // The split box takes input only from the custom keypad, which setShortMessageData wires
        // to it.
        splitBoxEditTxt.setDisableSystemKeyboard(true);
        splitBoxEditTxt.setOnTextWatcherListener(new PasswordForgetTextWatcher(this));
    }

    private void initBankCardLayout() {
        if (!isAuth) {
            if (bankCardList != null && !bankCardList.isEmpty()) {
                shortMessageLayout.setVisibility(View.GONE);
                idLayout.setVisibility(View.GONE);
                bankCardLayout.setVisibility(View.VISIBLE);
                bankCardEditTxt.addTextChangedListener(new ButtonStateWatcher(bankCardEditTxt));
            }
        }
    }

    private void setShortMessageData() {
        if (shortMessageLayout.getVisibility() == View.VISIBLE) {
            mobileTxtView.setText("验证码已发送至手机：" + Util.formatMobile(globalHolder.getUser().phone_region, globalHolder.getUser().mobile));
            // Key presses now append to or delete from the split box through
            // SplitBoxInputListener.
            customKeyBoardView.setClickKeyBoardListener(new SplitBoxInputListener(splitBoxEditTxt));
        }
    }

    private void setIdData() {
        if (idLayout.getVisibility() == View.VISIBLE) {
            customKeyBoardView.setVisibility(View.VISIBLE);
        }
    }

    private void setBankCardData() {
        if (bankCardLayout.getVisibility() == View.VISIBLE) {
            // The first card is selected by default until the chooser returns another.
            bankCard = bankCardList.get(0);
            String bankName = bankCard.getBank_name();
            String cardNo = bankCard.getEnc_card_no();
            // 截取最后4位数字
            if (!Util.isEmpty(cardNo)) {
                // Keeps at most the last four characters: "6222001234" becomes "1234", while a
                // three-character value such as "123" stays whole.
                cardNo = cardNo.substring(cardNo.length() > 4 ? cardNo.length() - 4 : 0, cardNo.length());
            }

            bankCardTxtView.setText(bankName + "(" + cardNo + ")");
            // The arrow appears only when there is a choice, matching the at-least-two check in
            // chooseBankCard.
            if (bankCardList.size() >= 2) {
                arrowImgView.setVisibility(View.VISIBLE);
            } else {
                arrowImgView.setVisibility(View.GONE);
            }
            customKeyBoardView.setVisibility(View.GONE);
        }
    }

    private void refreshBankCardData() {
        String bankName = bankCard.getBank_name();
        String cardNo = bankCard.getEnc_card_no();
        // 截取最后4位数字
        if (!Util.isEmpty(cardNo)) {
            // Takes the final four characters, so "6222001234" is shown as "1234".
            cardNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
        }
        bankCardTxtView.setText(bankName + "(" + cardNo + ")");
    }

    @Override
    public void backClick(View caller) {
        // Reports false so the caller sees that no password was set, then closes.
        setActivityResult(false);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed and redirected to the back button, so leaving by
        // the hardware key also sets the false result; every other event goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backBtn.performClick();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 核实身份
     */
    void next() {
        // Each panel is checked on its own. With the SMS panel the typed code goes straight to the
        // settings screen with no server check here, while the ID and bank-card panels start a
        // request whose reply arrives in refreshUI.
        if (shortMessageLayout.getVisibility() == View.VISIBLE) {
            PasswordSettingActivity
                    .startActivityFromForget(PasswordForgetActivity.this, REQ_ID_FORGET_PAYMENT_PASSWORD, true, null, null, splitBoxEditTxt.getText());
        }

        if (idLayout.getVisibility() == View.VISIBLE) {
            showProgressDialog();
            UserRestUsage.checkRiskIdentity(REQ_ID_CHECK_ID, getIdentification(), this, idEditTxt.getText().toString());
        }

        if (bankCardLayout.getVisibility() == View.VISIBLE) {
            showProgressDialog();
            UserRestUsage.checkBnakCardIdentity(REQ_ID_CHECK_BANK_CARD, getIdentification(), this, bankCard.getCard_id(),
                    bankCardEditTxt.getText().toString());
        }

    }

    /**
     * 选择银行卡
     */
    void chooseBankCard() {
        // With fewer than two cards a click does nothing, since there is nothing to choose.
        if (bankCardList.size() >= 2) {
            PasswordForgetChooseActivity.startActivityForResult(PasswordForgetActivity.this, REQ_ID_CHOOSE_BANK_CARD, bankCardList);
        }
    }

    /**
     * 发送验证码认证
     */
    void sendCode() {
        // canCount and countDown come from the base class. When canCount is false, a resource
        // error message is shown instead of a request.
        if (canCount()) {
            SendCode purposeCode = new SendCode();
            purposeCode.setMobile(globalHolder.getUser().mobile);
            purposeCode.setPhone_region(globalHolder.getUser().phone_region);
            purposeCode.setMode("forgetPaymentPassword");

            UserRestUsage.sendCode(REQ_ID_SEND_CODE, getIdentification(), PasswordForgetActivity.this, purposeCode);
        } else {
            D.showError(PasswordForgetActivity.this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    /**
     * 展示验证码的弹框
     *
     * @param url
     */
    private void showValidCodeDialog(String url) {
        // The dialog and its web listener are created once and reused; later calls only load the
        // new URL and show it again.
        if (webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
            webViewDialog.getWebView().setOnWebListener(new PasswordForgetWebListener(this));
        }
        webViewDialog.getWebView().loadUrl(url);
        webViewDialog.show();
    }

    @Override
    public void refreshUI(int reqID, final MSG msg) {
        super.refreshUI(reqID, msg);
        // Dismissed for every reply, including the send-code reply, for which sendCode showed no
        // dialog.
        dismissProgressDialog();
        switch (reqID) {
            case REQ_ID_CHECK_ID:
                if (msg.getIsSuccess()) {
                    PasswordSettingActivity
                            .startActivityFromForget(PasswordForgetActivity.this, REQ_ID_FORGET_PAYMENT_PASSWORD, true, idEditTxt.getText().toString(), null, null);
                }
                break;
            case REQ_ID_CHECK_BANK_CARD:
                if (msg.getIsSuccess()) {
                    PasswordSettingActivity
                            .startActivityFromForget(PasswordForgetActivity.this, REQ_ID_FORGET_PAYMENT_PASSWORD, true, bankCardEditTxt.getText().toString(), bankCard
                                    .getCard_id(), null);
                }
                break;
            case REQ_ID_SEND_CODE:
                if (msg.getIsSuccess()) {
                    // The resend countdown on the get-code label starts only after the server
                    // accepts the request.
                    countDown(tv_get_code);
                    D.show(PasswordForgetActivity.this, getString(R.string.fasongchenggong), getString(R.string.yanzhenmayijfasong));
                } else if ("200002".equals(msg.getCode())) {
                    SendCodeResponse resp = (SendCodeResponse) msg.getErrorResponseObj();
                    if (resp != null && !Util.isEmpty(resp.getUrl())) {
                        showValidCodeDialog(resp.getUrl());
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_ID_FORGET_PAYMENT_PASSWORD) {
            // Only a true flag finishes this screen with a true result; a missing intent or a
            // false flag leaves the user here.
            if (data != null && data.getBooleanExtra(EXTRA_PAYMENT_PASSWORD, false)) {
                setActivityResult(true);
                finish();
            }
        } else if (requestCode == REQ_ID_CHOOSE_BANK_CARD) {
            if (data != null) {
                // If the chooser returns no card, the card shown before is kept.
                bankCard = (BankCard) data.getSerializableExtra(EXTRA_BANK_CARD);
                if (bankCard != null) {
                    refreshBankCardData();
                }
            }
        }
    }

    /**
     * 支付密码是否设置过
     *
     * @param isSet
     */
    private void setActivityResult(boolean isSet) {
        // The result code is always RESULT_OK; the outcome travels only in the boolean extra.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, isSet);
        setResult(RESULT_OK, intent);
    }

    /**
     * Re-evaluates nextBtn after every edit of the field it watches.
     */
    class ButtonStateWatcher implements TextWatcher {
        private EditText editText;

        public ButtonStateWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switchNextBtnStatus(editText.getText().toString());
        }
    }

    private void switchNextBtnStatus(String input) {
        // Empty input greys out and disables the button; any character enables it with the orange
        // background.
        if (TextUtils.isEmpty(input)) {
            nextBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setBackgroundResource(R.drawable.common_button_background_orange);
            nextBtn.setEnabled(true);
        }
    }

    public static void startActivityForResult(Context context, int requestCode, boolean auth, ArrayList<BankCard> bankCardList,
                                              String authResult) {
        Intent intent = new Intent(context, PasswordForgetActivity.class);
        intent.putExtra(IS_AUTH, auth);
        intent.putExtra(BANK_CARD_LIST, bankCardList);
        intent.putExtra(AUTH_RESULT, authResult);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_password_forget;
    }

    class SplitBoxInputListener implements CustomKeyBoardView.ClickKeyBoardListener {

        private SplitBoxEditText splitBox;

        public SplitBoxInputListener(SplitBoxEditText splitBox) {
            this.splitBox = splitBox;
        }

        @Override
        public void changeVaule(String value, boolean deleteResult) {
            // A true deleteResult removes the last character and ignores value; otherwise value is
            // appended.
            if (deleteResult) {
                splitBox.delLastChar();
            } else {
                splitBox.appendTxt(value);
            }
        }
    }
}
