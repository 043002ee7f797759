/*
 * Forgot-password step that checks a picture code before a reset code is sent. A picture is
 * fetched on every resume while mPhone is a valid number, and again whenever the picture is
 * tapped. The next button runs checkMobile. A "login" reply leads to verifyImageCode, a passing
 * check leads to sendCode, and a sent code opens ForgetPwdActivity with the number and the typed
 * picture code. Each request carries its own id, and refreshUI dispatches each reply by that id.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.CheckMobile;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.Model.account.VerifyCheckCode;
import com.wellatra.seltelor.entities.Model.account.WeikeAccount;
import com.wellatra.seltelor.entities.resp.GetImageCodeResp;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

/**
 * 忘记密码，输入11位手机号码和获取图片验证码页面
 */
public class VerifyPhotoCodeActivity extends BaseActivity {
    /**
     * Intent extra holding the phone number; its value is read once, in onCreate.
     */
    private static final String EXTRA_KEY_PHONE = "phone";
    /**
     * These ids are passed with each request and matched in refreshUI, so they must stay distinct
     * from one another.
     */
    private final int REQ_ID_GET_IMAGE_CODE = 1000;//获取图片验证码
    private final int REQ_ID_CHECK_IMAGE_CODE = 1001;//检查图片验证码
    private final int REQ_ID_SENDCODE = 1002;//发送验证码
    private final int REQ_ID_CHECK_MOBILE = 1003;//检测手机号

    /**
     * Number used by every request here, taken from the intent. It is package-private so the
     * listeners in this package can read it.
     */
    String mPhone = null;

    private Button backBtn = null;

    /**
     * Picture code the user types. It is read when verifying, when sending the code and when
     * opening the next screen.
     */
    EditText security_code_edit = null;

    private ImageView iv_pic_code = null;// 获取图片按钮

    private EditText phone_edit = null;


    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, VerifyPhotoCodeActivity.class);
        intent.putExtra(EXTRA_KEY_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_photo_code);
        mPhone = getIntent().getStringExtra(EXTRA_KEY_PHONE);
        initTitlebar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from another screen requests a new picture.
        String _phone = mPhone;
        if (Util.isValidPhone(_phone)) {
            getImageCode();
        }
    }

    private void initTitlebar() {
        phone_edit = (EditText) findViewById(R.id.phone_edit);
        TextView title = (TextView) findViewById(R.id.titleTxtView);
        title.setText("验证码");
        if (!Util.isEmpty(mPhone)) {
            phone_edit.setText(mPhone);
            // Places the cursor after the prefilled number.
            phone_edit.setSelection(mPhone.length());
        }
        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new VerifyPhotoCodeCloseListener(this));
        phone_edit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    final void checkMobile() {
        // This checks mPhone, not the text currently in phone_edit. An invalid number sends
        // nothing and shows no message.
        String phone = mPhone;
        if (Util.isValidPhone(phone)) {
            CheckMobile obj = new CheckMobile();
            obj.setMobile(mPhone);
            UserRestUsage.checkMobile(REQ_ID_CHECK_MOBILE, this.getIdentification(), VerifyPhotoCodeActivity.this, obj);
        }
    }

    private void initView() {
        security_code_edit = (EditText) findViewById(R.id.security_code_edit);
        iv_pic_code = (ImageView) findViewById(R.id.iv_pic_code);
        iv_pic_code.setOnClickListener(new VerifyPhotoCodeRefreshListener(this));

        Button commit_button = (Button) findViewById(R.id.login_commit);
        commit_button.setOnClickListener(new VerifyPhotoCodeNextListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key down through backBtn, which finishes the screen. Returning true
        // keeps the system's own back handling from running for that event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    backBtn.performClick();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取图片验证码
     */
    final void getImageCode() {
        // The "resetPassword" mode here matches the mode used by the check and send requests
        // below.
        SendCode socket = new SendCode();
        socket.setMobile(mPhone);
        socket.setMode("resetPassword");

        UserRestUsage.getImageCode(REQ_ID_GET_IMAGE_CODE, this.getIdentification(), VerifyPhotoCodeActivity.this, socket);
    }

    /**
     * 检查图片验证码
     *
     * @param verifyCode 图片验证码
     */
    private void verifyImageCode(String verifyCode) {
        VerifyCheckCode socket = new VerifyCheckCode();
        socket.setMobile(mPhone);
        socket.setMode("resetPassword");
        socket.setImgCode(verifyCode);

        UserRestUsage.verifyImageCode(REQ_ID_CHECK_IMAGE_CODE, this.getIdentification(), VerifyPhotoCodeActivity.this, socket);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        SendCode socket = new SendCode();
        socket.setMobile(mPhone);
        socket.setMode("resetPassword");
        // Reads the picture code from the field again rather than keeping the value that was just
        // verified.
        socket.setImgCode(security_code_edit.getText().toString());

        UserRestUsage.sendCode(REQ_ID_SENDCODE, this.getIdentification(), VerifyPhotoCodeActivity.this, socket);
    }

    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what, msg);
        switch (what) {
            case REQ_ID_GET_IMAGE_CODE:
                if (msg.getIsSuccess()) {
                    // The cast assumes the reply object is a GetImageCodeResp. A missing object or
                    // an empty URL leaves the old picture in place.
                    GetImageCodeResp openApiResp = (GetImageCodeResp) msg.getObj();
                    if (openApiResp != null && !Util.isEmpty(openApiResp.getImgUrl())) {
                        // imgUrl is appended directly to the configured base URL, so it must be a
                        // path relative to that URL.
                        ImageLoaderUtil.displayImage(
                                VerifyPhotoCodeActivity.this,
                                MdSellerApplication.getInstance().getConfig().getBase_url() + openApiResp.getImgUrl(),
                                iv_pic_code);

                    }
                }
                break;
            case REQ_ID_SENDCODE://发送验证码
                if (msg.getIsSuccess()) {
                    // Passes on the typed picture code as well as the number.
                    ForgetPwdActivity.startActivity(VerifyPhotoCodeActivity.this, mPhone,
                            security_code_edit.getText().toString());
                }
                break;
            case REQ_ID_CHECK_IMAGE_CODE://检查图片验证码

                if (msg.getIsSuccess()) {

                    sendCode();


                }else{
                    // A wrong code brings a fresh picture and clears the field, so the old picture
                    // cannot be tried again.
                    getImageCode();
                    security_code_edit.setText("");
                }
                break;
            case REQ_ID_CHECK_MOBILE:
                if (msg.getIsSuccess()) {
                    L.e(msg.getObj().toString());
                    // The reply object must be a WeikeAccount, and its mode chooses the next step.
                    WeikeAccount obj2 = (WeikeAccount) msg.getObj();

                    // A "register" mode stops the flow with an error, "create_password" stops it
                    // silently, and only "login" goes on to the picture check.
                    if ("register".equals(obj2.getMode())) {
                        D.showError(this, getString(R.string.csjhhwzc));

                    } else if ("create_password".equals(obj2.getMode())) {
                        //无需处理

                    } else if ("login".equals(obj2.getMode())) {
                        //校验图片验证码
                        verifyImageCode(security_code_edit.getText().toString());

                    }
                }
                break;
            default:
                break;
        }
    }
}
