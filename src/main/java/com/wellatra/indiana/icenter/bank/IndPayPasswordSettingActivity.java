/*
 * An Android screen that collects a six-digit payment password, either to check an existing one on
 * a single input page or to set a new one across three flipper pages: enter, confirm, then an SMS
 * code. Keys from the on-screen keyboard go to whichever box the current listener is bound to, so
 * every page change rebinds it. Server replies arrive in refreshUI, keyed by request id. On
 * success the screen returns the password in its result intent and finishes. A static timer and
 * handler drive a 60-second countdown on the send-code button.
 */
package com.wellatra.indiana.icenter.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.SendCode;
import com.wellatra.indiana.entities.PreWithdrawalsResponse;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.SplitBoxEditText;

import java.util.Timer;
import java.util.TimerTask;

public class IndPayPasswordSettingActivity extends BaseActivity {
    /**
     * Result extra key under which setActivityResult returns the entered password to the caller.
     */
    public static final String EXTRA_PAYMENT_PASSWORD="paymentPassword";
    private static final String EXTRA_PRE_WITHDRAWALS_RESPONSE_KEY="preWithdrawalsResponse";
    /**
     * These request ids route each server reply to the matching branch of refreshUI.
     */
    private final int REQ_ID_SENDCODE=0;
    final int REQ_ID_SET_PAYMENT_PASSWORD=1;
    final int REQ_ID_CHECK_PAYMENT_PASSWORD=2;
    private static final String EXTRA_PAGE_INDEX="pageIndex";
    protected View topView;
    protected ViewFlipper viewFlipper;
    protected CustomKeyBoardView customKeyBoardView;
    ImageView backToSet;
    private ImageView backToConfirm;
    private ImageView closeInput;
    private ImageView closeSet;
    private TextView sendToPhone_txt;
    private Button sendCodeBtn;
    SplitBoxEditText splitBoxEditTxt_input;
    SplitBoxEditText splitBoxEditTxt_confirm;
    SplitBoxEditText splitBoxEditTxt_shortMsg;
    private SplitBoxEditText splitBoxEditTxt_set;
    /**
     * Static, so the handler, the countdown and the timer are shared by every instance of this
     * screen; endTimer sets them back to null and 60.
     */
    static Handler handler;
    private static int seconds=60;
    private static Timer timer=null;

