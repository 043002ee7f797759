/*
 * Handles the step that submits a new bound mobile number. It takes an EditMobile from the intent
 * extra, lets the user type a verification code, writes that code into the EditMobile and sends an
 * editMobile request. Code sends go through getCode, which is gated by canCount(). The cooldown
 * starts on entry and restarts after each successful send. Replies return through refreshUI, keyed
 * by the request ids, and a successful edit updates the mobile held by GlobalHolder.
 */
package com.wellatra.indiana.icenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.EditMobile;
import com.wellatra.indiana.entities.Model.account.SendCode;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.usercenter.AccountBaseActivity;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;

public class ValidBindPhoneActivity extends AccountBaseActivity {
    /**
     * Shared by startActivity and onCreate. The EditMobile travels as a Serializable extra.
     */
    private static final String EXTRA_KEY_EDIT_MOBILE = "editMobile";
    /**
     * The request ids come back to refreshUI as updateUiId, which is how the two replies are told
     * apart.
     */
    private final int REQ_ID_EDIT_MOBILE = 1000;
    private final int REQ_ID_SENDCODE = 1001;
    private EditMobile mEditMobile = null;
    private EditText et_code = null;
    private TextView tv_get_code = null;
    private Button btn_next = null;

    public static void startActivity(Context context, EditMobile editMobile) {
        Intent intent = new Intent(context, ValidBindPhoneActivity.class);
        intent.putExtra(EXTRA_KEY_EDIT_MOBILE, editMobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valid_bind_phone_layout);

        // Yields null when the extra is absent.
        mEditMobile = (EditMobile) getIntent().getSerializableExtra(EXTRA_KEY_EDIT_MOBILE);
        if (mEditMobile == null) {
            finish();
        }

        initTitlebar();
        initView();
        // Starts the cooldown on tv_get_code as soon as the screen opens, without sending a code.
        // ValidPhoneHolderActivity, by contrast, calls getCode at this point.
        countDown(tv_get_code);
    }

    private void initTitlebar() {
        ((TextView) findViewById(com.wellatra.indiana.library.R.id.titleTxtView))
                .setText(R.string.genghuanbangdingshoujihao);
        ((Button) findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void initView() {
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });

        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    final void getCode() {
        // canCount() comes from AccountBaseActivity. While it returns false, no request is made
        // and an error is shown instead.
        if (canCount()) {
            SendCode sendCode = new SendCode();

            sendCode.setMobile(mEditMobile.getMobile());
            // Mode "editMobile" is the same value ValidPhoneHolderActivity uses for its sends.
            sendCode.setMode("editMobile");
            // The reply comes back to refreshUI under REQ_ID_SENDCODE.
            UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(), this, sendCode);
        } else {
            D.showError(this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    final void next() {
        String code = et_code.getText().toString();
        // Empty input stops here, before any request is made.
        if (Util.isEmpty(code)) {
            D.showError(this, getString(R.string.yanzhengmabunengweikong));
            return;
        }

        // Writes the typed code into the EditMobile received from the intent, and that same object
        // becomes the request body.
        mEditMobile.setCode(code);
        UserRestUsage.editMobile(REQ_ID_EDIT_MOBILE, getIdentification(), this, mEditMobile);
    }

    @Override
    public void refreshUI(int updateUiId, MSG msg) {
        super.refreshUI(updateUiId, msg);

        switch (updateUiId) {
            case REQ_ID_EDIT_MOBILE: {
                if (msg.getIsSuccess()) {
                    // Only a successful edit changes the stored mobile. A failed reply leaves it
                    // untouched and keeps the screen open.
                    GlobalHolder.getHolder().updateMobile(this, mEditMobile.getMobile());
                }
            }
            break;
            case REQ_ID_SENDCODE:
                // Restarts the cooldown only when the send reply reports success.
                if (msg.getIsSuccess()) {
                    countDown(tv_get_code);
                    D.show(this, getString(R.string.fasongchenggong), getString(R.string.yanzhenmayijfasong));
                }
                break;
        }
    }
}
