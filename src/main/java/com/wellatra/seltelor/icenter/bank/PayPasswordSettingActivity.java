/*
 * Runs a payment-password screen in one of two modes, chosen by the page-index extra. Mode 0 shows
 * one six-box entry whose value is sent to the server for checking. Any other value stacks three
 * ViewFlipper pages: the new password, its confirmation and a four-digit SMS code. The custom
 * on-screen keyboard feeds one PasswordKeyBoardListener at a time, rebound to whichever box is
 * active, and a full box either calls the server or flips to the next page. Server replies arrive
 * in refreshUI keyed by request id, and a success hands the password back to the caller in the
 * result intent. A static Timer, scheduled every second, backs the 60-second resend countdown on
 * the SMS button.
 */
package com.wellatra.seltelor.icenter.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.PreWithdrawalsResponse;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.PaymentPasswordRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.SplitBoxEditText;
import com.wellatra.seltelor.view.WebViewDialog;

import java.util.Timer;

/**
 * 说明:支付密码设置验证
 */

public class PayPasswordSettingActivity extends BaseActivity {

    /**
     * Task ids passed to the REST helpers and matched again in refreshUI to tell the replies
     * apart, so they must stay distinct.
     */
    private final int REQ_ID_SENDCODE = 0;
    private final int REQ_ID_SET_PAYMENT_PASSWORD = 1;
    private final int REQ_ID_CHECK_PAYMENT_PASSWORD = 2;

    /**
     * Only startWithDrawVeriPayPassword sets this extra. When it is present, the check page
     * changes its layout weights and shows the withdrawal HTML instead of the plain label.
     */
    private static final String EXTRA_PRE_WITHDRAWALS_RESPONSE_KEY = "preWithdrawalsResponse";
    //"验证支付密码“:pageIndex为0,"设置支付密码":pageIndex为1
    private static final String EXTRA_PAGE_INDEX = "pageIndex";
    //设置完成后返回密码
    public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    /**
     * Both topView and viewFlipper must sit in a LinearLayout, because initInputPassword casts
     * their layout params to LinearLayout.LayoutParams.
     */
    protected View topView;
    protected ViewFlipper viewFlipper;
    /**
     * Shared on-screen keyboard; every box in this screen gets its input only through the listener
     * currently set on it.
     */
    protected CustomKeyBoardView customKeyBoardView;


    private TextView sendToPhone_txt;
    private SplitBoxEditText splitBoxEditTxt_input;
    private SplitBoxEditText splitBoxEditTxt_set;
    private SplitBoxEditText splitBoxEditTxt_confirm;
    private SplitBoxEditText splitBoxEditTxt_shortMsg;
    /**
     * Back arrow on the confirm page; a click returns to the set page and clears both password
     * boxes.
     */
    ImageView backToSet;
    private ImageView backToConfirm;
    private ImageView closeInput;
    private ImageView closeSet;
    private Button sendCodeBtn;
    /**
     * Created the first time a send-code reply carries a URL, then reused for later replies.
     */
    WebViewDialog webViewDialog;
    /**
     * Countdown shown on the send-code button. It drops by one per refreshSeconds call and is
     * reset to 60 at zero and in endTimer.
     */
    private int seconds = 60;

    protected PreWithdrawalsResponse preWithdrawalsResponse;


