/*
 * Drives the first step of a password reset: the user picks a country region, enters a phone
 * number, asks for an SMS code and submits it for checking. Clicks go through onClick to
 * getValidSms or next, which build SendCode or CheckCode models and send them through
 * UserRestUsage under separate request IDs. The replies come back to refreshUI, which tells them
 * apart by those IDs. A passed check opens ResetPwdActivity with the phone, the code and the
 * "00"-prefixed region, and a send that needs an image code opens a web dialog. The region shown
 * in countryNum feeds validation, both requests and the hand-off.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.CheckCode;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;
import com.wellatra.seltelor.webview.LocalHtmlActivity;

/**
 * 忘记密码，输入手机号并校验验证码
 */
public class ForgetPwdActivity extends AccountBaseActivity {

    private EditText et_code = null;
    private TextView tv_get_code = null;
    private EditText telNumber = null;
    TextView cancleTex = null;
    private TextView country_name = null;		//国家
    TextView countryNum = null;		//区域

    private static final String EXTRA_KEY_PHONE = "phone";
    private static final String EXTRA_KEY_IMGCODE = "imgCode";
    Button btn_next = null;
    /**
     * refreshUI uses these IDs to tell the code check (1000) from the code send (1001), so the two
     * must stay distinct.
     */
    private final int REQ_ID_CHECKCODE = 1000;
    private final int REQ_ID_SENDCODE = 1001;

    private boolean shouldGoBack = false;
    String phoneNumber;

    /**
     * Stores the phone and the image code in the intent under the two extra keys before starting
     * the screen.
     */
    public static void startActivity(Context context, String mdsellerTel, String verifyCode) {
        Intent intentLogin = new Intent(context, ForgetPwdActivity.class);
        intentLogin.putExtra(EXTRA_KEY_IMGCODE, verifyCode);
        intentLogin.putExtra(EXTRA_KEY_PHONE, mdsellerTel);
        context.startActivity(intentLogin);
    }

    public static void startActivity(Context context) {
        Intent intentLogin = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intentLogin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpwd_layout);
        initTitlebar();

