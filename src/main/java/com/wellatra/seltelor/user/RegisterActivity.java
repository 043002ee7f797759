/*
 * First registration step. The user picks a country through ChooseCountryActivity, enters a phone
 * number, asks for an SMS code, then submits the code for checking. Both network calls go through
 * UserRestUsage tagged with REQ_ID_CHECKMOBILE or REQ_ID_CHECKCODE, and their replies arrive in
 * refreshUI. A confirmed code either leads to a login prompt or hands a BaseAccount to
 * RegisterStepTwoActivity. Every request sends the region as "00" followed by the countryNum text.
 * The phone checks and requests read the phoneNumber field, which this class never writes.
 */
package com.wellatra.seltelor.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.BaseAccount;
import com.wellatra.seltelor.entities.Model.account.CheckCode;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.Model.account.WeikeAccount;
import com.wellatra.seltelor.entities.Model.account.WeikeThirdLogin;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.umeng.UMEvent;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;
import com.wellatra.seltelor.webview.LocalHtmlActivity;

/*
 * 注册 第一步：输入手机号
 */
public class RegisterActivity extends AccountBaseActivity {
    /**
     * Request ids that refreshUI uses to tell the send-code reply from the check-code reply.
     */
    private final int REQ_ID_CHECKMOBILE = 1000;
    private final int REQ_ID_CHECKCODE = 1001;
    /**
     * Intent extra keys shared by the startActivity overloads and onCreate.
     */
    private static final String EXTRA_KEY_PHONE = "phone";
    private static final String EXTRA_KEY_TITLE = "title";
    private static final String EXTRA_KEY_THIRD_REGISTER = "third_register";
    private String mPhone = null;
    /**
     * String resource id for the title; 0 means the default title text is used.
     */
    private int iTitle = 0;
    private int type = 0;
    private RelativeLayout countryRelay;
    TextView country_name, countryNum;
    EditText phone_number, valid_number;
    private TextView get_valid_sms;
    Button register_tel_next;
    TextView cancleTexView;
    
    WebViewDialog webViewDialog;
    
