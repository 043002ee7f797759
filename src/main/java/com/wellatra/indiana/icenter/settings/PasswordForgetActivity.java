/*
 * Verifies the user's identity before a payment password reset, using one of three panels chosen
 * from the launch extras: ID number when the auth flag is set, bank card number when a non-empty
 * card list is passed, and SMS code otherwise. The init methods each make their own panel visible
 * under their own condition. The set*Data methods and onClick then read that visibility to decide
 * what to fill in and which request to send. Server replies come back through refreshUI by request
 * id, and a successful check opens the password setting screen. A true flag from that screen is
 * passed back to this screen's caller before it finishes.
 */
package com.wellatra.indiana.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.SendCode;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.SplitBoxEditText;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 实名信息：1、短信验证  2、用户身份证验证  3、用户银行卡验证
 * 两个隐藏条件： 1、风险信息评测开关打开, 2、用户绑定银行卡
 */
public class PasswordForgetActivity extends BaseActivity {

    /**
     * Intent extra keys; startActivityForResult writes them and initUI reads them back, so both
     * sides must use the same constants.
     */
    private static final String BANK_CARD_LIST = "bankCardList";

    private static final String IS_AUTH = "auth";

    /**
     * Holds the same string as the key the card chooser uses for the picked card, read in
     * onActivityResult.
     */
    private static final String EXTRA_BANK_CARD = "bankCard";

    /**
     * Serves both to read the setting screen's result and to write this screen's own result.
     */
    public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    /**
     * Static, so it is shared by every instance of this activity rather than owned by one screen.
     */
    private static Timer timer = null;

    static Handler handler;

    Button backBtn; // 返回按钮
    MoreDropDownView moreDropDownView;
    TextView titleTxtView; // 标题
    LinearLayout chooseBankCardLayout;  // 选择银行卡
    ImageView arrowImgView; // 箭头
    LinearLayout shortMessageLayout;    // 手机短信模块
    TextView mobileTxtView; // 拆分手机号
    SplitBoxEditText splitBoxEditTxt; // 切分
    LinearLayout idLayout;  // 身份证模块
    Button nextBtn; // 下一步
    Button sendCodeBtn; // 获取验证码
    LinearLayout bankCardLayout; // 银行卡号模块
    CustomKeyBoardView customKeyBoardView;
    TextView bankCardTxtView;   // 银行卡号
    EditText idEditTxt; // 身份证号
    EditText bankCardEditTxt;
    boolean isAuth;

    ArrayList<BankCard> bankCardList;

    /**
     * Set to the first card in setBankCardData and replaced when the chooser returns a card.
     */
    private BankCard bankCard;  // 用户消费的银行卡,默认取第一个银行卡

    private FrameLayout flKeybord;

    /**
     * Request ids tell the replies apart in refreshUI; ids 1 and 3 also serve as activity request
     * codes in onActivityResult.
     */
    private final int REQ_ID_CHECK_ID = 0; // 检查用户身份证信息是否合法

    private final int REQ_ID_FORGET_PAYMENT_PASSWORD = 1; // 验证码验证成功之后的接口返回

    private final int REQ_ID_SEND_CODE = 2; // 发送验证码

    private final int REQ_ID_CHOOSE_BANK_CARD = 3; // 选择添加的银行卡

    private final int REQ_ID_CHECK_BANK_CARD = 4; // 验证银行卡

