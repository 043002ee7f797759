/*
 * Collects a name and an ID-card number, checks them locally, and sends them to a server risk
 * check to carry out real-name authentication. The name uses the system keyboard; the ID field
 * blocks it and takes input from an in-page key grid, whose container shows while that field has
 * focus. After a successful check the screen does one of two things: it returns the entered
 * IdCardInfo to its caller with RESULT_OK, or, when launched with a balance and a non-zero code,
 * it moves on to setting a payment password. A confirmation dialog plays in both cases, for longer
 * on the second path.
 */
package com.wellatra.indiana.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.IdCardInfo;
import com.wellatra.indiana.entities.WithdrawMinMoneyResponse;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.InputMethodUtil;
import com.wellatra.indiana.utils.RedCycleConfirmDialog;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;

/**
 * 实名认证
 */
public class NameAuthActivity extends BaseActivity implements View.OnFocusChangeListener {

    private static final String EXTRA_WITHDRAW_MIN_MONEY_RESPONSE_KEY = "withdrawMinMoneyResponse";
    private static final String EXTRA_KEY_BALANCE = "Blance";
    private static final String EXTRA_KEY_CODE = "Code";
    public static final String EXTRA_KEY_ID_CARD_INFO = "IdCardInfo";

    private final int REQ_ID_NAME_AUTH = 1001;
    EditText et_name = null;
    ImageView iv_name_clear = null;
    EditText et_id = null;
    ImageView iv_id_clear = null;
    private TextView tv_commit = null;
    private CustomKeyBoardView customKeyBoardView = null;
    private FrameLayout flKeybord = null;

    /**
     * mBlance and mCode come from the first starter; refreshUI takes the withdraw path only when
     * mBlance is non-null and mCode is not 0.
     */
    private String mBlance = null;
    private WithdrawMinMoneyResponse withdrawMinMoneyResponse = null;
    private int mCode = 0;

    /**
     * Starts with plain startActivity, so the caller gets no result back. The code extra is later
     * used as the request code for the password screen.
     */
    public static void startActivityForResult(Context context,String blance, WithdrawMinMoneyResponse withdrawMinMoneyResponse,int code){
        Intent intent = new Intent(context,NameAuthActivity.class);
        intent.putExtra(EXTRA_KEY_BALANCE,blance);
        intent.putExtra(EXTRA_WITHDRAW_MIN_MONEY_RESPONSE_KEY,withdrawMinMoneyResponse);
        intent.putExtra(EXTRA_KEY_CODE,code);
        context.startActivity(intent);
    }

