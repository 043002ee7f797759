/*
 * Checks whether a phone number is registered and sends the user on according to the mode the
 * server returns. checkMobile validates the number locally and sends CheckMobile. refreshUI then
 * reads WeikeAccount.getMode(): "login" opens LoginPasswordActivity, "create_password" requests a
 * code at once, and "register" asks in a dialog first. The resId field carries the chosen purpose
 * from these branches to the SMS success branch, which passes it to RegisterActivity, so it must
 * be set before getCode runs.
 */
package com.wellatra.seltelor.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.CheckMobile;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.Model.account.WeikeAccount;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 检测用户手机号是否存在
 *
 */
public class LoginActivity extends AccountBaseActivity {

    EditText login_tel = null;
    private Button login_commit = null;

    private final static int REQ_ID_CHECK_MOBILE = 1000;
    private final static int REQ_ID_SENDCODE = 1001;

    /**
     * Holds a string resource ID, not a view ID. It stays zero until a mode branch sets it.
     */
    private int resId = 0;
    private RelativeLayout countryRelay;
    private TextView country_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        initTitlebar();
        initView();
    }

    private void initTitlebar(){
        TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleTxtView.setText(R.string.denglu);
        ((Button) findViewById(R.id.backBtn)).setOnClickListener(new LoginCloseListener(this));
    }

    void initView(){
        countryRelay = (RelativeLayout) findViewById(R.id.countryRelay);
        country_name = (TextView) findViewById(R.id.country_name);
        countryRelay.setOnClickListener(new LoginChooseCountryListener(this));
        login_tel = (EditText) findViewById(R.id.login_tel);
        login_commit = (Button) findViewById(R.id.login_commit);

        login_commit.setOnClickListener(new LoginCheckMobileListener(this));
    }

    /**
     * 校验手机号并检测是否已注册：
     * 	已注册且设置了密码则跳转密码输入界面，未注册走注册流程
     * */
    final void checkMobile(){
        String telString = login_tel.getText().toString();
        if(Util.isEmpty(telString)){
            D.showError(this,getString(R.string.shoujihaobunengweikong));
        } else if (!Util.isValidPhone(telString)){
            D.showError(this,telString,getString(R.string.qingshuru11weizhengqudeshoujihaoma));
        } else {//网络检测手机号
            CheckMobile params = new CheckMobile();
            params.setMobile(telString);
            UserRestUsage.checkMobile(REQ_ID_CHECK_MOBILE, getIdentification(), this, params);
        }
    }

    /**
     * A code request goes out only when canCount() allows it. The SendCode model carries just the
     * mobile and the "register" mode, with no phone region, even in the create_password case.
     */
    final void getCode(){
        if (canCount()){
            SendCode model = new SendCode();
            model.setMobile(login_tel.getText().toString());
            model.setMode("register");
            UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(), this, model);
        } else {
            D.showError(this,getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);
        if (reqID == REQ_ID_CHECK_MOBILE){
            if (msg.getIsSuccess()){
                L.e(msg.getObj().toString());
                WeikeAccount user = (WeikeAccount) msg.getObj();
                if ("register".equals(user.getMode())){//用户未注册
                    D.show(this, getString(R.string.tishi), getString(R.string.csjhhwzc),
                            getString(R.string.chongxinshuru), getString(R.string.zhijiezhuce), registerListener);
                } else if ("create_password".equals(user.getMode())) {//用户已经注册但未设置登录密码
                    resId = R.string.setting_password;
                    getCode();
                } else if ("login".equals(user.getMode())) {//用户已经注册并设置登录密码，需要跳转登录页面
                    LoginPasswordActivity.startActivity(this, login_tel.getText().toString());
                }
            } else {
                D.showError(this,msg.getMsg());
            }
        } else if (reqID == REQ_ID_SENDCODE){
            // A failed send has no branch here, so nothing is shown for it.
            if (msg.getIsSuccess()){//已发送验证码
                ToastUtil.showCenterForBusiness(this, getString(R.string.yanzhenmayijfasong));
                RegisterActivity.startActivity(this, login_tel.getText().toString(), resId);
            }
        }
    }

    /**
     * The neutral button only dismisses the dialog, leaving the number to be edited. The negative
     * button sets resId to register and requests a code. Any other button does nothing.
     */
    private DialogInterface.OnClickListener registerListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_NEUTRAL:
                    D.dismissD();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    D.dismissD();
                    //未注册直接跳转注册
                    resId = R.string.register;
                    getCode();
                    break;
            }
        }
    };
}
