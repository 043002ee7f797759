/*
 * Lets a cashier change the password. commit validates the old and new passwords and sends an edit
 * with act "passwd" under MODIFY_CODE; refreshUI then closes the progress dialog and, on success,
 * shows a dialog whose buttons go to ModifyPasswordCancelListener.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CashierModifyObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

public class CModifyPasswordActivty  extends BaseActivity {

    private EditText modify_pwd_old_password=null;
    private EditText modify_pwd_new_password=null;
    private Button btn_commit=null;

    /**
     * Request id that refreshUI matches to the password edit response.
     */
    private final int MODIFY_CODE=2001;


    public static void  startActivity(Context con){
        Intent intent=new Intent(con,CModifyPasswordActivty.class);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.modify_password_layout);
        initTitlebar();
        initView();
    }

    private void  initTitlebar(){
        TextView topText=(TextView)findViewById(R.id.titleTxtView);
        topText.setText(R.string.xiugaimima);
        Button backBtn=(Button)findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new ModifyPasswordBackListener(this));
    }

    private void initView() {
        modify_pwd_old_password=(EditText)findViewById(R.id.modify_pwd_old_password);
        modify_pwd_new_password=(EditText)findViewById(R.id.modify_pwd_new_password);
        btn_commit=(Button)findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(new ModifyPasswordCommitListener(this));
    }

    /**
     * The old password only has to be non-empty, while the new one must pass Util.isValidPassword.
     * The progress dialog opens only when the request is actually sent.
     */
    final void commit() {
        String oldp=modify_pwd_old_password.getText().toString();
        String newp=modify_pwd_new_password.getText().toString();
        if(Util.isEmpty(oldp)){
            D.showError(this, getResources().getString(R.string.qingshurujiumima));
        }else if(!Util.isValidPassword(newp)){
            D.showError(this, getResources().getString(R.string.mimabunengweikong));
        }else{
            showProgressDialog();
            CashierModifyObject modify = new CashierModifyObject();
            modify.setAct("passwd");
            modify.setPasswdOld(oldp);
            modify.setPasswdNew(newp);
            CashierRestUsage.edit(MODIFY_CODE,getIdentification(),CModifyPasswordActivty.this, modify);
        }
    }

    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what, msg);
        switch (what){
            case MODIFY_CODE:
                // Progress is dismissed on failure too; a failed change shows nothing further here
                // beyond what the base refreshUI does.
                dismissProgressDialog();
                if(msg.getIsSuccess()) {
                    D.show(this,getString(R.string.chenggong),getString(R.string.mimaresetchenggong),onClickListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Initialized at construction, so it exists before any response can reach refreshUI even
     * though it is declared last.
     */
    private DialogInterface.OnClickListener onClickListener=new ModifyPasswordCancelListener(this);
}
