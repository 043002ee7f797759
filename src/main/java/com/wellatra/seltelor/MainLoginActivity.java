/*
 * Runs the phone-number login screen, where the user asks for an SMS code, types it and submits,
 * or signs in through WeChat, QQ or Sina Weibo via ShareSDK. Each action builds a request object
 * and passes it to UserRestUsage with a request id, and the reply comes back through refreshUI,
 * which branches on that id. A successful login saves the session, opens the home activity and
 * closes the account pages. Values that arrive by intent or from ChooseCountryActivity are held in
 * fields and copied into the views in onResume. A third-party check needs setInfo to run before
 * checkThirdPartUUid so that mThird exists.
 */
package com.wellatra.seltelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.CheckThirdLogin;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.entities.Model.account.WeikeThirdLogin;
import com.wellatra.seltelor.entities.NewLogin;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.entities.resp.PushBean;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.httpclient.CustomResponseHandler;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.user.BindPhoneActivity;
import com.wellatra.seltelor.user.ChooseCountryActivity;
import com.wellatra.seltelor.user.CountryBean;
import com.wellatra.seltelor.user.LoginByPsdActivity;
import com.wellatra.seltelor.user.RegisterActivity;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;

import java.util.HashMap;

/**
 * Relies on AccountBaseActivity for onClick, refreshUI, canCount, countDown, getIdentification and
 * saveLogin, and for the saveUser and application fields used below.
 */
public class MainLoginActivity extends AccountBaseActivity {
    private TextView top_title;
    private TextView get_valid_sms;
    private TextView top_left;
    private TextView entry_by_wechat;
    private TextView entry_by_qq;
    private TextView entry_by_sina;
    /**
     * Phone number from the launching intent; onResume prefers it over the number stored in
     * saveUser when filling the form.
     */
    String phoneNumber;
    private String region;
    private String country;
    TextView countryNum = null;
    private TextView country_name = null;

    private EditText phone_number;
    private EditText valid_number;
    private TextView login_by_psd;
    TextView login_commit;
    TextView login_cancle;

    /**
     * Request ids passed with each UserRestUsage call and matched in refreshUI to tell the replies
     * apart.
     */
    private final int REQ_ID_SEND_CODE = 1000;
    private final int REQ_ID_CHECK_LOGIN = 1001;
    private final int REQ_ID_CHECK_THIRD = 1002;
    private final static String EXTRA_KEY_PHONE = "phone";
    private final static String EXTRA_KEY_RGION = "region";
    private final static String EXTRA_KEY_COUNTRY = "country";
    /**
     * Carries a serialized WeikeThirdLogin; when it is present, checkLogin attaches its type and
     * uuid to the phone login.
     */
    private final static String EXTRA_KEY_THIRD_REGISTER = "third_register";
    private final static String EXTAA_KEY_ISLAUNCH = "isLaunch";
    HashMap<String, String> map;
    /**
     * Created by setInfo from a platform's profile and completed by checkThirdPartUUid; stays null
     * until setInfo runs.
     */
    private CheckThirdLogin mThird = null;
    private WeikeThirdLogin mThirdLogin = null;
    private CountryBean countryInfo;
    private TextView rightBtn = null;

