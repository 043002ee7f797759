/*
 * Links a phone number to a third-party identity. The user first requests a verification code for
 * the typed number, then submits the number, the code, the device id and the third-party identity
 * from the launching intent as one login request. Both calls go through UserRestUsage with this
 * activity passed in, and refreshUI branches on the same request ids. A sent code starts the
 * countdown, and a successful login is saved and returns RESULT_OK with EXTRA_RESULT set to
 * RESULT_SUCCESS. A text watcher keeps phoneNumber current, and both actions read the number from
 * that field rather than from the view.
 */
package com.wellatra.indiana.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.SendCode;
import com.wellatra.indiana.entities.Model.account.WeikeLogin;
import com.wellatra.indiana.entities.Model.account.WeikeThirdLogin;
import com.wellatra.indiana.entities.NewLogin;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.usercenter.AccountBaseActivity;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.TelEditText;

public class IndBindPhoneActivity extends AccountBaseActivity {

    TextView bind_commit;
    TextView login_cancle;
    /**
     * 发送验证码
     */
    private final int REQ_ID_SEND_CODE = 3000;

    /**
     * 第三方登录-绑定手机号
     */
    private final int REQ_ID_CHECK_BIND = 3001;

    TelEditText phone_number;
    String phoneNumber;
    private EditText valid_number;
    private TextView get_valid_sms;

    private TextView top_left, top_title;
    /**
     * Third-party identity read from the launching intent. It may be null when no extra was
     * supplied, and then checkBind sends a plain phone login without the third-party fields.
     */
    private WeikeThirdLogin mThirdLogin;
    private static final String EXTRA_KEY_THIRD_REGISTER = "third_register";

    public static final String EXTRA_RESULT = "result";

    /**
     * Values stored under EXTRA_RESULT. A caller that reads the extra with RESULT_FAIL as the
     * default treats a missing extra as failure.
     */
    public static final int RESULT_FAIL = 0x00;
    public static final int RESULT_SUCCESS = 0x01;

    public static void startActivity(Context srcContext, WeikeThirdLogin thirdLogin){
        Intent intent = new Intent(srcContext, IndBindPhoneActivity.class);
        intent.putExtra(EXTRA_KEY_THIRD_REGISTER, thirdLogin);
        srcContext.startActivity(intent);
    }

    /**
     * The screen is launched only when srcContext is an Activity, since only an Activity can
     * receive a result; with any other Context this call does nothing.
     */
    public static void startActivityForResult(Context srcContext, WeikeThirdLogin thirdLogin, int requestCode) {
        Intent intent = new Intent(srcContext, IndBindPhoneActivity.class);
        intent.putExtra(EXTRA_KEY_THIRD_REGISTER, thirdLogin);
        if (srcContext instanceof Activity) {
            Activity activity = (Activity) srcContext;
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_indiana);

        mThirdLogin = (WeikeThirdLogin) getIntent().getSerializableExtra(EXTRA_KEY_THIRD_REGISTER);

        initTop();
        initView();
    }

    private void initTop() {
        top_left = (TextView) findViewById(R.id.backBtn);
        top_title = (TextView) findViewById(R.id.titleTxtView);
        top_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_title.setText("绑定手机号");

    }

    private void initView(){
        phone_number = (TelEditText) findViewById(R.id.bind_phone_num);
        valid_number = (EditText) findViewById(R.id.valid_number);
        get_valid_sms = (TextView) findViewById(R.id.get_valid_sms);
        bind_commit = (TextView) findViewById(R.id.bind_phone_commit);
        login_cancle = (TextView) findViewById(R.id.login_cancle);

        phone_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged copies the field's full text into phoneNumber after every edit,
                // which is what getValidSms and checkBind read.
                phoneNumber = s.toString();
            }
        });

        get_valid_sms.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getValidSms();

            }
        });

        bind_commit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkBind();
            }
        });

        login_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel sets result code RESULT_SUCCESS (value 1) with no intent. That is not
                // Activity.RESULT_OK (-1), so a caller that checks for RESULT_OK plus the
                // EXTRA_RESULT extra does not count it as a completed bind.
                setResult(RESULT_SUCCESS);
                finish();
            }
        });
    }

    final void getValidSms(){
        // The canCount() gate comes first, so when it is false the number is not examined at all
        // and only the last branch runs.
        if (canCount()) {
            if (Util.isEmpty(phoneNumber)) {
                D.showError(this, getString(R.string.shoujihaobunengweikong));
            } else if (!Util.isValidPhone(phoneNumber)) {
                D.showError(this, phoneNumber,  getString(R.string.qingshuru11weizhengqudeshoujihaoma));
            } else {

                SendCode sc = new SendCode();
                sc.setMobile(phoneNumber);
                // Mode "newLogin" matches the mode checkBind sets on the login request.
                sc.setMode("newLogin");
                UserRestUsage.sendCode(REQ_ID_SEND_CODE, getIdentification(), this, sc);

            }

        } else {
            D.showError(this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    final void checkBind(){
        // Unlike getValidSms, there is no canCount() gate here. The code field is read only after
        // the number passes Util.isValidPhone.
        if (Util.isEmpty(phoneNumber)) {
            // 手机号为空时不做处理
        } else if (!Util.isValidPhone(phoneNumber)) {
            D.showError(this, phoneNumber,  getString(R.string.qingshuru11weizhengqudeshoujihaoma));
        } else {

            String validNumberStr = valid_number.getText().toString();
            if (Util.isEmpty(validNumberStr)) {
                D.showError(this, getString(R.string.yanzhengmabunengweikong));
            } else {
                NewLogin nl = new NewLogin();
                nl.setMobile(phoneNumber);
                nl.setCode(validNumberStr);
                nl.setMode("newLogin");
                nl.setDevice_uuid(Util.getDeviceUniqueID(this));

                // The third-party type, uuid and unionid are added to the same NewLogin object
                // only when an identity was passed in. Otherwise the request carries just the
                // phone, code, mode and device id.
                if (mThirdLogin!=null) {
                    nl.setThird_type(mThirdLogin.getType());
                    nl.setThird_uuid(mThirdLogin.getUuid());
                    nl.setThird_unionid(mThirdLogin.getUnionid());
                }


                UserRestUsage.newLogin(REQ_ID_CHECK_BIND, getIdentification(), this, nl);


            }
        }
    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        switch (reqId) {

            // refreshUI matches the ids that getValidSms and checkBind handed to UserRestUsage, so
            // the two request ids must stay distinct.
            case REQ_ID_SEND_CODE:
                if (msg.getIsSuccess()) {
                    // The countdown starts only on a success reply, not on the click, so a failed
                    // send does not start it.
                    countDown(get_valid_sms);
                    D.show(this, getString(R.string.fasongchenggong), getString(R.string.yanzhenmayijfasong));
                }
                break;

            case REQ_ID_CHECK_BIND:
                if (msg.getIsSuccess()) {
                    saveLogin((WeikeLogin) msg.getObj());

                    com.umeng.analytics.MobclickAgent.onEvent(this, "login");


                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_RESULT, RESULT_SUCCESS);
                    // RESULT_OK together with EXTRA_RESULT = RESULT_SUCCESS is exactly the
                    // combination IndianaMainLoginActivity.onActivityResult requires before it
                    // finishes as well.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                break;
        }

        // This runs after the switch for every request id, so any failure shows msg.getMsg() even
        // when that text is empty.
        if (!msg.getIsSuccess()){
            ToastUtil.showCenter(this, msg.getMsg());
        }
    }
}
