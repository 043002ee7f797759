/*
 * Walks the user through adding a bank card, or replacing one when the rebind flag is set, in two
 * steps tracked by currentStep. Step one takes a card number typed on an in-app keyboard and sends
 * it for lookup. refreshUI moves to step two only when the lookup returns a card whose type is
 * "1". Step two gathers the holder name and ID number, a province, city and district picked on
 * three linked wheels, and a branch chosen in OpenBankActivity, then submits them with the payment
 * password from the Intent. The wheels read region data through the static AllCityDataUtil, which
 * initProvinceCityData points at the "province_bank" file and onDestroy switches back, so that
 * shared state stays changed while this screen lives.
 */
package com.wellatra.seltelor.icenter.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.BankBean;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.entities.resp.RealUserInfo;
import com.wellatra.seltelor.httpclient.BankCardRestUsage;
import com.wellatra.seltelor.module.v6.OpenBankActivity;
import com.wellatra.seltelor.utils.AllCityDataUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.NoticesDialog;
import com.wellatra.seltelor.view.alertview.AlertView;
import com.wellatra.seltelor.view.alertview.SimpleAdapter;
import com.wellatra.seltelor.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加银行卡
 */
public class AppendBankCardActivity extends BaseActivity {

    /**
     * Intent key for the payment password; its value is sent as the passcode of both the rebind
     * card query and the final add request.
     */
    private static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    /**
     * Intent key for the rebind flag; when the extra is absent getBooleanExtra yields false, which
     * the three-argument startActivityForResult relies on.
     */
    private static final String EXTRA_REBIND_PASSWORD = "rebind";

    /**
     * Task ids route each asynchronous response to its branch in refreshUI, so they must stay
     * distinct from one another.
     */
    public static final int GET_BANK_CARD_INFO_TASK_ID = 1001;

    private final int REQUEST_CARD_INFO_TASK_ID = 1222;

    private final int REQUEST_RISK_INFO_TASK_ID = 1201;

    private final int ADD_BANK_CARD_INFO_TASK_ID = 1242;

    private LinearLayout step1;

    EditText bankCardNoEditTxt;

    private ImageView clearContentImageView;

    private LinearLayout step2;

    private TextView bankNameTxtView;

    private TextView bankTypeTxtView;

    private TextView bankCardNumTxtView;

    private EditText cardHolderEditTxt;

    private EditText idEditTxt;

    /**
     * 1 shows the card-number page and 2 the holder and region page; stepping back below 1 makes
     * switchPage finish the activity.
     */
    private int currentStep = 1;
    /**
     * Uptime stamps of the two most recent clicks, which onClick uses to drop taps that arrive too
     * close together.
     */
    private long[] nets = new long[2];

    /**
     * Result of the card lookup; it supplies the bank name for the add request and the bank for
     * the branch search, and stays null until a lookup succeeds.
     */
    private BankCard card;

    private TextView titleTxtView;

    private Button nextBtn;

    /**
     * Keys of the province, city and district selected on the wheels; initProvinceCityData seeds
     * them with the first entries and the wheel listeners update them.
     */
    String currentProvinceKey;

    String currentCityKey;

    WheelView provinceWheelView;

    WheelView cityWheelView;

    WheelView zoneWheelView;

    private ProvinceChangedListener proviceWheelChangedListener = new ProvinceChangedListener();

    private CityChangedListener cityWheelChangedListener = new CityChangedListener();

    String currentZoneKey;

    private CustomKeyBoardView customKeyBoardView;

    private TextWatcher textWatcher = new CardNumberFormatWatcher(this);

    /**
     * Payment password from the Intent; nothing here checks it, it is only forwarded as passcode.
     */
    String password;

    /**
     * Verified identity of the user; when present, its name and ID fill step two and are locked,
     * and while it is null switchPage requests it again.
     */
    private RealUserInfo mRealUserInfo;

    /**
     * Number of the card being replaced, stored when the rebind query returns.
     */
    private String cardNo;

    private TextView common_toplayout_left;

    private ImageView iv_safe;

    private AddressInfo info;

    RelativeLayout provincesLinLay;

    private TextView open_branch_bank;

    private TextView open_region;

