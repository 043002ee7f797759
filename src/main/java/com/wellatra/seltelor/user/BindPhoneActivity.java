/*
 * Screen that binds a phone number to a third-party login passed in as a WeikeThirdLogin extra.
 * Asking for a code first checks the number's status (3002). An unbound number ("0") then triggers
 * the SMS send (3000), and any other value opens a dialog that stops the login. A sent code starts
 * the inherited countdown on the button, and error 200002 opens a web dialog with the returned
 * URL. Submitting posts a "newLogin" request (3001) with the number, code and third-party fields,
 * and success saves the login and opens the main screen. The region sent is always "00" plus the
 * country code text, and phoneNumber must hold the typed number before either button is used.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.CheckMobileResponse;
import com.wellatra.seltelor.entities.Model.account.CheckMobileStatus;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.entities.Model.account.WeikeThirdLogin;
import com.wellatra.seltelor.entities.NewLogin;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;
import com.wellatra.seltelor.webview.LocalHtmlActivity;

public class BindPhoneActivity extends AccountBaseActivity {
    EditText phone_number,valid_number;
    private TextView get_valid_sms;
    TextView bind_commit, login_cancle;
    /**
     * These three IDs tell refreshUI which response it is handling.
     */
    private final int REQ_ID_SEND_CODE = 3000;
    private final int REQ_ID_CHECK_BIND = 3001;
    private final int REQ_ID_CHECK_PHONE = 3002;
    String phoneNumber;
    private TextView top_left;
    private TextView top_title;
    private TextView country_name = null;

    TextView countryNum = null;

    WebViewDialog webViewDialog;

    //第三方登陆注册参数实体类
    private WeikeThirdLogin mThirdLogin;

    private static final String EXTRA_KEY_THIRD_REGISTER = "third_register";

    public static void startActivity(final Context context, WeikeThirdLogin weikeThirdLogin) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(EXTRA_KEY_THIRD_REGISTER,weikeThirdLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Null when the screen is started without the extra; both request builders check for that
        // before reading the third-party fields.
        mThirdLogin = (WeikeThirdLogin) getIntent().getSerializableExtra(EXTRA_KEY_THIRD_REGISTER);
        initTop();
        initView();
    }

    private void initTop(){
        top_left = (TextView) findViewById(R.id.backBtn);
        top_title = (TextView) findViewById(R.id.titleTxtView);
        top_left.setOnClickListener(new BindPhoneCloseListener(this));
        top_title.setText("绑定手机号");
    }

    private void initView() {
        phone_number = (EditText) findViewById(R.id.login_phone);
        valid_number = (EditText) findViewById(R.id.valid_number);
        get_valid_sms = (TextView) findViewById(R.id.get_valid_sms);
        bind_commit = (TextView) findViewById(R.id.bind_phone_commit);
        login_cancle = (TextView) findViewById(R.id.login_cancle);
        country_name = (TextView) findViewById(R.id.country_name);
        countryNum = (TextView)findViewById(R.id.countryNum);
        // The text watcher gets this activity.
        phone_number.addTextChangedListener(new PhoneTextWatcher(this));
        get_valid_sms.setOnClickListener(this);
        bind_commit.setOnClickListener(this);
        login_cancle.setOnClickListener(this);
        findViewById(R.id.bind_agreement).setOnClickListener(this);
        findViewById(R.id.countryRelay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int includeId = v.getId();
        if (includeId == R.id.get_valid_sms) {
            getValidSms();

        } else if (includeId == R.id.bind_phone_commit) {
            //绑定手机号点击事件
            checkBind();

        } else if (includeId == R.id.login_cancle) {
            // The clear button empties the number, greys the submit button and hides itself.
            phone_number.setText("");
            bind_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            login_cancle.setVisibility(View.GONE);

        } else if (includeId == R.id.bind_agreement) {
            //协议
            LocalHtmlActivity.startLocalHtmlActivity(this, 13);

        } else if (includeId == R.id.countryRelay) {  //国家布局
            // Any typed code is cleared before the region picker opens, and the picked region
            // comes back in onActivityResult.
            if (!Util.isEmpty(valid_number.getText().toString())) {
                valid_number.setText("");
            }
            ChooseCountryActivity.startActivity(this, ChooseCountryActivity.CHOOSE_COUNTRY_CODE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the country request is used, and a null Intent is ignored.
        if (requestCode == ChooseCountryActivity.CHOOSE_COUNTRY_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                CountryBean countryBean = (CountryBean) data.getSerializableExtra(ChooseCountryActivity.EXTRA_COUNTRY_INFO);
                country_name.setText(countryBean.getCountry_name());
                // countryNum holds the converted region, which every request later prefixes with
                // "00".
                countryNum.setText(Util.interceptionRegion(countryBean.getCountry_region()));
            }
        }
    }

    private void getValidSms() {
        // The tap is logged as "obtain" or "retrieve" only when the button shows the first-send or
        // resend text; any other label logs nothing.
        if(getString(R.string.get_valid_code).equals(get_valid_sms.getText().toString())){
            IStatistics.getInstance(BindPhoneActivity.this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "obtain", "tap");
        }else if(getString(R.string.chongxinfasong).equals(get_valid_sms.getText().toString())){
            IStatistics.getInstance(BindPhoneActivity.this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "retrieve", "tap");
        }
        // While a countdown runs, a toast is shown instead of a new request.
        if (canCount()) {
            if (Util.isEmpty(phoneNumber)) {
                ToastUtil.showCenterForBusiness(this, getString(R.string.shoujihaobunengweikong));
                return;
            }

            // The 11-digit check applies only when the code shown equals the default phone_region
            // string; other regions skip format checks.
            if (getString(R.string.phone_region).equals(countryNum.getText().toString()) && !Util.isValidPhone(phoneNumber)) {
                ToastUtil.showCenterForBusiness(this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
                return;
            }

            CheckMobileStatus checkMobileStatus = new CheckMobileStatus();
            checkMobileStatus.setMobile(phoneNumber);
            // A country code text of "44" is sent as "0044".
            checkMobileStatus.setPhone_region("00" + countryNum.getText().toString());
            if (null != mThirdLogin) {
                checkMobileStatus.setUuid_type(mThirdLogin.getType());
                checkMobileStatus.setUuid(mThirdLogin.getUuid());
            }

            UserRestUsage.checkMobileStatus(REQ_ID_CHECK_PHONE, getIdentification(), this, checkMobileStatus);
            // The dialog is closed in refreshUI, either when the status check ends without a send
            // or when the send response arrives.
            showProgressDialog();
        } else {
            ToastUtil.showCenterForBusiness(this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    /**
     * 绑定手机号
     */
    private void checkBind() {
        // An empty number makes the submit tap do nothing, with no toast.
        if (Util.isEmpty(phoneNumber)) {
            // 手机号为空时不做处理
        } else if (getString(R.string.phone_region).equals(countryNum.getText().toString()) && !Util.isValidPhone(phoneNumber)) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
        } else {
            String validCode = valid_number.getText().toString();
            if (Util.isEmpty(validCode)) {
                ToastUtil.showCenterForBusiness(this, getString(R.string.yanzhengmabunengweikong));
            } else {
                NewLogin login = new NewLogin();
                login.setMobile(phoneNumber);
                login.setPhone_region("00" + countryNum.getText().toString());
                login.setCode(validCode);
                login.setMode("newLogin");
                login.setDevice_uuid(Util.getDeviceUniqueID(this));
                // The third-party type, uuid and unionid are added only when the screen was
                // started with a third-party login.
                if(null != mThirdLogin) {
                    login.setThird_type(mThirdLogin.getType());
                    login.setThird_uuid(mThirdLogin.getUuid());
                    login.setThird_unionid(mThirdLogin.getUnionid());
                }
                UserRestUsage.newLogin(REQ_ID_CHECK_BIND, getIdentification(), this, login);
            }
        }
    }


    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        // The progress dialog closes on every send response; success starts the countdown on the
        // code button.
        if (reqId == REQ_ID_SEND_CODE) {
            dismissProgressDialog();
            if (msg.getIsSuccess()) {
                countDown(get_valid_sms);
                ToastUtil.showCenterForBusiness(this, getString(R.string.yanzhenmayijfasong));
            } else if("200002".equals(msg.getCode())) {
                //图片验证码模块
                SendCodeResponse sendCodeResponse = (SendCodeResponse) msg.getErrorResponseObj();
                // The error object is cast to SendCodeResponse, and the dialog opens only when it
                // carries a non-empty URL.
                if(sendCodeResponse != null && !Util.isEmpty(sendCodeResponse.getUrl())) {
                    showValidCodeDialog(sendCodeResponse.getUrl());
                }
            }

        } else if (reqId == REQ_ID_CHECK_BIND) {
            if (msg.getIsSuccess()) {
                WeikeLogin weikeLogin = (WeikeLogin) msg.getObj();
                // Stores the login in the application before the flags and user record below are
                // written.
                saveLogin((WeikeLogin) msg.getObj());//调用父方法保存登录信息
                //修改Store重新登陆
                GlobalSimpleDB.store(BindPhoneActivity.this, "isReLogin", true);
                // Keeps the new mobile and region but reuses the saved phone and cashier serial
                // from saveUser.
                GlobalDBController.saveUserInfo(weikeLogin.getMobile(), saveUser.getPhone(), saveUser.getCashierSn(), weikeLogin.getPhone_region(),country_name.getText().toString());
                finishLaunchViewsActivity();//关闭引导页面
                VDNewMainActivity.startActivity(BindPhoneActivity.this);
                // The main screen is started before the account pages are closed.
                application.exitAccountPage();
            }
        }else if(reqId == REQ_ID_CHECK_PHONE) {
            if(msg.getIsSuccess()) {
                CheckMobileResponse checkMobileResponse = (CheckMobileResponse) msg.getObj();
                if(checkMobileResponse != null && !Util.isEmpty(checkMobileResponse.getIs_bind())) {
                    // "0" sends the code and returns early, so the progress dialog stays up until
                    // the send response arrives.
                    if("0".equals(checkMobileResponse.getIs_bind())) {
                        //检测结果为未绑定，直接发送验证码
                        SendCode sendCode = new SendCode();
                        sendCode.setMobile(phoneNumber);
                        sendCode.setPhone_region("00" + countryNum.getText().toString());
                        sendCode.setMode("newLogin");
                        UserRestUsage.sendCode(REQ_ID_SEND_CODE,getIdentification(),this,sendCode,false);
                        return;
                    }else {
                        //检测结果为已绑定，需要给出提示，拦截登录，终止发送验证码
                        interceptLogin();
                    }
                }
            }

            //检测手机号失败或者请求错误，或者已注册手机号，取消loading动画
            dismissProgressDialog();
        }
        // Runs for every request ID reaching this method: any failure with a non-empty message is
        // shown as a toast.
        if (!msg.getIsSuccess() && !Util.isEmpty(msg.getMsg())) {
            ToastUtil.showCenterForBusiness(this, msg.getMsg());
        }
    }

    /**
     * 拦截登录
     */
    private void interceptLogin(){
        // The dialog offers "go to login" and "change number", and BindPhoneDialogListener handles
        // the choice.
        D.show(this,
                "绑定手机号提示",
                "您的手机号已注册或被绑定",
                "去登陆",
                "换个手机号",
                new BindPhoneDialogListener(this));
    }

    /**
     * 验证码tip弹框
     * @param url 需要加载的url 拼装初始化html
     */
    private void showValidCodeDialog(String url) {
        // The dialog and its web listener are made on the first call and reused; each call reloads
        // the URL and shows it again.
        if(webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
            webViewDialog.getWebView().setOnWebListener(new BindPhoneWebCallback(this));
        }
        webViewDialog.getWebView().loadUrl(url);
        webViewDialog.show();
    }
}
