/*
 * Checks the user's identity by asking for the current six-digit payment password on a custom
 * keyboard. When the sixth character is entered, a check request is sent; on success,
 * PasswordSettingActivity is opened with the verified password. The forget link first queries the
 * auth state, then opens PasswordForgetActivity whether or not that query succeeded. Both screens
 * use the same request code, and when either returns EXTRA_PAYMENT_PASSWORD true, this screen
 * passes true back to its caller and finishes; the back button or back key returns false instead.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.httpclient.PaymentPasswordRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.SplitBoxEditText;

import java.util.ArrayList;

/**
 * 密码更改验证
 *
 */
public class PasswordEditActivity extends BaseActivity {
    Button backBtn;
    MoreDropDownView moreDropDownView;
    TextView titleTxtView;
    SplitBoxEditText splitBoxEditTxt_input;
    CustomKeyBoardView customKeyBoardView;

    ArrayList<BankCard> bankCardList;

    /**
     * Intent extra keys shared by the static starters and initUI.
     */
    private static final String BANK_CARD_LIST = "bankCardList";
    private static final String IS_AUTH = "auth";
    private static final String NEED_FORGET_PASSWORD = "needForget";

    /**
     * When true, the forget-password link is hidden.
     */
    boolean needForget;

    private final int REQ_ID_CHECK = 1000;
    private final int REQ_ID_AUTH_TYPE = 1001;

    public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    /**
     * Used for both the setting and the forget screens, so onActivityResult treats their results
     * alike.
     */
    private final int REQ_ID_SET_PAYMENT_PASSWORD = 101;  // 新设置支付密码


    @Override
    public void initUI() {
        // bankCardList stays null when the caller put no list in the intent, and that null is then
        // passed on to PasswordForgetActivity.
        if (getIntent().getSerializableExtra(BANK_CARD_LIST)!= null) {
            bankCardList = (ArrayList<BankCard>) getIntent().getSerializableExtra(BANK_CARD_LIST);
        }

        needForget = getIntent().getBooleanExtra(NEED_FORGET_PASSWORD, false);

        backBtn = (Button) findViewById(R.id.backBtn);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        splitBoxEditTxt_input = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt_input);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);

        //重置密码
        findViewById(R.id.payPasswordForget).setOnClickListener(this);

        titleTxtView.setText("核实身份");
        moreDropDownView.setVisibility(View.INVISIBLE);
        splitBoxEditTxt_input.setDisableSystemKeyboard(true);
        // Six boxes; the keyboard listener compares the typed length with this count to decide
        // when to send the check.
        splitBoxEditTxt_input.setBoxCount(6);
        splitBoxEditTxt_input.setPassWord(true);
        customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(splitBoxEditTxt_input));

        if (!needForget){
            findViewById(R.id.payPasswordForget).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.payPasswordForget).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.payPasswordForget){
            forgetPassword();
        }
    }

    @Override
    public void backClick(View view){
        // The result is set before finish, so the caller gets RESULT_OK with the extra set to
        // false.
        setActivityResult(false);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        int keyCode = event.getKeyCode();
        // Only the key-down of the back key is redirected to backBtn's click, so it is handled
        // like the on-screen back button; every other event goes to the default dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            backBtn.performClick();
            flag = true;
        }else {
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    /**
     * Non-static inner class so it can reach the activity's identification, request ids and input
     * field.
     */
    class PasswordKeyBoardListener implements CustomKeyBoardView.ClickKeyBoardListener{
        private SplitBoxEditText splitBoxEditTxt;

        public PasswordKeyBoardListener(SplitBoxEditText splitBoxEditTxt){
           this.splitBoxEditTxt = splitBoxEditTxt;
        }

        @Override
        public void changeVaule(String valueStr, boolean isDelete){
            // A delete removes the last character and never sends a request; only an append can
            // complete the password.
            if(isDelete){
                splitBoxEditTxt.delLastChar();
            }else {
                splitBoxEditTxt.appendTxt(valueStr);
                String password = splitBoxEditTxt.getText();
                // For example, with five digits typed, the sixth key makes the length 6, equal to
                // the box count, which sends the check.
                if (password != null && password.length() == splitBoxEditTxt.getBoxCount()){
                   PaymentPasswordRestUsage.checkPaymentPassword(REQ_ID_CHECK, PasswordEditActivity.this.getIdentification(), PasswordEditActivity.this, splitBoxEditTxt_input.getText());
                }
            }
        }
    }

    /**
     * 忘记支付密码
     */
    void forgetPassword(){
        AuthRestUsage.checkAuthState(REQ_ID_AUTH_TYPE, PasswordEditActivity.this.getIdentification(),this,"PayPassword");
    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        dismissProgressDialog();
        switch (reqId){
            case REQ_ID_CHECK:
                if(msg.getIsSuccess()) {
                    // The verified password is forwarded so the setting screen can use it; on
                    // failure nothing happens here and the typed digits stay.
                    PasswordSettingActivity.startActivityFromEdit(this, REQ_ID_SET_PAYMENT_PASSWORD, splitBoxEditTxt_input.getText());
                }
                break;

            case REQ_ID_AUTH_TYPE:
                // Stays null, with isPerson false, when the request fails or the auth result is
                // empty; the forget screen is opened in either case.
                String autoType = null;
                boolean isPerson = false;
                if(msg.getIsSuccess()) {
                    AuthInfoResp authInfoResp = (AuthInfoResp)msg.getObj();
                    if (authInfoResp!=null && !Util.isEmpty(authInfoResp.getAuthResult())) {
                       autoType = authInfoResp.getAuthResult();
                       isPerson = authInfoResp.isPersonAuthSuccess();
                   }
                }

                PasswordForgetActivity.startActivityForResult(this, REQ_ID_SET_PAYMENT_PASSWORD, isPerson, bankCardList, autoType);
                break;
        }

    }

    /**
     * 设置或重设支付密码成功后会返回这里
     * 此时连同关闭PasswordEditActivity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ID_SET_PAYMENT_PASSWORD){
            // A missing intent or a false extra leaves this screen open.
            if (data != null && data.getBooleanExtra(EXTRA_PAYMENT_PASSWORD, false)) {
                setActivityResult(true);
                finish();
            }
        }
    }

    /**
     * The result code is always RESULT_OK; success or cancellation is carried only by the boolean
     * extra.
     */
    private void setActivityResult(boolean paymentPassword) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, paymentPassword);
        setResult(Activity.RESULT_OK, intent);
    }

    public static void startActivityForResult(Context context, int requestCode, boolean isAuth, ArrayList<BankCard> bankCardList){
        Intent intent = new Intent(context, PasswordEditActivity.class);
        intent.putExtra(IS_AUTH, isAuth);
        intent.putExtra(BANK_CARD_LIST, bankCardList);

        // Delegates with needForget false, so the forget link is visible.
        startActivityForResult(context, requestCode, isAuth, bankCardList, false);
    }

    public static void startActivityForResult(Context context, int requestCode, boolean isAuth, ArrayList<BankCard> bankCardList, boolean needForget){
        Intent intent = new Intent(context, PasswordEditActivity.class);
        intent.putExtra(BANK_CARD_LIST, bankCardList);
        intent.putExtra(NEED_FORGET_PASSWORD, needForget);

        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_password_edit;
    }
}
