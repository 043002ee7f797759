/*
 * Collects the email verification code and confirms the binding. startActivityForResult passes
 * mxId and emailAddress as extras. The confirm button sends them with the typed code and bizType
 * "emailVcode" under task 272, and a successful MailRequest reply sets result code 1793 and
 * finishes. The help link sends an "emailTips" request under task 1537 and shows the reply's title
 * and first action item in a dialog closed by MailHelpDialogListener. Each button is disabled
 * while its request is pending and re-enabled when refreshUI gets the reply.
 */
package com.wellatra.seltelor.module.v4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.module.v4.entity.MailRequest;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class SendMailCodeActivity extends BaseActivity {

    private TextView common_toplayout_title;
    private TextView common_toplayout_left;
    private TextView completeTexView;
    private EditText tx_editor;
    private TextView tv_mail_help;

    /**
     * The extra keys must match the ones read in requestAssitFunctionInfo; the caller gets its
     * requestCode back with result 1793 after a confirmed binding.
     */
    public static void startActivityForResult(Activity activity, String mxid, String emailAddress, int requestCode) {
        Intent it = new Intent(activity, SendMailCodeActivity.class);
        it.putExtra("mxId", mxid);
        it.putExtra("emailAddress", emailAddress);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bindmail_layout;
    }

    @Override
    public void initUI() {
        common_toplayout_title = (TextView) findViewById(R.id.common_toplayout_title);
        common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
        tv_mail_help = (TextView) findViewById(R.id.tv_mail_help);
        common_toplayout_left.setVisibility(View.VISIBLE);
        tv_mail_help.setVisibility(View.VISIBLE);
        common_toplayout_left.setOnClickListener(this);
        common_toplayout_title.setText(getString(R.string.str_bind_email));
        common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        completeTexView = (TextView) findViewById(R.id.completeTexView);
        completeTexView.setText("确认绑定");
        completeTexView.setOnClickListener(this);
        tv_mail_help.setOnClickListener(this);
        tx_editor = (EditText) findViewById(R.id.tx_editor);
        tx_editor.setHint("请输入6位验证码");
    }


    /**
     * Builds the MailRequest from the launch extras and the current text of the code field, then
     * sends it with TASK_ID as the reply tag; a missing extra is passed on as null.
     */
    private void requestAssitFunctionInfo(int TASK_ID, String bizType) {
        String mxid = getIntent().getStringExtra("mxId");
        String emailAddress = getIntent().getStringExtra("emailAddress");
        MailRequest mailRequest = new MailRequest();
        mailRequest.setVcode(tx_editor.getText().toString());
        mailRequest.setBizType(bizType);
        mailRequest.setEmail(emailAddress);
        mailRequest.setMxId(mxid);
        CashierRestUsage.setAssitFunction(TASK_ID, getIdentification(), this, mailRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables confirm whenever the screen comes back, in case a pending request left it
        // disabled.
        completeTexView.setEnabled(true);
    }

    @Override
    public void refreshUI(int tag, MSG msg) {
        super.refreshUI(tag, msg);
        // Runs for every reply, before the tag switch.
        completeTexView.setClickable(true);
        switch (tag) {
            case 272:
                completeTexView.setEnabled(true);
                // Only a successful MailRequest reply ends the screen; anything else leaves it
                // open for another try.
                if (msg.getIsSuccess() && null != msg.getObj() && msg.getObj() instanceof MailRequest) {
                    setResult(1793);
                    finish();
                }
                break;
            case 1537:
                tv_mail_help.setEnabled(true);
                if (msg.getIsSuccess() && null != msg.getObj() && msg.getObj() instanceof MultiActionItem) {
                    List<ActionItem> items = ((MultiActionItem) msg.getObj()).getActionItems();
                    // Only the first action item's text is shown; an empty or null list shows no
                    // dialog.
                    if (null != items && items.size() > 0) {
                        D.show(this, null, ((MultiActionItem) msg.getObj()).getTitle(), items.get(0).getText(), new MailHelpDialogListener(this));
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mail_help:
                MailRequest mailRequest = new MailRequest();
                mailRequest.setBizType("emailTips");
                CashierRestUsage.setEmailCode(1537, getIdentification(), this, mailRequest);
                // Stays disabled until the 1537 reply re-enables it in refreshUI, so repeated taps
                // send no further requests.
                v.setEnabled(false);
                break;
            case R.id.completeTexView:
                // An empty code shows a toast; otherwise confirm is disabled until the 272 reply
                // arrives.
                if (!Util.isEmpty(tx_editor.getText().toString())) {
                    completeTexView.setEnabled(false);
                    requestAssitFunctionInfo(272, "emailVcode");
                } else {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.common_toplayout_left:
                finish();
                break;


        }
    }
}