    /**
     * A value of 0 builds the check flow and any other value builds the set flow. It is read in
     * initUI and defaults to 0 when the extra is absent.
     */
    int pageIndex = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_password_setting;
    }

    @Override
    public void initUI() {
        // Stays null unless the screen was opened through startWithDrawVeriPayPassword.
        preWithdrawalsResponse = (PreWithdrawalsResponse) getIntent().getSerializableExtra(EXTRA_PRE_WITHDRAWALS_RESPONSE_KEY);
        pageIndex = getIntent().getIntExtra(EXTRA_PAGE_INDEX, 0);
        topView = findViewById(R.id.topView);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);

        IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "pv", "view");

        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // Must run after viewFlipper and customKeyBoardView are looked up, because initViewFlipper
        // and the page builders use both.
        this.initViewFlipper();
    }

    private void initViewFlipper() {

        // The listener is attached only to the in-animation present at this point. showPrevious
        // and showNext later load fresh animations that do not carry it.
        if (viewFlipper.getInAnimation() != null) {
            viewFlipper.getInAnimation().setAnimationListener(new KeyboardAnimationListener(this));
        }
        // Clears any earlier pages so the child indices that getPosition returns start at 0 for
        // the pages built below.
        viewFlipper.removeAllViews();

        if (pageIndex == 0) {
            this.initInputPassword();
        } else {
            this.initSetPassword();
        }
    }

    /**
     * 输入支付密码
     */
    private void initInputPassword() {
        View selectInputPasswordView = LayoutInflater.from(this).inflate(R.layout.select_input_password, null);
        viewFlipper.addView(selectInputPasswordView);

        closeInput = (ImageView) selectInputPasswordView.findViewById(R.id.selectCloseImgView);
        closeInput.setOnClickListener(this);

        TextView authenticationLabelTxtView = (TextView) selectInputPasswordView.findViewById(R.id.authenLabelTxtView);
        WebView withDrawNotesWebTxtView = (WebView) selectInputPasswordView.findViewById(R.id.withDrawalsWebView);
        // Withdrawal variant: weights 1 and 2 give the flipper twice the top view's share of the
        // spare height.
        if (preWithdrawalsResponse != null) {
            LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            topViewLayoutParams.weight = 1;
            topView.setLayoutParams(topViewLayoutParams);

            LinearLayout.LayoutParams viewFlipperLayoutParams = (LinearLayout.LayoutParams) viewFlipper.getLayoutParams();
            viewFlipperLayoutParams.weight = 2;
            viewFlipper.setLayoutParams(viewFlipperLayoutParams);

            authenticationLabelTxtView.setVisibility(View.GONE);
            // An empty withdrawal note hides the web view entirely rather than loading a blank
            // page.
            if (Util.isEmpty(preWithdrawalsResponse.getWithdrawals_html())) {
                withDrawNotesWebTxtView.setVisibility(View.GONE);
            } else {
                withDrawNotesWebTxtView.setVisibility(View.VISIBLE);
                // A colour of 0 is fully transparent, so the page background shows through the
                // HTML.
                withDrawNotesWebTxtView.setBackgroundColor(0);
                withDrawNotesWebTxtView.loadDataWithBaseURL(null, preWithdrawalsResponse.getWithdrawals_html(), "text/html", "UTF-8", null);
            }

        } else {
            authenticationLabelTxtView.setVisibility(View.VISIBLE);
            withDrawNotesWebTxtView.setVisibility(View.GONE);

        }

        splitBoxEditTxt_input = (SplitBoxEditText) selectInputPasswordView.findViewById(R.id.splitBoxEditTxt);
        // With the system keyboard off and six masked boxes, digits can only come from
        // customKeyBoardView.
        splitBoxEditTxt_input.setDisableSystemKeyboard(true);
        splitBoxEditTxt_input.setBoxCount(6);
        splitBoxEditTxt_input.setPassWord(true);

        // In check mode this is the only binding, so every key press goes to the input box.
        customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(splitBoxEditTxt_input));
    }

    /**
     * 设置支付密码
     */
    private void initSetPassword() {
        // Pages are built in set, confirm, verification order, so flipper positions 0, 1 and 2 map
        // to those pages in onClick and PasswordKeyBoardListener.
        View selectSetPasswordView = LayoutInflater.from(this).inflate(R.layout.select_set_password, null);
        closeSet = (ImageView) selectSetPasswordView.findViewById(R.id.selectCloseImgView);
        closeSet.setOnClickListener(this);
        splitBoxEditTxt_set = (SplitBoxEditText) selectSetPasswordView.findViewById(R.id.splitBoxEditTxt);
        splitBoxEditTxt_set.setDisableSystemKeyboard(true);
        splitBoxEditTxt_set.setBoxCount(6);
        splitBoxEditTxt_set.setPassWord(true);
        // The keyboard starts on the set box. Later rebinding happens in PasswordKeyBoardListener
        // and onClick as pages change.
        customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(splitBoxEditTxt_set));

        View selectConfirmPasswordView = LayoutInflater.from(this).inflate(R.layout.select_confirm_password, null);
        backToSet = (ImageView) selectConfirmPasswordView.findViewById(R.id.select_backBtn);
        backToSet.setOnClickListener(this);
        splitBoxEditTxt_confirm = (SplitBoxEditText) selectConfirmPasswordView.findViewById(R.id.splitBoxEditTxt);
        splitBoxEditTxt_confirm.setDisableSystemKeyboard(true);
        splitBoxEditTxt_confirm.setBoxCount(6);
        splitBoxEditTxt_confirm.setPassWord(true);

        View selectIdentityVerificationView = LayoutInflater.from(this).inflate(R.layout.select_identity_verification, null);
        backToConfirm = (ImageView) selectIdentityVerificationView.findViewById(R.id.select_backBtn);
        backToConfirm.setOnClickListener(this);

        sendToPhone_txt = (TextView) selectIdentityVerificationView.findViewById(R.id.sendToPhone_txt);
        String regin = GlobalHolder.getHolder().getUser().phone_region;
        if (!Util.isEmpty(regin)) {
            // Strips exactly two leading zeros: "0086" becomes "86", "00086" becomes "086", and
            // "086" is left as is.
            regin = regin.replaceFirst("^[0]{2}", "");
        }
        // The mobile part comes from splitMobile, so only the first three and last four digits are
        // shown.
        sendToPhone_txt.setText("验证码已发送至手机号(+" + regin + "  " + splitMobile() + ")");
        sendCodeBtn = (Button) selectIdentityVerificationView.findViewById(R.id.sendCodeBtn);
        sendCodeBtn.setOnClickListener(this);
        splitBoxEditTxt_shortMsg = (SplitBoxEditText) selectIdentityVerificationView.findViewById(R.id.splitBoxEditTxt);
        splitBoxEditTxt_shortMsg.setDisableSystemKeyboard(true);
        // The SMS box has four boxes and is not masked, unlike the three six-digit password boxes.
        splitBoxEditTxt_shortMsg.setBoxCount(4);
        // The order of these addView calls fixes the page positions the rest of the class relies
        // on.
        viewFlipper.addView(selectSetPasswordView);
        viewFlipper.addView(selectConfirmPasswordView);
        viewFlipper.addView(selectIdentityVerificationView);

    }

    /**
     * Both close images share the id selectCloseImgView and both back arrows share select_backBtn,
     * so the current flipper position decides which back step applies.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selectCloseImgView) {
            // Finishing here sets no result, so the caller receives no data intent.
            finish();
            overridePendingTransition(R.anim.alpha, R.anim.push_down_out_p);
        } else if (id == R.id.select_backBtn) {
            final int position = this.getPosition();
            // From the confirm page, both password boxes are cleared, so the user types a new
            // password from the start.
            if (position == 1) {
                this.showPrevious();
                splitBoxEditTxt_confirm.setText("");
                splitBoxEditTxt_set.setText("");
                customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(splitBoxEditTxt_set));
            } else if (position == 2) {
                this.showPrevious();
                splitBoxEditTxt_shortMsg.setText("");
                splitBoxEditTxt_confirm.setText("");
                customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(splitBoxEditTxt_confirm));
            }
        } else if (id == R.id.sendCodeBtn) {
            // Only the two idle labels pass this check. While the countdown shows text like "42s",
            // taps do nothing, which blocks repeat sends.
            if ("获取验证码".equals(sendCodeBtn.getText().toString()) || "重新发送".equals(sendCodeBtn.getText().toString())) {
                SendCode sendCode = new SendCode();
                sendCode.setMobile(GlobalHolder.getHolder().getUser().mobile);
                sendCode.setPhone_region(GlobalHolder.getHolder().getUser().phone_region);
                sendCode.setMode("setPaymentPassword");
                UserRestUsage.sendCode(REQ_ID_SENDCODE, this.getIdentification(), this, sendCode);
            }
        }
    }

    /**
     * Slides in from the left for backward moves; showNext uses the mirror-image animations.
     */
    private void showPrevious() {
        viewFlipper.setInAnimation(this, R.anim.slide_in_left_no_alpha);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_right_no_alpha);
        viewFlipper.showPrevious();
    }

    private void showNext() {
        viewFlipper.setInAnimation(this, R.anim.slide_in_right_no_alpha);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_left_no_alpha);
        int position = this.getPosition();
        // Only the move off the confirm page checks that the two entries match. On a mismatch a
        // tip dialog shows and the page stays put.
        if (position == 1) {
            if (!splitBoxEditTxt_set.getText().equals(splitBoxEditTxt_confirm.getText())) {
                this.showTipDialog("支付密码", "两次输入的密码不一致，请重新输入!");
                return;
            }
        }
        viewFlipper.showNext();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Runs for every reply, so a progress dialog shown before any request is always closed
        // here.
        dismissProgressDialog();
        if (taskId == REQ_ID_SENDCODE) {
            if (msg.getIsSuccess()) {
                // A successful send starts the countdown that disables further sends until it
                // ends.
                startTimer();
            } else if ("200002".equals(msg.getCode())) {
                SendCodeResponse response = (SendCodeResponse) msg.getErrorResponseObj();
                if (response != null && !Util.isEmpty(response.getUrl())) {
                    showValidCodeDialog(response.getUrl());
                }
            }

        } else if (taskId == REQ_ID_SET_PAYMENT_PASSWORD) {
            if (msg.getIsSuccess()) {
                // The confirm box holds the password that was sent to setPaymentPassword, so it is
                // returned to the caller.
                String newPassword = splitBoxEditTxt_confirm.getText();
                setActivityResult(newPassword);
                finish();
            } else {
                // Clearing the code lets the user type four new digits, which sends the request
                // again through the keyboard listener.
                splitBoxEditTxt_shortMsg.setText("");
            }
        } else if (taskId == REQ_ID_CHECK_PAYMENT_PASSWORD) {
            if (msg.getIsSuccess()) {
                String paymentPassword = splitBoxEditTxt_input.getText();
                setActivityResult(paymentPassword);
                finish();
            } else {
                // The entry is cleared on a failed check, so a fresh six-digit entry triggers the
                // next attempt.
                splitBoxEditTxt_input.setText("");
            }
        }
    }

    /**
     * Callers read the password back under EXTRA_PAYMENT_PASSWORD together with RESULT_OK.
     */
    private void setActivityResult(String paymentPassword) {
        Intent data = new Intent();

        data.putExtra(EXTRA_PAYMENT_PASSWORD, paymentPassword);

        setResult(RESULT_OK, data);
    }

    private void showValidCodeDialog(String url) {
        // Only the first call builds the dialog and attaches PasswordSendCodeCallback; later calls
        // reload the URL into the same dialog.
        if (webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
            webViewDialog.getWebView().setOnWebListener(new PasswordSendCodeCallback(this));
        }
        webViewDialog.getWebView().loadUrl(url);
        webViewDialog.show();
    }

    /**
     * Inner class, so it reads the outer pageIndex, flipper position and boxes to decide what a
     * full box means.
     */
    class PasswordKeyBoardListener implements CustomKeyBoardView.ClickKeyBoardListener {

        private SplitBoxEditText splitBox;

        public PasswordKeyBoardListener(SplitBoxEditText splitBox){
            this.splitBox = splitBox;
        }

        @Override
        public void changeVaule(String value, boolean isDel) {
            // A delete key removes the last character and never triggers a request.
            if (isDel) {
                splitBox.delLastChar();
            } else {
                splitBox.appendTxt(value);
                String text = splitBox.getText();
                // The action fires when the length reaches the box count, which is 6 for password
                // boxes and 4 for the SMS box.
                if (text != null && text.length() == splitBox.getBoxCount()) {
                    if (pageIndex == 0) {
                        // Check mode sends the input box's text, which is the box this listener
                        // fills in that mode.
                        PaymentPasswordRestUsage.checkPaymentPassword(REQ_ID_CHECK_PAYMENT_PASSWORD, getIdentification(),
                                PayPasswordSettingActivity.this, splitBoxEditTxt_input.getText());
                    } else {
                        int currentIndex = getPosition();
                        // Set mode moves on by page. The set page flips with no check, and the
                        // confirm page goes through showNext's match check before the keyboard
                        // moves to the SMS box.
                        if (currentIndex == 0) {
                            showNext();
                            customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(splitBoxEditTxt_confirm));
                        } else if (currentIndex == 1) {
                            showNext();
                            customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(splitBoxEditTxt_shortMsg));
                        } else if (currentIndex == 2) {
                            // On the SMS page, the confirmed password and the four-digit code go
                            // to the server together.
                            String code = splitBoxEditTxt_shortMsg.getText();
                            String paymentPassword = splitBoxEditTxt_confirm.getText();
                            PaymentPasswordRestUsage.setPaymentPassword(REQ_ID_SET_PAYMENT_PASSWORD, getIdentification(),
                                    PayPasswordSettingActivity.this, paymentPassword, code);
                        }
                    }
                }
            }
        }
    }

    /**
     * 当前位置
     */
    final int getPosition() {
        // Index of the visible page: 0 to 2 in the set flow and always 0 in the check flow, which
        // has one page.
        return viewFlipper.indexOfChild(viewFlipper.getCurrentView());
    }

    private void showTipDialog(String title, String message) {
        D.show(this, title, message, "知道了", new BackToSetDialogListener(this));
    }

    /**
     * splitMobile 机主手机号
     */
    private String splitMobile() {
        // Masks the number. For example, "13812345678" becomes "138****5678". Numbers of four
        // characters or fewer, or empty ones, give "".
        if(!Util.isEmpty(GlobalHolder.getHolder().getUser().mobile) && GlobalHolder.getHolder().getUser().mobile.length() > 4){
        return GlobalHolder.getHolder().getUser().mobile.substring(0, 3)
                + "****" + GlobalHolder.getHolder().getUser().mobile.substring(GlobalHolder.getHolder().getUser().mobile.length() - 4, GlobalHolder.getHolder().getUser().mobile.length());
        }else {
            return "";
        }
    }

    final void refreshSeconds() {
        // Decrements before display, so starting from 60 the first update shows "59s".
        seconds--;
        if (sendCodeBtn != null) {
            sendCodeBtn.setText(seconds + "s");
        }
        // At zero the label goes back to "重新发送", so onClick accepts taps again, and the timer is
        // stopped.
        if (seconds == 0) {
            seconds = 60;
            if (sendCodeBtn != null) {
                sendCodeBtn.setText("重新发送");
            }
            endTimer();
        }
    }

    /**
     * 按钮倒计时
     */
    static Handler handler;
    /**
     * These static fields are shared by all instances, and each startTimer call replaces them.
     */
    private static Timer timer;

    private void startTimer() {
        // Cancels any running timer first, so only one task updates the button at a time.
        endTimer();
        sendCodeBtn.setBackgroundColor(getResources().getColor(R.color.grey14));
        sendCodeBtn.setTextColor(getResources().getColor(R.color.grey13));
        handler = new RefreshSecondsHandler(this);
        timer = new Timer();
        // No initial delay and a period of 1000 ms, so the first tick runs at once and then once
        // per second.
        timer.schedule(new RefreshSecondsTimerTask(this), 0, 1000);
    }

    private void endTimer() {
        // Restores the active button colours. startTimer also calls this before it switches the
        // colours to grey.
        sendCodeBtn.setBackgroundColor(getResources().getColor(R.color.red9));
        sendCodeBtn.setTextColor(getResources().getColor(R.color.grey13));
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        handler = null;
        seconds = 60;
    }

    /**
     * 验证支付密码
     */
    public static void startVeriPayPassword(Context context, int reqId) {
        // Opens check mode. The context must be an Activity, or the cast below throws a
        // ClassCastException.
        Intent intent = new Intent(context, PayPasswordSettingActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, 0);
        ((Activity) context).startActivityForResult(intent, reqId);
    }

    /**
     * 设置支付密码
     */
    public static void startPayPasswordSetting(Context context, int reqId) {
        // Opens set mode. The result returns under the given request code once the server accepts
        // the new password.
        Intent intent = new Intent(context, PayPasswordSettingActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, 1);
        ((Activity) context).startActivityForResult(intent, reqId);
    }

    /**
     * @param pageIndex "验证支付密码“:pageIndex为0,"设置支付密码":pageIndex为1
     */
    public static void startActivityForResult(Context context, int pageIndex, int reqId) {
        // Generic starter. A pageIndex of 0 gives check mode and any other value gives set mode.
        Intent intent = new Intent(context, PayPasswordSettingActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, pageIndex);
        ((Activity) context).startActivityForResult(intent, reqId);
    }

    /**
     * Check mode with the withdrawal response attached, which switches the page to the withdrawal
     * layout in initInputPassword.
     */
    public static void startWithDrawVeriPayPassword(Context context, int reqId, PreWithdrawalsResponse response) {
        Intent intent = new Intent(context, PayPasswordSettingActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, 0);
        intent.putExtra(EXTRA_PRE_WITHDRAWALS_RESPONSE_KEY, response);
        ((Activity) context).startActivityForResult(intent, reqId);
    }
}
