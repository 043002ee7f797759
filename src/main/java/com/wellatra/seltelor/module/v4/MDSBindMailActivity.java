/*
 * Collects a mail address, checks its format locally and submits it with biz type email. A
 * successful reply carrying a MailRequest opens SendMailCodeActivity with the returned mxId and
 * the trimmed address. When that screen returns 1793, this one passes 1793 back to its caller and
 * closes, which makes MDSAssistActivity reload its page info. The send label is disabled while the
 * request is out and made clickable again in refreshUI.
 */
package com.wellatra.seltelor.module.v4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.module.v4.entity.MailRequest;

import java.util.regex.Pattern;

public class MDSBindMailActivity extends BaseActivity {

    private TextView  common_toplayout_left,common_toplayout_title;
    private TextView completeTexView;
    private EditText tx_editor;

    String regex1 = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+(\\.[A-Za-z]+)$";

    /**
     * The caller's request code is passed straight through, so the caller's onActivityResult must
     * compare against the value it supplied.
     */
    public static void startActivityForResult(Activity mActivity, int ASSIT_PAGE_INFO) {
        Intent mIntent = new Intent(mActivity, MDSBindMailActivity.class);
        mActivity.startActivityForResult(mIntent, ASSIT_PAGE_INFO);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bindmail_layout;
    }

    @Override
    public void initUI() {
        common_toplayout_title = (TextView) findViewById(R.id.common_toplayout_title);
        common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
        common_toplayout_left.setVisibility(View.VISIBLE);
        common_toplayout_left.setOnClickListener(this);
        common_toplayout_title.setText(getString(R.string.str_bind_email));
        common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.btn_black_back), null, null,
                null);

        completeTexView = (TextView) findViewById(R.id.completeTexView);
        completeTexView.setText("发送验证邮件");
        completeTexView.setOnClickListener(this);
        completeTexView.setPadding(0,0,0,0);
        tx_editor = (EditText) findViewById(R.id.tx_editor);
    }

    private  final  int   ASSIT_FUNCTION_REQUESTCODE = 0x8888;

    /**
     * 提交要绑定的邮箱
     */
    private  void  requestAssitFunctionInfo(){
        MailRequest mData = new MailRequest();
        // The untrimmed text is sent. Spaces fall outside the regex classes, so text that passed
        // the check in onClick already equals the trimmed form later given to
        // SendMailCodeActivity.
        mData.setEmail(tx_editor.getText().toString());
        mData.setBizType("email");
        CashierRestUsage.setAssitFunction(ASSIT_FUNCTION_REQUESTCODE, getIdentification(), this, mData);
    }

    /**
     * 接受页面消息
     * */
    @Override
    public void refreshUI(int flag, MSG msg) {
        super.refreshUI(flag, msg);
        // Made clickable again before the success check, so a reply of any kind lets the user send
        // again.
        completeTexView.setClickable(true);
        if(msg.getIsSuccess() && msg.getObj() != null && msg.getObj() instanceof MailRequest){
            SendMailCodeActivity.startActivityForResult(this,((MailRequest)msg.getObj()).getMxId(),tx_editor.getText().toString().trim(),ASSIT_ACTIVTY_REQUEST_CODE);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.completeTexView) {
            if (!Pattern.compile(regex1).matcher(tx_editor.getText().toString()).matches()) {
                Toast.makeText(this, "邮箱格式不正确，请检查", Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabling the label blocks a second submit while this request is pending.
            completeTexView.setClickable(false);
            requestAssitFunctionInfo();
        } else if (i == R.id.common_toplayout_left) {
            this.finish();

        }
    }

    /**
     * Compared only against the code used to start SendMailCodeActivity. It shares its value with
     * the network flag, but the two are checked in separate callbacks.
     */
    private  final  int ASSIT_ACTIVTY_REQUEST_CODE = 0x8888;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ASSIT_ACTIVTY_REQUEST_CODE && resultCode == 1793) {
            // Passing 1793 on lets MDSAssistActivity tell a finished bind from a cancelled one.
            setResult(1793);
            finish();
        }
    }
}
