/*
 * Handles password login with a choice of country region, plus links to forgot-password,
 * registration and cashier login. checkLogin validates the phone and password, shows a progress
 * dialog and sends a Login request under REQ_ID_LOGIN. refreshUI dismisses that dialog; on success
 * it saves the session and the user info, opens the main screen and closes the account pages. The
 * country picked in ChooseCountryActivity is kept in the country and region fields and written to
 * the views in onResume, which otherwise falls back to the saved user's values. Statistics events
 * are recorded for the link taps and for each login attempt whose phone passes validation.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.MDSCashierLoginActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.Login;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.entities.resp.PushBean;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class LoginByPsdActivity extends AccountBaseActivity {

    private TextView top_left;
    private TextView top_title;
    private EditText login_tel;
    private EditText login_password;
    private TextView country_name = null;		//国家
    private TextView countryNum = null;		        //区域
    TextView login_cancle = null;
    TextView psd_cancle = null;

    TextView login_commit;
    private final static int REQ_ID_LOGIN = 2000;
    /**
     * These are set only from the country picker's result. When non-null they take priority over
     * the saved user's values in onResume.
     */
    private String country = null;
    private String region = null;
    private long time;

    public static void startActivity(Context context) {
        Intent intentLogin = new Intent(context, LoginByPsdActivity.class);
        context.startActivity(intentLogin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_psd);
        initTitle();
        initView();
    }

    private void initTitle() {
        top_left = (TextView) findViewById(R.id.backBtn);
        top_title = (TextView) findViewById(R.id.titleTxtView);
        TextView rightTexView = (TextView) findViewById(R.id.rightTexView);
        rightTexView.setVisibility(View.VISIBLE);
        rightTexView.setText("注册");

        top_left.setOnClickListener(new LoginByPsdCloseListener(this));
        rightTexView.setOnClickListener(this);
        top_title.setText(R.string.denglu);
    }

    private void initView() {
        login_tel = (EditText) findViewById(R.id.login_phone);
        login_password = (EditText) findViewById(R.id.login_password);
        login_commit = (TextView) findViewById(R.id.login_commit);
        login_cancle = (TextView) findViewById(R.id.login_cancle);
        country_name = (TextView) findViewById(R.id.country_name);
        countryNum = (TextView) findViewById(R.id.countryNum);
        psd_cancle = (TextView) findViewById(R.id.psd_cancle);

        login_tel.addTextChangedListener(new LoginByPsdTelWatcher(this));
        login_password.addTextChangedListener(new LoginByPsdPasswordWatcher(this));

        login_commit.setOnClickListener(this);
        login_cancle.setOnClickListener(this);
        psd_cancle.setOnClickListener(this);
        findViewById(R.id.countryRelay).setOnClickListener(this);
        findViewById(R.id.psd_by_forget).setOnClickListener(this);
        findViewById(R.id.psd_by_regist).setOnClickListener(this);
        findViewById(R.id.cancelView).setOnClickListener(this);
        findViewById(R.id.cancelPsView).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int resId = view.getId();
        if (resId == R.id.login_commit){
            checkLogin();
        } else if (resId == R.id.login_cancle
                || resId == R.id.cancelView){
            // Clearing the phone also greys the commit button and hides its clear control; the
            // password is left as it is.
            login_tel.setText("");
            login_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
            login_cancle.setVisibility(View.GONE);
        } else if (resId == R.id.countryRelay){
            //手机号和验证码在切换的时候手机号和验证码都要清空,手机号因为文本有改变也会走清空
            if (!Util.isEmpty(login_password.getText().toString())){
                login_password.setText("");
            }
            // Request code 1003 pairs with the check in onActivityResult.
            ChooseCountryActivity.startActivity(LoginByPsdActivity.this, 1003);
        } else if (resId == R.id.psd_by_forget) {
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "forgetpass", "tap");
            ForgetPwdActivity.startActivity(this);
        } else if (resId == R.id.rightTexView){
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "register", "tap");
            RegisterActivity.startActivity(this);
        } else if (resId == R.id.psd_cancle || resId == R.id.cancelPsView){
            login_password.setText("");
            psd_cancle.setVisibility(View.GONE);
        } else if (resId == R.id.psd_by_regist) {
            //跳转收银员登录
            IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "cashier_login", "tap");
            MDSCashierLoginActivity.startActivity(LoginByPsdActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The choice goes into fields, not into the views. When the screen returns, onResume runs
        // after this callback and writes the values out.
        if (requestCode == 1003 && resultCode == RESULT_OK && null != data) {
            CountryBean bean = (CountryBean) data.getSerializableExtra("countryInfo");
            country = bean.getCountry_name();
            region = Util.interceptionRegion(bean.getCountry_region());
        }
    }

    /**
     * 检测手机号和密码的有效性，有效则直接登录
     * */
    private void checkLogin(){
        // Spaces are removed before validation and sending, so "138 0000" is sent as "1380000".
        String telString = login_tel.getText().toString().replace(" ", "");
        String pwdString = login_password.getText().toString();
        // An empty phone number falls into this empty branch: no request is sent and no message is
        // shown.
        if(Util.isEmpty(telString)){
        }else if(getString(R.string.phone_region).equals(countryNum.getText().toString()) && !Util.isValidPhone(telString)){
            ToastUtil.showCenterForBusiness(this, getString(R.string.qingshuru11weizhengqudeshoujihaoma));
        } else {
            if(Util.isEmpty(pwdString)){
                ToastUtil.showCenterForBusiness(this, "请先输入密码");
            } else {
                Login params = new Login();
                params.setMobile(telString);
                params.setPassword(pwdString);
                // The region gets the same "00" prefix, so "44" is sent as "0044".
                params.setPhone_region("00" + countryNum.getText().toString());
                params.setEncrypted_password("");
                params.setDevice_uuid(Util.getDeviceUniqueID(this));//设备id
                showProgressDialog();
                UserRestUsage.login(REQ_ID_LOGIN, getIdentification(), this, params);
            }
            // The phone_login event is logged once the phone passes validation, whether or not a
            // password was entered.
            Map<String,String> map = new HashMap<>();
            map.put("type", "password");
            IStatistics.getInstance(this).pageStatistic("start", "phone_login", "tap", map);
        }
    }

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);
        // This runs for every reply, including failures and reply 50000, so the dialog shown by
        // checkLogin is always closed.
        dismissProgressDialog();
        if (reqID == REQ_ID_LOGIN){//登录
            if (msg.getIsSuccess()) {
                WeikeLogin wkLogin=(WeikeLogin)msg.getObj();
                saveLogin((WeikeLogin) msg.getObj());
                GlobalSimpleDB.store(this, "isReLogin", true);//混合模式重新执行登录
                // Saves the mobile and region from the reply, the saved user's phone and cashier
                // sn, and the country name shown at this moment.
                GlobalDBController.saveUserInfo(wkLogin.getMobile(), saveUser.getPhone(), saveUser.getCashierSn(), wkLogin.getPhone_region(), country_name.getText().toString());
                VDNewMainActivity.startActivity(this);//登录成功
                finishLaunchViewsActivity();
                application.exitAccountPage();
            } else {
                ToastUtil.showCenterForBusiness(this, msg.getMsg());
            }
        } else if (reqID == 50000){
            if (msg.getIsSuccess() && null != msg.getObj()){
                PushBean pushBean = (PushBean) msg.getObj();
                if (Util.isEmpty(GlobalSimpleDB.getPushIdByDevice(this))) {
                    GlobalSimpleDB.savePushIdByDevice(this, pushBean.deviceSn);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refills the phone field from the saved user when a mobile is stored.
        if (!Util.isEmpty(saveUser.getMobile())){
            login_tel.setText(saveUser.getMobile());
        }
        // The region comes first from the picker, then from the saved user's region passed through
        // interceptionRegion. The country name follows the same order.
        if (!Util.isEmpty(region)){
            countryNum.setText(region);
        } else if (!Util.isEmpty(saveUser.getPhone_region())){
            countryNum.setText(Util.interceptionRegion(saveUser.getPhone_region()));
        }
        if (!Util.isEmpty(country)){
            country_name.setText(country);
        } else if (!Util.isEmpty(saveUser.getCountry())){
            country_name.setText(saveUser.getCountry());
        }
    }
}
