/*
 * Shows a bottom payment panel where the user picks WeChat, Alipay or a bank card, then pays
 * either a payment number or an order number. The static starters pack extras that initExtra
 * reads; initUI then uses a passed method list or fetches one, and list taps dispatch to request
 * methods whose replies all come back through refreshUI, keyed by task id. WeChat and Alipay hand
 * off to PayManager or AliPayApi and report back through the IPayListener callbacks or onResume,
 * after which checkPayStatus polls the server a bounded number of times. For a bank payment, a
 * code request is sent first, and an entry of four or more characters on the custom keyboard
 * confirms it. Success opens a result or web page, sets the activity result and closes the panel
 * after a short delay.
 */
package com.wellatra.indiana.ordermanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.melnerix.library.net.bean.model.Vo.treasure.CheckPayResponse;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.wellatra.indiana.adapter.PayMethodListAdapter;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.EarnResultResponse;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.OrderOtherInfo;
import com.wellatra.indiana.entities.PayMethod;
import com.wellatra.indiana.entities.PayOrder;
import com.wellatra.indiana.entities.PaymentOrders;
import com.wellatra.indiana.entities.PaymentOrdersResponse;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.httpclient.PaymentPasswordRestUsage;
import com.wellatra.indiana.icenter.bank.IndAppendBankCardActivity;
import com.wellatra.indiana.icenter.bank.IndPayPasswordSettingActivity;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.payapi.IPayListener;
import com.wellatra.indiana.payapi.PayManager;
import com.wellatra.indiana.payapi.ali.AliPayApi;
import com.wellatra.indiana.payapi.wx.WxPayApi;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.DoActionI;
import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;
import com.wellatra.indiana.view.SplitBoxEditText;
import com.wellatra.indiana.webview.BaseWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Payment panel: choose a pay method (WeChat, Alipay, bank card) and pay an order or a payment.
 */
public class IndianaPayActivity extends BaseActivity implements IPayListener {
    /**
     * Result code set by setResultPaySuccess; in the order-number status flow a later setResult
     * call replaces it with RESULT_OK.
     */
    public static final int PAY_SUCCESS_RESULT = 200;
    /**
     * Idle label of the send-code button; sendCode only fires while the button shows exactly this
     * text, and endCodeTimer restores it.
     */
    private final String SEND_CODE_TXT = "获取验证码";
    // Max check pay status count
    private final int MAX_CHECK_PAY_STATUS_COUNT = 5;
    /**
     * Child indexes of viewFlipper: 0 is the pay method list page and 1 is the bank code entry
     * page.
     */
    private final int SELECT_PAY_METHOD_INDEX = 0;
    private final int BANK_PAY_INDEX = 1;
    // Task ids
    private final int PAYMENT_LISTS_TASK_ID = 1001;
    /**
     * Each id ties one REST request method to its case in refreshUI, so a new request needs both a
     * unique id and a matching case there.
     */
    private final int ORDER_PAY_TASK_ID = 1003;
    private final int ORDER_DETAIL_TASK_ID = 1004;
    private final int ORDER_PAYMENT_ORDER_TASK_ID = 1005;
    private final int ORDER_PAY_BANK_TASK_ID = 1006;
    private final int BANK_SURE_PAY_TASK_ID = 1007;
    private final int HAS_PAYMENT_PASSWORD_TASK_ID = 1008;
    /**
     * Reply of the YI_YUAN_DUO_BAO status check sent by requestIndCheckPay, read as a
     * CheckPayResponse.
     */
    private final int IND_CHECK_PAY_TASK_ID = 1009;
    // Request code
    private final int ALIPAY_REQUEST_CODE = 101;
    /**
     * Request codes for onActivityResult: the password setting result leads to adding a bank card,
     * whose result puts the new card in the list; a RESULT_OK under ALIPAY_REQUEST_CODE counts as
     * paid and starts status polling.
     */
    private final int PAY_PASSWORD_SETTING_REQUEST_CODE = 102;
    private final int APPEND_BANK_CARD_REQUEST_CODE = 103;
    /**
     * Code given to the synthetic bank entry that getDealPayMethodList appends.
     */
    private final String ADD_BANK_CODE = "addBank&App";
    /**
     * Intent extra keys shared by the static starters and initExtra; a key changed in one place
     * must change in the other.
     */
    private static final String EXTRA_CART_SHOP_ORDER_CLEAR_LIST_KEY = "cartShopOrderClearList";
    private static final String EXTRA_PAY_METHOD_LIST_KEY = "payMethodList";
    private static final String EXTRA_PAY_TYPE_MODE_KEY = "payTypeMode";
    private static final String EXTRA_PAYMENT_AMOUNT_KEY = "paymentAmount";
    private static final String EXTRA_PAYMENT_NO_KEY = "paymentNo";
    private static final String EXTRA_IS_STRAT_PAY_SUCCESS_KEY = "isStartPaySuccess";
    private static final String EXTRA_IS_UNDER_SINGL_ORDER_KEY = "isUnderSingleOrder";
    private static final String EXTRA_GOODS_ID_KEY = "goodsId";
    private static final String EXTRA_PERIODS_ID_KEY = "periodsId";
    private static final String EXTRA_AID_KEY = "aId";
    private static final String EXTRA_SELL_SHOP_ID_KEY = "sellShopId";
    /**
     * Public because the result intent returned to the caller carries the order number under this
     * key.
     */
    public static final String EXTRA_ORDER_NO_KEY = "orderNo";
    /**
     * Carries the 0/1 bank support flag; only 1 preselects the last-used card and appends the bank
     * entry to the list.
     */
    private static final String EXTRA_ORDER_PAYMENT_SUPPORT_BANK = "isSupportBank";
    /**
     * Carries the globalPay value that is forwarded to the payment list request.
     */
    private static final String EXTRA_ORDER_PAYMENT_REQUIRE_KEY = "globalPay";
    /**
     * Public key for the goods order flag, read into isGoodsFromTask.
     */
    public static final String EXTRA_ORDER_GOODS_KEY = "isOrderGoods";
    // Select Pay method
    PayMethod selectedPayMethod;
    /**
     * Passed unchanged to requestPaymentList; selectedPayMethod above is set by list taps, by the
     * last-used card in initPayListData, or by a newly added card, and is read by every pay
     * request.
     */
    protected int globalPay;
    /**
     * Methods from the intent or from the server; getDealPayMethodList builds the displayed list
     * from it, and newly added cards are appended to it.
     */
    protected List<PayMethod> payMethodList;
    /**
     * Identifiers from the intent; requests send paymentNo when isUnderSingleOrder is true and
     * orderNo otherwise, and initUI closes the screen when both are empty.
     */
    protected String orderNo, paymentNo, paymentAmount, goodsId, aId, periodsId, sellShopId;
    /**
     * Cart orders handed through to the result page.
     */
    protected ArrayList<OrderInfo> cartShopOrdersClearList;
    /**
     * isUnderSingleOrder picks payment-number requests and a plain finish on success;
     * isStartPaySuccess decides whether a success page opens after payment.
     */
    protected boolean isUnderSingleOrder = false, isStartPaySuccess = true, isGoodsFromTask;
    // 是否支持银行卡支付,0不支持 1支持
    protected int isSupportBank;
    // View
    protected TextView paymentTitleTxtView, paymentTipTxtView, phoneTxtView, payNameTxTView;
    /**
     * Views bound in initViews; the name and phone text views show the selected bank method on the
     * code page.
     */
    protected Button sendCodeBtn;
    protected ListView payMethodListView;
    /**
     * Code entry box fed only by customKeyBoardView, since initViewFlipper turns off the system
     * keyboard for it.
     */
    protected SplitBoxEditText splitBoxEditTxt;
    protected CustomKeyBoardView customKeyBoardView;
    /**
     * Dimmed backdrop that fades in and out together with the panel slide.
     */
    protected View bgView;
    PayMethodListAdapter payMethodListAdapter;
    /**
     * Holds the method list page and the bank code page; it also serves as the handler for delayed
     * retries and the delayed close.
     */
    protected ViewFlipper viewFlipper;
    /**
     * Static, so the time of the last successful code send outlives this screen and feeds the
     * 60-second resend rule in initPayListData.
     */
    private static long lastSendPayCodeTime;
    /**
     * Cancelled and cleared by endCodeTimer.
     */
    private Timer codeTimer;
    /**
     * WeChat API from WxPayApi, used on a background thread by sendPayReq.
     */
    IWXAPI weChatApi;
    private AliPayApi aliPayApi;
    /**
     * YI_YUAN_DUO_BAO switches on the red total, the "yydb" pay module, the check-pay endpoint,
     * and separate back and close handling.
     */
    protected PayTypeMode payTypeMode = PayTypeMode.DEFAULT;

