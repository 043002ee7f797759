/*
 * Second login step for a phone number, in which the user enters only a password. onCreate reads
 * the phone and an optional third-party login object from the intent extras into mPhone and
 * mThirdLogin, and commit reads both to build the Login request. A successful REQ_ID_LOGIN reply
 * saves the session and opens the main screen. forgetPwd passes the same phone to
 * VerifyPhotoCodeActivity.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.Login;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.entities.Model.account.WeikeThirdLogin;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

public class LoginPasswordActivity extends AccountBaseActivity {

    private static final String EXTRA_KEY_PHONE = "phone";
    private static final String EXTRA_KEY_THIRD_REGISTER = "third_register";

    private final int REQ_ID_LOGIN = 1000;
    private final int REQ_ID_SENDCODE = 1001;

    private String mPhone = null;
    /**
     * This is null unless the screen was started with the three-argument startActivity; when set,
     * commit adds its type and uuid to the login.
     */
    private WeikeThirdLogin mThirdLogin = null;

    /**
     * This overload puts no phone extra in the intent, so mPhone stays null and commit sends a
     * null mobile.
     */
    public static void startActivity(Context context) {
        Intent intentLogin = new Intent(context, LoginPasswordActivity.class);
        context.startActivity(intentLogin);
    }

    public static void startActivity(Context context, String mdsellerTel) {
        Intent intentLogin = new Intent(context, LoginPasswordActivity.class);
        intentLogin.putExtra(EXTRA_KEY_PHONE, mdsellerTel);
        context.startActivity(intentLogin);
    }

    public static void startActivity(Context context, String mdsellerTel, WeikeThirdLogin obj) {
        Intent intentLogin = new Intent(context, LoginPasswordActivity.class);
        intentLogin.putExtra(EXTRA_KEY_PHONE, mdsellerTel);
        intentLogin.putExtra(EXTRA_KEY_THIRD_REGISTER, obj);
        context.startActivity(intentLogin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password_layout);

        mPhone = getIntent().getStringExtra(EXTRA_KEY_PHONE);

        mThirdLogin = (WeikeThirdLogin) getIntent().getSerializableExtra(EXTRA_KEY_THIRD_REGISTER);

        initTitlebar();
        initView();
    }

    private void initTitlebar(){
        TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleTxtView.setText(R.string.denglu);

        ((Button) findViewById(R.id.backBtn)).setOnClickListener(new LoginPasswordCloseListener(this));

    }

    private EditText login_password = null;
    private TextView login_password_forget = null;
    private Button login_commit = null;

    void initView(){

        login_password = (EditText) findViewById(R.id.login_password);
        login_password_forget = (TextView) findViewById(R.id.login_password_forget);

        login_password_forget.setOnClickListener(new LoginPasswordForgetListener(this));

        login_commit = (Button) findViewById(R.id.login_commit);

        login_commit.setOnClickListener(new LoginPasswordCommitListener(this));
    }


    final void forgetPwd(){
        VerifyPhotoCodeActivity.startActivity(this,mPhone);
    }

    final void commit(){
        String pwdString = login_password.getText().toString();
        if(Util.isEmpty(pwdString)){
            D.showError(this, "密码必填");
        }else{
            // The request carries only mobile, password, device id and any third-party fields,
            // with no phone region.
            Login params = new Login();
            params.setMobile(mPhone);
            params.setPassword(pwdString);
            params.setEncrypted_password("");
            params.setDevice_uuid(Util.getDeviceUniqueID(this));//设备id
            // The third-party type and uuid are added only when a WeikeThirdLogin arrived with the
            // intent.
            if (null != mThirdLogin){
                params.setThird_type(mThirdLogin.getType());
                params.setThird_uuid(mThirdLogin.getUuid());
            }
            UserRestUsage.login(REQ_ID_LOGIN, getIdentification(), this, params);
        }

    }

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);
        switch (reqID) {
            case REQ_ID_LOGIN:
                // A failed login has no branch here, so this method shows the user no message for
                // it.
                if (msg.getIsSuccess()) {
                    saveLogin((WeikeLogin) msg.getObj());
                    GlobalSimpleDB.store(this, "isReLogin", true);//混合模式重新执行登录
                    VDNewMainActivity.startActivity(this);//登录成功
                    finishLaunchViewsActivity();
                    application.exitAccountPage();
                }
                break;
            case REQ_ID_SENDCODE:
                if(msg.getIsSuccess()){
                }
                break;
        }
    }
}