    /**
     * Starts nothing unless the context is an Activity, since only an Activity can launch for a
     * result.
     */
    public static void startActivityForResult(Context context,int requestCode) {
        Intent intent = new Intent(context,NameAuthActivity.class);
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_auth);
        mBlance = getIntent().getStringExtra(EXTRA_KEY_BALANCE);
        withdrawMinMoneyResponse = (WithdrawMinMoneyResponse) getIntent().getSerializableExtra(EXTRA_WITHDRAW_MIN_MONEY_RESPONSE_KEY);
        mCode = getIntent().getIntExtra(EXTRA_KEY_CODE,0);
        initTitlebar();
        initView();
        // Sets the default result to cancelled, so leaving by back or any other way reports
        // RESULT_CANCELED unless a successful check replaces it.
        setResult(RESULT_CANCELED);
    }

    private void initTitlebar(){
        ((TextView)findViewById(R.id.titleTxtView)).setText(R.string.activity_name_auth_title);
    }

    private void initView() {
        initCommit();
        initNameText();
        initIdText();
    }

    private void initNameText() {
        iv_name_clear = (ImageView)findViewById(R.id.iv_name_clear);
        iv_name_clear.setVisibility(View.GONE);
        iv_name_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_name.setText("");
            }
        });
        et_name = (EditText)findViewById(R.id.et_name);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if(Util.isEmpty(s.toString())){
                    iv_name_clear.setVisibility(View.GONE);
                } else {
                    iv_name_clear.setVisibility(View.VISIBLE);
                }
                btnStatusListener();
            }
        });
        // The name field takes focus and the soft keyboard only when no guide overlay is being
        // added (isAddGuideView comes from the base class).
        if (!isAddGuideView) {
            et_name.requestFocus();
            InputMethodUtil.showSoftInput(this, et_name);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

    }

    private void initIdText() {
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        flKeybord = (FrameLayout) findViewById(R.id.fl_keybord);
        String[][] numbels = {
                { "1", "2", "3"},
                { "4", "5", "6" },
                { "7", "8", "9" },
                {"X", "0", "" }
        };
        customKeyBoardView.setNumbels(numbels);
        iv_id_clear = (ImageView)findViewById(R.id.iv_id_clear);
        iv_id_clear.setVisibility(View.GONE);
        iv_id_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_id.setText("");
            }
        });
        et_id = (EditText)findViewById(R.id.et_id);
        et_id.setOnFocusChangeListener(this);
        // TYPE_NULL keeps the system keyboard from editing this field, so text arrives only
        // through the key grid's listener.
        et_id.setInputType(InputType.TYPE_NULL);
        customKeyBoardView.setClickKeyBoardListener(new CustomKeyBoardView$ClickKeyBoardListener() {
            @Override
            public void changeVaule(String value, boolean isDelete) {
                // A delete removes the last character and does nothing on an empty field. Any
                // other key appends its value: "11010" plus "5" gives "110105".
                if(isDelete){
                    if(!Util.isEmpty(et_id.getText().toString())){
                        et_id.setText(et_id.getText().toString().substring(0,et_id.getText().toString().length()-1));
                    }
                } else {
                    et_id.setText(et_id.getText().toString()+ value);
                }
            }
        });
        et_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                if(Util.isEmpty(s.toString())){
                    iv_id_clear.setVisibility(View.GONE);
                } else {
                    iv_id_clear.setVisibility(View.VISIBLE);
                    btnStatusListener();
                }
                // When the number fails Util.checkIdCard and ends in x or X, the grid's bottom row
                // changes to ".", "0", "X". Once the number passes the check, the starting grid is
                // restored. A failing number without a trailing x leaves the grid as it is.
                if(!Util.checkIdCard(s.toString())) {
                    if (s.toString().toLowerCase().endsWith("x")) {
                        customKeyBoardView.setNumbels(new String[][]{
                                {"1", "2", "3"},
                                {"4", "5", "6"},
                                {"7", "8", "9"},
                                {".", "0", "X"}
                        });
                    }
                } else {
                    customKeyBoardView.setNumbels(new String[][]{
                            {"1", "2", "3"},
                            {"4", "5", "6"},
                            {"7", "8", "9"},
                            {"X", "0", ""}
                    });
                }
            }
        });
    }

    /**
     * Only recolours the submit button, orange when both fields have text and grey otherwise. It
     * does not enable or disable the button, so every tap still goes through the commit listener's
     * checks.
     */
    final void btnStatusListener(){
        if(Util.isEmpty(et_name.getText().toString())||Util.isEmpty(et_id.getText().toString())){
            tv_commit.setBackgroundResource(R.drawable.common_button_background_grey_pressed);
        } else {
            tv_commit.setBackgroundResource(R.drawable.common_button_background_orange);
        }
    }

    private void initCommit() {
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: name, ID, then ID format. The first failure shows its
                // toast and stops, so doSave only ever sees a non-empty name and a number that
                // passed Util.checkIdCard.
                if (Util.isEmpty(et_name.getText().toString())) {
                    ToastUtil.showCenter(NameAuthActivity.this, "请输入您的姓名");
                    return;
                }

                if (Util.isEmpty(et_id.getText().toString())) {
                    ToastUtil.showCenter(NameAuthActivity.this, "请输入您的身份证号码");
                    return;
                }

                if (!Util.checkIdCard(et_id.getText().toString())) {
                    ToastUtil.showCenter(NameAuthActivity.this, "请输入您的可用的身份证号码的格式");
                    return;
                }

                doSave(et_name.getText().toString(), et_id.getText().toString());
            }
        });
    }

    /**
     * Kept between doSave and refreshUI so that the submitted name and number can be returned to
     * the caller on success.
     */
    private IdCardInfo mInfo = null;


    final void doSave(String name, String idNum) {
        // Nothing is sent, and no progress dialog opens, when the application has no shop.
        if (IndApplication.getInstance().getShop() != null) {
            showProgressDialog();
            mInfo = new IdCardInfo();
            mInfo.setIdname(name);
            mInfo.setIdnum(idNum);
            mInfo.setWid(GlobalHolder.getHolder().getUser().wid);
            UserRestUsage.checkRisk(REQ_ID_NAME_AUTH, getIdentification(), this,mInfo);
        }
    }

    @Override
    public void refreshUI(int taskid, MSG msg) {
        // Every reply closes the progress dialog first.
        dismissProgressDialog();
        if (taskid == REQ_ID_NAME_AUTH && msg.getIsSuccess()) {
            int time = 1500;
            Intent intent = new Intent();
            // On the withdraw path the result is not set to OK, the password screen opens after a
            // 2000 ms delay, and the dialog plays for 3000 ms. On the other path the IdCardInfo
            // goes back with RESULT_OK and the dialog plays for 1500 ms.
            if(mBlance!=null&&mCode!=0){
                cleanGoToWithdraw();
                time = 3000;
            }else{
                intent.putExtra(EXTRA_KEY_ID_CARD_INFO,mInfo);
                setResult(RESULT_OK,intent);
            }
            RedCycleConfirmDialog redCycleConfirmDialog = new RedCycleConfirmDialog(this);
            redCycleConfirmDialog.setPlayTime(time).show();
        } else {
            // On failure, or for any other task id, the reply's message is shown in a dialog, and
            // this flag is cleared before super.refreshUI runs at the end.
            msg.setIsCallSuperRefreshUI(false);
            D.show(this, null, msg.getMsg(), getString(R.string.activity_name_auth_known), null);
        }
        super.refreshUI(taskid, msg);
    }

    //完成实名认证 直接跳转提现流程
    private void cleanGoToWithdraw(){
        // Posting on the button delays the jump by 2000 ms. The result is set to cancelled again,
        // and mCode is used as the request code for the password screen.
        tv_commit.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_CANCELED);
                PasswordSettingActivity.startActivityForResult(NameAuthActivity.this, mCode);
            }
        },2000);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on the ID field hides the system keyboard opened for the name field and shows the
        // key grid container; losing focus hides the container.
        if(hasFocus){
            InputMethodUtil.hiddenSoftInput(this,et_name);
            flKeybord.setVisibility(View.VISIBLE);
        }else{
            flKeybord.setVisibility(View.GONE);
        }
    }
}