    // input password:pageIndex=0
    int pageIndex=0;
    /**
     * Null unless started through startWithDrawVeriPayPassword; when present, initInputPassword
     * switches the input page to the withdrawal layout.
     */
    protected PreWithdrawalsResponse preWithdrawalsResponse;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_pay_password_setting_indiana;
    }

    @Override
    public void initUI() {
        topView=findViewById(R.id.topView);
        viewFlipper= (ViewFlipper) findViewById(R.id.viewFlipper);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        IStatistics.getInstance(IndPayPasswordSettingActivity.this).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");

        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // Keeps 0 when the extra is absent, so a withdrawal check, which sets no page index, opens
        // the single input page.
        pageIndex=getIntent().getIntExtra(EXTRA_PAGE_INDEX,pageIndex);
        preWithdrawalsResponse=
                (PreWithdrawalsResponse) getIntent().getSerializableExtra(EXTRA_PRE_WITHDRAWALS_RESPONSE_KEY);
        topView=findViewById(R.id.topView);
        viewFlipper= (ViewFlipper) findViewById(R.id.viewFlipper);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        initViewFlipper();

    }


    /**
     * The focus listener is attached only if an in-animation is already set when this runs; it
     * moves focus to the page that is sliding in.
     */
    private void initViewFlipper(){
        if(viewFlipper.getInAnimation()!=null){
            viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    viewFlipper.getCurrentView().requestFocus();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Clears old children so the flipper holds exactly one page in verify mode or three in set
        // mode.
        viewFlipper.removeAllViews();
        if(pageIndex==0) initInputPassword();
        else initSetPassword();
    }

    private void initInputPassword(){
        View inputPasswordView = LayoutInflater.from(IndPayPasswordSettingActivity.this).inflate(R.layout.select_input_password, null);
        viewFlipper.addView(inputPasswordView);
        closeInput= (ImageView) inputPasswordView.findViewById(R.id.selectCloseImgView);
        closeInput.setOnClickListener(this);
        TextView authenLabelTxtView = (TextView) inputPasswordView.findViewById(R.id.authenLabelTxtView);
        WebView withDrawalsWebView = (WebView) inputPasswordView.findViewById(R.id.withDrawalsWebView);
        // Withdrawal mode splits the weighted height 1:2 between the top view and the flipper. It
        // hides the generic label and shows the server HTML, if any, on a transparent background.
        if (preWithdrawalsResponse != null) {
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            topLayoutParams.weight = 1;
            topView.setLayoutParams(topLayoutParams);
            LinearLayout.LayoutParams viewFlipperlayoutParams = (LinearLayout.LayoutParams) viewFlipper.getLayoutParams();
            viewFlipperlayoutParams.weight = 2;
            viewFlipper.setLayoutParams(viewFlipperlayoutParams);
            authenLabelTxtView.setVisibility(View.GONE);
            if (Util.isEmpty(preWithdrawalsResponse.getWithdrawals_html())) {
                withDrawalsWebView.setVisibility(View.GONE);
            } else {
                withDrawalsWebView.setVisibility(View.VISIBLE);
                withDrawalsWebView.setBackgroundColor(0);
                withDrawalsWebView.loadDataWithBaseURL(null, preWithdrawalsResponse.getWithdrawals_html(), "text/html", "UTF-8", null);
            }
        } else {
            authenLabelTxtView.setVisibility(View.VISIBLE);
            withDrawalsWebView.setVisibility(View.GONE);
        }
        splitBoxEditTxt_input = (SplitBoxEditText) inputPasswordView.findViewById(R.id.splitBoxEditTxt);
        // The system keyboard is off, so digits reach the box only through customKeyBoardView; six
        // masked boxes make up the password.
        splitBoxEditTxt_input.setDisableSystemKeyboard(true);
        splitBoxEditTxt_input.setBoxCount(6);
        splitBoxEditTxt_input.setPassWord(true);
        customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(this, splitBoxEditTxt_input));
    }

    /**
     * Pages are added in the order set, confirm, code, which gives the positions 0, 1 and 2 that
     * getPosition, onClick and showNext depend on. Only the set box is bound to the keyboard here.
     */
    private void initSetPassword(){
        View setPasswordView = LayoutInflater.from(IndPayPasswordSettingActivity.this).inflate(R.layout.select_set_password, null);
        closeSet= (ImageView) setPasswordView.findViewById(R.id.selectCloseImgView);

        closeSet.setOnClickListener(this);
        splitBoxEditTxt_set = (SplitBoxEditText) setPasswordView.findViewById(R.id.splitBoxEditTxt);
        splitBoxEditTxt_set.setDisableSystemKeyboard(true);
        splitBoxEditTxt_set.setBoxCount(6);
        splitBoxEditTxt_set.setPassWord(true);
        customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(this, splitBoxEditTxt_set));

        View confirmPasswordView = LayoutInflater.from(IndPayPasswordSettingActivity.this).inflate(R.layout.select_confirm_password, null);
        backToSet = (ImageView) confirmPasswordView.findViewById(R.id.select_backBtn);
        backToSet.setOnClickListener(this);
        splitBoxEditTxt_confirm = (SplitBoxEditText) confirmPasswordView.findViewById(R.id.splitBoxEditTxt);
        splitBoxEditTxt_confirm.setDisableSystemKeyboard(true);
        splitBoxEditTxt_confirm.setBoxCount(6);
        splitBoxEditTxt_confirm.setPassWord(true);

        View verificationCodeView = LayoutInflater.from(IndPayPasswordSettingActivity.this).inflate(R.layout.select_identity_verification, null);
        backToConfirm = (ImageView) verificationCodeView.findViewById(R.id.select_backBtn);
        backToConfirm.setOnClickListener(this);
        sendToPhone_txt = ((TextView) verificationCodeView.findViewById(R.id.sendToPhone_txt));
        // Shows the masked number from splitMobile, for example "138****5678".
        sendToPhone_txt.setText("验证码已发送至手机号("+splitMobile()+")");
        sendCodeBtn = (Button) (verificationCodeView.findViewById(R.id.sendCodeBtn));
        sendCodeBtn.setOnClickListener(this);
        splitBoxEditTxt_shortMsg = (SplitBoxEditText) verificationCodeView.findViewById(R.id.splitBoxEditTxt);
        splitBoxEditTxt_shortMsg.setDisableSystemKeyboard(true);
        // The SMS code uses four boxes and, unlike the password boxes, is not masked.
        splitBoxEditTxt_shortMsg.setBoxCount(4);

        viewFlipper.addView(setPasswordView);
        viewFlipper.addView(confirmPasswordView);
        viewFlipper.addView(verificationCodeView);

    }


    @Override
    public void onClick(View v) {
        // Every close image shares one id and every back image shares another, so back presses are
        // told apart by the current flipper position.
        int id=v.getId();
        if (id == R.id.selectCloseImgView) {
            finish();
            overridePendingTransition(R.anim.alpha, R.anim.push_down_out_p);
        } else if (id == R.id.select_backBtn) {
            // Back from confirm clears both password boxes and rebinds the keyboard to the set
            // box, so the user starts over. Back from the code page clears the code and confirm
            // boxes but keeps the first entry. Position 0 has no back button.
            switch (getPosition()) {
                case 1:
                    showPrevious();
                    splitBoxEditTxt_confirm.setText("");
                    splitBoxEditTxt_set.setText("");
                    customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(this, splitBoxEditTxt_set));
                    break;
                case 2:
                    showPrevious();
                    splitBoxEditTxt_shortMsg.setText("");
                    splitBoxEditTxt_confirm.setText("");
                    customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(this, splitBoxEditTxt_confirm));
                    break;
            }

        } else if (id == R.id.sendCodeBtn) {
            // While the countdown runs the label reads like "42s", so taps are ignored until one
            // of the two idle labels returns.
            if("获取验证码".equals(sendCodeBtn.getText().toString())
                    || "重新发送".equals(sendCodeBtn.getText().toString())) {
                SendCode sendCode = new SendCode();
                sendCode.setMobile(GlobalHolder.getHolder().getUser().mobile);
                sendCode.setMode("setPaymentPassword");
                UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(), IndPayPasswordSettingActivity.this, sendCode);

            }

        }
    }

    private void showPrevious(){
        viewFlipper.setInAnimation(IndPayPasswordSettingActivity.this, R.anim.slide_in_left_no_alpha);
        viewFlipper.setOutAnimation(IndPayPasswordSettingActivity.this, R.anim.slide_out_right_no_alpha);
        viewFlipper.showPrevious();
    }


    /**
     * Leaving the confirm page (position 1) requires both entries to match; on mismatch a dialog
     * is shown and the page stays put until its button goes back to the set page.
     */
    final void showNext() {
        viewFlipper.setInAnimation(IndPayPasswordSettingActivity.this,	R.anim.slide_in_right_no_alpha);
        viewFlipper.setOutAnimation(IndPayPasswordSettingActivity.this,	R.anim.slide_out_left_no_alpha);
        if(getPosition()==1){
            if(!splitBoxEditTxt_set.getText().toString().equals(splitBoxEditTxt_confirm.getText().toString())){
                showTipDialog("支付密码", "两次输入的密码不一致，请重新输入!");
                return;
            }
        }
        viewFlipper.showNext();
    }

    @Override
    public void refreshUI(final int requestCode, MSG data) {
        super.refreshUI(requestCode, data);
        dismissProgressDialog();
        switch (requestCode) {
            case REQ_ID_SENDCODE:
                if(data.getIsSuccess()){
                    startTimer();
                }
                break;
            case REQ_ID_SET_PAYMENT_PASSWORD:
                if(data.getIsSuccess()){
                    setActivityResult(splitBoxEditTxt_confirm.getText().toString());
                    finish();
                }else{
                    splitBoxEditTxt_shortMsg.setText("");
                }
                break;
            case REQ_ID_CHECK_PAYMENT_PASSWORD:
                if(data.getIsSuccess()){
                    setActivityResult(splitBoxEditTxt_input.getText().toString());
                    finish();
                }else{
                    splitBoxEditTxt_input.setText("");
                }
                break;
        }
    }

    /**
     * Only a successful reply sets RESULT_OK; leaving through the close button sets no result.
     */
    private void setActivityResult(String paymentPassword){
        Intent intent=new Intent();
        intent.putExtra(EXTRA_PAYMENT_PASSWORD,paymentPassword);
        setResult(RESULT_OK,intent);
    }

    final int getPosition() {
        // Index of the visible page inside the flipper: 0 to 2 in set mode, always 0 in verify
        // mode.
        return viewFlipper.indexOfChild(viewFlipper.getCurrentView());
    }

    private void showTipDialog(String title, String msg) {
        D.show(IndPayPasswordSettingActivity.this, title, msg, "知道了", new D.IOnClickListener() {
            @Override
            public void onClickListener() {
                // On the confirm page, dismissing the mismatch dialog runs the back handler, which
                // clears both entries and returns to the set page.
                if(getPosition()==1) backToSet.performClick();
            }
        });
    }

    private String splitMobile() {
        // Returns an empty string when the user has no mobile number. Otherwise it keeps the first
        // three and last four digits, so "13812345678" becomes "138****5678".
        String mobile = "";
        if (GlobalHolder.getHolder().getUser().mobile != null) {
            mobile =  GlobalHolder.getHolder().getUser().mobile.substring(0, 3) + "****" +
                    GlobalHolder.getHolder().getUser().mobile.substring(
                            GlobalHolder.getHolder().getUser().mobile.length() - 4, GlobalHolder.getHolder().getUser().mobile.length());
        }
        return mobile;
    }


    /**
     * Runs once per tick from 60: the first tick shows "59s". The tick that reaches 0 replaces
     * "0s" with the resend label and stops the timer after 60 ticks.
     */
    final void refreshSeconds(){
        seconds--;
        if(sendCodeBtn!=null){
            sendCodeBtn.setText(seconds+"s");}
        if(seconds==0){
            seconds=60;
            if(sendCodeBtn!=null){
                sendCodeBtn.setText("重新发送"); }
            endTimer();
        }

    }

    private void startTimer(){
        // Ending any earlier timer first keeps repeated sends from stacking two countdowns; the
        // grey colors mark the button as busy.
        endTimer();
        sendCodeBtn. setBackgroundColor(getResources().getColor(R.color.grey14));
        sendCodeBtn.setTextColor(getResources().getColor(R.color.grey13));
        // Handler() binds to the looper of the thread that calls startTimer, so refreshSeconds
        // runs there and not on the Timer's background thread.
        handler=new Handler() {
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                IndPayPasswordSettingActivity.this.refreshSeconds();

            }
        };
        timer = new Timer();
        // The first tick fires at once (delay 0), then every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                Message message = new Message();
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    private void endTimer(){
        // Restores the active button colors, then cancels and clears the shared timer state so the
        // next countdown starts again from 60.
        sendCodeBtn. setBackgroundColor(getResources().getColor(R.color.red9));
        sendCodeBtn.setTextColor(getResources().getColor(R.color.grey13));
        if(timer!=null) timer.cancel();
        timer=null;
        handler=null;
        seconds=60;
    }

    /**
     * Page index 0 opens verify mode and any other value opens the three-page setting flow; the
     * context must be an Activity for the cast.
     */
    public static void startActivityForResult(Context context,int pageIndex,int requestCode) {
        Intent intent = new Intent(context, IndPayPasswordSettingActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, pageIndex);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    /**
     * Sets no page index, so this opens verify mode with the withdrawal HTML and layout.
     */
    public static void startWithDrawVeriPayPassword(Context context, int requestCode,PreWithdrawalsResponse preWithdrawalsResponse) {
        Intent intent = new Intent(context, IndPayPasswordSettingActivity.class);
        intent.putExtra(EXTRA_PRE_WITHDRAWALS_RESPONSE_KEY, preWithdrawalsResponse);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    public static void startVeriPayPassword(Context context, int requestCode) {
        // Verify mode: the result carries the password that the server accepted.
        startActivityForResult(context, 0, requestCode);
    }

    public static void startPayPasswordSetting(Context context, int requestCode) {
        // Setting mode: the result carries the new password after the SMS code is accepted.
        startActivityForResult(context, 1, requestCode);
    }

}