    /**
     * Stays false unless a caller passes true explicitly; it decides whether the back button is
     * shown.
     */
    private boolean isLaunch = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainLoginActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Boolean isLaunch) {
        Intent intent = new Intent(context, MainLoginActivity.class);
        intent.putExtra(EXTAA_KEY_ISLAUNCH, isLaunch);
        context.startActivity(intent);
    }

    /**
     * Opens the screen prefilled with a phone, country and region, plus a pending third-party
     * account that is sent with the next phone login.
     */
    public static void startActivity(Context context, String phone, String region, String country, WeikeThirdLogin third) {
        Intent intent = new Intent(context, MainLoginActivity.class);
        intent.putExtra(EXTRA_KEY_PHONE, phone);
        intent.putExtra(EXTRA_KEY_COUNTRY, country);
        intent.putExtra(EXTRA_KEY_RGION, region);
        intent.putExtra(EXTRA_KEY_THIRD_REGISTER, third);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CustomResponseHandler.resetShopCloseTip();
        // Initialised before initThirdpart wires up the third-party login buttons.
        ShareSDK.initSDK(this);
        map = new HashMap<>();
        map.put("shopid", GlobalHolder.getHolder().getUser().shop_id);
        phoneNumber = getIntent().getStringExtra(EXTRA_KEY_PHONE);
        region = getIntent().getStringExtra(EXTRA_KEY_RGION);
        country = getIntent().getStringExtra(EXTRA_KEY_COUNTRY);
        // Null when the intent carries no third_register extra.
        mThirdLogin = (WeikeThirdLogin) getIntent().getSerializableExtra(EXTRA_KEY_THIRD_REGISTER);
        isLaunch = getIntent().getBooleanExtra(EXTAA_KEY_ISLAUNCH, false);
        // Extras are read first because initTop uses isLaunch to decide the back button's
        // visibility.
        initTop();
        initView();
        initThirdpart();
    }

    private void initTop() {
        top_left = (TextView) findViewById(R.id.backBtn);
        top_title = (TextView) findViewById(R.id.titleTxtView);
        rightBtn = (TextView) findViewById(R.id.rightTexView);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("注册");

        if (isLaunch)
            top_left.setVisibility(View.VISIBLE);
        else
            top_left.setVisibility(View.GONE);
        top_left.setOnClickListener(new CloseClickListener(this));
        rightBtn.setOnClickListener(this);
        top_title.setText("登录");
    }

    private void initView() {
        phone_number = (EditText) findViewById(R.id.login_phone);
        valid_number = (EditText) findViewById(R.id.valid_number);
        get_valid_sms = (TextView) findViewById(R.id.get_valid_sms);
        login_commit = (TextView) findViewById(R.id.login_commit);
        login_by_psd = (TextView) findViewById(R.id.login_by_psd);
        login_cancle = (TextView) findViewById(R.id.login_cancle);
        findViewById(R.id.cancelView).setOnClickListener(this);
        country_name = (TextView) findViewById(R.id.country_name);
        countryNum = (TextView) findViewById(R.id.countryNum);
        phone_number.addTextChangedListener(new PhoneTextWatcher(this));
        get_valid_sms.setOnClickListener(this);
        login_commit.setOnClickListener(this);
        login_by_psd.setOnClickListener(this);
        login_cancle.setOnClickListener(this);
        findViewById(R.id.login_by_regist).setOnClickListener(this);
        findViewById(R.id.countryRelay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.get_valid_sms) {
            getValidSms();
        } else if (id == R.id.login_commit) {
            checkLogin();
        } else if (id == R.id.login_by_psd) {
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "passlogin", "tap");
            LoginByPsdActivity.startActivity(this);
        } else if (id == R.id.login_cancle || id == R.id.cancelView) {
            phone_number.setText("");
            login_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            login_cancle.setVisibility(View.GONE);

        } else if (id == R.id.rightTexView) {
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "register", "tap");
            RegisterActivity.startActivity(MainLoginActivity.this);
        } else if (id == R.id.countryRelay) {
            // Any typed code is cleared before a new country is chosen; request code 1003 is
            // matched again in onActivityResult.
            if (!Util.isEmpty(valid_number.getText().toString()))
                valid_number.setText("");
            ChooseCountryActivity.startActivity(this, 1003);
        } else if (id == R.id.login_by_regist) {
            IStatistics.getInstance(this).pageStatistic(
                    MdSellerApplication.getInstance().getPageName(),
                    "cashier_login", "tap");
            MDSCashierLoginActivity.startActivity(this);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only updates the fields; onResume, which Android runs after onActivityResult on return,
        // copies them into countryNum and country_name.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            if (data != null) {
                countryInfo = (CountryBean) data.getSerializableExtra("countryInfo");
                country = countryInfo.getCountry_name();
                region = Util.interceptionRegion(countryInfo.getCountry_region());
            }
        }
    }

    private void getValidSms() {
        // The statistic event name follows the button's current label: the initial label logs
        // obtain, the resend label logs retrieve, and any other label logs nothing.
        if (getString(R.string.get_valid_code).equals(get_valid_sms.getText().toString())) {
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "obtain", "tap");
        } else if (getString(R.string.chongxinfasong).equals(get_valid_sms.getText().toString())) {
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "retrieve", "tap");
        }
        // canCount from the base class gates resending, and refreshUI calls countDown on the
        // button after a successful send.
        if (canCount()) {
            if (Util.isEmpty(phoneNumber)) {
                ToastUtil.showCenterForBusiness(MainLoginActivity.this, getString(R.string.shoujihaobunengweikong));
                return;
            }
            // The phone format check applies only when the shown region code equals the
            // phone_region string; other regions go straight to the request.
            if (getString(R.string.phone_region).equals(countryNum.getText().toString()) && !Util.isValidPhone(phoneNumber)) {
                ToastUtil.showCenterForBusiness(MainLoginActivity.this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
                return;
            }
            SendCode mSendCode = new SendCode();
            mSendCode.setMobile(phoneNumber);
            mSendCode.setMode("newLogin");
            // Region codes are sent with a 00 prefix, so a shown code of 44 goes out as 0044.
            mSendCode.setPhone_region("00" + this.countryNum.getText().toString());
            UserRestUsage.sendCode(REQ_ID_SEND_CODE, getIdentification(), this, mSendCode);
        } else {
            ToastUtil.showCenterForBusiness(MainLoginActivity.this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    private void checkLogin() {
        // Returns silently, with no toast, when no phone number is held.
        if (Util.isEmpty(phoneNumber)) {
            return;
        }
        if (getString(R.string.phone_region).equals(countryNum.getText().toString()) && !Util.isValidPhone(phoneNumber)) {
            ToastUtil.showCenterForBusiness(MainLoginActivity.this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
            return;
        }
        String validCode = valid_number.getText().toString();
        if (Util.isEmpty(validCode)) {
            ToastUtil.showCenterForBusiness(MainLoginActivity.this, getString(R.string.yanzhengmabunengweikong));
            return;
        }
        NewLogin mNew = new NewLogin();
        mNew.setMobile(phoneNumber);
        mNew.setCode(validCode);
        mNew.setMode("newLogin");
        mNew.setPhone_region("00" + countryNum.getText().toString());
        mNew.setDevice_uuid(Util.getDeviceUniqueID(this));
        // A pending third-party account from the intent is sent along with this phone login.
        if (mThirdLogin != null) {
            mNew.setThird_type(mThirdLogin.getType());
            mNew.setThird_uuid(mThirdLogin.getUuid());
        }
        UserRestUsage.newLogin(REQ_ID_CHECK_LOGIN, getIdentification(), this, mNew);
    }

    WebViewDialog webViewDialog;


    private void showValidCodeDialog(String url) {

        // The dialog and its web listener are created once and reused; each later call only loads
        // the new url and shows the dialog again.
        if (webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);

            webViewDialog.getWebView().setOnWebListener(new SendCodeWebListener(this));
        }

        webViewDialog.getWebView().loadUrl(url);
        webViewDialog.show();

    }


    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        if (requestCode == REQ_ID_SEND_CODE) {
            if (msg.getIsSuccess()) {
                countDown(get_valid_sms);
                ToastUtil.showCenterForBusiness(MainLoginActivity.this, getString(R.string.yanzhenmayijfasong));
            } else {
                // Error code 200002 carries a SendCodeResponse whose url, if there is one, opens
                // in the web dialog; the generic failure toast at the end of this method still
                // runs.
                if ("200002".equals(msg.getCode())) {
                    SendCodeResponse response = (SendCodeResponse) msg.getErrorResponseObj();
                    if (response != null && !Util.isEmpty(response.getUrl()))
                        showValidCodeDialog(response.getUrl());
                }
            }
        } else if (requestCode == REQ_ID_CHECK_LOGIN) {
            if (msg.getIsSuccess()) {
                WeikeLogin login = (WeikeLogin) msg.getObj();
                saveLogin(login);
                // Sets the isReLogin flag and stores the mobile, phone, cashier serial, region and
                // shown country name before opening the home screen.
                GlobalSimpleDB.store(this, "isReLogin", true);
                GlobalDBController.saveUserInfo(login.getMobile(), saveUser.getPhone(), saveUser.getCashierSn(),
                        login.getPhone_region(), country_name.getText().toString());

                VDNewMainActivity.startActivity(MainLoginActivity.this);
                // Closes the launch screens and the account pages after the home screen has been
                // started.
                finishLaunchViewsActivity();
                application.exitAccountPage();
            }

        } else if (requestCode == REQ_ID_CHECK_THIRD) {
            if (msg.getIsSuccess()) {
                WeikeThirdLogin third = (WeikeThirdLogin) msg.getObj();
                if (third != null) {
                    // The mode decides the outcome: empty or login_failed shows a failure toast,
                    // login_success finishes like the phone login but stores empty user info, and
                    // bind opens BindPhoneActivity with the account; any other mode does nothing.
                    if (Util.isEmpty(third.getMode()) || third.getMode().equals("login_failed")) {
                        ToastUtil.show(this, getString(R.string.denglushibai));
                        return;
                    }
                    if (third.getMode().equals("login_success")) {
                        saveLogin(third);
                        GlobalSimpleDB.store(this, "isReLogin", true);
                        GlobalDBController.saveUserInfo("", "", "", "", "");
                        VDNewMainActivity.startActivity(MainLoginActivity.this);
                        finishLaunchViewsActivity();
                        application.exitAccountPage();
                        return;
                    }
                    if (third.getMode().equals("bind")) {
                        BindPhoneActivity.startActivity(this, third);
                        return;
                    }
                }
            }
        } else if (requestCode == 50000) {
            if (msg.getIsSuccess() && null != msg.getObj()) {
                PushBean pushBean = (PushBean) msg.getObj();
                if (Util.isEmpty(GlobalSimpleDB.getPushIdByDevice(this)))
                    GlobalSimpleDB.savePushIdByDevice(this, pushBean.deviceSn);
            }
        }

        // Runs after every branch, so any failed reply that has a message shows it, including
        // failed SMS sends and third-party checks.
        if (!msg.getIsSuccess() && !Util.isEmpty(msg.getMsg()))
            ToastUtil.showCenterForBusiness(MainLoginActivity.this, msg.getMsg());
    }

    private void initThirdpart() {
        entry_by_wechat = (TextView) findViewById(R.id.entry_by_wechat);
        entry_by_wechat.setOnClickListener(new WechatLoginClickListener(this));
        entry_by_qq = (TextView) findViewById(R.id.entry_by_qq);
        entry_by_qq.setOnClickListener(new QQLoginClickListener(this));
        entry_by_sina = (TextView) findViewById(R.id.entry_by_sina);
        entry_by_sina.setOnClickListener(new WeiboLoginClickListener(this));
    }

    /**
     * Must run before checkThirdPartUUid, which uses mThird; repeated calls reuse the same object
     * and overwrite its nickname and avatar.
     */
    final void setInfo(String nick, String head) {
        if (mThird == null)
            mThird = new CheckThirdLogin();
        mThird.setNickname(nick);
        mThird.setHead_portrait(head);
    }

    /**
     * Maps the platform to a type code, 2 for WeChat (which also sends its unionid), 1 for QQ and
     * 3 for Sina Weibo, then sends the platform user id as the uuid; an unrecognised platform
     * keeps whatever type mThird already held.
     */
    final void checkThirdPartUUid(Platform plat) {
        String userId = plat.getDb().getUserId();
        if (Wechat.NAME.equals(plat.getName())) {
            mThird.setType(String.valueOf(2));
            mThird.setUnionid(plat.getDb().get("unionid"));
        } else if (QQ.NAME.equals(plat.getName())) {
            mThird.setType(String.valueOf(1));
        } else if (SinaWeibo.NAME.equals(plat.getName())) {
            mThird.setType(String.valueOf(3));
        }
        mThird.setUuid(userId);
        UserRestUsage.checkThirdLogin(REQ_ID_CHECK_THIRD, getIdentification(), this, mThird);
    }

    /**
     * Shared ShareSDK callback: only a completed user-info action continues the flow, while errors
     * and cancels just show the failure toast.
     */
    class PlatformLoginListener implements PlatformActionListener {
        final MainLoginActivity mainLoginActivity = MainLoginActivity.this;

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {

            switch (action) {
                case Platform.ACTION_USER_INFOR:
                    // Posting onto a view's message queue runs the follow-up on the UI thread,
                    // whichever thread ShareSDK used for the callback.
                    entry_by_qq.post(new PlatformUserInfoTask(this, platform));
                    break;
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Drops the cached platform account so the next attempt authorizes again.
            platform.removeAccount();
            ToastUtil.showCenterForBusiness(MainLoginActivity.this, getString(R.string.denglushibai));
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtil.showCenterForBusiness(MainLoginActivity.this, getString(R.string.denglushibai));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the form is refilled from the fields each time; each value
        // prefers the intent or chosen country and falls back to saveUser.
        if (!Util.isEmpty(phoneNumber)) {
            phone_number.setText(phoneNumber);
            // A prefilled number also turns the submit button orange and moves the cursor to the
            // end of the number.
            login_commit.setBackgroundResource(R.drawable.common_button_background_orange_normal);
            phone_number.requestFocus();
            phone_number.setSelection(phoneNumber.length());
        } else if (!Util.isEmpty(saveUser.getMobile())) {
            phone_number.setText(saveUser.getMobile());
        }
        if (!Util.isEmpty(region)) {
            countryNum.setText(region);
        } else if (!Util.isEmpty(saveUser.getPhone_region())) {
            // Stored regions pass through interceptionRegion before being shown, as chosen regions
            // do in onActivityResult.
            countryNum.setText(Util.interceptionRegion(saveUser.getPhone_region()));
        }
        if (!Util.isEmpty(country)) {
            country_name.setText(country);
        } else if (!Util.isEmpty(saveUser.getCountry())) {
            country_name.setText(saveUser.getCountry());
        }
    }
}
