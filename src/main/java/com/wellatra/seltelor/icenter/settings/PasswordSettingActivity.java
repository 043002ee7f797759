/*
 * Runs a three-page ViewFlipper flow for the withdrawal password: enter six digits, enter them
 * again, then enter a four-digit SMS code. A CustomKeyBoardView drives all input. Each
 * KeyBoardInputListener feeds one SplitBoxEditText and, when that box fills, either moves to the
 * next page or sends a request. The mode comes from intent extras set by the three static
 * starters. A non-empty old password means edit, and editPaymentPassword is sent after the confirm
 * page. The forget flag sends forgetPaymentPassword with id, cardId and code after the confirm
 * page. Otherwise the SMS page follows and setPaymentPassword is sent. refreshUI finishes with a
 * success result once a password request succeeds, and back steps one page back or finishes with a
 * failure result.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.httpclient.PaymentPasswordRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.SplitBoxEditText;
import com.wellatra.seltelor.view.WebViewDialog;

/**
 * 设置提现密码
 */
public class PasswordSettingActivity extends AccountBaseActivity {
    /** 修改密码时的旧密码；返回结果时表示是否成功 */
    public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
    /** 当前是否是忘记密码，true：是 */
    public static final String EXTRA_FORGET_PASSWORD = "forgetPassword";
    /** id扩展数据 */
    public static final String EXTRA_ID = "id";
    /** 银行卡id扩展数据 */
    public static final String EXTRA_CARD_ID = "cardId";
    /** 验证扩展数据 */
    public static final String EXTRA_CODE = "code";
    /**
     * 发送验证码 REQ_ID
     */
    private final int REQ_ID_SEND_CODE = 0;
    /**
     * 设置支付密码 REQ_ID
     */
    private final int REQ_ID_SET_PAYMENT_PASSWORD = 1;
    /**
     * 修改密码 REQ_ID
     */
    private final int REQ_ID_EDIT_PAYMENT_PASSWORD = 2;
    /**
     * 忘记密码 REQ_ID
     */
    private final int REQ_ID_FORGET_PAYMENT_PASSWORD = 3;
    /**
     * title TextView
     */
    TextView titleTxtView;
    /**
     * back Button
     */
    Button backBtn;
    /**
     * View Flipper
     */
    ViewFlipper viewFlipper;
    /**
     * 密码编辑框
     */
    private SplitBoxEditText splitBoxEditTxt_set;
    /**
     * 确认密码编辑框
     */
    private SplitBoxEditText splitBoxEditTxt_confirm;
    /**
     * 短信验证码编辑框
     */
    private SplitBoxEditText splitBoxEditTxt_shortMsg;
    /**
     * 键盘
     */
    CustomKeyBoardView customKeyBoardView;
    /**
     * 发送验证短信至手机
     */
    private TextView sendToPhone_txt;
    /**
     * 获取验证码
     */
    private TextView tv_get_code;

    /** 修改提现密码的旧密码 */
    String paymentPassword;
    /** 忘记密码 */
    boolean forgetPassword;
    /** id */
    String id;
    /** cardId */
    String cardId;
    /** code */
    String code;
    /** webDialog */
    WebViewDialog webViewDialog;

    @Override
    public void initUI() {
        // Absent extras leave paymentPassword, id, cardId and code null and forgetPassword false.
        // All extras are read before initViewFlipper, because initSetPassword uses paymentPassword
        // to pick the title and to decide whether to drop the SMS page.
        paymentPassword = getIntent().getStringExtra(EXTRA_PAYMENT_PASSWORD);
        forgetPassword = getIntent().getBooleanExtra(EXTRA_FORGET_PASSWORD, false);
        id = getIntent().getStringExtra(EXTRA_ID);
        cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        code = getIntent().getStringExtra(EXTRA_CODE);

        backBtn = (Button) findViewById(R.id.backBtn);

        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        // This must run after viewFlipper, titleTxtView and customKeyBoardView are found, since
        // initSetPassword uses all three.
        initViewFlipper();

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_password_setting;
    }

