/*
 * Screen where a signed-in user changes their password. It reads the old and new passwords from
 * two fields and checks them. It then sends a ModifyPwdObject carrying the inherited user's wid to
 * UserRestUsage.modifyPwd, with the reply going to the ModifyPasswordResponseHandler held in a
 * field. The title bar's back button and the commit button each get a listener object built with
 * this activity. commit() is package-visible, so classes in this package can start the submission.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.ModifyPwdObject;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

/**
 * 
 * 修改密码
 * 
 */
public class ModifyPasswordActivty extends BaseActivity {
	private EditText modify_pwd_old_password = null;
	private EditText modify_pwd_new_password = null;
	private Button btn_commit = null;

	/**
	 * Created once when the activity is constructed and passed to every modifyPwd call.
	 */
	private IJsonHttpResponseHandler iJsonHttpResponseHandler = new ModifyPasswordResponseHandler(this);
	DialogInterface.OnClickListener onClickListener=new ModifyPasswordDialogListener(this);

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, ModifyPasswordActivty.class);
		context.startActivity(intent);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_layout);
        // Both init steps look up views, so they must run after setContentView.
        initTitlebar();
        initView();
    }

    private void initTitlebar(){
        ((TextView)findViewById(R.id.titleTxtView)).setText(R.string.xiugaimima);
        Button close=(Button)findViewById(R.id.backBtn);
        close.setOnClickListener(new ModifyPasswordCloseListener(this));
    }
    
	private void initView() {
		modify_pwd_old_password = (EditText) findViewById(R.id.modify_pwd_old_password);
		modify_pwd_new_password = (EditText) findViewById(R.id.modify_pwd_new_password);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(new ModifyPasswordCommitListener(this));
	}
	
	/**
	 * Checks fields in order and stops at the first failure with an error dialog. An empty old
	 * password is rejected first. The new password must then pass Util.isValidPassword. Only when
	 * both pass is a request sent.
	 */
	final void commit(){
		String oldPwd = modify_pwd_old_password.getText().toString();
		String newPwd = modify_pwd_new_password.getText().toString();
		if (Util.isEmpty(oldPwd)) {
			D.showError(this,getResources().getString(R.string.qingshurujiumima));
			return;
		} else if (!Util.isValidPassword(newPwd)) {
			D.showError(this,getResources().getString(R.string.mimabunengweikong));
			return;
		}
		ModifyPwdObject object = new ModifyPwdObject();
		// user is the logged-in account inherited from BaseActivity; its wid identifies whose
		// password changes.
		object.setWid(user.wid);
		object.setOld_password(oldPwd);
		object.setNew_password(newPwd);
		UserRestUsage.modifyPwd(this, object, iJsonHttpResponseHandler);
	};

}