    /**
     * Set in onCreate from the third_register extra; null when the activity was started without
     * it.
     */
    WeikeThirdLogin mThirdLogin = null;
    String phoneNumber;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
    public static void startActivity(Context context, WeikeThirdLogin third_register) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_KEY_THIRD_REGISTER, third_register);
        context.startActivity(intent);
    }
    /**
     * Arriving with a phone or a positive title makes initView start the resend countdown at once.
     */
    public static void startActivity(Context context, String phone, int title) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_KEY_PHONE, phone);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        // Missing extras leave mPhone and mThirdLogin null and iTitle 0.
        mPhone = getIntent().getStringExtra(EXTRA_KEY_PHONE);
        iTitle = getIntent().getIntExtra(EXTRA_KEY_TITLE, 0);
        mThirdLogin = (WeikeThirdLogin) getIntent().getSerializableExtra(EXTRA_KEY_THIRD_REGISTER);
        initTitlebar();
        initView();
    }

    private void initTitlebar() {
        TextView title = (TextView) findViewById(R.id.titleTxtView);
        if (iTitle > 0) {
            title.setText(iTitle);
        } else {
            title.setText("注册");
        }
        Button close = (Button) findViewById(R.id.backBtn);
        close.setOnClickListener(new RegisterCloseListener(this));
    }

    private void initView() {
        countryRelay = (RelativeLayout) findViewById(R.id.countryRelay);
        country_name = (TextView) findViewById(R.id.country_name);
        countryNum = (TextView) findViewById(R.id.countryNum);
        cancleTexView = (TextView)findViewById(R.id.login_cancle);
        countryRelay.setOnClickListener(this);
        phone_number = (EditText) findViewById(R.id.login_phone);
        // A passed-in phone is prefilled; otherwise the phone field drops focus.
        if (mPhone != null && mPhone.length() > 0) {
            phone_number.setText(mPhone);
        } else {
            phone_number.clearFocus();
        }
        get_valid_sms = (TextView) findViewById(R.id.get_valid_sms);
        valid_number = (EditText) findViewById(R.id.valid_number);
        get_valid_sms.setOnClickListener(this);
        // With a title or a phone given, the countdown starts immediately and focus moves to the
        // code field, as if a code had just been sent.
        if (iTitle > 0 || (mPhone != null && mPhone.length() > 0)) {
            countDown(get_valid_sms);
            valid_number.requestFocus();
        } else {
            valid_number.clearFocus();
        }

        register_tel_next = (Button) findViewById(R.id.register_tel_next);
        register_tel_next.setOnClickListener(this);
        phone_number.addTextChangedListener(new ContactVendorDialogListener(this));
        findViewById(R.id.regist_agreement).setOnClickListener(this);
        findViewById(R.id.cancelView).setOnClickListener(this);
        cancleTexView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; this method then dispatches on the view id.
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.get_valid_sms) {
            getValidSms();
        } else if (i ==  R.id.register_tel_next) {
            nextStep();
        } else if (i == R.id.countryRelay) {
            // Any typed code is cleared before the country chooser opens with request code 1003,
            // which onActivityResult matches.
            if (!Util.isEmpty(valid_number.getText().toString()))
                valid_number.setText("");
            ChooseCountryActivity.startActivity(this, 1003);
        } else if (i == R.id.regist_agreement) {
            LocalHtmlActivity.startLocalHtmlActivity(this, 10);
        }else if(i == R.id.login_cancle || i == R.id.cancelView){
            phone_number.setText("");
            register_tel_next.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            cancleTexView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1003 with data updates the country. The region is
        // passed through Util.interceptionRegion before display, and later requests prefix it with
        // "00".
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CountryBean bean = (CountryBean) data.getSerializableExtra("countryInfo");
                country_name.setText(bean.getCountry_name());
                countryNum.setText(Util.interceptionRegion(bean.getCountry_region()));
            }
        }
    }

    /**
     * Returns true only when the phone is non-empty and, for the region equal to the phone_region
     * resource, also passes Util.isValidPhone. Other regions only need a non-empty number. type 1
     * shows a toast for an empty number; type 0 fails silently, as nextStep uses it.
     */
    private boolean checkPhoneNumber(int type) {
        if (Util.isEmpty(phoneNumber)) {
            if (type == 1)
                ToastUtil.showCenterForBusiness(this, getString(R.string.shoujihaobunengweikong));
        } else if (getString(R.string.phone_region).equals(countryNum.getText().toString()) && !Util.isValidPhone(phoneNumber)) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
        } else {
            return true;
        }
        return false;
    }

    private boolean checkValidCode() {
        if (Util.isEmpty(valid_number.getText().toString())) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.yanzhengmabunengweikong));
            return false;
        }
        return true;
    }

    private void getValidSms() {
        // Logs "obtain" or "retrieve" depending on whether the button currently shows the
        // first-request or the resend label.
        if(getString(R.string.get_valid_code).equals(get_valid_sms.getText().toString())){
        	IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "obtain", "tap");           	
        }else if(getString(R.string.chongxinfasong).equals(get_valid_sms.getText().toString())){
        	IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "retrieve", "tap");          		
        }
        // canCount() from the base class gates repeat sends; while it is false only a toast is
        // shown.
        if (canCount()) {
            if (checkPhoneNumber(1)) {
                SendCode sendCode = new SendCode();
                sendCode.setMobile(phoneNumber);
                sendCode.setMode("register");
                // For example a countryNum text of "86" is sent as "0086".
                sendCode.setPhone_region("00"+countryNum.getText().toString());
                UserRestUsage.sendCode(REQ_ID_CHECKMOBILE, getIdentification(), this, sendCode);
            }
        } else {
            ToastUtil.showCenterForBusiness(this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    /**
     * Stops silently on an empty phone, then with a toast on an empty code, before sending
     * CheckCode in register mode.
     */
    private void nextStep() {
        if (!checkPhoneNumber(0)) {
            return;
        }
        if (!checkValidCode()) {
            return;
        }
        CheckCode codeObj = new CheckCode();
        codeObj.setMobile(phoneNumber);
        codeObj.setCode(valid_number.getText().toString());
        codeObj.setPhone_region("00"+countryNum.getText().toString());
        codeObj.setMode("register");
        UserRestUsage.checkCode(REQ_ID_CHECKCODE, getIdentification(), this, codeObj);
    }

    @Override
    public void refreshUI(int reqCode, MSG msg) {
        super.refreshUI(reqCode, msg);
        if (reqCode == REQ_ID_CHECKCODE) {
            if (msg.getIsSuccess()) {
                WeikeAccount account = (WeikeAccount) msg.getObj();
                // When the checked account comes back in "login" mode, a dialog with cancel and
                // login buttons handled by mListener replaces the move to step two.
                if (account.getMode().equals("login")) {
                    D.show(this, getString(R.string.tishi), getString(R.string.regist_yizhuce), getString(R.string.quxiao),
                            getString(R.string.login), mListener);
                }else{
                    UMEvent.register_start(this);
                    // Region, mobile and code go to step two in a BaseAccount, together with the
                    // title and the shown country name.
                    BaseAccount baseAccount = new BaseAccount();
                    baseAccount.setPhone_region("00"+countryNum.getText().toString());
                    baseAccount.setMobile(phoneNumber);
                    baseAccount.setCode(valid_number.getText().toString());
                    RegisterStepTwoActivity.startActivity(this, baseAccount, iTitle,country_name.getText().toString());
                }
            } else {
                if (!Util.isEmpty(msg.getMsg())) {
                    ToastUtil.showCenterForBusiness(this, msg.getMsg());
                }
            }
        } else if (reqCode == REQ_ID_CHECKMOBILE) {
            if (msg.getIsSuccess()) {
                // The countdown starts only after the server confirms the code was sent.
                countDown(get_valid_sms);
                ToastUtil.showCenterForBusiness(this, getString(R.string.yanzhenmayijfasong));
            } else {
                // For this code the error response may carry a URL, which is shown in a web
                // dialog; without a URL nothing happens.
                if("200002".equals(msg.getCode())){
                    SendCodeResponse obj = (SendCodeResponse) msg.getErrorResponseObj();
                    if(obj == null || Util.isEmpty(obj.getUrl())){
                        return;
                    }
                    showValidCodeDialog(obj.getUrl());
                }else{
                    if (!Util.isEmpty(msg.getMsg())) {
                        // Server messages are toasted except for code "200001".
                        if(!"200001".equals(msg.getCode())){
                            ToastUtil.showCenterForBusiness(this, msg.getMsg());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The dialog and its web callback are created once and reused; each call loads the given URL
     * and shows the dialog again.
     */
    private void showValidCodeDialog(String url){
        if(webViewDialog == null){
            webViewDialog = new WebViewDialog(this);
            webViewDialog.getWebView().setOnWebListener(new RegisterWebCallback(this));
        }
        webViewDialog.getWebView().loadUrl(url);
        webViewDialog.show();
    }
    
    /**
     * Initialised at construction, so it exists before refreshUI can show the dialog that uses it.
     */
    private DialogInterface.OnClickListener mListener = new RegisterDialogListener(this);

}