        initView();
    }

    private void initTitlebar(){
        TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleTxtView.setText(R.string.wangjiamima);
        ((Button) findViewById(R.id.backBtn)).setOnClickListener(new ForgetPwdCloseListener(this));

    }
    WebViewDialog webViewDialog;

    void initView(){
        et_code = (EditText) findViewById(R.id.valid_number);
        tv_get_code = (TextView) findViewById(R.id.get_valid_sms);
        telNumber = (EditText) findViewById(R.id.login_phone);
        cancleTex = (TextView) findViewById(R.id.login_cancle);
        btn_next = (Button) findViewById(R.id.btn_next);
        country_name = (TextView) findViewById(R.id.country_name);
        countryNum = (TextView) findViewById(R.id.countryNum);

        telNumber.addTextChangedListener(new ForgetPwdPhoneWatcher(this));

        cancleTex.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        findViewById(R.id.forgetpwd_agreement).setOnClickListener(this);
        findViewById(R.id.countryRelay).setOnClickListener(this);
        findViewById(R.id.cancelView).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int resId = view.getId();
        // Both clear controls empty the phone field, turn the next button grey and hide the clear
        // control.
        if (resId == R.id.login_cancle
                || resId == R.id.cancelView){
            telNumber.setText("");
            btn_next.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            cancleTex.setVisibility(View.GONE);
        } else if (resId == R.id.get_valid_sms){//获取验证码
            getValidSms();
        } else if (resId == R.id.btn_next){
            next();
        } else if (resId == R.id.forgetpwd_agreement){//用户协议
            LocalHtmlActivity.startLocalHtmlActivity(this, 10);
        }else if (resId == R.id.countryRelay){
            //手机号和验证码在切换的时候手机号和验证码都要清空,手机号因为文本有改变也会走清空
            if (!Util.isEmpty(et_code.getText().toString())){
                et_code.setText("");
            }
            // Request code 1003 must match the one checked in onActivityResult, which fills the
            // country name and region from the returned CountryBean.
            ChooseCountryActivity.startActivity(ForgetPwdActivity.this, 1003);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country views change only for request 1003 with RESULT_OK and non-null data, so a
        // cancelled pick keeps the previous region.
        if (requestCode == 1003 && resultCode == RESULT_OK && null != data) {
            CountryBean bean = (CountryBean) data.getSerializableExtra("countryInfo");
            country_name.setText(bean.getCountry_name());
            countryNum.setText(Util.interceptionRegion(bean.getCountry_region()));
        }
    }

    /**
     * canCount() from the base activity gates repeated sends, and when it is false a toast says
     * sending is too frequent. The phone format is checked only when countryNum equals the
     * phone_region string; for any other region the number only has to be non-empty.
     */
    private void getValidSms() {
        if (canCount()){
            if (Util.isEmpty(phoneNumber)){
                ToastUtil.showCenterForBusiness(this, getString(R.string.shoujihaobunengweikong));
            } else if (getString(R.string.phone_region).equals(countryNum.getText().toString()) && !Util.isValidPhone(phoneNumber)){
                ToastUtil.showCenterForBusiness(this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
            } else {
                SendCode model = new SendCode();
                model.setMobile(phoneNumber);
                model.setMode("resetPassword");
                // The region is sent with a "00" prefix, so a countryNum of "44" becomes "0044".
                // next and the ResetPwdActivity hand-off build it the same way.
                model.setPhone_region("00" + countryNum.getText().toString());
                UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(), this, model);
            }
        } else {
            ToastUtil.showCenterForBusiness(this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    private void next() {
        // When phoneNumber is empty the method does nothing and shows no message.
        if (!Util.isEmpty(phoneNumber)){
            if (getString(R.string.phone_region).equals(countryNum.getText().toString()) && !Util.isValidPhone(phoneNumber)){
                ToastUtil.showCenterForBusiness(this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
            } else if(Util.isEmpty(et_code.getText().toString())){
                ToastUtil.showCenterForBusiness(this, getString(R.string.isempty_valid_code));
            } else {
                CheckCode model = new CheckCode();
                model.setMobile(phoneNumber);
                model.setCode(et_code.getText().toString());
                model.setPhone_region("00" + countryNum.getText().toString());
                model.setMode("resetPassword");
                model.setIsRefresh(0);
                UserRestUsage.checkCode(REQ_ID_CHECKCODE, getIdentification(), this, model);
            }
        }
    }

    /**
     * Creates the dialog and its web callback once and reuses them afterwards. Each call loads the
     * given URL again and shows the dialog.
     */
    private void showValidCodeDialog(String url) {
        if (webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
            webViewDialog.getWebView().setOnWebListener(new ForgetPwdWebCallback(this));
        }
        webViewDialog.getWebView().loadUrl(url);
        webViewDialog.show();
    }

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);

        if (reqID == REQ_ID_CHECKCODE){
            if (msg.getIsSuccess()){
                //下一步,重设密码
                ResetPwdActivity.startActivity(this, phoneNumber, et_code.getText().toString(), "00" + countryNum.getText().toString());
            } else {
                ToastUtil.showCenterForBusiness(this, msg.getMsg());
                resetSeconds();
                shouldGoBack = true;
            }
        } else if (reqID == REQ_ID_SENDCODE){
            if (msg.getIsSuccess()){//已发送验证码
                // countDown starts on tv_get_code only after the server confirms the code was
                // sent.
                countDown(tv_get_code);
                ToastUtil.showCenterForBusiness(this, getString(R.string.yanzhenmayijfasong));
            } else if("200002".equals(msg.getCode())) {
                //需要图片验证码，弹出验证页面
                SendCodeResponse model = (SendCodeResponse) msg.getErrorResponseObj();
                // The dialog opens only when the error object holds a non-empty URL; otherwise
                // only the general failure toast below can appear.
                if (null != model && !Util.isEmpty(model.getUrl())) {
                    showValidCodeDialog(model.getUrl());
                }
            }
        }
        // This check runs after either request branch, so a failed send with code "200002" also
        // shows its message as a toast next to the dialog.
        if (!msg.getIsSuccess() && !Util.isEmpty(msg.getMsg())
                && !("200001".equals(msg.getCode()))){
            //除code为200001外，失败时toast描述
            ToastUtil.showCenterForBusiness(this, msg.getMsg());
        }
    }
}