    // 返回按钮
    @Override
    public void backClick(View v) {
        // Back walks the flow in reverse from the page now shown; on the first page it ends the
        // activity with a failure result.
        showPreviousView(getPosition());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        // Only the back key's down event is intercepted and turned into a click on backBtn, so the
        // hardware key follows the on-screen button; every other key event goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backBtn.performClick();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * 初始化设置密码界面
     */
    private void initSetPassword() {
        if (TextUtils.isEmpty(paymentPassword)) {
            titleTxtView.setText("设置提现密码");
        } else {
            titleTxtView.setText("设置新的提现密码");
        }

        splitBoxEditTxt_set = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt_set);
        splitBoxEditTxt_set.setDisableSystemKeyboard(true);// 禁止系统键盘
        splitBoxEditTxt_set.setBoxCount(6);
        splitBoxEditTxt_set.setPassWord(true);

        // The keyboard starts bound to the first box. Every later page change rebinds it by
        // creating a new KeyBoardInputListener for the target box.
        customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(splitBoxEditTxt_set));

        splitBoxEditTxt_confirm = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt_confirm);
        splitBoxEditTxt_confirm.setDisableSystemKeyboard(true);// 禁止系统键盘
        splitBoxEditTxt_confirm.setBoxCount(6);
        splitBoxEditTxt_confirm.setPassWord(true);

        sendToPhone_txt = (TextView) findViewById(R.id.sendToPhone_txt);
        // The text is built once here from the current user, so globalHolder.getUser() must be
        // non-null when the screen opens.
        sendToPhone_txt.setText("验证码已发送至手机号("
                + Util.formatMobile(globalHolder.getUser().phone_region, globalHolder.getUser().mobile) + ")");
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        splitBoxEditTxt_shortMsg = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt_shortMsg);
        splitBoxEditTxt_shortMsg.setDisableSystemKeyboard(true);// 禁止系统键盘
        // The SMS box holds four digits and the password boxes hold six; the listener acts when
        // the text length equals this count.
        splitBoxEditTxt_shortMsg.setBoxCount(4);
        if (!TextUtils.isEmpty(paymentPassword)) {// 当前是修改密码则移除验证码
            // In edit mode the last child, the SMS page, is removed, so the flipper keeps only the
            // set and confirm pages and position 2 is never reached.
            viewFlipper.removeViewAt(viewFlipper.getChildCount() - 1);
        }
    }

    /**
     * 设置密码输入结束监听
     */
    class KeyBoardInputListener implements CustomKeyBoardView.ClickKeyBoardListener {
        /** 当前输入的编辑框 */
        private SplitBoxEditText splitBox;

        public KeyBoardInputListener(SplitBoxEditText splitBox) {
            this.splitBox = splitBox;
        }

        /**
         * Each key press either deletes the last character or appends a digit. Only an append that
         * makes the text length equal the box count runs the page logic. Example: in the six-box
         * set field, the sixth digit moves to the confirm page and rebinds the keyboard to the
         * confirm box.
         */
        @Override
        public void changeVaule(String value, boolean isDel) {
            if (isDel) {// 删除
                splitBox.delLastChar();
            } else {// 输入数字
                splitBox.appendTxt(value);// 设置输入数字
                String text = splitBox.getText();

                // 当前输入框已填满
                if (text != null && text.length() == splitBox.getBoxCount()) {
                    // The page is read at the moment the box fills: 0 is the set page, 1 is
                    // confirm and 2 is the SMS code page.
                    int position = getPosition();
                    if (position == 0) {
                        showNext();
                        // Rebinding after the flip sends later digits into the confirm box instead
                        // of the already full set box.
                        customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(splitBoxEditTxt_confirm));
                    } else if (position == 1) {
                        // 修改支付密码
                        if (!TextUtils.isEmpty(paymentPassword)) {
                            // Edit mode is tested before the forget flag, so a non-empty old
                            // password takes priority. The new password sent is the confirm box
                            // text, which isSame has just matched against the first box.
                            if (isSame()) {
                                // 密码一致时再请求
                                PaymentPasswordRestUsage.editPaymentPassword(REQ_ID_EDIT_PAYMENT_PASSWORD,
                                        getIdentification(), PasswordSettingActivity.this, paymentPassword,
                                        splitBoxEditTxt_confirm.getText());
                            }
                        } else if (forgetPassword) {
                            // 忘记密码
                            if (isSame()) {
                                // 密码一致时再请求
                                PaymentPasswordRestUsage.forgetPaymentPassword(REQ_ID_FORGET_PAYMENT_PASSWORD,
                                        getIdentification(), PasswordSettingActivity.this, id, cardId, code,
                                        splitBoxEditTxt_confirm.getText());
                            }
                        } else if (isSame()) {
                            // 设置支付密码
                            showNext();
                            // On a mismatch isSame shows the tip and the keyboard stays on the
                            // confirm box.
                            customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(
                                    splitBoxEditTxt_shortMsg));
                        }
                    } else if (position == 2) {
                        // Only the plain set flow reaches this page. The code and the confirmed
                        // password go out together in one request.
                        String shortMsgText = splitBoxEditTxt_shortMsg.getText();
                        String password = splitBoxEditTxt_confirm.getText();
                        PaymentPasswordRestUsage.setPaymentPassword(REQ_ID_SET_PAYMENT_PASSWORD, getIdentification(),
                                PasswordSettingActivity.this, password, shortMsgText);
                    }
                }
            }
        }

    }

    /**
     * 初始化ViewFlipper
     */
    private void initViewFlipper() {
        // The animation listener is attached only when the layout gives the flipper an
        // in-animation.
        if (viewFlipper.getInAnimation() != null) {
            viewFlipper.getInAnimation().setAnimationListener(new PasswordSettingAnimationListener(this));
        }
        initSetPassword();
    }

    @Override
    public void onClick(View v) {
        // tv_get_code is the only view in this file registered with this activity as its click
        // listener.
        int i = v.getId();
        if (i == R.id.tv_get_code) {
            sendCode();
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // canCount gates repeated sends. When it refuses, an error dialog is shown and no request
        // goes out; the countdown starts in refreshUI after a successful send.
        if (canCount()) {
            SendCode sendCode = new SendCode();
            sendCode.setMobile(globalHolder.getUser().mobile);
            sendCode.setPhone_region(globalHolder.getUser().phone_region);
            sendCode.setMode("setPaymentPassword");
            UserRestUsage.sendCode(REQ_ID_SEND_CODE, getIdentification(), PasswordSettingActivity.this, sendCode);
        } else {
            D.showError(this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    /**
     * 显示上一步的视图
     * 
     * @param position 当前视图位置
     */
    private void showPreviousView(int position) {
        // Each case undoes one step. Besides flipping back, it restores that page's title, clears
        // the boxes being left and re-entered, and rebinds the keyboard to the box of the page now
        // shown.
        switch (position) {
            case 0:
                // The result is still RESULT_OK; the boolean extra false tells the caller that
                // nothing was changed.
                setActivityResult(false);
                // 通知修改密码界面
                finish();
                break;
            case 1:
                showPrevious();
                if (TextUtils.isEmpty(paymentPassword)) {
                    titleTxtView.setText("设置提现密码");
                } else {
                    titleTxtView.setText("设置新的提现密码");
                }
                // Both boxes are cleared so that both passwords are typed again from the start.
                splitBoxEditTxt_confirm.setText("");
                splitBoxEditTxt_set.setText("");
                customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(splitBoxEditTxt_set));
                break;
            case 2:
                showPrevious();
                titleTxtView.setText("再次确认");
                splitBoxEditTxt_shortMsg.setText("");
                splitBoxEditTxt_confirm.setText("");
                customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(splitBoxEditTxt_confirm));
                break;
            default:
                break;
        }
    }

    /**
     * 显示上一个界面
     */
    private void showPrevious() {
        // The animations are set before each flip so backward moves slide in from the left and
        // forward moves slide in from the right.
        viewFlipper.setInAnimation(this, R.anim.slide_in_left_no_alpha);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_right_no_alpha);
        viewFlipper.showPrevious();
    }

    /**
     * 显示下一个界面
     */
    private void showNext() {
        viewFlipper.setInAnimation(this, R.anim.slide_in_right_no_alpha);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_left_no_alpha);
        // The title is chosen from the page being left, before the flip. Leaving page 1 re-checks
        // isSame and returns without flipping on a mismatch. Any other page flips with no title
        // change.
        switch (getPosition()) {
            case 0:
                titleTxtView.setText("再次确认");
                break;
            case 1:
                if (isSame()) {
                    titleTxtView.setText("核实身份");
                } else {
                    return;
                }
        }
        viewFlipper.showNext();
    }

    /**
     * 显示验证码校验dialog
     * 
     * @param url 校验页面地址
     */
    private void showValidCodeDialog(String url) {
        // The dialog is created once and reused. The web listener is attached only at creation,
        // and later calls just load the new URL.
        if (webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
            webViewDialog.getWebView().setOnWebListener(new PasswordSettingWebListener(this));
        }
        webViewDialog.getWebView().loadUrl(url);
        webViewDialog.show();
    }

    /**
     * 刷新数据
     * 
     * @param requestId 请求ID
     * @param msg 返回结果
     */
    @Override
    public void refreshUI(int requestId, MSG msg) {
        super.refreshUI(requestId, msg);
        dismissProgressDialog();
        // On failure the password requests leave the current page and its filled boxes as they
        // are.
        switch (requestId) {
            case REQ_ID_SEND_CODE:
                if (msg.getIsSuccess()) {
                    countDown(tv_get_code);
                    D.show(this, getString(R.string.fasongchenggong), getString(R.string.yanzhenmayijfasong));
                } else {
                    // A failed send with code "200002" and a URL in the error body opens that URL
                    // in the web dialog; other failures get no handling here.
                    if ("200002".equals(msg.getCode())) {
                        SendCodeResponse result = (SendCodeResponse) msg.getErrorResponseObj();
                        if (result != null && !Util.isEmpty(result.getUrl())) {
                            showValidCodeDialog(result.getUrl());
                        }
                    }
                }
                break;
            case REQ_ID_SET_PAYMENT_PASSWORD:
                if (msg.getIsSuccess()) {
                    setActivityResult(true);
                    finish();
                }
                break;
            case REQ_ID_EDIT_PAYMENT_PASSWORD:
                if (msg.getIsSuccess()) {
                    setActivityResult(true);
                    finish();
                }
                break;
            case REQ_ID_FORGET_PAYMENT_PASSWORD:
                if (msg.getIsSuccess()) {
                    setActivityResult(true);
                    finish();
                }
                break;
        }
    }

    /**
     * 设置ActivityResult结果
     * 
     * @param isSuccess 是否成功
     */
    private void setActivityResult(boolean isSuccess) {
        Intent intent = new Intent();
        // The result reuses the EXTRA_PAYMENT_PASSWORD key, but as a boolean success flag.
        // setResult is always RESULT_OK, so callers must read the flag.
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, isSuccess);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 获取当前视图位置
     * 
     * @return 当前视图在ViewFlipper中的位置
     */
    final int getPosition() {
        // After the edit-mode removal, the set and confirm pages are still at indices 0 and 1.
        return viewFlipper.indexOfChild(viewFlipper.getCurrentView());
    }

    /**
     * 判断两次输入密码是否一致
     * 
     * @return 一致返回true，否则返回false
     */
    private boolean isSame() {
        // A mismatch shows a tip dialog as a side effect, so every failing call opens one dialog.
        // In the set path showNext calls this again, but it is reached only after a match.
        if (!splitBoxEditTxt_set.getText().equals(splitBoxEditTxt_confirm.getText())) {
            showTipDialog("提现密码", "两次输入的密码不一致，请重新输入!");
            return false;
        }
        return true;
    }

    /**
     * 提示Dialog
     * 
     * @param title 标题
     * @param content 内容
     */
    private void showTipDialog(String title, String content) {
        D.show(this, title, content, "知道了", new PasswordSettingBackDialogListener(this));
    }

    /**
     * 设置提现密码
     * 
     * @param context
     * @param requestCode
     */
    public static void startActivityForResult(Context context, int requestCode) {
        // The context must be an Activity, because it is cast for startActivityForResult. No
        // extras are passed, which selects the plain set flow.
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 修改提现密码
     * 
     * @param context
     * @param requestCode
     * @param oldPassword
     *            当前密码
     */
    public static void startActivityFromEdit(Context context, int requestCode, String oldPassword) {
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        // A non-empty old password selects edit mode and removes the SMS page.
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, oldPassword);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 忘记提现密码
     * 
     * @param context
     * @param requestCode
     * @param forgetPassword
     * @param id
     * @param cardId
     * @param code
     */
    public static void startActivityFromForget(Context context, int requestCode, boolean forgetPassword, String id,
            String cardId, String code) {
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        // The flag is stored as given. Passing false with no old password gives the plain set
        // flow.
        intent.putExtra(EXTRA_FORGET_PASSWORD, forgetPassword);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_CODE, code);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