    /**
     * Opens the panel in YI_YUAN_DUO_BAO mode for a single payment, for a result; the multiId
     * argument is stored under the goods id key. The context is cast to Activity, so passing any
     * other Context throws.
     */
    public static void startActivityIndiana(Context middleActivity, int requestCode, String paymentNo,
                                            String paymentAmount, String orderNo, String sellShopId, String multiId, String periodsId,
                                            int isSupportBank) {
        Intent intent = new Intent(middleActivity, IndianaPayActivity.class);
        intent.putExtra(EXTRA_PAY_TYPE_MODE_KEY, PayTypeMode.YI_YUAN_DUO_BAO);
        intent.putExtra(EXTRA_IS_UNDER_SINGL_ORDER_KEY, true);
        intent.putExtra(EXTRA_PAYMENT_NO_KEY, paymentNo);
        intent.putExtra(EXTRA_PAYMENT_AMOUNT_KEY, paymentAmount);
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_GOODS_ID_KEY, multiId);
        intent.putExtra(EXTRA_PERIODS_ID_KEY, periodsId);
        intent.putExtra(EXTRA_ORDER_PAYMENT_SUPPORT_BANK, isSupportBank);
        ((Activity)middleActivity).startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the panel without a result and with a ready method list, so initUI skips the server
     * fetch when that list is non-empty; the mode stays DEFAULT because no mode extra is set.
     */
    public static void startActivity(Context middleActivity, ArrayList<PayMethod> payMethodList, String paymentNo,
                                     String paymentAmount, String orderNo, String sellShopId, String aId, int globalPay, int isSupportBank) {
        Intent intent = new Intent(middleActivity, IndianaPayActivity.class);
        intent.putExtra(EXTRA_IS_UNDER_SINGL_ORDER_KEY, true);
        intent.putExtra(EXTRA_PAY_METHOD_LIST_KEY, payMethodList);
        intent.putExtra(EXTRA_PAYMENT_NO_KEY, paymentNo);
        intent.putExtra(EXTRA_PAYMENT_AMOUNT_KEY, paymentAmount);
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_AID_KEY, aId);
        intent.putExtra(EXTRA_ORDER_PAYMENT_REQUIRE_KEY, globalPay);
        intent.putExtra(EXTRA_ORDER_PAYMENT_SUPPORT_BANK, isSupportBank);
        middleActivity.startActivity(intent);
    }

    /**
     * Starts for a result in order-number mode with the cart orders to clear; isStartPaySuccess
     * controls whether a success page opens after payment.
     */
    public static void startActivityForResultClearCenter(Context middleActivity, int requestCode, ArrayList<OrderInfo>
            cartShopOrdersClearList, String paymentAmount, String orderNo, String sellShopId, String aId, boolean isStartPaySuccess, int globalPay,
                                                            int isSupportBank) {
        Intent intent = new Intent(middleActivity, IndianaPayActivity.class);
        intent.putExtra(EXTRA_CART_SHOP_ORDER_CLEAR_LIST_KEY, cartShopOrdersClearList);
        intent.putExtra(EXTRA_IS_UNDER_SINGL_ORDER_KEY, false);
        intent.putExtra(EXTRA_PAYMENT_AMOUNT_KEY, paymentAmount);
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_AID_KEY, aId);
        intent.putExtra(EXTRA_IS_STRAT_PAY_SUCCESS_KEY, isStartPaySuccess);
        intent.putExtra(EXTRA_ORDER_PAYMENT_REQUIRE_KEY, globalPay);
        intent.putExtra(EXTRA_ORDER_PAYMENT_SUPPORT_BANK, isSupportBank);
        ((Activity)middleActivity).startActivityForResult(intent, requestCode);
    }

    /**
     * Starts for a result in order-number mode from an Activity, flagging whether the order is a
     * goods order.
     */
    public static void startActivityForResultOrderList(Context middleActivity, boolean isOrderGoods, int requestCode, String paymentAmount,
                                                       String orderNo, String sellShopId, String aId, int globalPay, int isSupportBank) {
        Intent intent = new Intent(middleActivity, IndianaPayActivity.class);
        intent.putExtra(EXTRA_ORDER_GOODS_KEY, isOrderGoods);
        intent.putExtra(EXTRA_IS_UNDER_SINGL_ORDER_KEY, false);
        intent.putExtra(EXTRA_PAYMENT_AMOUNT_KEY, paymentAmount);
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_AID_KEY, aId);
        intent.putExtra(EXTRA_ORDER_PAYMENT_REQUIRE_KEY, globalPay);
        intent.putExtra(EXTRA_ORDER_PAYMENT_SUPPORT_BANK, isSupportBank);
        ((Activity)middleActivity).startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant, so the result is delivered to the fragment's onActivityResult.
     */
    public static void startActivityForResultOrderList(Fragment fragment, boolean isOrderGoods, int requestCode, String paymentAmount,
                                                       String orderNo, String sellShopId, String aId, int globalPay, int isSupportBank) {
        Intent intent = new Intent(fragment.getActivity(), IndianaPayActivity.class);
        intent.putExtra(EXTRA_ORDER_GOODS_KEY, isOrderGoods);
        intent.putExtra(EXTRA_IS_UNDER_SINGL_ORDER_KEY, false);
        intent.putExtra(EXTRA_PAYMENT_AMOUNT_KEY, paymentAmount);
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_AID_KEY, aId);
        intent.putExtra(EXTRA_ORDER_PAYMENT_REQUIRE_KEY, globalPay);
        intent.putExtra(EXTRA_ORDER_PAYMENT_SUPPORT_BANK, isSupportBank);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * After the user comes back from the WeChat or Alipay app the progress dialog is closed; if
     * such a request was handed off and no success was recorded, the server is polled so the
     * outcome is learned even without an onPaySuccess callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (selectedPayMethod != null && (selectedPayMethod.isNewweiPayType() || selectedPayMethod.isAliPayType())) {
            dismissProgressDialog();
        }
        if (isSendWxAliPay && !isPaySuccess) {
            checkPayStatus();
        }
    }

    /**
     * DEFAULT is used whenever no mode extra is passed.
     */
    public enum PayTypeMode {YI_YUAN_DUO_BAO, DEFAULT}

    /**
     * Chains the add-card flow: a password result launches card entry, and a card result adds and
     * selects the card, rebuilds the list and shows the bank page. Under Util.isMDApp screens are
     * opened by name with a Bundle and the card is converted with Util.getTransform; otherwise the
     * module's own activities are used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PAY_PASSWORD_SETTING_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String paymentPwd = data.getStringExtra("paymentPassword");
                    if (!Util.isEmpty(paymentPwd)) {
                        if (Util.isMDApp()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("paymentPassword", paymentPwd);
                            Util.startActivity(this, "AppendBankCardActivity", bundle, APPEND_BANK_CARD_REQUEST_CODE);
                        } else {
                            IndAppendBankCardActivity.startActivityForResult(this, APPEND_BANK_CARD_REQUEST_CODE, paymentPwd);
                        }
                    }
                }
                break;
            case APPEND_BANK_CARD_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    PayMethod payMethod = null;
                    if (Util.isMDApp()) {
                        payMethod = Util.getTransform(data.getSerializableExtra("payMethod"), PayMethod.class);
                    } else {
                        payMethod = (PayMethod)data.getSerializableExtra("payMethod");
                    }
                    // Needs an existing list, since the new card is appended to it before the
                    // displayed list is rebuilt.
                    if (payMethod != null && payMethodList != null) {
                        payMethodList.add(payMethod);
                        selectedPayMethod = payMethod;
                        fillListData();
                        iniBankInfoAndSendCode();
                    }
                }
                break;
            case ALIPAY_REQUEST_CODE:
                // A RESULT_OK under this code counts as paid and starts status polling; other
                // result codes are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    onPaySuccess();
                }
                break;
        }
    }

    /**
     * Removes a queued retry so the poll cannot run after destruction, and unregisters from
     * PayManager so later pay callbacks no longer reach this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetRetryCheckPayCount();
        endCodeTimer();
        PayManager.getInstance().unRegister(this);
    }

    /**
     * The order matters: extras must be read before views are bound and before initUI checks the
     * numbers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_indiana);
        initExtra();
        initViews();
        initUI();
    }

    /**
     * Each primitive read uses the field's current value as its default, so a missing extra keeps
     * the initial value; the list casts are unchecked and give null when the extra is absent.
     */
    private void initExtra() {
        Intent intent = getIntent();
        payTypeMode = (PayTypeMode)intent.getSerializableExtra(EXTRA_PAY_TYPE_MODE_KEY);
        if (payTypeMode == null) {
            payTypeMode = PayTypeMode.DEFAULT;
        }
        isGoodsFromTask = intent.getBooleanExtra(EXTRA_ORDER_GOODS_KEY, isGoodsFromTask);
        cartShopOrdersClearList = (ArrayList<OrderInfo>)intent.getSerializableExtra(EXTRA_CART_SHOP_ORDER_CLEAR_LIST_KEY);
        isStartPaySuccess = intent.getBooleanExtra(EXTRA_IS_STRAT_PAY_SUCCESS_KEY, isStartPaySuccess);
        isUnderSingleOrder = intent.getBooleanExtra(EXTRA_IS_UNDER_SINGL_ORDER_KEY, isUnderSingleOrder);
        periodsId = intent.getStringExtra(EXTRA_PERIODS_ID_KEY);
        goodsId = intent.getStringExtra(EXTRA_GOODS_ID_KEY);
        aId = intent.getStringExtra(EXTRA_AID_KEY);
        sellShopId = intent.getStringExtra(EXTRA_SELL_SHOP_ID_KEY);
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO_KEY);
        isSupportBank = intent.getIntExtra(EXTRA_ORDER_PAYMENT_SUPPORT_BANK, isSupportBank);
        globalPay = intent.getIntExtra(EXTRA_ORDER_PAYMENT_REQUIRE_KEY, globalPay);
        paymentAmount = intent.getStringExtra(EXTRA_PAYMENT_AMOUNT_KEY);
        paymentNo = intent.getStringExtra(EXTRA_PAYMENT_NO_KEY);
        payMethodList = (List<PayMethod>)intent.getSerializableExtra(EXTRA_PAY_METHOD_LIST_KEY);
    }

    /**
     * Binds the views and routes the four clickable ones to onClick.
     */
    private void initViews() {
        viewFlipper = (ViewFlipper)findViewById(R.id.viewFlipper);
        payMethodListView = (ListView)findViewById(R.id.payMethodListView);
        splitBoxEditTxt = (SplitBoxEditText)findViewById(R.id.splitBoxEditTxt);
        customKeyBoardView = (CustomKeyBoardView)findViewById(R.id.customKeyBoardView);
        bgView = findViewById(R.id.bgView);
        phoneTxtView = (TextView)findViewById(R.id.phoneTxtView);
        payNameTxTView = (TextView)findViewById(R.id.payNameTxTView);
        paymentTitleTxtView = (TextView)findViewById(R.id.paymentTitleTxtView);
        paymentTipTxtView = (TextView)findViewById(R.id.paymentTipTxtView);
        sendCodeBtn = (Button)findViewById(R.id.sendCodeBtn);
        View selectCloseImgView = findViewById(R.id.selectCloseImgView);
        View enterCodeCloseImgView = findViewById(R.id.enterCodeCloseImgView);
        enterCodeCloseImgView.setOnClickListener(this);
        selectCloseImgView.setOnClickListener(this);
        payNameTxTView.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
    }

    /**
     * Without either number the screen closes at once with no transition. Otherwise it registers
     * for pay callbacks, fills the window, places the panel off-screen by its layout height so
     * showUpAnim can slide it in, then fetches or uses the method list and logs a page view.
     */
    @Override
    public void initUI() {
        if (Util.isEmpty(paymentNo) && Util.isEmpty(orderNo)) {
            ToastUtil.showCenter(this, "付款单号或订单号为空");
            finish();
            overridePendingTransition(0, 0);
        }
        else {
            PayManager.getInstance().register(this);
            weChatApi = WxPayApi.getInstance(this);
            aliPayApi = AliPayApi.getInstance();
            // -1 is MATCH_PARENT for both width and height.
            getWindow().setLayout(-1, -1);
            initViewFlipper();
            sendCodeBtn.setText(SEND_CODE_TXT);
            // Starts the panel below its final position; showUpAnim animates translationY back to
            // 0.
            com.nineoldandroids.view.ViewHelper.setTranslationY(viewFlipper, viewFlipper.getLayoutParams().height);
            initSplitBoxKeyBoardView();
            initPayListView();
            // An absent or empty list is fetched; the reply arrives in refreshUI under
            // PAYMENT_LISTS_TASK_ID.
            if (payMethodList == null || payMethodList.size() == 0)
                requestPaymentList();
            else
                initPayListData();
            // Track
            IStatistics.getInstance(this).pageStatisticWithInDianProduct(IndApplication.getInstance().getPageName(), "pv",
                    "view", aId, goodsId, sellShopId);
        }
    }

    /**
     * Marks success with PAY_SUCCESS_RESULT; a later setResult call in the same flow replaces it.
     */
    private void setResultPaySuccess() {
        setResult(IndianaPayActivity.PAY_SUCCESS_RESULT);
    }

    /**
     * Receives the reply of every request this screen sends. The in-flight status flag is cleared
     * first for any task, so a new status check can start after any reply.
     */
    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        isCheckPayStatusRequesting = false;
        switch (taskId) {
            case PAYMENT_LISTS_TASK_ID:
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    payMethodList = (List<PayMethod>)msg.getObj();
                    initPayListData();
                }
                else {
                    // Without a method list the panel slides down and the screen finishes.
                    back();
                }
                break;
            case ORDER_PAY_TASK_ID:
                if (msg.getIsSuccess()) {
                    // A null pay order only closes the dialog; a non-null one is handed to the
                    // selected payment app.
                    PayOrder payOrder = (PayOrder)msg.getObj();
                    if (payOrder != null) {
                        sendPayReq(payOrder);
                    }
                    else {
                        dismissProgressDialog();
                    }
                }
                else {
                    dismissProgressDialog();
                }
                break;
            case ORDER_DETAIL_TASK_ID:
                // Order-number status check. A paid order opens a success page when wanted, sets
                // RESULT_OK with the order number and closes after 700 ms; an unpaid one retries;
                // a missing order stops polling.
                OrderInfo orderInfo = null;
                if (msg.getIsSuccess()) {
                    orderInfo = (OrderInfo)msg.getObj();
                }
                EarnResultResponse earnResultResponse = null;
                if (orderInfo != null && orderInfo.getOther_info() != null && orderInfo.getOther_info().getZhuanType() !=
                        null) {
                    // The reward info is optional and stays null when any link of the chain is
                    // missing.
                    earnResultResponse = orderInfo.getOther_info().getZhuanType().getXinshouzhuan();
                }
                // Start pay success page
                if (orderInfo != null) {
                    if (orderInfo.isOrderPayStatus()) {
                        dismissProgressDialog();
                        // Start pay success
                        if (isPaySuccess) {
                            // Start a pay succeed page
                            if (isStartPaySuccess) {
                                goPaySuccessByOrderNo(orderInfo, earnResultResponse);
                            }
                            // This result replaces the PAY_SUCCESS_RESULT that
                            // goPaySuccessByOrderNo may have set just above.
                            int result = Activity.RESULT_CANCELED;
                            if (orderInfo != null && orderInfo.isOrderPayStatus()) {
                                result = RESULT_OK;
                            }
                            else if (orderInfo != null && orderInfo.isOrderUnPayStatus()) {
                                ToastUtil.showCenter(IndianaPayActivity.this, "订单号:" + orderNo + " 状态异常");
                            }
                            setResult(result, new Intent().putExtra(EXTRA_ORDER_NO_KEY, orderNo));
                            cancelBackDelay();
                        }
                        else {
                            // Start a pay succeed page
                            if (isStartPaySuccess) {
                                goPaySuccessByOrderNo(orderInfo, earnResultResponse);
                            }
                            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ORDER_NO_KEY, orderNo));
                            cancelBackDelay();
                        }
                    }
                    else {
                        // Still check pay status
                        reTryCheckPayStatus();
                    }
                }
                else {
                    resetRetryCheckPayCount();
                    dismissProgressDialog();
                }
                break;
            case ORDER_PAYMENT_ORDER_TASK_ID:
                // Payment-number status check: only the first entry of the list decides, and an
                // empty or missing list stops polling and closes the dialog.
                PaymentOrders paymentOrders = null;
                PaymentOrdersResponse paymentOrdersResponse = null;
                if (msg.getIsSuccess()) {
                    paymentOrdersResponse = (PaymentOrdersResponse)msg.getObj();
                    if (paymentOrdersResponse != null && paymentOrdersResponse.getDatalist() != null && paymentOrdersResponse
                            .getDatalist().size() != 0) {
                        paymentOrders = paymentOrdersResponse.getDatalist().get(0);
                    }
                }
                EarnResultResponse earnResultResponse1 = null;
                if (paymentOrdersResponse != null) {
                    earnResultResponse1 = paymentOrdersResponse.getXinshouzhuan();
                }
                if (paymentOrders != null) {
                    // A ps id above 0 is the paid signal for this response; 0 or less schedules
                    // another check.
                    if (paymentOrders.getPsIdLong() > 0) {
                        dismissProgressDialog();
                        // Start pay success
                        if (isPaySuccess) {
                            // Start a pay succeed page
                            if (isStartPaySuccess) {
                                goPaySuccessByPaymentNo(paymentOrdersResponse, earnResultResponse1);
                            }
                            cancelBackDelay();
                        }
                        else {
                            // Start a pay succeed page
                            if (isStartPaySuccess) {
                                goPaySuccessByPaymentNo(paymentOrdersResponse, earnResultResponse1);
                            }
                            cancelBackDelay();
                        }
                    }
                    else {
                        reTryCheckPayStatus();
                    }
                }
                else {

                    resetRetryCheckPayCount();
                    dismissProgressDialog();
                }
                break;
            // Code request reply: the bank page is shown either way, but only success records the
            // send time, which suppresses an automatic resend for 60 seconds.
            case ORDER_PAY_BANK_TASK_ID:
                iniBankInfoAndSendCode();
                if (msg.getIsSuccess()) {
                    isSendBankPaySuccess = true;
                    startCodeTimer();
                    lastSendPayCodeTime = System.currentTimeMillis();
                }
                else {
                    isSendBankPaySuccess = false;
                }
                dismissProgressDialog();
                break;
            // A confirmed bank payment goes through onPaySuccess, so it too ends in a server
            // status check.
            case BANK_SURE_PAY_TASK_ID:
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    onPaySuccess();
                }
                break;
            // Decides which page the password setting screen opens at before the add-card flow:
            // the server answer "1" gives page index 0, any other non-empty answer gives -1.
            case HAS_PAYMENT_PASSWORD_TASK_ID:
                if (msg.getIsSuccess()) {
                    String hasPayPassword = (String)msg.getObj();
                    if (!Util.isEmpty(hasPayPassword)) {
                        if ("1".equals(hasPayPassword)) {
                            if (Util.isMDApp()) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("pageIndex", 0);
                                Util.startActivity(this, "PayPasswordSettingActivity", bundle, PAY_PASSWORD_SETTING_REQUEST_CODE);
                            }
                            else {
                                IndPayPasswordSettingActivity.startActivityForResult(this, 0,
                                        PAY_PASSWORD_SETTING_REQUEST_CODE);
                            }
                        }
                        else {
                            if (Util.isMDApp()) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("pageIndex", -1);
                                Util.startActivity(this, "PayPasswordSettingActivity", bundle, PAY_PASSWORD_SETTING_REQUEST_CODE);
                            }
                            else {
                                IndPayPasswordSettingActivity.startActivityForResult(this, -1,
                                        PAY_PASSWORD_SETTING_REQUEST_CODE);
                            }
                        }
                    }
                    else {
                        ToastUtil.showCenter(this, "服务返回值为空");
                    }
                }
                dismissProgressDialog();
                break;
            // YI_YUAN_DUO_BAO status check. Paid opens the result page without reward, address or
            // other info and closes after a delay; not paid retries; a null body or failed call
            // resets the counter and stops.
            case IND_CHECK_PAY_TASK_ID:
                CheckPayResponse checkPayResponse = null;
                if (msg.getIsSuccess()) {
                    checkPayResponse = (CheckPayResponse)msg.getObj();
                    if (checkPayResponse != null) {
                        if (checkPayResponse.isPaySuccess()) {
                            dismissProgressDialog();
                            setResultPaySuccess();
                            IndPayResultActivity.startActivity(this, paymentAmount, cartShopOrdersClearList, paymentNo, orderNo,
                                    sellShopId, aId, null, goodsId, periodsId, null, null, payTypeMode);
                            cancelBackDelay();
                        }else{
                            // Not paid yet, check again
                            reTryCheckPayStatus();
                        }
                    }
                    else {
                        resetRetryCheckPayCount();
                        ToastUtil.showCenter(this, "支付状态检查失败");
                        dismissProgressDialog();
                    }
                }
                else {
                    resetRetryCheckPayCount();
                    dismissProgressDialog();
                }
                break;
        }
    }

    /**
     * Group orders with a detail URL open that page in the web view and set no result; all others
     * set PAY_SUCCESS_RESULT and open the result page with the response's address and other info.
     */
    private void goPaySuccessByPaymentNo(PaymentOrdersResponse paymentOrdersResponse, EarnResultResponse earnResultResponse) {
        AddressInfo addressInfo = null;
        OrderOtherInfo orderOtherInfo = null;
        // Group page URL
        if (paymentOrdersResponse != null && !Util.isEmpty(paymentOrdersResponse.getOrder_biz_detail_url())) {
            // Start wap page
            startGroupPaySucceedPage(paymentOrdersResponse);
        }
        else {
            if (paymentOrdersResponse != null) {
                orderOtherInfo = paymentOrdersResponse.getOther_info();
                addressInfo = paymentOrdersResponse.getOrderAddressInfo();
            }
            setResultPaySuccess();
            IndPayResultActivity.startActivity(this, paymentAmount, cartShopOrdersClearList, paymentNo, orderNo, sellShopId,
                    aId, earnResultResponse, goodsId, periodsId, addressInfo, orderOtherInfo, payTypeMode);
        }
    }

    /**
     * Opens the web page only for group-buy orders still in progress whose URL is not the empty
     * string; every other order goes to the result page with its address and other info.
     */
    private void goPaySuccessByOrderNo(OrderInfo orderInfo, EarnResultResponse earnResultResponse) {
        AddressInfo addressInfo = null;
        OrderOtherInfo orderOtherInfo = null;
        if (orderInfo != null && orderInfo.isGroupbuyOrder() && orderInfo.isGroupbuyStatusProceed() &&
                !"".equals(orderInfo.getGroupDetailUrl())) {
            // Start wap page
            startGroupPaySucceedPage(orderInfo);
        }
        else {
            if (orderInfo != null) {
                orderOtherInfo = orderInfo.getOther_info();
                addressInfo = orderInfo.getOrderAddressInfo();
            }
            setResultPaySuccess();
            IndPayResultActivity.startActivity(this, paymentAmount, cartShopOrdersClearList, paymentNo, orderNo, sellShopId,
                    aId, earnResultResponse, goodsId, periodsId, addressInfo, orderOtherInfo, payTypeMode);
        }
    }

    /**
     * Sets the WeChat and Alipay icons on the source list and, in YI_YUAN_DUO_BAO mode, shows the
     * total in large red text through Html.fromHtml, with paymentAmount formatted by
     * MathUtil.with2DEC.
     */
    private void initTitle() {
        if (payMethodList != null && payMethodList.size() != 0) {
            for (PayMethod payMethod: payMethodList) {
                if (payMethod.isNewweiPayType()) {
                    payMethod.setResId(R.drawable.icon_we_chat_pay_logo);
                }
                else if (payMethod.isAliPayType()) {
                    payMethod.setResId(R.drawable.icon_ali_pay_logo);
                }
            }
        }
        if(isYiYuanDuoBaoPay()){
            String totalTxt = "合计：<big><font color='red'>¥" + MathUtil.with2DEC(paymentAmount) + "</font></big>";
            paymentTitleTxtView.setText(Html.fromHtml(totalTxt));
        }
    }

    /**
     * Opens the group result page in the web view with the share button hidden and the more menu
     * shown.
     */
    private void startGroupPaySucceedPage(PaymentOrdersResponse paymentOrdersResponse) {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("url", paymentOrdersResponse.getOrder_biz_detail_url());
        intent.putExtra("isHiddenShareBtn", true);
        intent.putExtra("isHiddenMoreMenu", false);
        startActivity(intent);
    }

    /**
     * Same as the response variant, but takes the URL from the order's group detail.
     */
    private void startGroupPaySucceedPage(OrderInfo orderInfo) {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("url", orderInfo.getGroupDetailUrl());
        intent.putExtra("isHiddenShareBtn", true);
        intent.putExtra("isHiddenMoreMenu", false);
        startActivity(intent);
    }

    /**
     * Hands a server-built pay order to the selected app: the WeChat request is built on a new
     * thread, and Alipay gets the pay info string. Setting isSendWxAliPay makes onResume poll the
     * status once the user returns; any other type only closes the dialog.
     */
    private void sendPayReq(final PayOrder payOrder) {
        if (selectedPayMethod != null) {
            if (selectedPayMethod.isNewweiPayType()) {
                new Thread(new Runnable() {
                    public void run() {
                        PayManager.genPayReq(weChatApi, IndianaPayActivity.this, payOrder);
                    }
                }).start();
                isSendWxAliPay = true;
            }
            else if (selectedPayMethod.isAliPayType()) {
                aliPayApi.pay(this, payOrder.getPayinfo());
                isSendWxAliPay = true;
            }
            else {
                dismissProgressDialog();
            }
        }
        else {
            ToastUtil.showCenter(this, "没有选择支付方式");
            dismissProgressDialog();
        }
    }

    /** Key KeyBoard **/
    private void initSplitBoxKeyBoardView() {
        // Links the custom keyboard to the code box: delete removes one character, and any other
        // key sends the first character of its value.
        customKeyBoardView.setClickKeyBoardListener(new CustomKeyBoardView$ClickKeyBoardListener() {

            @Override
            public void changeVaule(String value, boolean isDelete) {
                if (isDelete) {
                    splitBoxEditTxt.deleteStr();
                } else {
                    splitBoxEditTxt.sendKeyAction(value.charAt(0));
                }
            }
        });
        // KeyBoard listener
        splitBoxEditTxt.setOnTextWatcherListener(new SplitBoxEditText.OnTextWatcherListener() {

            @Override
            public void afterTextChanged(String input) {
                // The button is enabled only while four or more characters are present.
                sendCodeBtn.setEnabled(input.length() >= 4);
                // A complete code confirms the bank payment.
                if (input.length() >= 4) {
                    requestSurePay();
                }
            }
        });
    }

    /** payMethod **/
    private void initPayListView() {
        // Taps index into a fresh getDealPayMethodList result, which lines up with the adapter's
        // rows only while fillListData has run after the last change to payMethodList.
        payMethodListAdapter = new PayMethodListAdapter(this);
        payMethodListView.setAdapter(payMethodListAdapter);
        payMethodListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<PayMethod> mergePayMethodList = getDealPayMethodList();
                PayMethod payMethod = null;
                // An out-of-range position leaves payMethod null, so the tap is ignored.
                if (mergePayMethodList != null && mergePayMethodList.size() > position) {
                    payMethod = mergePayMethodList.get(position);
                }
                if (payMethod == null) {
                    return;
                }
                // An id of -1 marks the synthetic "add bank card" entry built in
                // getDealPayMethodList. Tapping it starts the add-card flow through the payment
                // password check instead of paying.
                if (payMethod.getResId() == -1) {
                    requestHasPaymentPassword();
                    return;
                }
                // Select pay method
                selectedPayMethod = payMethod;
                payMethodListAdapter.setSelectPayMethod(payMethod);
                payMethodListAdapter.notifyDataSetChanged();
                // WeChat and Alipay start a server pay order, bank types request a code, and any
                // other entry goes through the payment password check.
                if (payMethod.isNewweiPayType() || payMethod.isAliPayType()) {
                    // we chat pay
                    if (payMethod.isNewweiPayType()) {
                        requestWeChatPay();
                    }
                    else {
                        requestAliPay();
                    }
                }
                else if (payMethod.isBankType()) {
                    // bank pay
                    requestBankPay();
                }
                else {
                    requestHasPaymentPassword();
                }
            }
        });
    }

    /**
     * With bank support, the first method flagged as last used is preselected. A preselection
     * either requests a new code, when the last send is 60 seconds or more ago, or just shows the
     * bank page after 500 ms. Without one, the slide-in waits until the list has rows. Example: a
     * code sent 20 s ago gives a difference of 20000 ms, so no new code is requested.
     */
    private void initPayListData() {
        if (isSupportBank == 1) {
            for (PayMethod payMethod : payMethodList) {
                // 最近支付的银行卡置为选中状态
                if (payMethod.isLastBank()) {
                    selectedPayMethod = payMethod;
                    break;
                }
            }
        }
        if (selectedPayMethod != null) {
            // lastSendPayCodeTime starts at 0, so on the first visit the difference is the whole
            // current epoch time and a code is sent.
            long timeDiff = System.currentTimeMillis();
            timeDiff = Math.abs(lastSendPayCodeTime - timeDiff);
            if (timeDiff >= 60 * 1000) {
                sendCode();
            }
            else {
                payMethodListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iniBankInfoAndSendCode();
                    }
                }, 500);
            }
        }
        else {
            // Waits for a layout pass that has produced list rows, then removes itself so the
            // slide runs only once.
            payMethodListView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (payMethodListView.getChildCount() != 0) {
                        payMethodListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        showUpAnim();
                    }
                }
            });
        }
        fillListData();
    }

    /**
     * Refreshes the title and icons, then replaces the adapter data with the merged list,
     * including the synthetic bank entry.
     */
    private void fillListData() {
        initTitle();
        payMethodListAdapter.getDataList().clear();
        payMethodListAdapter.getDataList().addAll(getDealPayMethodList());
        payMethodListAdapter.notifyDataSetChanged();
        if (payMethodList != null && payMethodList.size() == 0) {
        }
    }

    /**
     * Shows the selected method's name and phone on the bank page and switches to it; without a
     * selection nothing changes.
     */
    final void iniBankInfoAndSendCode() {
        if (selectedPayMethod != null) {
            payNameTxTView.setText(selectedPayMethod.getName());
            phoneTxtView.setText(selectedPayMethod.getPhone());
            // Show the bank pay page
            if (viewFlipper.getDisplayedChild() != BANK_PAY_INDEX) {
                viewFlipper.setDisplayedChild(BANK_PAY_INDEX);
            }
        }
    }

    /**
     * The reply, under HAS_PAYMENT_PASSWORD_TASK_ID, decides the page index of the password
     * setting screen.
     */
    final void requestHasPaymentPassword() {
        showProgressDialog();
        PaymentPasswordRestUsage.hasPaymentPassword(HAS_PAYMENT_PASSWORD_TASK_ID, getIdentification(), this);
    }

    /**
     * Fetches methods for this payment or order, passing globalPay and the pay module; a failed
     * reply closes the panel.
     */
    private void requestPaymentList() {
        showProgressDialog();
        OrderRestUsage.orderBuyerPaymentLists(PAYMENT_LISTS_TASK_ID, getIdentification(), this, globalPay, paymentNo, orderNo, false,
                getPayModule());
    }

    /**
     * Used by checkPayOrder in order-number mode; it shows no dialog itself because checkPayStatus
     * shows one on the first try.
     */
    private void requestOrderDetail() {
        OrderRestUsage.orderBuyerDetail(ORDER_DETAIL_TASK_ID, getIdentification(), this, orderNo, sellShopId);
    }

    /**
     * Payment-number mode check, answered under ORDER_PAYMENT_ORDER_TASK_ID.
     */
    private void requestPaymentOrderList() {
        OrderRestUsage.orderPaymentOrderList(ORDER_PAYMENT_ORDER_TASK_ID, getIdentification(), this, paymentNo);
    }

    /**
     * Counts the attempt before sending, so reTryCheckPayStatus sees how many requests have been
     * made.
     */
    private void requestIndCheckPay() {
        checkPayStatusCount++;
        IndianPageRestUsage.checkPay(this, IND_CHECK_PAY_TASK_ID, getIdentification(), paymentNo);
    }

    /**
     * Only one of the two numbers is sent: the payment number for a single order, the order number
     * otherwise. The WeChat app id comes from the application config, and a successful reply
     * reaches sendPayReq.
     */
    final void requestWeChatPay() {
        showProgressDialog();
        String paymentNoLocal = null, orderNoLocal = null;
        if (isUnderSingleOrder) {
            paymentNoLocal = paymentNo;
        }
        else {
            orderNoLocal = orderNo;
        }
        OrderRestUsage.orderWeChatAliPay(ORDER_PAY_TASK_ID, getIdentification(), this, selectedPayMethod.getId(),
                selectedPayMethod.getPc_type(), selectedPayMethod.getName(), paymentNoLocal, orderNoLocal, paymentAmount, sellShopId,
                sellShopId, IndApplication.getInstance().getConfig().getWxPayAPPID(), getPayModule());
    }

    /**
     * Same request as requestWeChatPay, but without an app id.
     */
    final void requestAliPay() {
        showProgressDialog();
        String paymentNoLocal = null, orderNoLocal = null;
        if (isUnderSingleOrder) {
            paymentNoLocal = paymentNo;
        }
        else {
            orderNoLocal = orderNo;
        }
        OrderRestUsage.orderWeChatAliPay(ORDER_PAY_TASK_ID, getIdentification(), this, selectedPayMethod.getId(),
                selectedPayMethod.getPc_type(), selectedPayMethod.getName(), paymentNoLocal, orderNoLocal, paymentAmount, sellShopId,
                sellShopId, null, getPayModule());
    }

    /**
     * Asks the server to start a bank payment for the selected card; the reply shows the bank page
     * and, on success, records the send time.
     */
    private void requestBankPay() {
        showProgressDialog();
        String paymentNoLocal = null, orderNoLocal = null;
        if (isUnderSingleOrder) {
            paymentNoLocal = paymentNo;
        }
        else {
            orderNoLocal = orderNo;
        }
        OrderRestUsage.orderBankPay(ORDER_PAY_BANK_TASK_ID, getIdentification(), this, selectedPayMethod.getId(),
                selectedPayMethod.getPc_type(), selectedPayMethod.getName(), paymentNoLocal, orderNoLocal, paymentAmount, sellShopId,
                sellShopId, selectedPayMethod.getPro_id(), selectedPayMethod.getName(), selectedPayMethod.getPc_name(),
                getPayModule());
    }

    /**
     * Confirms the bank payment with the code typed into splitBoxEditTxt; success leads to
     * onPaySuccess.
     */
    final void requestSurePay() {
        showProgressDialog();
        String paymentNoLocal = null, orderNoLocal = null;
        if (isUnderSingleOrder) {
            paymentNoLocal = paymentNo;
        }
        else {
            orderNoLocal = orderNo;
        }
        OrderRestUsage.orderSurePay(BANK_SURE_PAY_TASK_ID, getIdentification(), this, paymentNoLocal, orderNoLocal, splitBoxEditTxt
                .getText(), getPayModule());
    }

    /**
     * Sends only while the button shows the idle label.
     */
    final void sendCode() {
        if (SEND_CODE_TXT.equals(sendCodeBtn.getText().toString())) {
            // Request bank pay ways
            requestBankPay();
        }
    }

    final void startCodeTimer() {
    }

    /**
     * Restores the idle label and cancels any running timer, leaving codeTimer null.
     */
    final void endCodeTimer() {
        sendCodeBtn.setText(SEND_CODE_TXT);
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * isAniming blocks a second slide while one runs; isIniting makes the first finished slide-in
     * reset the flipper to the method list.
     */
    boolean isAniming = false, isIniting = true;
    /**
     * isSendWxAliPay is set once a WeChat or Alipay request is handed off, which makes onResume
     * poll.
     */
    boolean isSendBankPaySuccess = false, isSendWxAliPay = false;
    /**
     * Set by onPaySuccess and read by the status replies.
     */
    private boolean isPaySuccess = false;
    /**
     * Number of status requests made; checkPayStatus shows the dialog only at 0, and
     * reTryCheckPayStatus stops once it passes MAX_CHECK_PAY_STATUS_COUNT.
     */
    private int checkPayStatusCount = 0;
    /**
     * Prevents a second status request while one is pending; refreshUI clears it on any reply.
     */
    private boolean isCheckPayStatusRequesting = false;
    /**
     * A single instance, so removeCallbacks can cancel a queued retry.
     */
    private Runnable reTryCheckPayStatusRunnable = new Runnable() {

        @Override
        public void run() {
            IndianaPayActivity.this.checkPayStatus();
        }
    };

    /**
     * Turns off the system keyboard for the code box, so only customKeyBoardView types into it.
     */
    private void initViewFlipper() {
        splitBoxEditTxt.setDisableSystemKeyboard(true);
        if (viewFlipper.getInAnimation() != null) {
            viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(final Animation animation) {
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {}

                @Override
                public void onAnimationEnd(final Animation animation) {
                }
            });
        }
    }

    /**
     * Slides the panel from its measured height to 0 while fading the backdrop in over 500 ms.
     */
    final void showUpAnim() {
        if (!isAniming) {
            // 入场动画
            ObjectAnimator upAnim = ObjectAnimator.ofFloat(viewFlipper, "translationY", viewFlipper.getMeasuredHeight(), 0);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(bgView, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(upAnim, alphaAnim);
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(final Animator arg0) {
                    isAniming = true;
                }

                @Override
                public void onAnimationRepeat(final Animator arg0) {}

                @Override
                public void onAnimationEnd(final Animator arg0) {
                    if (isIniting) {
                        isIniting = false;
                        viewFlipper.setDisplayedChild(SELECT_PAY_METHOD_INDEX);
                    }
                    isAniming = false;
                }

                @Override
                public void onAnimationCancel(final Animator arg0) {}
            });
            animatorSet.start();
        }
    }

    /**
     * Reverse slide and fade; finishing the activity at its end is how back() closes the screen.
     */
    private void showDownAnim() {
        if (!isAniming) {
            // 出场动画
            ObjectAnimator upAnim = ObjectAnimator.ofFloat(viewFlipper, "translationY", 0, viewFlipper.getMeasuredHeight());
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(bgView, "alpha", 1f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(upAnim, alphaAnim);
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(final Animator arg0) {
                    isAniming = true;
                }

                @Override
                public void onAnimationRepeat(final Animator arg0) {}

                @Override
                public void onAnimationEnd(final Animator arg0) {
                    isAniming = false;
                    finish();
                }

                @Override
                public void onAnimationCancel(final Animator arg0) {}
            });
            animatorSet.start();
        }
    }

    /**
     * Builds the displayed list: WeChat and Alipay get icons, and any other type sets hasOther.
     * With bank support one entry is appended: the add-card entry with first argument -1, which
     * onItemClick checks, when hasOther is set, or a bank pay entry with the bank icon when it is
     * not. Example: WeChat plus one other method gives three rows, the last being the add-card
     * entry.
     */
    private List<PayMethod> getDealPayMethodList() {
        List<PayMethod> mergePayMethodList = new ArrayList<PayMethod>();
        boolean hasOther = false;
        if (payMethodList != null && payMethodList.size() != 0) {
            for (PayMethod payMethod: payMethodList) {
                if (payMethod.isNewweiPayType()) {
                    payMethod.setResId(R.drawable.icon_we_chat_pay_logo);
                }
                else if (payMethod.isAliPayType()) {
                    payMethod.setResId(R.drawable.icon_ali_pay_logo);
                }
                else {
                    hasOther = true;
                }
                mergePayMethodList.add(payMethod);
            }
        }
        if (isSupportBank == 1) {
            if (hasOther) {
                mergePayMethodList.add(new PayMethod(-1, "添加银行卡", ADD_BANK_CODE));
            }
            else {
                mergePayMethodList.add(new PayMethod(R.drawable.icon_bank_pay_logo, "银行卡支付", ADD_BANK_CODE));
            }
        }
        return mergePayMethodList;
    }

    /**
     * Confirm dialog for leaving an unpaid order: doSure exits through cancelBack, and doLeft
     * closes the dialog only while the window has focus.
     */
    private void showCloseTipDialog() {
        D.showCustomHorizontal(this, "提示", "确定要取消支付这笔订单吗？", "确定", "继续支付", new DoActionI() {

            @Override
            public void doSure(Dialog dialog) {
                cancelBack();
            }

            @Override
            public void doLeft(Dialog dialog) {
                if (hasWindowFocus()) {
                    D.closeDialog(dialog);
                }
            }

            @Override
            public void doRight(Dialog dialog) {}

            @Override
            public void doDismiss(Dialog dialog) {}
        });
    }

    /**
     * Exits through the application's exitByPay rather than finishing only this screen.
     */
    final void cancelBack() {
        IndApplication.getInstance().exitByPay();
    }

    final void cancelBackNotClearCenter() {
        finish();
    }

    /**
     * Closes 700 ms after success: single orders only finish this screen, others go through
     * exitByPay.
     */
    final void cancelBackDelay() {
        viewFlipper.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isUnderSingleOrder) {
                    cancelBackNotClearCenter();
                }
                else {
                    cancelBack();
                }
            }
        }, 700);
    }

    /**
     * Sent with every order request; null outside YI_YUAN_DUO_BAO mode.
     */
    private String getPayModule() {
        return isYiYuanDuoBaoPay() ? "yydb" : null;
    }

    private boolean isYiYuanDuoBaoPay() {
        return payTypeMode != null && payTypeMode == PayTypeMode.YI_YUAN_DUO_BAO;
    }

    /**
     * Closing is done by the slide-down, which finishes the activity at its end.
     */
    final void back() {
        showDownAnim();
    }

    /** View Click **/
    private void sendCodeClick() {
        sendCode();
    }

    /**
     * Clears the typed code and the timer before returning to the method list.
     */
    private void selectPayMethodClick() {
        // Reset view
        splitBoxEditTxt.setText("");
        endCodeTimer();
        viewFlipper.setDisplayedChild(SELECT_PAY_METHOD_INDEX);
    }

    /**
     * In YI_YUAN_DUO_BAO mode the timer stops first and confirming just finishes this screen;
     * other modes use showCloseTipDialog.
     */
    private void closeClick() {
        if (isYiYuanDuoBaoPay()) {
            endCodeTimer();
            D.showCustomHorizontal(IndianaPayActivity.this, "提示", "确定要取消这笔订单吗?",
                    "取消", "确定", new DoActionI() {

                        @Override
                        public void doSure(Dialog dialog) {
                            finish();
                        }

                        @Override
                        public void doLeft(Dialog dialog) {
                            D.closeDialog(dialog);
                        }

                        @Override
                        public void doRight(Dialog dialog) {

                        }

                        @Override
                        public void doDismiss(Dialog dialog) {

                        }
                    });
        }
        else {
            showCloseTipDialog();
        }
    }

    // 检查支付状态
    final void checkPayStatus() {
        // Starts one status request unless one is pending, using the check-pay call in
        // YI_YUAN_DUO_BAO mode and the order or payment query otherwise.
        if (!isCheckPayStatusRequesting) {
            if (checkPayStatusCount == 0) {
                showProgressDialog();
            }
            isCheckPayStatusRequesting = true;
            if (isYiYuanDuoBaoPay()) {
                requestIndCheckPay();
            }else {
                checkPayOrder();
            }
        }
    }

    /**
     * Retries 900 ms later while the count is at most 5. The count rises before each request, so
     * the sixth request is the last: after its unpaid reply the count is 6 and the dialog closes
     * instead.
     */
    private void reTryCheckPayStatus() {
        if (checkPayStatusCount <= MAX_CHECK_PAY_STATUS_COUNT) {
            // Removing first keeps at most one retry queued.
            viewFlipper.removeCallbacks(reTryCheckPayStatusRunnable);
            viewFlipper.postDelayed(reTryCheckPayStatusRunnable, 900);
        }else {
            dismissProgressDialog();
        }
    }

    /**
     * Cancels a queued retry and resets the count, so the next check shows the dialog again.
     */
    final void resetRetryCheckPayCount() {
        viewFlipper.removeCallbacks(reTryCheckPayStatusRunnable);
        checkPayStatusCount = 0;
    }

    /**
     * Sets the count past the limit, so a reply still in flight will not schedule another retry.
     */
    private void stopRetryCheckPayStatus() {
        checkPayStatusCount = MAX_CHECK_PAY_STATUS_COUNT + 1;
        viewFlipper.removeCallbacks(reTryCheckPayStatusRunnable);
    }

    /**
     * Counts the attempt, then queries by payment number for a single order or by order number
     * otherwise.
     */
    private void checkPayOrder() {
        checkPayStatusCount++;
        if (isUnderSingleOrder) {
            requestPaymentOrderList();
        }
        else {
            requestOrderDetail();
        }
    }

    /** IPayListener **/
    @Override
    public void onPaySuccess() {
        // Marks the payment as reported and confirms it with the server instead of relying on the
        // callback alone.
        isPaySuccess = true;
        checkPayStatus();
    }

    /**
     * Cancel, error and not-paid all close the dialog and stop further retries.
     */
    @Override
    public void onPayCancel() {
        dismissProgressDialog();
        stopRetryCheckPayStatus();
    }

    /**
     * Shows the reported message and code in a toast before stopping.
     */
    @Override
    public void onPayError(final String errorMsg, final int error) {
        ToastUtil.showCenter(this, errorMsg + " " + error);
        dismissProgressDialog();
        stopRetryCheckPayStatus();
    }

    @Override
    public void onNotPay(final int code) {
        dismissProgressDialog();
        stopRetryCheckPayStatus();
    }

    /** OnClick **/
    @Override
    public void onClick(final View v) {
        // Routes the send-code button, the method name on the bank page and both close icons.
        int viewId = v.getId();
        if (viewId == R.id.sendCodeBtn) {
            sendCodeClick();
        }
        else if (viewId == R.id.payNameTxTView) {
            selectPayMethodClick();
        }
        else if (viewId == R.id.selectCloseImgView || viewId == R.id.enterCodeCloseImgView) {
            closeClick();
        }
    }

    /**
     * Back is always consumed: YI_YUAN_DUO_BAO mode slides the panel down and finishes, while
     * other modes ask for confirmation first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isYiYuanDuoBaoPay()) {
                back();
            }else {
                showCloseTipDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
