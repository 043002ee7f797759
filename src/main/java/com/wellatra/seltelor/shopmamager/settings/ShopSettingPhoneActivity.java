/*
 * Changes the shop's contact phone number, guarded by an SMS verification code. onCreate sets the
 * layout itself and builds the top bar and form. initView shows whether the current contact number
 * is the account's own mobile or a separate one, and wires listener objects for typing, clearing,
 * requesting a code, saving and choosing a country. getValidSms requests a code under
 * REQ_ID_SENDCODE, and save sends the number, region and code under REQ_ID_SHOP_EDIT. refreshUI
 * handles both replies: it starts the resend countdown, opens a web verification dialog on code
 * "200002", or caches the new number after a successful save. onActivityResult updates phoneRegion
 * from the country picker.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.SendCode;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.user.AccountBaseActivity;
import com.wellatra.seltelor.user.ChooseCountryActivity;
import com.wellatra.seltelor.user.CountryBean;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.WebViewDialog;

public class ShopSettingPhoneActivity extends AccountBaseActivity {

    private TextView top_left; // TopLayout左侧按钮
    private TextView top_title; // TopLayout标题
    TextView cancle;
    EditText valid_number;
    private TextView get_valid_sms;
    EditText phone_number;
    TextView commit;
    /**
     * getValidSms, save and refreshUI read the number from this field rather than from the
     * phone_number editor.
     */
    String phoneNumber;
    /**
     * Starts as the phone_region1 string and is replaced by the region returned from the country
     * picker. It is sent with both the code request and the save.
     */
    String phoneRegion;

    /**
     * Created on first use and then reused for later verification prompts.
     */
    WebViewDialog webViewDialog;

    private CountryBean countryInfo;
    private TextView country_name, country_num;

    private TextView defaulf_phone;

    /**
     * 验证码
     */
    private final int REQ_ID_SENDCODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting_phone);
        initTop();
        initView();

    }

    private void initTop() {
        top_left = (TextView) findViewById(R.id.backBtn);
        top_title = (TextView) findViewById(R.id.titleTxtView);
        top_left.setOnClickListener(new FinishClickListener(this));
    }

    private void initView() {
        defaulf_phone = (TextView) findViewById(R.id.defaulf_phone);
        country_num = (TextView) findViewById(R.id.country_num);
        country_name = (TextView) findViewById(R.id.country_name);
        phone_number = (EditText) findViewById(R.id.phone_number);
        phone_number.requestFocus();
        cancle = (TextView) findViewById(R.id.cancle);
        valid_number = (EditText) findViewById(R.id.valid_number);
        get_valid_sms = (TextView) findViewById(R.id.get_valid_sms);
        commit = (TextView) findViewById(R.id.commit);
        commit.setEnabled(false);

        phoneRegion = getString(R.string.phone_region1);
        //选择国家
        findViewById(R.id.countryRelay).setOnClickListener(new ChooseCountryClickListener(this));
        Shop shop = MdSellerApplication.getInstance().getShop();
        if (shop != null) {
            // The default wording is used when the contact phone is empty or equals the account
            // mobile, and it shows the account's region and mobile. Any other contact phone is
            // shown with its own region.
            if (TextUtils.isEmpty(shop.getContact_phone()) || shop.getContact_phone().equals(globalHolder.getUser().mobile)) {
                top_title.setText(getString(R.string.activity_shop_setting_phone_title_default));
                defaulf_phone.setText(getString(R.string.activity_shop_setting_phone_default_label)  +   Util.formatMobile(globalHolder.getUser().phone_region, globalHolder.getUser().mobile));
            } else {
                top_title.setText(R.string.activity_shop_setting_phone_title_exist);
                defaulf_phone.setText(getString(R.string.activity_shop_setting_phone_exist_label) + Util.formatMobile(shop.getContact_phone_region(), shop.getContact_phone()));
            }
        }

        phone_number.addTextChangedListener(new PhoneNumberWatcher(this));
        cancle.setOnClickListener(new ClearPhoneClickListener(this));
        get_valid_sms.setOnClickListener(new GetValidSmsClickListener(this));
        commit.setOnClickListener(new SaveClickListener(this));

    }

    final void getValidSms() {
        //倒计时判断
        if (canCount()) {
            //校验手机号
            if (Util.isEmpty(phoneNumber)) {
                D.showError(ShopSettingPhoneActivity.this, getString(R.string.shoujihaobunengweikong));
            } else if (getString(R.string.phone_region).equals(country_num.getText().toString()) && !Util.isValidPhone(phoneNumber)) {
                D.showError(ShopSettingPhoneActivity.this, phoneNumber,
                        getString(R.string.qingshuru11weizhengqudeshoujihaoma));
            } else {
                SendCode sendCode = new SendCode();
                sendCode.setMobile(phoneNumber);

                sendCode.setPhone_region(phoneRegion);
                sendCode.setMode("editContactPhone");
                // The reply is handled in refreshUI under REQ_ID_SENDCODE.
                UserRestUsage.sendCode(REQ_ID_SENDCODE, getIdentification(),
                        ShopSettingPhoneActivity.this, sendCode);
            }
        } else {
            D.showError(ShopSettingPhoneActivity.this, getString(R.string.duanshijianneiwufaduocifasong));
        }
    }

    final void save() {
        //校验手机号
        if (Util.isEmpty(phoneNumber)) {
            D.showError(this, getString(R.string.shoujihaobunengweikong));
            return;
        } else if (getString(R.string.phone_region).equals(country_num.getText().toString()) && !Util.isValidPhone(phoneNumber)) {
            D.showError(ShopSettingPhoneActivity.this, phoneNumber,
                    getString(R.string.qingshuru11weizhengqudeshoujihaoma));
            return;
        }
        //校验验证码
        String verificationCode = valid_number.getText().toString();
        // The code is only checked for presence here. Whether it matches is decided by the edit
        // request.
        if (Util.isEmpty(verificationCode)) {
            D.showError(ShopSettingPhoneActivity.this, getString(R.string.yanzhengmabunengweikong));
            return;
        }
        showProgressDialog();
        Shop shop = new Shop();
        shop.setContact_phone(phoneNumber);
        // Sends phoneRegion as it stands, which is the initial default if no country was picked.
        shop.setContact_phone_region(phoneRegion);
        shop.setCode(verificationCode);
        ShopRestUsage.edit(REQ_ID_SHOP_EDIT, getIdentification(), this, shop);
        IStatistics.getInstance(this).pageStatistic("shopset", "shophonesave", "tap");
    }

    /**
     * 显示验证码弹框
     */
    private void showValidCodeDialog(String url) {
        // The dialog and its web listener are built once. Each later call only loads the new URL
        // and shows the dialog again.
        if (webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
            webViewDialog.getWebView().setOnWebListener(new WebPassCodeListener(this));
        }
        webViewDialog.getWebView().loadUrl(url);
        webViewDialog.show();
    }

    private final int REQ_ID_SHOP_EDIT = 1000;

    @Override
    public void refreshUI(int reqID, MSG msg) {
        super.refreshUI(reqID, msg);
        switch (reqID) {
            case REQ_ID_SHOP_EDIT:
                // The dialog is dismissed only for the save reply; the code request never shows
                // one.
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    // Only the number is written back to the cached Shop; the contact region is
                    // not.
                    MdSellerApplication.getInstance().getShop()
                            .setContact_phone(phoneNumber);
                    ToastUtil.show(this, getString(R.string.yibaocun));
                    finish();
                }
                break;
            case REQ_ID_SENDCODE:
                if (msg.getIsSuccess()) {
                    // The countdown starts only after the server accepts the send, so a failed
                    // request does not hold back another attempt.
                    countDown(get_valid_sms);
                    D.show(this, getString(R.string.fasongchenggong), getString(R.string.yanzhenmayijfasong));
                } else {
                    String code = msg.getCode();
                    // Only error code "200002" with a non-empty URL in its SendCodeResponse opens
                    // the verification page. Other failures get no extra handling here beyond
                    // super.refreshUI.
                    if ("200002".equals(code)) {
                        SendCodeResponse sendCode = (SendCodeResponse) msg.getErrorResponseObj();
                        if (sendCode != null && !Util.isEmpty(sendCode.getUrl())) {
                            String imgurl = sendCode.getUrl();
                            showValidCodeDialog(imgurl);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShopSettingPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This must match the request code ChooseCountryClickListener uses to open the country
        // picker.
        if (requestCode == ChooseCountryActivity.CHOOSE_COUNTRY_CODE) {
            // A result needs both RESULT_OK and non-null data. Backing out of the picker leaves
            // the region and labels unchanged.
            if (resultCode == RESULT_OK && null != data) {
                countryInfo = (CountryBean) data.getSerializableExtra("countryInfo");
                if (countryInfo != null) {
                    phoneRegion = countryInfo.getCountry_region();
                    country_name.setText(countryInfo.getCountry_name());
                    // The label shows the region after Util.interceptionRegion, while phoneRegion
                    // keeps the raw value. The number checks compare against this label text.
                    country_num.setText(Util.interceptionRegion(phoneRegion));
                }
            }
        }
    }

}
