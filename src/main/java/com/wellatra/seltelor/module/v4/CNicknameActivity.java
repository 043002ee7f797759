/*
 * Edits the cashier's nickname. The field is prefilled from the application's shop, and a save
 * sends an edit with act "nickname" under REQ_ID_EDIT_NICKNAME. A successful response writes the
 * field text back into the shop before a confirmation dialog is shown, and btnStatus switches the
 * save button's background depending on whether the text is blank.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CashierModifyObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

public class CNicknameActivity extends BaseActivity {

    /**
     * Request id that refreshUI matches to the nickname edit response.
     */
    private final int REQ_ID_EDIT_NICKNAME=1001;

    EditText et_nickname=null;

    private TextView tv_commit=null;


    public static void  startActivity(Context con){
        Intent intent=new Intent(con,CNicknameActivity.class);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_nickname);
        initTitlebar();
        initView();
    }

    private void initTitlebar(){
        TextView topText = (TextView) findViewById(R.id.titleTxtView);
        topText.setText(R.string.nickname);
    }

    private void initView(){
        // Runs before initEditText because appending the stored nickname there fires the text
        // watcher registered just before it, so tv_commit must already be assigned.
        initCommit();
        //EditText
        initEditText();

    }


    private void initEditText(){
        et_nickname= (EditText) findViewById(R.id.et_nickname);
        et_nickname.addTextChangedListener(new NicknameTextWatcher(this));
        Shop sp = MdSellerApplication.getInstance().getShop();
        // With no shop or an empty stored nickname, the field starts empty.
        if(sp != null && !Util.isEmpty(sp.getNickname()))
            et_nickname.append(sp.getNickname());
        //显示键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    final void btnStatus(String s){
        // Whitespace-only text counts as blank, so "  " gives the grey background; a null argument
        // would throw.
        if(!Util.isEmpty(s.trim())){
            tv_commit.setBackgroundResource(R.drawable.common_button_background_orange);
        }else {
            tv_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
        }
    }
    private void initCommit(){
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new NicknameSaveClickListener(this));
    }

    final void doSave(String name){

        // Without a shop, no request is sent and no progress dialog opens.
        if (MdSellerApplication.getInstance().getShop() != null) {
            showProgressDialog();
            CashierModifyObject modify = new CashierModifyObject();
            modify.setAct("nickname");
            modify.setNickname(name);
            CashierRestUsage.edit(REQ_ID_EDIT_NICKNAME, getIdentification(), CNicknameActivity.this, modify);
        }
    }

    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what, msg);
        // Dismisses before the switch, so a response with any id closes the dialog, not only the
        // nickname edit.
        dismissProgressDialog();
        switch (what){
            case REQ_ID_EDIT_NICKNAME:
                if(msg.getIsSuccess()){
                    // Stores the field's current text, not the name passed to doSave, into the
                    // cached shop; getShop is non-null here because doSave only sends when it is.
                    MdSellerApplication.getInstance().getShop().setNickname(et_nickname.getText().toString());
                    D.show(CNicknameActivity.this, getString(R.string.chenggong), getString(R.string.yibaocun), onClickListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built at construction and passed to the success dialog.
     */
    private DialogInterface.OnClickListener onClickListener=new NicknameCancelListener(this);
}
