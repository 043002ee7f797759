/*
 * Verifies the current holder of the bound mobile before a change. A code is requested right away
 * on entry and again on tap, gated by canCount(). next builds a CheckCode from the EditMobile's
 * number and the typed code and sends it. Replies come back through refreshUI, keyed by the
 * request ids. A successful check stores the typed code as the old code on the same EditMobile and
 * opens ChangeBindPhoneActivity with it. A successful send restarts the cooldown.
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
import com.wellatra.indiana.entities.Model.account.CheckCode;
import com.wellatra.indiana.entities.Model.account.EditMobile;
import com.wellatra.indiana.entities.Model.account.SendCode;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.usercenter.AccountBaseActivity;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.Util;

public class ValidPhoneHolderActivity extends AccountBaseActivity {
    private static final String EXTRA_KEY_EDIT_MOBILE = "editMobile";
    /**
     * The value 1000 matches REQ_ID_EDIT_MOBILE in ValidBindPhoneActivity. Each id is only
     * compared inside its own activity's refreshUI.
     */
    private final int REQ_ID_CHECKCODE = 1000;
    private final int REQ_ID_SENDCODE = 1001;
    private EditMobile mEditMobile = null;
    private EditText et_code = null;
    private TextView tv_get_code = null;
    private Button btn_next = null;

    public static void startActivity(Context context, EditMobile editMobile) {
        Intent intent = new Intent(context, ValidPhoneHolderActivity.class);
        intent.putExtra(EXTRA_KEY_EDIT_MOBILE, editMobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valid_phone_holder_layout);

        mEditMobile = (EditMobile) getIntent().getSerializableExtra(EXTRA_KEY_EDIT_MOBILE);
        // The return keeps initView and getCode from running, since getCode reads mEditMobile.
        if (mEditMobile == null) {
            finish();
            return;
        }

        initTitlebar();
        initView();
        // Requests a code on entry. If canCount() refuses, the error appears at once.
        getCode();
    }

    private void initTitlebar() {
        ((TextView) findViewById(com.wellatra.indiana.library.R.id.titleTxtView))
                .setText(R.string.activity_valid_phone_holder_title);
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

    /**
     * Same gating and request as in ValidBindPhoneActivity. The reply arrives under
     * REQ_ID_SENDCODE.
     */
    final void getCode() {
        if (canCount()) {
            SendCode sendCode = new SendCode();

            sendCode.setMobile(mEditMobile.getMobile());
            sendCode.setMode("editMobile");
            UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(), this, sendCode);
        } else {
            D.showError(this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    final void next() {
        String code = et_code.getText().toString();
        // An empty code is rejected before any CheckCode is built.
        if (Util.isEmpty(code)) {
            D.showError(this, getString(R.string.yanzhengmabunengweikong));
            return;
        }

        CheckCode mCheckCode = new CheckCode();
        mCheckCode.setMobile(mEditMobile.getMobile());
        mCheckCode.setCode(code);
        // isRefresh 0 and mode "editMobile" are fixed values. Only the mobile and the code vary.
        mCheckCode.setIsRefresh(0);
        mCheckCode.setMode("editMobile");

        UserRestUsage.checkCode(REQ_ID_CHECKCODE, getIdentification(), this, mCheckCode);
    }

    @Override
    public void refreshUI(int updateUiId, MSG msg) {
        super.refreshUI(updateUiId, msg);

        switch (updateUiId) {
            case REQ_ID_CHECKCODE:
                if (msg.getIsSuccess()) {
                    // Keeps the verified code on the EditMobile so the next screen receives it in
                    // the same object.
                    mEditMobile.setOldCode(et_code.getText().toString());
                    // This activity is not finished, so going back returns here.
                    ChangeBindPhoneActivity.startActivity(this, mEditMobile);
                }
                break;
            case REQ_ID_SENDCODE:
                if (msg.getIsSuccess()) {
                    // The cooldown restarts only when the send reply reports success.
                    countDown(tv_get_code);
                    D.show(this, getString(R.string.fasongchenggong), getString(R.string.yanzhenmayijfasong));

                }
                break;
        }
    }
}
