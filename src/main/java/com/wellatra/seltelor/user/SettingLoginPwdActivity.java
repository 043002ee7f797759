/*
 * Screen where the user sets a login password. The commit button runs checkPwd, which rejects
 * input that fails Util.isValidPassword and otherwise sends the password with resetPasswordByWid.
 * The reply returns to refreshUI under the same request id. On success, a dialog is shown whose
 * listener returns RESULT_OK with EXTRA_SETTING_LOGIN_PASSWORD set to true and then closes the
 * screen.
 */
package com.wellatra.seltelor.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

/**
 * 设置登录密码
 */
public class SettingLoginPwdActivity extends AccountBaseActivity{
    /**
     * Key of the result extra; the value stored under it is a boolean, true once the password has
     * been set.
     */
    public static final String EXTRA_SETTING_LOGIN_PASSWORD="logginPassword";
    private final int REQUEST_SETTING_PASSWORD_ID=1001;

    private EditText passwordTxt;
    private Button commit;

    public static void startActivity(Context context){
        Intent intent=new Intent(context,SettingLoginPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only this entry point lets the caller read the RESULT_OK and the extra set on success; with
     * startActivity that result reaches no one.
     */
    public static void startActivityForResult(Activity context,int request){
        Intent intent=new Intent(context,SettingLoginPwdActivity.class);
        context.startActivityForResult(intent,request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        initTitle();
        initView();
    }

    private void initTitle(){
        TextView title=(TextView)findViewById(R.id.titleTxtView);
        title.setText(R.string.shezhimima);
        Button backBtn=(Button)findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new SettingLoginPwdCloseListener(this));
    }

    private void initView(){
        passwordTxt=(EditText)findViewById(R.id.setting_pwd);
        commit=(Button)findViewById(R.id.settint_commit);
        commit.setOnClickListener(new SettingLoginPwdCommitListener(this));
    }

    final void checkPwd(){
        String pwd=passwordTxt.getText().toString();
        if (!Util.isValidPassword(pwd)){
            D.showError(this,getResources().getString(R.string.mimabunengweikong));
            return;
        }
        UserRestUsage.resetPasswordByWid(REQUEST_SETTING_PASSWORD_ID, this.getIdentification(), SettingLoginPwdActivity.this,pwd);
    }

    /**
     * This field is built when the activity is constructed, so the success dialog always gets this
     * same listener.
     */
    private DialogInterface.OnClickListener onClickListener=new SettingLoginPwdDialogListener(this);

    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what, msg);
        switch(what){
            case REQUEST_SETTING_PASSWORD_ID:
                // A failed reply shows nothing here beyond what super.refreshUI does.
                if(msg.getIsSuccess()){
                    D.show(this, getString(R.string.chenggong), getString(R.string.mimashezhichenggong),onClickListener);
                }
                break;
            default:break;
        }
    }
}