    private static void endTimer() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_password_forget;
    }

    @Override
    public void initUI() {
        // Defaults to false when the caller set no flag.
        isAuth = getIntent().getBooleanExtra(IS_AUTH, false); //是否是信用风险评测开关的开
        // Null when no list was passed; the panel choice below treats null the same as an empty
        // list.
        bankCardList = (ArrayList<BankCard>) getIntent().getSerializableExtra(BANK_CARD_LIST);

        initView();
    }

    private void initView() {
        findView();

        titleTxtView.setText("核实身份");
        moreDropDownView.setVisibility(View.GONE);

        //风险
        initIdLayout();
        // 银行卡
        initBankCardLayout();
        // 短信验证
        initShortMessageLayout();

        // Must run after the three init methods, because each of these tests the visibility those
        // methods set.
        setShortMessageData();
        setIdData();
        setBankCardData();
    }

    private void findView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        shortMessageLayout = (LinearLayout) findViewById(R.id.shortMessageLayout);
        mobileTxtView = (TextView) findViewById(R.id.mobileTxtView);
        splitBoxEditTxt = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt);
        sendCodeBtn = (Button) findViewById(R.id.sendCodeBtn);
        idEditTxt = (EditText) findViewById(R.id.idEditTxt);
        idLayout = (LinearLayout) findViewById(R.id.idLayout);
        bankCardLayout = (LinearLayout) findViewById(R.id.bankCardLayout);
        chooseBankCardLayout = (LinearLayout) findViewById(R.id.chooseBankCardLayout);
        bankCardTxtView = (TextView) findViewById(R.id.bankCardTxtView);
        arrowImgView = (ImageView) findViewById(R.id.arrowImgView);
        bankCardEditTxt = (EditText) findViewById(R.id.bankCardEditTxt);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        chooseBankCardLayout.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
    }

    /**
     * 用户的风险信息，要输入他的身份
     */
    private void initIdLayout() {
        // Every branch sets all three panels, so the three conditions (auth; no auth with cards;
        // no auth without cards) leave exactly one panel visible.
        if (isAuth) {
            flKeybord = (FrameLayout) findViewById(R.id.fl_keybord);
            shortMessageLayout.setVisibility(View.GONE);
            idLayout.setVisibility(View.VISIBLE);
            bankCardLayout.setVisibility(View.GONE);

            idEditTxt.addTextChangedListener(new InputTextWatcher(this, idEditTxt));
            // TYPE_NULL keeps the system keyboard away, so the ID is typed only through the custom
            // keypad set up below.
            idEditTxt.setInputType(InputType.TYPE_NULL);
            flKeybord.setVisibility(View.VISIBLE);
            // Four rows of three keys; the last row holds X, 0 and a blank key.
            String[][] numels = new String[][]{{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", ""}};
            customKeyBoardView.setNumbels(numels);
            customKeyBoardView.setClickKeyBoardListener(new IdKeyBoardListener(PasswordForgetActivity.this));
        }
    }

    /**
     * 短信验证
     */
    private void initShortMessageLayout() {
        if (!isAuth && (bankCardList == null || bankCardList.isEmpty())) {
            shortMessageLayout.setVisibility(View.VISIBLE);
            idLayout.setVisibility(View.GONE);
            bankCardLayout.setVisibility(View.GONE);
            splitBoxEditTxt.setDisableSystemKeyboard(true);
            splitBoxEditTxt.setOnTextWatcherListener(new SplitBoxTextWatcher(this));
        }
    }

    /**
     * 绑定银行卡信息输入
     */
    private void initBankCardLayout() {
        if (!isAuth && bankCardList != null && !bankCardList.isEmpty()) {
            shortMessageLayout.setVisibility(View.GONE);
            idLayout.setVisibility(View.GONE);
            bankCardLayout.setVisibility(View.VISIBLE);
            bankCardEditTxt.addTextChangedListener(new InputTextWatcher(this, bankCardEditTxt));
        }
    }

    /**
     * 短信布局设置
     */
    private void setShortMessageData() {
        if (shortMessageLayout.getVisibility() == View.VISIBLE) {
            mobileTxtView.setText("验证码已发送至手机：" + splitMobile());
            // Points the shared custom keypad at the split code box, replacing any earlier
            // listener.
            customKeyBoardView.setClickKeyBoardListener(new ShortMessageKeyListener(this, splitBoxEditTxt));
        }
    }

    /**
     * 身份证录入
     */
    private void setIdData() {
        if (idLayout.getVisibility() == View.VISIBLE) {
            customKeyBoardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定银行卡数据
     */
    private void setBankCardData() {
        if (bankCardLayout.getVisibility() == View.VISIBLE) {
            // Defaults to the first card; this is only reached when the list is non-null and
            // non-empty, since that is when the panel is visible.
            bankCard = bankCardList.get(0);
            String bankName = bankCard.getBank_name();
            String ban = bankCard.getAccount();
            // Keeps the last four characters, e.g. account "6222000012345678" shows as
            // "BankName(5678)"; the account needs at least four characters.
            String newBan = ban.substring(ban.length() - 4, ban.length());

            bankCardTxtView.setText(bankName + "(" + newBan + ")");

            // The arrow appears only when there is a choice, matching the two-card minimum before
            // the chooser opens in onClick.
            if (bankCardList.size() >= 2) {
                arrowImgView.setVisibility(View.VISIBLE);
            } else {
                arrowImgView.setVisibility(View.GONE);
            }

            customKeyBoardView.setVisibility(View.GONE);
        }
    }

    /*选中某一张银行卡，刷新页面*/
    private void refreshBankCardData() {
        String bankName = bankCard.getBank_name();
        String ban = bankCard.getAccount();
        String newBan = ban.substring(ban.length() - 4, ban.length());

        bankCardTxtView.setText(bankName + "(" + newBan + ")");
    }

    @Override
    public void backClick(View view) {
        setActivityResult(false);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Sends a hardware back press through the title back button's click, so it also reports a
        // false result.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backBtn.performClick();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();

        if (vId == R.id.sendCodeBtn) {   // 获取验证码
            String mText = sendCodeBtn.getText().toString();
            // Sends only while the button shows one of the two idle labels; any other text makes
            // the press do nothing.
            if ("获取验证码".equals(mText) || "重新发送".equals(mText)) {
                SendCode sendCode = new SendCode();
                sendCode.setMobile(GlobalHolder.getHolder().getUser().mobile);
                sendCode.setMode("forgetPaymentPassword");
                // The reply is handled in refreshUI under REQ_ID_SEND_CODE.
                UserRestUsage.sendCode(REQ_ID_SEND_CODE, getIdentification(), this, sendCode);
            }
        } else if (vId == R.id.nextBtn) {
            // The SMS panel has no check request here; the entered code goes straight to the
            // setting screen as the last argument.
            if (shortMessageLayout.getVisibility() == View.VISIBLE) {
                PasswordSettingActivity.startActivityFromForget(this, REQ_ID_FORGET_PAYMENT_PASSWORD, true, null, null, splitBoxEditTxt.getText());
            }

            // Each check shows a progress dialog that refreshUI dismisses when the reply comes in.
            if (idLayout.getVisibility() == View.VISIBLE) {
                showProgressDialog();
                UserRestUsage.checkRiskIdentity(REQ_ID_CHECK_ID, getIdentification(), this, idEditTxt.getText().toString());
            }

            if (bankCardLayout.getVisibility() == View.VISIBLE) {
                showProgressDialog();
                // Sends the selected card's id together with the typed card number.
                UserRestUsage.checkBnakCardIdentity(REQ_ID_CHECK_BANK_CARD, getIdentification(), this, bankCard.getCard_id(), bankCardEditTxt.getText().toString());
            }

        } else if (vId == R.id.chooseBankCardLayout) {
            // With a single card the chooser is not opened.
            if (bankCardList.size() >= 2) {
                PasswordForgetChooseActivity.startActivityForResult(this, REQ_ID_CHOOSE_BANK_CARD, bankCardList);
            }
        }
    }

    private void startTimer() {
        endTimer();//定时器的关闭
        // A new handler and timer are built on every call; the task runs at once and then every
        // 1000 ms.
        handler = new TimerHandler(this);
        timer = new Timer();
        timer.schedule(new CountdownTask(PasswordForgetActivity.this), 0, 1000);
    }

    final void refreshSeconds() {

    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        // Dismissed for every reply, including replies to requests that showed no dialog.
        dismissProgressDialog();
        switch (reqId) {
            case REQ_ID_CHECK_ID: // 验证ｉｄ
                // On failure nothing happens here, so the user stays on the ID panel.
                if (msg.getIsSuccess()) {
                    PasswordSettingActivity.startActivityFromForget(this,
                            REQ_ID_FORGET_PAYMENT_PASSWORD, true, idEditTxt.getText().toString(),
                            null, null);
                }
                break;

            case REQ_ID_SEND_CODE: // 发送短信验证码
                if (msg.getIsSuccess()) {
                    // The countdown starts only after the server accepts the send request.
                    startTimer();
                }
                break;

            case REQ_ID_CHECK_BANK_CARD: // 验证银行卡
                if (msg.getIsSuccess()) {
                    // Passes the typed card number and the chosen card's id on to the setting
                    // screen.
                    PasswordSettingActivity.startActivityFromForget(this,
                            REQ_ID_FORGET_PAYMENT_PASSWORD, true, bankCardEditTxt.getText().toString(),
                            bankCard.getCard_id(), null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned intent with a true flag closes this screen; a cancel or a false flag
        // keeps it open so the user can retry.
        if (requestCode == REQ_ID_FORGET_PAYMENT_PASSWORD) { // 设置密码回调回来之后的操作
            if (data != null) {
                boolean isOk = data.getBooleanExtra(EXTRA_PAYMENT_PASSWORD, false);
                if (isOk) {
                    setActivityResult(true);
                    finish();
                }
            }
        } else if (requestCode == REQ_ID_CHOOSE_BANK_CARD) { // 选择银行卡之后的操作
            if (data != null) {
                bankCard = (BankCard) data.getSerializableExtra(EXTRA_BANK_CARD);
                if (bankCard != null) {
                    // The card label is refreshed only when the chooser sent back a card.
                    refreshBankCardData();
                }
            }
        }
    }

    private void setActivityResult(boolean isOk) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, isOk);
        // The result code is always RESULT_OK; success or failure is carried only in the boolean
        // extra.
        setResult(RESULT_OK, intent);
    }

    private String splitMobile() {
        String midIn = "";
        // Masks the middle digits, e.g. "13812345678" becomes "138****5678"; a null mobile yields
        // an empty string.
        String sMobile = GlobalHolder.getHolder().getUser().mobile;
        if (sMobile != null) {
            String f4Mobile = sMobile.substring(0, 3);
            String l4Mobile = sMobile.substring(sMobile.length() - 4, sMobile.length());
            midIn = f4Mobile + "****" + l4Mobile;
        }

        return midIn;
    }

    final void switchNextBtnStatus(String txt) {
        // Next stays grey and disabled while the text is empty, and turns orange and enabled once
        // there is input.
        if (TextUtils.isEmpty(txt)) {
            nextBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setBackgroundResource(R.drawable.common_button_background_orange);
            nextBtn.setEnabled(true);
        }
    }

    public static void startActivityForResult(Context context, int requestCode, boolean isAuth, ArrayList<BankCard> bankCardList) {
        Intent intent = new Intent(context, PasswordForgetActivity.class);
        intent.putExtra(BANK_CARD_LIST, bankCardList);
        intent.putExtra(IS_AUTH, isAuth);

        // With a context that is not an Activity, nothing is started.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