    /**
     * Branch returned by OpenBankActivity; its branch number goes into the add request.
     */
    private AddressInfo selectedBank;

    /**
     * Province, city and district names joined by updateProvinceCityInfo, written back into
     * open_region when the wheel panel is toggled.
     */
    private String selectedRegion;

    private boolean isRebind;

    private FrameLayout flKeybord;

    /**
     * A single scroll listener is shared by all three wheels.
     */
    private WheelView.OnWheelScrollListener scrollListener = new ProvinceCityScrollListener(this);

    @Override
    public void initUI() {
        // Both extras are read first because the title and the rebind query further down depend on
        // them.
        password = getIntent().getStringExtra(EXTRA_PAYMENT_PASSWORD);
        isRebind = getIntent().getBooleanExtra(EXTRA_REBIND_PASSWORD, false);
        common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
        common_toplayout_left.setOnClickListener(this);
        common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        titleTxtView = (TextView) findViewById(R.id.common_toplayout_title);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        flKeybord = (FrameLayout) findViewById(R.id.fl_keybord);

        nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);
        if (isRebind) {
            titleTxtView.setText("换绑银行卡");
        } else {
            titleTxtView.setText("添加银行卡");
        }
        /**
         * 第一步
         */
        step1 = (LinearLayout) findViewById(R.id.step1);
        bankCardNoEditTxt = (EditText) findViewById(R.id.bankCardNoEditTxt);
        // TYPE_NULL keeps the system keyboard from opening, so digits arrive only through
        // CustomKeyBoardView and KeyBoardInputListener.
        bankCardNoEditTxt.setInputType(InputType.TYPE_NULL);
        bankCardNoEditTxt.addTextChangedListener(textWatcher);
        customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(bankCardNoEditTxt));

        clearContentImageView = (ImageView) findViewById(R.id.clearContentImageView);
        clearContentImageView.setOnClickListener(this);
        findViewById(R.id.v_help_des).setOnClickListener(this);
        /**
         * 第二步
         */
        step2 = (LinearLayout) findViewById(R.id.step2);
        bankNameTxtView = (TextView) findViewById(R.id.bankNameTxtView);
        bankTypeTxtView = (TextView) findViewById(R.id.bankType);//如果是信用卡就不能添加
        iv_safe = (ImageView) findViewById(R.id.iv_safe);
        //地区
        findViewById(R.id.tv_ok_select).setOnClickListener(this);
        open_branch_bank = (TextView) findViewById(R.id.open_branch_bank);//支行开户
        open_region = (TextView) findViewById(R.id.open_region);
        open_branch_bank.setOnClickListener(this);
        open_region.setOnClickListener(this);

        bankCardNumTxtView = (TextView) findViewById(R.id.bankCardNumTxtView);
        cardHolderEditTxt = (EditText) findViewById(R.id.cardHolderEditTxt);
        idEditTxt = (EditText) findViewById(R.id.idEditTxt);


        provincesLinLay = (RelativeLayout) findViewById(R.id.provincesLinLay);
        provinceWheelView = (WheelView) findViewById(R.id.provinceWheelView);
        cityWheelView = (WheelView) findViewById(R.id.cityWheelView);
        zoneWheelView = (WheelView) findViewById(R.id.zoneWheelView);
        // The wheels are filled here, before any tap on the region field, because that handler may
        // reset them to item 0.
        initWheelView();

        // The identity request is sent at once so step two can be prefilled before the user
        // reaches it; refreshUI stores the result.
        BankCardRestUsage.getRealUserInfo(REQUEST_RISK_INFO_TASK_ID, getIdentification(), this, new BaseRequest());
        //换卡调用
        if (isRebind) {
            // When rebinding, the current card is queried with the payment password, and its
            // number is put into the card field when REQUEST_CARD_INFO_TASK_ID returns.
            BankBean bankBean = new BankBean();
            bankBean.setPasscode(password);
            BankCardRestUsage.selectBankcadInfo(REQUEST_CARD_INFO_TASK_ID, getIdentification(), this, bankBean);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_append_bankcard;
    }

    @Override
    public void onClick(View v) {
        // Debounce: the array shifts left and the newest uptime is appended, so nets[0] holds the
        // previous click. For example, a previous click at 1000 ms and this one at 1300 ms give
        // 1000 not below 1300 - 400 = 900, so the tap is ignored; a lone click at 1500 ms would
        // pass. The first click compares against 0 and passes once uptime exceeds 400 ms.
        System.arraycopy(nets, 1, nets, 0, nets.length - 1);
        nets[nets.length - 1] = SystemClock.uptimeMillis();
        if (nets[0] < (SystemClock.uptimeMillis() - 400)) {
            switch (v.getId()) {
                case R.id.nextBtn:
                    if (currentStep == 1) {
                        String bankCardNo = bankCardNoEditTxt.getText().toString();
                        customKeyBoardView.setVisibility(View.VISIBLE);
                        iv_safe.setVisibility(View.VISIBLE);
                        // Spaces are stripped before validation, so only the digits count toward
                        // the 16-character minimum; "1234 5678 9012 345" leaves 15 and is
                        // rejected.
                        String no = bankCardNo.replace(" ", "");
                        if (TextUtils.isEmpty(no) || no.length() < 16) {
                            showTipDialog("提示", "银行卡号输入有误，请重新输入!");
                        } else {
                            showProgressDialog();
                            // The lookup result arrives in refreshUI under
                            // GET_BANK_CARD_INFO_TASK_ID, and the progress dialog is dismissed
                            // there.
                            BankCardRestUsage.getBankCard(GET_BANK_CARD_INFO_TASK_ID, getIdentification(), this, no);
                        }
                    } else if (currentStep == 2) {
                        customKeyBoardView.setVisibility(View.GONE);
                        iv_safe.setVisibility(View.GONE);
                        //验证信息是否填写

                        if (TextUtils.isEmpty(cardHolderEditTxt.getText().toString())) {
                            showTipDialog("提示", "请输入持卡人姓名");
                        } else if (TextUtils.isEmpty(idEditTxt.getText().toString())) {
                            showTipDialog("提示", "请输入持卡人身份证号");
                        } else if (TextUtils.isEmpty(open_region.getText().toString())) {
                            showTipDialog("提示", "请选择开户支行地区");
                        } else if (TextUtils.isEmpty(open_branch_bank.getText().toString())) {
                            showTipDialog("提示", "请选择开户支行");
                        } else {
                            BankBean bankBean = new BankBean();
                            bankBean.setPasscode(password);
                            if (card != null) {
                                bankBean.setBank(card.getBank_name());
                            }
                            bankBean.setCityCode(currentCityKey);
                            bankBean.setProvinceCode(currentProvinceKey);
                            // selectedBank is assigned only in onActivityResult, so this line
                            // relies on a branch having been picked there.
                            bankBean.setSubbranchNo(selectedBank.getBranchNo());
                            bankBean.setDistrictCode(currentZoneKey);
                            bankBean.setAccount_name(cardHolderEditTxt.getText().toString());
                            // The number is sent without the spaces shown in the field.
                            bankBean.setAccount_num(bankCardNoEditTxt.getText().toString().replace(" ", ""));
                            bankBean.setIdentity_card(idEditTxt.getText().toString());
                            // In refreshUI, response code "0" finishes the screen with RESULT_OK
                            // and any other code goes to the base handler.
                            BankCardRestUsage.addBankCard(ADD_BANK_CARD_INFO_TASK_ID, getIdentification(), this, bankBean);

                        }
                    }
                    break;
                case R.id.tv_ok_select:
                    // Confirming while any wheel is still moving is ignored, so the panel does not
                    // close before the wheels settle.
                    if (provinceWheelView.isScrollingPerformed() || cityWheelView.isScrollingPerformed() || zoneWheelView.isScrollingPerformed()) {
                        return;
                    }
                    Animation close = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
                    provincesLinLay.startAnimation(close);
                    // ProvincesHideAnimListener handles what follows when the slide-out ends.
                    close.setAnimationListener(new ProvincesHideAnimListener(this));
                    break;

                case R.id.clearContentImageView:
                    bankCardNoEditTxt.setText("");
                    break;
                case R.id.v_help_des:
                    showMsgDialog();

                    break;

                case R.id.open_region://开户地区
                    // A tap on the region field toggles the wheel panel: a visible panel slides
                    // out, and a hidden one is made visible first and then slides in.
                    if (provincesLinLay.getVisibility() == View.VISIBLE) {
                        Animation close1 = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
                        provincesLinLay.startAnimation(close1);
                        close1.setAnimationListener(new ProvincesHideAnimListenerAlt(this));

                    } else {
                        Animation open = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
                        provincesLinLay.setVisibility(View.VISIBLE);
                        provincesLinLay.startAnimation(open);

                    }
                    customKeyBoardView.setVisibility(View.GONE);
                    iv_safe.setVisibility(View.GONE);

                    // With no region chosen yet, meaning the text is empty or still the
                    // placeholder, all wheels return to their first entry. The text is checked
                    // before the next lines overwrite it.
                    if (Util.isEmpty(open_region.getText().toString()) || "请选择开户地区".equals(open_region.getText().toString())) {

                        provinceWheelView.setCurrentItem(0);
                        cityWheelView.setCurrentItem(0);
                        zoneWheelView.setCurrentItem(0);
                        provinceWheelView.scrollZero();
                    }

                    open_region.setText(selectedRegion);
                    break;

                case R.id.open_branch_bank://支行开户
                    // The branch search needs the region codes, so it is refused until a region is
                    // shown.
                    if (Util.isEmpty(open_region.getText().toString())) {
                        showTipDialog("提示", "请选择开户支行地区");
                        return;
                    }

                    AddressInfo info = new AddressInfo();
                    if (card != null) {
                        info.bank = card.getBank();
                    }
                    info.cityCode = currentCityKey;
                    info.districtCode = currentZoneKey;
                    info.provinceCode = currentProvinceKey;
                    // The choice comes back through onActivityResult with request code 6666; the
                    // province, city and district keys narrow the search.
                    OpenBankActivity.startActivityForResult(this, info, 6666);

                    provincesLinLay.setVisibility(View.GONE);
                    break;
                case R.id.common_toplayout_left:
                    // The top-left button acts like the back key: one step back, or finish when on
                    // step one.
                    currentStep--;
                    switchPage();

                    break;


                default:
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 6666 with a non-null Intent is handled, and resultCode is not examined.
        if (requestCode == 6666 && data != null) {//开户支行返回
            selectedBank = (AddressInfo) data.getSerializableExtra("open");
            open_branch_bank.setText(selectedBank.getBankTitle());
        }


    }

    private void showMsgDialog() {
        // Shows the help text from append_card_auth_des when the help view is tapped.
        NoticesDialog noticesDialog = new NoticesDialog(this, new DismissNoticeCallBack(this));
        noticesDialog.setTitleAndContent("", getString(R.string.append_card_auth_des));
        noticesDialog.show();
    }

    private void showTipDialog(String title, String message) {
        // Tips use one dismiss button and DismissDialogClickListener.
        D.show(this, title, message, "知道了", new DismissDialogClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        // Back is consumed on key-down only, so one press moves one step; from step one
        // currentStep drops to 0 and switchPage finishes. All other key events go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            currentStep--;
            switchPage();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    private void switchPage() {
        // Going back to step one clears the region and branch text, so both must be chosen again;
        // the wheel keys and selectedBank keep their values.
        if (currentStep == 1) {
            provincesLinLay.setVisibility(View.GONE);
            iv_safe.setVisibility(View.VISIBLE);
            open_branch_bank.setText(null);
            open_region.setText(null);

            customKeyBoardView.setVisibility(View.VISIBLE);
            if (step1.getVisibility() == View.GONE) {
                step1.setVisibility(View.VISIBLE);
                step2.setVisibility(View.GONE);
            }
        } else if (currentStep == 2) {
            customKeyBoardView.setVisibility(View.GONE);
            iv_safe.setVisibility(View.GONE);
            if (step2.getVisibility() == View.GONE) {
                step2.setVisibility(View.VISIBLE);
                step1.setVisibility(View.GONE);
            }
            // The identity is fetched again on entering step two if the request sent from initUI
            // has not yet delivered one.
            if (mRealUserInfo == null) {
                BankCardRestUsage.getRealUserInfo(REQUEST_RISK_INFO_TASK_ID, getIdentification(), this, new BaseRequest());
            }
        } else {
            // Any other value, such as 0 after pressing back on step one, closes the screen.
            finish();
        }
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        // The progress dialog is dismissed for every response, including those that never opened
        // it.
        dismissProgressDialog();
        switch (taskId) {
            case GET_BANK_CARD_INFO_TASK_ID:
                if (msg.getIsSuccess()) {
                    card = (BankCard) msg.getObj();
                    if (card != null) {
                        // Only type "1" advances. A card of any other type stays on step one with
                        // a toast, and a null card does nothing.
                        if ("1".equals(card.getCard_type())) {//目前只支持储蓄卡添加
                            currentStep = 2;
                            switchPage();
                            initDataToStep2(card);

                        } else
                            ToastUtil.show(this, "很抱歉，该业务不支持信用卡");
                    }
                } else {
                    // Failures go to showArlertView, which handles code 200101 itself and passes
                    // any other code to the base handler.
                    showArlertView(msg);
                }

                break;

            case REQUEST_RISK_INFO_TASK_ID:
                // The base handler sees this response first; the fields are filled only on success
                // with a RealUserInfo object.
                super.refreshUI(taskId, msg);
                if (msg.getIsSuccess()) {
                    if (msg.getObj() != null && msg.getObj() instanceof RealUserInfo) {
                        mRealUserInfo = (RealUserInfo) msg.getObj();
                        // An object that serializes to "{}" leaves the fields untouched and
                        // editable; otherwise name and ID are filled and then locked with
                        // TYPE_NULL.
                        if (!"{}".equals(mRealUserInfo.toJson())) {
                            cardHolderEditTxt.setText(mRealUserInfo.getReal_name());
                            idEditTxt.setText(mRealUserInfo.getIdentity_card());
                            cardHolderEditTxt.setInputType(InputType.TYPE_NULL);
                            idEditTxt.setInputType(InputType.TYPE_NULL);
                        }
                    }
                }
                break;
            case REQUEST_CARD_INFO_TASK_ID:
                if (msg.getIsSuccess()) {
                    if (msg.getObj() != null) {
                        // The object is cast to RealUserInfo, and its card_no is both kept in
                        // cardNo and set into the card field, where it passes through the text
                        // watcher like typed input.
                        cardNo = ((RealUserInfo) msg.getObj()).card_no;
                        bankCardNoEditTxt.setText(((RealUserInfo) msg.getObj()).card_no);
                    }
                }
                break;
            case ADD_BANK_CARD_INFO_TASK_ID:
                // Success is judged by code "0", not by getIsSuccess; RESULT_OK with an empty
                // Intent tells the caller that a card was added.
                if ("0".equals(msg.getCode())) {
                    Intent i = new Intent();
                    setResult(RESULT_OK, i);
                    finish();
                } else
                    super.refreshUI(taskId, msg);
                break;
        }
    }

    /**
     * Copies the looked-up bank name, card type name and card number into the step-two labels.
     */
    private void initDataToStep2(BankCard card) {

        bankNameTxtView.setText(card.getBank_name());

        bankTypeTxtView.setText(card.getCard_type_name());
        bankCardNumTxtView.setText(card.getCard_no());
    }

    /**
     * 200101 时显示有哪些类型
     */
    private void showArlertView(MSG msg) {
        // For code "200101", the response body is parsed as a BankCard and its list is shown in a
        // two-column grid inside a cancelable AlertView titled with the message. A missing or
        // empty list shows nothing.
        if ("200101".equals(msg.getCode())) {
            if (msg.getResponseData() != null) {
                String title = msg.getMsg();

                ArrayList<String> list = (new Gson().fromJson(msg.getResponseData(), BankCard.class)).getList();
                if (list == null || list.isEmpty())
                    return;
                AlertView myAlertView = new AlertView(AppendBankCardActivity.this, title, "确定", false);

                GridView gView = new GridView(this);
                gView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                gView.setPadding(20, 5, 20, 5);
                gView.setVerticalSpacing(8);
                gView.setCacheColorHint(getResources().getColor(R.color.transparent));
                gView.setNumColumns(2);
                gView.setGravity(Gravity.CENTER);
                gView.setAdapter(new SimpleAdapter(this, list));
                myAlertView.addExtView(gView);
                myAlertView.setCancelable(true);
                myAlertView.show();
            }
        } else
            super.refreshUI(GET_BANK_CARD_INFO_TASK_ID, msg);

    }

    /**
     * Sets the keyboard frame and the Next button for the visible step. On step one the button is
     * enabled only while the card field has text; on step two the keyboard frame is hidden and the
     * button is always enabled.
     */
    final void switchNextBtnStatus() {
        String type = bankCardNoEditTxt.getText().toString();
        if (step1.getVisibility() == View.VISIBLE) {
            flKeybord.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(type)) {
                nextBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
                nextBtn.setEnabled(false);
            } else {
                nextBtn.setBackgroundResource(R.drawable.common_button_background_orange);
                nextBtn.setEnabled(true);
            }
        } else if (step2.getVisibility() == View.VISIBLE) {
            flKeybord.setVisibility(View.GONE);
            nextBtn.setBackground(null);
            nextBtn.setBackgroundResource(R.drawable.common_button_background_orange);
            nextBtn.setEnabled(true);
        }
    }

    /**************************************************************************************************************************************
     * 地区列表
     */
    private void initWheelView() {
        // Text size is set on all three wheels before data and listeners are attached.
        provinceWheelView.setTextSize(10);
        cityWheelView.setTextSize(10);
        zoneWheelView.setTextSize(10);
        initProvinceCityData();
        setScrollListener();

    }

    private void initProvinceCityData() {
        // AllCityDataUtil is static and shared, so it is cleared and pointed at the bank region
        // file here, and restored in onDestroy.
        AllCityDataUtil.clear();
        AllCityDataUtil.PROVINCE_CITY_FILE_NAME = "province_bank";
        List<ProvinceCity> province = AllCityDataUtil.getProviceList();
        // Each level takes its first entry as default, so every list must be non-empty or get(0)
        // throws. Lookup keys prefix "0" and join with commas: province key P gives "0,P" for
        // cities, then city key C gives "0,P,C" for districts.
        ProvinceCity proviceCity = province.get(0);
        currentProvinceKey = proviceCity.getKey();
        List<ProvinceCity> citys = AllCityDataUtil.getCityList(new StringBuilder().append("0").append(",").append(proviceCity.getKey()).toString());
        proviceCity = citys.get(0);
        currentCityKey = proviceCity.getKey();

        List<ProvinceCity> zones = AllCityDataUtil.getAreaList(new StringBuilder().append("0").append(",").append(currentProvinceKey).append(",").append(proviceCity.getKey()).toString());
        proviceCity = zones.get(0);
        currentZoneKey = proviceCity.getKey();
        provinceWheelView.setAdapter(new ProviceCityWhellAdapter(province));
        cityWheelView.setAdapter(new ProviceCityWhellAdapter(citys));
        zoneWheelView.setAdapter(new ProviceCityWhellAdapter(zones));
        // A province change reloads cities and districts, and a city change reloads districts; the
        // district wheel has no change listener.
        provinceWheelView.addChangingListener(proviceWheelChangedListener);
        cityWheelView.addChangingListener(cityWheelChangedListener);
    }

    final void updateProvinceCityInfo(String province, String city, String zone) {
        // Joins the three names with single spaces, so "A", "B" and "C" become "A B C", and shows
        // the result in open_region at once.
        selectedRegion = new StringBuilder().append(province).append(" ").append(city).append(" ").append(zone).toString();
        open_region.setText(selectedRegion);

    }

    /**
     * Reacts to a new province: loads its cities and selects the first, then loads that city's
     * districts into the district wheel.
     */
    class ProvinceChangedListener implements WheelView.OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            ProviceCityWhellAdapter provinceAdapter = (ProviceCityWhellAdapter) provinceWheelView.getAdapter();

            // Positions outside the adapter's range are ignored.
            if (newValue >= 0 && newValue < provinceAdapter.getItemsCount()) {

                ProvinceCity province = provinceAdapter.getItemObject(newValue);
                if (province != null) {
                    currentProvinceKey = province.getKey();
                    List<ProvinceCity> citys = AllCityDataUtil.getCityList(new StringBuilder().append("0").append(",").append(currentProvinceKey).toString());

                    cityWheelView.setAdapter(new ProviceCityWhellAdapter(citys));//设置市
                    cityWheelView.setCurrentItem(0);

                    // citys.get(0) assumes every province has at least one city; an empty list
                    // throws here.
                    ProvinceCity city = citys.get(0);
                    currentCityKey = city.getKey();
                    List<ProvinceCity> zones = AllCityDataUtil.getAreaList(new StringBuilder().append("0").append(",").append(currentProvinceKey).append(",").append(city.getKey()).toString());
                    // An empty district list still replaces the adapter, so districts from the
                    // previous city are not left showing. currentZoneKey is updated only when
                    // there are districts.
                    if (zones.isEmpty())
                        zoneWheelView.setAdapter(new ProviceCityWhellAdapter(zones));
                    else {
                        zoneWheelView.setAdapter(new ProviceCityWhellAdapter(zones));//设置区
                        zoneWheelView.setCurrentItem(0);
                        currentZoneKey = zones.get(0).getKey();
                    }

                }
            }
        }
    }

    /**
     * 切換市級地址時候的切換監聽，根據市級點擊加載區縣
     */
    class CityChangedListener implements WheelView.OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Despite the variable name, this is the city wheel's adapter.
            ProviceCityWhellAdapter provinceAdapter = (ProviceCityWhellAdapter) cityWheelView.getAdapter();
            if (newValue >= 0 && newValue < provinceAdapter.getItemsCount()) {
                ProvinceCity city = provinceAdapter.getItemObject(newValue);
                if (city != null) {
                    currentCityKey = city.getKey();
                    // Districts are looked up with the three-part key through getAreaList, as in
                    // initProvinceCityData and the province listener.
                    List<ProvinceCity> zones = AllCityDataUtil.getAreaList(new StringBuilder().append("0").append(",").append(currentProvinceKey).append(",").append(currentCityKey).toString());
                    if (zones.isEmpty())
                        zoneWheelView.setAdapter(new ProviceCityWhellAdapter(zones));
                    else {
                        zoneWheelView.setAdapter(new ProviceCityWhellAdapter(zones));//设置区
                        zoneWheelView.setCurrentItem(0);
                    }
                }

            }
        }
    }


    private void setScrollListener() {
        // The same listener instance is added to all three wheels.
        provinceWheelView.addScrollingListener(scrollListener);
        cityWheelView.addScrollingListener(scrollListener);
        zoneWheelView.addScrollingListener(scrollListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the shared region source back on the "province_4_0" file so that screens opened
        // after this one read that data.
        AllCityDataUtil.clear();
        AllCityDataUtil.PROVINCE_CITY_FILE_NAME = "province_4_0";

    }

    /**
     * Opens the screen to add a card; no rebind extra is set, so the flag reads as false.
     */
    public static void startActivityForResult(Activity activity, int request, String paymentPassword) {
        Intent intent = new Intent(activity, AppendBankCardActivity.class);
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, paymentPassword);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Same as the overload above but passes the rebind flag; true changes the title and prefills
     * the current card number.
     */
    public static void startActivityForResult(Activity activity, int request, String paymentPassword, boolean isRebind) {
        Intent intent = new Intent(activity, AppendBankCardActivity.class);
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, paymentPassword);
        intent.putExtra(EXTRA_REBIND_PASSWORD, isRebind);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Feeds keys from CustomKeyBoardView into one EditText. A delete removes the last character,
     * and any other key is appended at the end whatever the cursor position.
     */
    class KeyBoardInputListener implements CustomKeyBoardView.ClickKeyBoardListener {
        private EditText target;

        public KeyBoardInputListener(EditText target) {
            this.target = target;
        }

        @Override
        public void changeVaule(String val, boolean isDelete) {
            if (target != null) {
                if (isDelete) {
                    // Deleting from an empty field does nothing, so delete never gets a negative
                    // range.
                    if (target.length() > 0) {
                        target.getText().delete(target.length() - 1, target.length());
                    }
                } else {
                    target.append(val);
                }
            }
        }
    }
}
