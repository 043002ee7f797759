/*
 * Shows a buyer's order detail screen. It takes an order number and shop id from the launching
 * intent or from segue, asks the server for the full order, and redraws receiver, order-info rows,
 * goods rows and bottom buttons from the returned OrderInfo. Server replies arrive in refreshUI
 * keyed by task id, which routes order-detail, logistics, contact and refund-check results to
 * their views. initOrderInfoTxt is the one redraw path: it runs after each usable detail reply, on
 * first load when the passed order already has a status, and whenever the BuyerOrderAdapter's data
 * changes, so the steps that add child views clear their containers first. At most four
 * java.util.Timer countdowns run at once, one per timer field, and onDestroy cancels them all.
 */
package com.wellatra.indiana.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.ContactInfo;
import com.wellatra.indiana.entities.LogisticsExpress;
import com.wellatra.indiana.entities.LogisticsInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.OrderOtherInfo;
import com.wellatra.indiana.httpclient.InfoRestUsage;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.icenter.address.IndianaEditAddressActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.base.adapter.BuyerOrderAdapter;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.DateUtil;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.InvokeUtil;
import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.OrderDataUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoneyTextView;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.ShopWithLabelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class IndianaBuyerOrderInfoDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the Serializable OrderInfo; it is read on launch and also written into
     * the result intent by back().
     */
    public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
    /**
     * Boolean extra read by initExtra; none of the starters in this class put it, so launches
     * through them leave the flag false.
     */
    private static final String EXTRA_IS_FROM_EARN_Task_KEY = "isFromEarnTask";
    protected TextView titleTxtView;
    protected ProgressBar titleProgressBar;
    protected ImageView locationArrowImgView;
    protected TextView idCardTxtView;
    protected TextView idCardLabelTxtView;
    protected TextView idCardPhotoLabelTxtView;
    protected TextView idCardPhotoTxtView;
    protected TextView orderStatusTxtView; //待发货,待付款,其他
    protected TextView redOfferTxtView;    //优惠券
    protected MoneyTextView shipmentTxtView; //邮费
    protected TextView commissionTxtView;
    protected TextView buyerRemarkTxtView;
    protected TextView orderTipTxtView;
    protected TextView receiverNameTxtView; //名字
    protected TextView receiverMobileTxtView; //电话
    protected TextView shopNameTxtView;
    protected MoreDropDownView moreDropDownView;//更多
    protected ShopWithLabelView shopWithLabelView;
    protected TextView addressTxtView;//地址
    protected TextView logisticsTxtView;
    protected TextView logisticsTimeTxtView;
    protected TextView paymentLabelTxtView;//实付款，应付款
    protected MoneyTextView payablesMoneyTxtView;//实付款钱，应付款钱
    protected TextView fullOffDiscountTxtView;
    protected TextView redOfferLabelTxtView;//红包优惠的部分字
    protected ImageView iconOrderImgView;
    protected ImageView shopArrowImgView;
    protected LinearLayout bottomBtnLinLay;
    protected LinearLayout orderInfoLinLay;
    protected LinearLayout logisticsLinLay;//物流
    protected LinearLayout preferentialInfoLinLay;//优惠信息
    protected LinearLayout productLinLay;//商品列表
    protected LinearLayout idCardPhotoLinLay;
    protected LinearLayout idCardLinLay;
    protected RelativeLayout shopDiscountReLay;
    protected RelativeLayout addressInfoReLay;
    protected RelativeLayout buyerRelayout;
    protected RelativeLayout buyerRemarkReLay;
    protected RelativeLayout rebateArrivedReLay;
    protected RelativeLayout redOfferReLay;
    protected RelativeLayout fullOffReLay;
    protected TextView addressOperationTxtView;
    /**
     * Adapter whose data list holds the displayed order as its single entry after addBottomView;
     * it is created in initUI and read back in back() to build the result.
     */
    BuyerOrderAdapter buyerOrderAdapter;
    /**
     * Adapter that already carries the DataSetObserver from addBottomView, compared by reference
     * so a newly created adapter gets its own observer exactly once.
     */
    private BuyerOrderAdapter observedOrderAdapter;
    protected OrderInfo orderInfo;
    /**
     * Contact data from the last successful CONTACT_TASK_ID reply, kept so later phone taps reuse
     * it instead of asking the server again.
     */
    private ContactInfo contactInfo;
    boolean isOrderEval;
    /**
     * When true, every redraw through initOrderInfoTxt asks the adapter to redirect to payment,
     * including redraws started by the adapter's observer.
     */
    protected boolean isFromEarnTask;
    /**
     * Each timer field holds at most one live Timer: its start method cancels the old one first,
     * and its end method cancels it and sets the field to null.
     */
    private Timer groupAutoClosedTimer;
    /**
     * Value view of the row whose label equals AUTO_RECEIPT_TIME_TXT, captured while initOrderTxt
     * builds rows and reset to null at the start of each rebuild.
     */
    TextView autoReceiptTimeTxtView;
    /**
     * Value view of the row labelled AUTO_CLOSE_TIME_TXT or AUTO_RIGHT_CLOSE_TIME_TXT; both labels
     * write this one field, but they are added in different order-status branches, so at most one
     * of them sets it per rebuild.
     */
    TextView autoCloseTimeTxtView;
    private Timer orderAutoClosedTimer;
    private Timer orderAutoReceiveTimer;
    private Timer rightAutoClosedTimer;
    private final int MAX_REQUEST_COUNT = 3;

    /**
     * The order matters: initViews needs the layout already set, and initUI reads both the extras
     * and the bound views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order_detail_indiana);
        initExtra();
        initViews();
        initUI();
    }

    /**
     * Cancels all four countdown timers so none keeps firing on its background thread after the
     * screen is gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        endAutoClosedTimer();
        endAutoReceiveTimer();
        endGroupAutoClosedTimer();
        endRightAutoClosedTimer();
    }

    /**
     * Launches with an OrderInfo holding only the order number and shop id; with no status set,
     * initUI skips the early redraw and waits for the server detail.
     */
    public static void startActivity(Context mContext, String orderNo, String shopId) {
        OrderInfo info = new OrderInfo();
        info.setOrder_no(orderNo);
        info.setShop_id(shopId);
        Intent intent = new Intent(mContext, IndianaBuyerOrderInfoDetailActivity.class);
        intent.putExtra(IndianaBuyerOrderInfoDetailActivity.EXTRA_ORDER_INFO_KEY, info);
        mContext.startActivity(intent);
    }

    /**
     * Same minimal OrderInfo, but started from a fragment so the result returns to that fragment
     * under requestCode.
     */
    public static void startActivityForResult(Fragment mContext, int requestCode, String orderNo, String shopId) {
        OrderInfo info = new OrderInfo();
        info.setOrder_no(orderNo);
        info.setShop_id(shopId);
        Intent intent = new Intent(mContext.getActivity(), IndianaBuyerOrderInfoDetailActivity.class);
        intent.putExtra(IndianaBuyerOrderInfoDetailActivity.EXTRA_ORDER_INFO_KEY, info);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the caller's full OrderInfo; if it already has an order status, the screen renders it
     * at once before the server reply. mContext must be an Activity, since it is cast to one to
     * start for a result.
     */
    public static void startActivityForRequest(Context mContext, int requestCode, OrderInfo info) {
        Intent intent = new Intent(mContext, IndianaBuyerOrderInfoDetailActivity.class);
        intent.putExtra(IndianaBuyerOrderInfoDetailActivity.EXTRA_ORDER_INFO_KEY, info);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant of the full-OrderInfo launch; the result goes back to the fragment under
     * requestCode.
     */
    public static void startActivityForRequest(Fragment mContext, int requestCode, OrderInfo info) {
        Intent intent = new Intent(mContext.getActivity(), IndianaBuyerOrderInfoDetailActivity.class);
        intent.putExtra(IndianaBuyerOrderInfoDetailActivity.EXTRA_ORDER_INFO_KEY, info);
        mContext.startActivityForResult(intent, requestCode);
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * orderInfo is null here when the extra is absent; initUI checks for that and closes the
     * screen.
     */
    private void initExtra() {
        isFromEarnTask = getIntent().getBooleanExtra(EXTRA_IS_FROM_EARN_Task_KEY, false);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
    }

    /**
     * Binds every view field. Only the phone, address-operation and logistics views get click
     * listeners, and all three route through onClick by view id.
     */
    private void initViews() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        locationArrowImgView = (ImageView) findViewById(R.id.locationArrowImgView);
        productLinLay = (LinearLayout) findViewById(R.id.productLinLay);
        orderInfoLinLay = (LinearLayout) findViewById(R.id.orderInfoLinLay);
        bottomBtnLinLay = (LinearLayout) findViewById(R.id.bottomBtnLinLay);
        idCardLinLay = (LinearLayout) findViewById(R.id.idCardLinLay);
        idCardTxtView = (TextView) findViewById(R.id.idCardTxtView);
        idCardLabelTxtView = (TextView) findViewById(R.id.idCardLabelTxtView);
        idCardPhotoLabelTxtView = (TextView) findViewById(R.id.idCardPhotoLabelTxtView);
        idCardPhotoTxtView = (TextView) findViewById(R.id.idCardPhotoTxtView);
        orderStatusTxtView = (TextView) findViewById(R.id.orderStatusTxtView);
        shipmentTxtView = (MoneyTextView) findViewById(R.id.shipmentTxtView);
        buyerRemarkTxtView = (TextView) findViewById(R.id.buyerRemarkTxtView);
        orderTipTxtView = (TextView) findViewById(R.id.orderTipTxtView);
        receiverNameTxtView = (TextView) findViewById(R.id.receiverNameTxtView);
        receiverMobileTxtView = (TextView) findViewById(R.id.receiverMobileTxtView);
        shopNameTxtView = (TextView) findViewById(R.id.shopNameTxtView);
        addressTxtView = (TextView) findViewById(R.id.addressTxtView);
        logisticsTxtView = (TextView) findViewById(R.id.logisticsTxtView);
        logisticsTimeTxtView = (TextView) findViewById(R.id.logisticsTimeTxtView);
        paymentLabelTxtView = (TextView) findViewById(R.id.paymentLabelTxtView);
        payablesMoneyTxtView = (MoneyTextView) findViewById(R.id.payablesMoneyTxtView);
        iconOrderImgView = (ImageView) findViewById(R.id.iconOrderImgView);
        logisticsLinLay = (LinearLayout) findViewById(R.id.logisticsLinLay);
        preferentialInfoLinLay = (LinearLayout) findViewById(R.id.preferentialInfoLinLay);
        addressInfoReLay = (RelativeLayout) findViewById(R.id.addressInfoReLay);
        buyerRelayout = (RelativeLayout) findViewById(R.id.buyerRelayout);
        buyerRemarkReLay = (RelativeLayout) findViewById(R.id.buyerRemarkReLay);
        rebateArrivedReLay = (RelativeLayout) findViewById(R.id.rebateArrivedReLay);
        redOfferReLay = (RelativeLayout) findViewById(R.id.redOfferReLay);
        redOfferTxtView = (TextView) findViewById(R.id.redOfferTxtView);
        redOfferLabelTxtView = (TextView) findViewById(R.id.redOfferLabelTxtView);
        commissionTxtView = (TextView) findViewById(R.id.commissionTxtView);
        idCardPhotoLinLay = (LinearLayout) findViewById(R.id.idCardPhotoLinLay);
        addressOperationTxtView = (TextView) findViewById(R.id.addressOperationTxtView);
        shopWithLabelView = (ShopWithLabelView) findViewById(R.id.shopWithLabelView);
        shopDiscountReLay = (RelativeLayout) findViewById(R.id.shopDiscountReLay);
        fullOffReLay = (RelativeLayout) findViewById(R.id.fullOffReLay);
        fullOffDiscountTxtView = (TextView) findViewById(R.id.fullOffDiscountTxtView);
        shopArrowImgView = (ImageView) findViewById(R.id.shopArrowImgView);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        findViewById(R.id.callPhoneTxtView).setOnClickListener(this);
        addressOperationTxtView.setOnClickListener(this);
        logisticsLinLay.setOnClickListener(this);
    }

    /**
     * Task ids passed with each request and handed back to refreshUI, which switches on them, so
     * the four values must stay distinct.
     */
    final private int ORDER_DETAIL_TASK_ID = 1001;
    final private int LOGISTICS_TASK_ID = 1002;
    final private int CONTACT_TASK_ID = 1003;
    final private int REFUND_INFO_CHECK_TASK_ID = 1004;

    public void initUI() {
        titleTxtView.setText(getString(R.string.str_order_detail));
        moreDropDownView.setVisibility(View.GONE);
        //初始化新人任务的数据的数据 和 其他有segue的情况
        if (segue != null && !Util.isEmpty(segue.getShop_id()) && (segue.getOrder() != null && !Util.isEmpty(segue.getOrder().getOrder_no()))) {
            // The segue values replace whatever the intent carried, so its order number and shop
            // id take priority when both are present.
            orderInfo = new OrderInfo();
            orderInfo.setOrder_no(segue.getOrder().getOrder_no());
            orderInfo.setShop_id(segue.getShop_id());
        }
        // Both an order number and a shop id are needed for the detail request; without either the
        // screen shows an order-number-empty toast and closes.
        if (orderInfo == null || Util.isEmpty(orderInfo.getOrder_no()) || Util.isEmpty(orderInfo.getShop_id())) {
            ToastUtil.showCenter(this, "订单号为空");
            finish();
        } else {
            // These sections are hidden here and only shown again by initOrderInfoTxt, which needs
            // order data to fill them.
            locationArrowImgView.setVisibility(View.INVISIBLE);
            bottomBtnLinLay.setVisibility(View.GONE);
            logisticsLinLay.setVisibility(View.GONE);
            addressInfoReLay.setVisibility(View.GONE);
            preferentialInfoLinLay.setVisibility(View.GONE);
            rebateArrivedReLay.setVisibility(View.GONE);
            redOfferReLay.setVisibility(View.GONE);
            buyerRelayout.setVisibility(View.GONE);
            productLinLay.removeAllViews();
            orderInfoLinLay.removeAllViews();
            // A fresh adapter for this screen; addBottomView later puts the order into it and
            // registers its observer.
            buyerOrderAdapter = new BuyerOrderAdapter(this);
            // A status means the caller passed a full order, so it is drawn immediately; the
            // request below then redraws with the server's copy.
            if (!Util.isEmpty(orderInfo.getOrder_status())) {
                initOrderInfoTxt();
            }
            // Requested in every valid launch, even after an early draw, so the final screen
            // reflects server data.
            requestOrderDetail();
        }
    }

    /**
     * Receives server replies by task id. Each case updates its own views, then the progress
     * dialog is dismissed and the base refreshUI runs, except when the detail reply is unusable,
     * which dismisses and returns early without the base call.
     */
    public void refreshUI(int taskId, MSG message) {
        switch (taskId) {
            case ORDER_DETAIL_TASK_ID:
                if (message.getIsSuccess()) {
                    OrderInfo tmpOrderInfo = (OrderInfo) message.getObj();
                    // The reply passes through OrderDataUtil.dealWithOrder before any checks, so
                    // the null and order-number tests apply to that output, not the raw object.
                    tmpOrderInfo = OrderDataUtil.dealWithOrder(tmpOrderInfo);
                    if (tmpOrderInfo == null || Util.isEmpty(tmpOrderInfo.getOrder_no())) {
                        dismissProgressDialog();
                        ToastUtil.showCenter(this, "获取订单详情失败");
                        return;
                    } else {
                        // Only a usable reply replaces orderInfo; a failed or empty one leaves the
                        // previously shown order and its views in place.
                        orderInfo = tmpOrderInfo;
                    }
                    // An empty current_time is filled with the device's current time string before
                    // the redraw reads the order.
                    if (Util.isEmpty(orderInfo.getCurrent_time())) {
                        orderInfo.setCurrent_time(DateUtil.getNowString());
                    }
                    initOrderInfoTxt();
                } else {
                    ToastUtil.showCenter(this, "获取订单详情失败");
                }
                break;
            case LOGISTICS_TASK_ID:
                if (message.getIsSuccess()) {
                    LogisticsExpress express = (LogisticsExpress) message.getObj();
                    // A null payload leaves the logistics section hidden; a payload with a null or
                    // empty list shows it with a shipped-but-no-tracking message and no time.
                    if (express != null) {
                        logisticsLinLay.setVisibility(View.VISIBLE);
                        if (express.getExpress_data() == null || express.getExpress_data().size() == 0) {
                            logisticsTxtView.setText("商家已发货，暂无物流信息");
                            logisticsTimeTxtView.setVisibility(View.GONE);
                        } else {
                            // Only the first express entry is shown as the latest tracking step.
                            LogisticsInfo info = express.getExpress_data().get(0);
                            logisticsTxtView.setText(info.getContext());
                            logisticsTimeTxtView.setText(info.getTime());
                            logisticsTimeTxtView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case CONTACT_TASK_ID:
                // On failure contactInfo keeps its previous value, so the dialog can still open
                // from an earlier stored reply; only a null field gives the failure toast.
                if (message.getIsSuccess()) {
                    contactInfo = (ContactInfo) message.getObj();
                }
                if (contactInfo != null) {
                    showContactTipDialog();
                } else {
                    ToastUtil.showCenter(this, "获取联系信息失败");
                }
                break;
            case REFUND_INFO_CHECK_TASK_ID:
                if (message.getIsSuccess()) {
                    if (checkOrderDetail != null) {

                    }
                } else {
                    // On failure the message's call-super flag is cleared before the base
                    // refreshUI receives it, and the server message is shown in a one-button
                    // dialog.
                    message.setIsCallSuperRefreshUI(false);
                    D.showCustomHorizontal(this, null, message.getMsg(), "确定", null, null);
                }
                // Cleared whatever the outcome, so each refund check starts from null.
                checkOrderDetail = null;
                break;
        }

        // Reached by every case on both success and failure, so the dialog opened by
        // requestOrderDetail or requestContactInfo gets closed.
        dismissProgressDialog();
        super.refreshUI(taskId, message);
    }

    /**
     * Cancel entry appended as the last choice in both phone dialogs.
     */
    private final String CANCEL_TXT = "取消";
    /**
     * These texts are also the row labels used in initOrderTxt; the countdown views are found by
     * comparing labels to these strings, so both sides must match exactly.
     */
    private final String AUTO_RECEIPT_TIME_TXT = "自动确认收货时间";
    private final String AUTO_CLOSE_TIME_TXT = "自动关闭时间";
    private final String AUTO_RIGHT_CLOSE_TIME_TXT = "维权有效期还剩";
    /**
     * Request code handed to the address editor in addressOperationClick.
     */
    private final int EDIT_ADDRESS_REQUEST_CODE = 204;
    int requestCount = 0;

    /**
     * Shows the progress dialog that refreshUI dismisses when the ORDER_DETAIL_TASK_ID reply
     * arrives.
     */
    final void requestOrderDetail() {
        showProgressDialog();
        OrderRestUsage.orderBuyerDetail(ORDER_DETAIL_TASK_ID, getIdentification(), this, orderInfo.getOrder_no(), orderInfo.getShop_id());
    }

    /**
     * Asks for tracking by the order's delivery number and carrier code without a progress dialog;
     * a failed reply or null payload leaves the logistics section hidden.
     */
    private void requestLogisticsInfo() {
        InfoRestUsage.expressIndex(LOGISTICS_TASK_ID, getIdentification(), this, orderInfo.getOrder_delivery_no(), orderInfo.getDelivery_company_code(), null);
    }

    /**
     * Looks up the seller contact by wp_aid; refreshUI then shows the number dialog or a failure
     * toast.
     */
    private void requestContactInfo() {
        showProgressDialog();
        OrderRestUsage.checkContact(CONTACT_TASK_ID, getIdentification(), this, orderInfo.getWp_aid());
    }

    /**
     * Single redraw path: reveals the sections hidden by initUI, then rebuilds receiver block,
     * order rows, goods rows and bottom bar in that order.
     */
    private void initOrderInfoTxt() {
        addressInfoReLay.setVisibility(View.VISIBLE);
        preferentialInfoLinLay.setVisibility(View.VISIBLE);
        buyerRelayout.setVisibility(View.VISIBLE);
        if (orderInfo.getFullOffDiscountFloat() > 0) {
            fullOffReLay.setVisibility(View.VISIBLE);
            // The float is concatenated as is, so a discount of 5 shows as "-￥5.0", with no fixed
            // two-decimal formatting.
            fullOffDiscountTxtView.setText("-￥" + orderInfo.getFullOffDiscountFloat());
        } else {
            fullOffReLay.setVisibility(View.GONE);
        }
        bottomBtnLinLay.setVisibility(View.VISIBLE);
        initReceiverTxt();
        initOrderTxt();
        addGoodsView();
        addBottomView();
        if (isFromEarnTask) {
            // Runs on every redraw while the earn-task flag is set.
            buyerOrderAdapter.redirectPayOrder();
        }
    }

    /**
     * Cancels any running auto-close timer, then runs AutoCloseTimerTask at once and every 1000 ms
     * on the Timer's own thread rather than the UI thread.
     */
    private void startAutoClosedTimer() {
        endAutoClosedTimer();
        orderAutoClosedTimer = new Timer();
        orderAutoClosedTimer.schedule(new AutoCloseTimerTask(this), 0, 1000);
    }

    /**
     * Can be called with no timer running. The field is nulled either way, so the next start
     * builds a new Timer, since a cancelled java.util.Timer cannot schedule again.
     */
    final void endAutoClosedTimer() {
        if (orderAutoClosedTimer != null) {
            orderAutoClosedTimer.cancel();
        }
        orderAutoClosedTimer = null;
    }

    /**
     * Same pattern as startAutoClosedTimer, driving AutoReceiveTimerTask once per second.
     */
    private void startOrderAutoReceiveTimer() {
        endAutoReceiveTimer();
        orderAutoReceiveTimer = new Timer();
        orderAutoReceiveTimer.schedule(new AutoReceiveTimerTask(this), 0, 1000);
    }

    /**
     * Same cancel-and-null pattern as endAutoClosedTimer.
     */
    final void endAutoReceiveTimer() {
        if (orderAutoReceiveTimer != null) {
            orderAutoReceiveTimer.cancel();
        }
        orderAutoReceiveTimer = null;
    }

    /**
     * Same pattern for the group-buy countdown, driving GroupAutoCloseTimerTask once per second.
     */
    private void startGroupAutoClosedTimer() {
        endGroupAutoClosedTimer();
        groupAutoClosedTimer = new Timer();
        groupAutoClosedTimer.schedule(new GroupAutoCloseTimerTask(this), 0, 1000);
    }

    /**
     * Same cancel-and-null pattern for the group-buy timer.
     */
    final void endGroupAutoClosedTimer() {
        if (groupAutoClosedTimer != null) {
            groupAutoClosedTimer.cancel();
        }
        groupAutoClosedTimer = null;
    }

    /**
     * Same pattern for the rights-period countdown, driving RightAutoCloseTimerTask once per
     * second.
     */
    private void startRightAutoClosedTimer() {
        endRightAutoClosedTimer();
        rightAutoClosedTimer = new Timer();
        rightAutoClosedTimer.schedule(new RightAutoCloseTimerTask(this), 0, 1000);
    }

    /**
     * Same cancel-and-null pattern for the rights-period timer.
     */
    final void endRightAutoClosedTimer() {
        if (rightAutoClosedTimer != null) {
            rightAutoClosedTimer.cancel();
        }
        rightAutoClosedTimer = null;
    }


    /**
     * Fills name, phone and address, then chooses the ID-card rows and the address operation
     * button from other_info and the order status.
     */
    private void initAddressInfoTxt() {
        receiverNameTxtView.setText(orderInfo.getReceiver_name());
        receiverMobileTxtView.setText(orderInfo.getReceiver_mobile());

        // Each address part falls back to an empty string, so missing parts vanish from the joined
        // text; e.g. province "A", empty city, area "C" and address "D" give "收货地址：ACD".
        String province = Util.isEmpty(orderInfo.getReceiver_province()) ? "" : orderInfo.getReceiver_province();
        String city = Util.isEmpty(orderInfo.getReceiver_city()) ? "" : orderInfo.getReceiver_city();
        String area = Util.isEmpty(orderInfo.getReceiver_contry()) ? "" : orderInfo.getReceiver_contry();
        String adress = Util.isEmpty(orderInfo.getReceiver_address()) ? "" : orderInfo.getReceiver_address();

        String fullAddress = province + city + area + adress;
        addressTxtView.setText("收货地址：" + fullAddress);
        idCardTxtView.setText(orderInfo.getId_num());

        // Both ID rows and the operation button start hidden, so each branch below only has to
        // show what it needs.
        idCardLinLay.setVisibility(View.GONE);
        idCardPhotoLinLay.setVisibility(View.GONE);

        addressOperationTxtView.setVisibility(View.GONE);

        // ID rows appear only when other_info exists and its source is not "0"; identity card info
        // 0 shows nothing, 1 shows the ID number row only, and any other value adds the photo row.
        if (orderInfo.getOther_info() != null && !"0".equals(orderInfo.getOther_info().getSource())) {
            if (orderInfo.getOther_info().getIdentityCardInfoInt() != 0) {
                idCardLinLay.setVisibility(View.VISIBLE);
                if (orderInfo.getOther_info().getIdentityCardInfoInt() == 1) {
                    // A non-empty secret key counts as the ID number being filled: grey text and
                    // no icon. Otherwise the row turns pink with a warning icon, reads "未填写" and
                    // shows the "填写" button.
                    if (!Util.isEmpty(orderInfo.getOther_info().getSecret_key())) {
                        idCardLabelTxtView.setTextColor(getResources().getColor(R.color.grey10));// 标题颜色
                        idCardTxtView.setTextColor(getResources().getColor(R.color.grey10));
                        idCardTxtView.setCompoundDrawablePadding(0);// 文字设置预留空间
                        idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);// 文字设置预留空间
                    } else {
                        idCardLabelTxtView.setTextColor(getResources().getColor(R.color.pink4));// 标题颜色
                        idCardTxtView.setTextColor(getResources().getColor(R.color.pink4));
                        idCardTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));// 文字设置预留空间
                        idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_warn_tip), null);// 文字设置预留空间
                        idCardTxtView.setText("未填写");
                        addressOperationTxtView.setText("填写");
                        addressOperationTxtView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Photo mode has four outcomes: key and photo "1" mark both done; no key and
                    // photo "0" mark both missing with an "上传" button; key with photo "0" marks
                    // only the photo missing with "上传"; any other combination marks the ID missing
                    // but the photo uploaded, with "填写".
                    idCardPhotoLinLay.setVisibility(View.VISIBLE);
                    if (!Util.isEmpty(orderInfo.getOther_info().getSecret_key()) && "1".equals(orderInfo.getOther_info().getPhoto_identity())) {
                        idCardLabelTxtView.setTextColor(getResources().getColor(R.color.grey10));// 标题颜色
                        idCardTxtView.setTextColor(getResources().getColor(R.color.grey10));
                        idCardTxtView.setCompoundDrawablePadding(0);// 文字设置预留空间
                        idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);// 文字设置预留空间

                        idCardPhotoLabelTxtView.setTextColor(getResources().getColor(R.color.grey10));
                        idCardPhotoTxtView.setText("已上传");
                        idCardPhotoTxtView.setTextColor(getResources().getColor(R.color.grey10));
                        idCardPhotoTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));// 文字设置预留空间
                        idCardPhotoTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.icon_ok_tip), null);
                    } else if (Util.isEmpty(orderInfo.getOther_info().getSecret_key()) && "0".equals(orderInfo.getOther_info().getPhoto_identity())) {
                        idCardLabelTxtView.setTextColor(getResources().getColor(R.color.pink4));// 标题颜色
                        idCardTxtView.setTextColor(getResources().getColor(R.color.pink4));
                        idCardTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));// 文字设置预留空间
                        idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.icon_warn_tip), null);// 文字设置预留空间

                        idCardPhotoLabelTxtView.setTextColor(getResources().getColor(R.color.pink4));// 标题颜色
                        idCardPhotoTxtView.setText("未上传");
                        idCardPhotoTxtView.setTextColor(getResources().getColor(R.color.pink4));
                        idCardPhotoTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));// 文字设置预留空间
                        idCardPhotoTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.icon_warn_tip), null);
                        idCardTxtView.setText("未填写");
                        addressOperationTxtView.setText("上传");
                        addressOperationTxtView.setVisibility(View.VISIBLE);
                    } else if (!Util.isEmpty(orderInfo.getOther_info().getSecret_key()) && "0".equals(orderInfo.getOther_info().getPhoto_identity())) {
                        idCardLabelTxtView.setTextColor(getResources().getColor(R.color.grey10));// 标题颜色
                        idCardTxtView.setTextColor(getResources().getColor(R.color.grey10));
                        idCardTxtView.setCompoundDrawablePadding(0);// 文字设置预留空间
                        idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);// 文字设置预留空间

                        idCardPhotoLabelTxtView.setTextColor(getResources().getColor(R.color.pink4));// 标题颜色
                        idCardPhotoTxtView.setText("未上传");
                        idCardPhotoTxtView.setTextColor(getResources().getColor(R.color.pink4));
                        idCardPhotoTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));// 文字设置预留空间
                        idCardPhotoTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.icon_warn_tip), null);
                        addressOperationTxtView.setText("上传");
                        addressOperationTxtView.setVisibility(View.VISIBLE);
                    } else {
                        idCardLabelTxtView.setTextColor(getResources().getColor(R.color.pink4));// 标题颜色
                        idCardTxtView.setTextColor(getResources().getColor(R.color.pink4));
                        idCardTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));// 文字设置预留空间
                        idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_warn_tip), null);// 文字设置预留空间

                        idCardPhotoLabelTxtView.setTextColor(getResources().getColor(R.color.grey10));// 标题颜色
                        idCardPhotoTxtView.setText("已上传");
                        idCardPhotoTxtView.setTextColor(getResources().getColor(R.color.grey10));
                        idCardPhotoTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));// 文字设置预留空间
                        idCardPhotoTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.icon_ok_tip), null);
                        idCardTxtView.setText("未填写");
                        addressOperationTxtView.setText("填写");
                        addressOperationTxtView.setVisibility(View.VISIBLE);
                    }
                }
                // For order status "1" or "2" the button is hidden again, whichever branch above
                // showed it.
                if ("1".equals(orderInfo.getOrder_status()) || "2".equals(orderInfo.getOrder_status())) {
                    addressOperationTxtView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Fills the shop, remark and amount rows and the address block, hiding each optional row when
     * its amount is not positive or its text is empty.
     */
    private void initReceiverTxt() {
        // 新手任务和夺宝订单不显示店铺箭头
        if (orderInfo.isNoviceEarnTask() || orderInfo.isIndianaOrderType()) {
            shopArrowImgView.setVisibility(View.GONE);
        } else {
            shopArrowImgView.setVisibility(View.VISIBLE);
        }
        initAddressInfoTxt();
        shopNameTxtView.setText(orderInfo.getShop_title());
        shopWithLabelView.setShopLabel(orderInfo.getShop_type(), orderInfo.getShopTypeTxt());
        if (Util.isEmpty(orderInfo.getOrder_buyer_remark())) {
            buyerRemarkReLay.setVisibility(View.GONE);
        } else {
            buyerRemarkReLay.setVisibility(View.VISIBLE);
            buyerRemarkTxtView.setText(orderInfo.getOrder_buyer_remark());
        }

        // Freight is always shown, using the order's formatted freight value.
        shipmentTxtView.setShowMoney(orderInfo.getOrderFreightBalanceTxt());

        if (orderInfo.getBuyerCommissionFloat() > 0) {
            rebateArrivedReLay.setVisibility(View.VISIBLE);
            commissionTxtView.setText(orderInfo.getFormatBuyerCommission());
        } else {
            rebateArrivedReLay.setVisibility(View.GONE);
        }

        if (orderInfo.getOrderCouponBalanceFloat() > 0) {
            redOfferReLay.setVisibility(View.VISIBLE);
            redOfferTxtView.setText(orderInfo.getFormatOrderCouponBalance());
            // Without coupon text the label is left alone, so it keeps the text from the layout or
            // from an earlier redraw.
            if (!Util.isEmpty(orderInfo.getOrder_coupon_balance_text())) {
                redOfferLabelTxtView.setText("红包优惠" + orderInfo.getOrder_coupon_balance_text());
            }
        } else {
            redOfferReLay.setVisibility(View.GONE);
        }
        // Runs on every redraw, so each call adds a fresh one-shot layout listener.
        setShopTitleTxtMaxWidth();
    }

    /**
     * 设置店名的最大宽度
     */
    private void setShopTitleTxtMaxWidth() {
        // Width is computed after layout because the shop row and margins are only measured then;
        // the listener removes itself after its first run.
        buyerRelayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                buyerRelayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A null shop title is measured as an empty string.
                int encodedWidth = Util.getEncodedWidth(orderInfo.getShop_title() != null ? orderInfo.getShop_title() : "", 16);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) shopNameTxtView.getLayoutParams();
                int horizontalParam = encodedWidth + layoutParams.leftMargin + layoutParams.rightMargin;
                // Available width is screen width minus title width, both margins and a fixed 65
                // dp; e.g. screen 1080 px, encoded width 300, margins 20 and 20, and 65 dp coming
                // to 195 px give 1080 - 340 - 195 = 545.
                int maxWidth = Util.width(IndianaBuyerOrderInfoDetailActivity.this) - horizontalParam - DensityUtil.dp2px(IndianaBuyerOrderInfoDetailActivity.this, 65);
                // A zero or negative result, as when the measured width alone exceeds the screen,
                // falls back to a 200 dp cap.
                if (maxWidth > 0) {
                    shopNameTxtView.setMaxWidth(maxWidth);
                } else {
                    shopNameTxtView.setMaxWidth(DensityUtil.dp2px(IndianaBuyerOrderInfoDetailActivity.this, 200));
                }
            }
        });
    }

    /**
     * Builds the order information rows from the order, pay and delivery statuses, starts the
     * countdown each state needs, then inflates one row per item and fills its value by reflection
     * on orderInfo.
     */
    final void initOrderTxt() {
        // Stops the auto-close and auto-receive timers and drops the receipt view before the
        // branches decide again which countdowns to start.
        endAutoClosedTimer();
        endAutoReceiveTimer();
        autoReceiptTimeTxtView = null;
        orderTipTxtView.setVisibility(View.GONE);
        List<OrderInfoTxtItem> txtViewList = new ArrayList<OrderInfoTxtItem>();
        // Default rows for the branches that only append; branches that call clear() rebuild the
        // list so other rows can come first.
        txtViewList.add(new OrderInfoTxtItem(this, "订单编号", "", "orderNo").setCopyable(true));
        txtViewList.add(new OrderInfoTxtItem(this, "创建时间", "", "order_create_time"));


        // Order status "0" splits on pay status: "0" shows the amount due with a close-time row,
        // "1" or "2" shows the amount paid and splits again on delivery status.
        if ("0".equals(orderInfo.getOrder_status())) {
            if ("0".equals(orderInfo.getOrder_pay_status())) {//待付款
                iconOrderImgView.setImageResource(R.drawable.icon_order_payment);
                orderTipTxtView.setVisibility(View.VISIBLE);
                // Each tip row is inserted at index 0, before the order number. isNeverClosed
                // shows fixed no-time text, isNeedOrderAutoCloseTip starts the ticking timer, and
                // the remaining case shows the original close tip without a timer.
                if (orderInfo.isNeverClosed()) {
                    orderTipTxtView.setText(orderInfo.getOrderAutoCloseTimeNoTime());
                    txtViewList.add(0, new OrderInfoTxtItem(IndianaBuyerOrderInfoDetailActivity.this, "", "", "orderAutoCloseTimeNoTime").setColor(R.color.red2));
                } else {
                    if (orderInfo.isNeedOrderAutoCloseTip()) {
                        startAutoClosedTimer();
                        txtViewList.add(0, new OrderInfoTxtItem(IndianaBuyerOrderInfoDetailActivity.this, "自动关闭时间", "", "orderAutoCloseTipTxt").setColor(R.color.red2));
                    } else {
                        orderTipTxtView.setText(orderInfo.getOrderAutoCloseOriginTipTxt());
                        txtViewList.add(0, new OrderInfoTxtItem(IndianaBuyerOrderInfoDetailActivity.this, "", "", "orderAutoCloseOriginTipTxt").setColor(R.color.red2));
                    }
                }
                paymentLabelTxtView.setText("应付款");
                payablesMoneyTxtView.setShowMoney(orderInfo.getFinalPaymentFloat());
            } else if ("1".equals(orderInfo.getOrder_pay_status()) || "2".equals(orderInfo.getOrder_pay_status())) {//已付款/已付定金
                paymentLabelTxtView.setText("实付款");
                payablesMoneyTxtView.setShowMoney(orderInfo.getFinalPaymentFloat());

                if ("0".equals(orderInfo.getOrder_delivery_status())) {
                    // With delivery status "0" the icon follows the group-buy state; only a group
                    // still in progress with a finish time shows the tip and starts the group
                    // countdown, while the stopped and unknown states hide the icon.
                    if (orderInfo.isGroupbuyOrder()) {
                        if (orderInfo.isGroupbuyStatusDone()) {//团购完成
                            iconOrderImgView.setImageResource(R.drawable.icon_order_inbound);
                        } else if (orderInfo.isGroupbuyStatusProceed()) {//团购开团中
                            iconOrderImgView.setImageResource(R.drawable.icon_order_wait_group);
                            if (orderInfo.isNeedGroupAutoFinishTime()) {
                                orderTipTxtView.setVisibility(View.VISIBLE);
                                startGroupAutoClosedTimer();
                            } else {
                                orderTipTxtView.setVisibility(View.GONE);
                            }
                        } else if (orderInfo.isGroupbuyStatusStop()) {//团购停拼中
                            iconOrderImgView.setImageResource(R.drawable.icon_order_wait_group);
                            iconOrderImgView.setVisibility(View.INVISIBLE);
                        } else {
                            iconOrderImgView.setImageResource(R.drawable.icon_order_wait_group);
                            iconOrderImgView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        iconOrderImgView.setImageResource(R.drawable.icon_order_inbound);
                    }
                    txtViewList.add(new OrderInfoTxtItem(this, "付款时间", "", "order_pay_time"));
                } else if ("1".equals(orderInfo.getOrder_delivery_status())
                        || "2".equals(orderInfo.getOrder_delivery_status())
                        || "3".equals(orderInfo.getOrder_delivery_status())) {
                    // Delivery status "3" skips the tracking request, while "1" and "2" ask for
                    // logistics.
                    if (!"3".equals(orderInfo.getOrder_delivery_status())) {
                        requestLogisticsInfo();
                    }
                    iconOrderImgView.setImageResource(R.drawable.icon_order_shipped);
                    // The default rows are discarded so the auto-receive row, when present, comes
                    // before the order number.
                    txtViewList.clear();
                    if (orderInfo.isNeedOrderAutoFinishTime()) {
                        // isNeedOrderAutoReceiveTip picks a live countdown row; otherwise the
                        // fixed order_auto_finish_time value is shown with no timer running.
                        if (orderInfo.isNeedOrderAutoReceiveTip()) {
                            orderTipTxtView.setVisibility(View.VISIBLE);
                            //左侧时间倒计时
                            startOrderAutoReceiveTimer();
                            txtViewList.add(new OrderInfoTxtItem(IndianaBuyerOrderInfoDetailActivity.this, "自动确认收货时间", "", "orderAutoReceiveTipTxt").setColor(R.color.red2));
                        } else {
                            orderTipTxtView.setVisibility(View.GONE);
                            txtViewList.add(new OrderInfoTxtItem(IndianaBuyerOrderInfoDetailActivity.this, "自动确认收货时间", "", "order_auto_finish_time").setColor(R.color.red2));
                        }
                    }
                    txtViewList.add(new OrderInfoTxtItem(this, "订单编号", "", "orderNo").setCopyable(true));
                    txtViewList.add(new OrderInfoTxtItem(this, "创建时间", "", "order_create_time"));
                    txtViewList.add(new OrderInfoTxtItem(this, "付款时间", "", "order_pay_time"));
                    txtViewList.add(new OrderInfoTxtItem(this, "发货时间", "", "order_delivery_time"));
                }

            }
        } else if ("1".equals(orderInfo.getOrder_status())) { //已完成
            paymentLabelTxtView.setText("实付款");
            payablesMoneyTxtView.setShowMoney(orderInfo.getFinalPaymentFloat());
            // As in the shipped branch, delivery status "3" skips the tracking request.
            if (!"3".equals(orderInfo.getOrder_delivery_status())) {
                requestLogisticsInfo();
            }
            iconOrderImgView.setImageResource(R.drawable.icon_order_receipt);
            // The rights row is added only when the rights time is positive and the span from now
            // to rights_validity formats to a non-empty string; its value key is empty, so it
            // starts with an empty value.
            if (orderInfo.getOrderRightsTimeInt() > 0 && !Util.isEmpty(DateUtil.calFormatDatesDuringCom(DateUtil.getNowString(), orderInfo.getRights_validity()))) {
                orderTipTxtView.setVisibility(View.VISIBLE);
                startRightAutoClosedTimer();
                txtViewList.add(0, new OrderInfoTxtItem(this, "维权有效期还剩", "", "").setColor(R.color.red2));
            }
            txtViewList.add(new OrderInfoTxtItem(this, "付款时间", "", "order_pay_time"));
            txtViewList.add(new OrderInfoTxtItem(this, "发货时间", "", "order_delivery_time"));
            txtViewList.add(new OrderInfoTxtItem(this, "成交时间", "", "order_finish_time"));
        } else { //已关闭
            iconOrderImgView.setImageResource(R.drawable.icon_order_close);
            if ("0".equals(orderInfo.getOrder_pay_status())) {//未付款的 关闭
                paymentLabelTxtView.setText("应付款");
                payablesMoneyTxtView.setShowMoney(orderInfo.getFinalPaymentFloat());

                // Unpaid closed orders replace the defaults: the seller remark comes first with no
                // label, then number, creation and close times.
                txtViewList.clear();
                txtViewList.add(new OrderInfoTxtItem(this, "", "", "order_seller_remark", false).setColor(R.color.red2));
                txtViewList.add(new OrderInfoTxtItem(this, "订单编号", "", "orderNo").setCopyable(true));
                txtViewList.add(new OrderInfoTxtItem(this, "创建时间", "", "order_create_time"));
                txtViewList.add(new OrderInfoTxtItem(this, "关闭时间", "", "order_close_time"));
            } else {
                paymentLabelTxtView.setText("实付款");
                payablesMoneyTxtView.setShowMoney(orderInfo.getFinalPaymentFloat());
                if ("0".equals(orderInfo.getOrder_delivery_status())) {
                    txtViewList.add(new OrderInfoTxtItem(this, "付款时间", "", "order_pay_time"));
                    txtViewList.add(new OrderInfoTxtItem(this, "关闭时间", "", "order_close_time"));
                } else {
                    // Paid orders that were shipped ask for tracking unless delivery status is
                    // "3", and list the delivery time before the close time.
                    if (!"3".equals(orderInfo.getOrder_delivery_status())) {
                        requestLogisticsInfo();
                    }
                    txtViewList.add(new OrderInfoTxtItem(this, "付款时间", "", "order_pay_time"));
                    txtViewList.add(new OrderInfoTxtItem(this, "发货时间", "", "order_delivery_time"));
                    txtViewList.add(new OrderInfoTxtItem(this, "关闭时间", "", "order_close_time"));
                }
            }
        }
        // Rows are rebuilt from scratch so repeated redraws never stack duplicates.
        orderInfoLinLay.removeAllViews();
        for (OrderInfoTxtItem txtView : txtViewList) {
            // Inflated without a parent, so the LayoutParams passed to addView give the row full
            // width and wrapped height.
            View view = inflater.inflate(R.layout.activity_buyer_order_info_detail_txt_item, null);
            orderInfoLinLay.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView labelNameTxtView = (TextView) view.findViewById(R.id.labelNameTxtView);
            TextView labelValueTxtView = (TextView) view.findViewById(R.id.labelValueTxtView);
            labelValueTxtView.setSingleLine(txtView.singleLine);
            // A colorResId of 0 means no colour; a missing resource is only logged, and the row
            // keeps its layout colour.
            if (txtView.colorResId > 0) {
                try {
                    int redColor = getResources().getColor(txtView.colorResId);
                    labelNameTxtView.setTextColor(redColor);
                    labelValueTxtView.setTextColor(redColor);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            // An empty label hides the name view entirely, as for the label-less tip and remark
            // rows; a label such as "订单编号" shows as "订单编号：".
            if (!Util.isEmpty(txtView.label)) {
                labelNameTxtView.setText(txtView.label + "：");
            } else {
                labelNameTxtView.setVisibility(View.GONE);
            }

            // 记录倒计时要刷新的文本控件
            if (AUTO_RECEIPT_TIME_TXT.equals(txtView.label)) {
                // Found only when a label equals its constant exactly; changing a label without
                // the constant leaves the countdown view unset.
                autoReceiptTimeTxtView = labelValueTxtView;
            }
            if (AUTO_CLOSE_TIME_TXT.equals(txtView.label)) {
                autoCloseTimeTxtView = labelValueTxtView;
            }
            if (AUTO_RIGHT_CLOSE_TIME_TXT.equals(txtView.label)) {
                autoCloseTimeTxtView = labelValueTxtView;
            }

            Object value = "";
            // valueKey names a getter on orderInfo: its first letter is capitalised and "get"
            // prefixed, so "orderNo" calls getOrderNo and "order_pay_time" calls
            // getOrder_pay_time.
            if (txtView.valueKey != null && txtView.valueKey.length() > 0) {
                String getterStr;
                getterStr = "get" + txtView.valueKey.substring(0, 1).toUpperCase() + txtView.valueKey.substring(1, txtView.valueKey.length());
                value = InvokeUtil.getValue(orderInfo, getterStr);
            }
            // A null getter result shows as an empty value, as does an empty key, which skips the
            // lookup.
            if (value == null) {
                value = "";
            }

            // A non-empty prefix is joined to the value with one space, e.g. prefix "A" and value
            // "B" give "A B".
            labelValueTxtView.setText((Util.isEmpty(txtView.prefix) ? "" : (txtView.prefix + " ")) + value);
            if (txtView.copyable) {
                // The value is captured at build time, so a long press copies what was shown then;
                // returning false reports the long press as not consumed.
                final Object finalValue = value;
                labelValueTxtView.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        Util.save2clipboard(IndianaBuyerOrderInfoDetailActivity.this, finalValue.toString());
                        ToastUtil.showCenter(IndianaBuyerOrderInfoDetailActivity.this, "已复制成功!");
                        return false;
                    }
                });
            }
        }
    }

    private final String REFUND_TXT = "退款";
    /**
     * Order detail for a pending refund check; refreshUI resets it to null after each
     * REFUND_INFO_CHECK_TASK_ID reply.
     */
    OrderDetail checkOrderDetail = null;

    /**
     * Rebuilds one goods row per order detail: image, title with tag images, price, quantity and
     * SKU, the refund button, and per-item tax rows.
     */
    private void addGoodsView() {
        productLinLay.removeAllViews();
        if (orderInfo.getOrder_details() != null) {
            int orderDetailSize = orderInfo.getOrder_details().size();
            OrderDetail orderDetail;
            for (int i = 0; i < orderDetailSize; i++) {
                orderDetail = orderInfo.getOrder_details().get(i);
                View view = inflater.inflate(R.layout.activity_buyer_order_detail_goods_item, null);
                productLinLay.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                RelativeLayout tariffReLay = (RelativeLayout) view.findViewById(R.id.tariffReLay);
                TextView tariffTxtView = (TextView) view.findViewById(R.id.tariffTxtView);

                RelativeLayout consolidatedReLay = (RelativeLayout) view.findViewById(R.id.consolidatedReLay);
                TextView consolidatedTxtView = (TextView) view.findViewById(R.id.consolidatedTxtView);
                LinearLayout goodsItemRootLinLay = (LinearLayout) view.findViewById(R.id.goodsItemRootLinLay);
                LinearLayout priceLabelLinLay = (LinearLayout) view.findViewById(R.id.priceLabelLinLay);
                ImageView productImgView = (ImageView) view.findViewById(R.id.productImgView);
                TextView productNameTxtView = (TextView) view.findViewById(R.id.productNameTxtView);
                TextView priceTxtView = (TextView) view.findViewById(R.id.priceTxtView);
                TextView goodsNumTxtView = (TextView) view.findViewById(R.id.goodsNumTxtView);
                TextView skuTxtView = (TextView) view.findViewById(R.id.skuTxtView);
                ImageView refundIconImgView = (ImageView) view.findViewById(R.id.refundIcon);
                Button refundStatusBtn = (Button) view.findViewById(R.id.refundStatusBtn);
                priceTxtView.setText("¥ " + orderDetail.getFormatUnitPrice());
                // An empty quantity still shows the "x " prefix.
                goodsNumTxtView.setText("x " + (Util.isEmpty(orderDetail.getSku_quantity()) ? "" : orderDetail.getSku_quantity()));
                skuTxtView.setText(orderDetail.getSku_name());
                // The SKU line is made invisible, keeping its space, when it only repeats the
                // goods title.
                if (!Util.isEmpty(orderDetail.getSku_name()) && orderDetail.getSku_name().equals(orderDetail.getGoods_title())) {
                    skuTxtView.setVisibility(View.INVISIBLE);
                }

                String imgUrl = orderDetail.getGoods_index_image();
                // Friend-coll orders show the shop logo in every row instead of the goods image.
                if (orderInfo.isFriendCollOrderType()) {
                    imgUrl = orderInfo.getShop_logo();
                }

                ImageLoaderUtil.displayImage(this, imgUrl, productImgView);
                // Only the last row drops its padding.
                if (i == orderDetailSize - 1) {
                    goodsItemRootLinLay.setPadding(0, 0, 0, 0);
                }
                productNameTxtView.setText(orderDetail.getGoods_title());
                ImageLoaderUtil.displayGoodsTagImage(this, productNameTxtView, orderDetail.getGoods_title(), orderDetail.getTagImgUrlList());

                boolean isSKUEmpty = Util.isEmpty(orderDetail.getSku_name());
                // Friend-coll rows without a SKU centre the title and price vertically and hide
                // quantity and SKU.
                if (orderInfo.isFriendCollOrderType() && isSKUEmpty) {
                    ((RelativeLayout.LayoutParams)productNameTxtView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    ((RelativeLayout.LayoutParams)priceLabelLinLay.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    goodsNumTxtView.setVisibility(View.GONE);
                    skuTxtView.setVisibility(View.GONE);
                }

                //是否退款
                String refundNo = null;

                // Text comes from refund type and status; under type "0", statuses "1" and "2" and
                // any status outside "0" to "7" set nothing, so the button keeps its inflated
                // text. Rows with no refund info or an empty status read REFUND_TXT.
                if (orderDetail.getRefund_info() != null && !Util.isEmpty(orderDetail.getRefund_info().getRefund_status())) {
                    refundNo = orderDetail.getRefund_info().getRefund_no();
                    if ("0".equals(orderDetail.getRefund_info().getRefund_type())) {
                        if ("0".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText("退款中");
                        } else if ("1".equals(orderDetail.getRefund_info().getRefund_status())) {
                        } else if ("2".equals(orderDetail.getRefund_info().getRefund_status())) {
                        } else if ("3".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText("退款成功");
                        } else if ("4".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText(REFUND_TXT);
                        } else if ("5".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText(REFUND_TXT);
                        } else if ("6".equals(orderDetail.getRefund_info().getRefund_status())) { // 退货失败
                            refundStatusBtn.setText(REFUND_TXT);
                        } else if ("7".equals(orderDetail.getRefund_info().getRefund_status())) { // 买家申请退货
                            refundStatusBtn.setText("退款中");
                        }
                    } else {
                        if ("0".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText("退款中");
                        } else if ("1".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText("退款中");
                        } else if ("2".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText("退款中");
                        } else if ("3".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText("退款成功");
                        } else if ("4".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText(REFUND_TXT);
                        } else if ("5".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText(REFUND_TXT);
                        } else if ("6".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText(REFUND_TXT);
                        } else if ("7".equals(orderDetail.getRefund_info().getRefund_status())) {
                            refundStatusBtn.setText("退款中");
                        }
                    }
                } else {
                    refundStatusBtn.setText(REFUND_TXT);
                }

                // The text decides style and action: REFUND_TXT gives a gray border and a toast on
                // tap, and any other text gives the pink style and opens the refund detail for
                // this row's refund number.
                if (REFUND_TXT.equals(refundStatusBtn.getText().toString())) {
                    refundStatusBtn.setBackgroundResource(R.drawable.selector_border_tr_gray);
                    refundStatusBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (orderInfo.isIndianaOrderType()) {
                                showProgressDialog();
                                ToastUtil.showCenter(IndianaBuyerOrderInfoDetailActivity.this, "暂不支持退货");
                                dismissProgressDialog();
                            } else {
                                showProgressDialog();
                                ToastUtil.showCenter(IndianaBuyerOrderInfoDetailActivity.this, "暂不支持退货");
                                dismissProgressDialog();
                            }

                        }
                    });
                } else {
                    refundStatusBtn.setTextColor(getResources().getColor(R.color.pink));
                    refundStatusBtn.setBackgroundResource(R.drawable.border_red_round);
                    // Copied into a final local so the anonymous listener can read it.
                    final String finalRefundNo = refundNo;
                    refundStatusBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            IndianaBuyerRefundInfoDetailActivity.startActivityForRequest(IndianaBuyerOrderInfoDetailActivity.this, finalRefundNo);
                        }
                    });
                }

                // A plain REFUND_TXT button is hidden for closed, completed, novice-task or
                // indiana orders, unpaid pending orders and group buys still in progress; buttons
                // showing a refund state always stay visible here.
                if (REFUND_TXT.equals(refundStatusBtn.getText().toString()) && (orderInfo.isOrderClosedStatus() || orderInfo.isOrderCompleteStatus() || orderInfo.isNoviceEarnTask() || orderInfo.isIndianaOrderType() || (orderInfo.isOrderPendingStatus() && orderInfo.isOrderUnPayStatus()) || (orderInfo.isGroupbuyOrder() && orderInfo.isGroupbuyStatusProceed()))) {
                    refundStatusBtn.setVisibility(View.GONE);
                } else {
                    refundStatusBtn.setVisibility(View.VISIBLE);
                }

                // Runs after the rule above, so a positive rights time makes the button visible
                // again on completed orders, even when it reads REFUND_TXT; the rights logo shows
                // only when its URL is non-empty.
                if (orderInfo.getOrderRightsTimeInt() > 0) {
                    if (orderInfo.isOrderCompleteStatus()) {
                        refundStatusBtn.setVisibility(View.VISIBLE);
                    }
                    if (!Util.isEmpty(orderInfo.getRights_logo_url())) {
                        refundIconImgView.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.displayImage(IndianaBuyerOrderInfoDetailActivity.this, orderInfo.getRights_logo_url(), refundIconImgView);
                    } else {
                        refundIconImgView.setVisibility(View.GONE);
                    }
                }

                // Tax rows start hidden so a reused layout never shows stale values when
                // other_info is null.
                tariffReLay.setVisibility(View.GONE);
                consolidatedReLay.setVisibility(View.GONE);
                //显示关税和消费税
                OrderOtherInfo orderOtherInfo = orderDetail.getOther_info();
                if (orderOtherInfo != null) {
                    // Each tax row needs both a positive real amount and its matching flag; the
                    // shown figure is the balance field formatted with two decimals, not the real
                    // amount used in the test.
                    if (orderOtherInfo.getRealTax() > 0 && orderOtherInfo.isHasParcelTax()) {
                        tariffReLay.setVisibility(View.VISIBLE);
                        tariffTxtView.setText("¥" + MathUtil.with2DECStr(orderOtherInfo.getTax_balance() + ""));//关税
                    } else {
                        tariffReLay.setVisibility(View.GONE);
                    }

                    if (orderOtherInfo.getRealConsolidatedTax() > 0 && orderOtherInfo.isHasConsolidatedTax()) {
                        consolidatedReLay.setVisibility(View.VISIBLE);
                        consolidatedTxtView.setText("¥" + MathUtil.with2DECStr(orderOtherInfo.getConsolidated_tax_balance() + ""));//消费税
                    } else {
                        consolidatedReLay.setVisibility(View.GONE);
                    }
                }

                goodsItemRootLinLay.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    /**
     * Hands the current order to the adapter, flagged with setActivityCall and setShowInDetail,
     * and lets the adapter fill the status text and bottom buttons.
     */
    private void addBottomView() {
        orderInfo.setActivityCall(true);
        orderInfo.setShowInDetail(true);
        // Clearing first keeps exactly one entry even though this runs again on every redraw.
        buyerOrderAdapter.getDataList().clear();
        buyerOrderAdapter.getDataList().add(orderInfo);
        // One observer is registered per adapter, although this method runs on every redraw; an
        // emptied list closes the screen.
        if (observedOrderAdapter != buyerOrderAdapter) {
            observedOrderAdapter = buyerOrderAdapter;
            buyerOrderAdapter.registerDataSetObserver(new DataSetObserver() {
                public void onChanged() {//刷新数据源 更新为空的时候,直接走finish() 回到上一页,
                    // An emptied adapter closes the screen; otherwise initOrderInfoTxt redraws,
                    // which re-enters addBottomView but finds the observer already registered.
                    if (buyerOrderAdapter == null || buyerOrderAdapter.isEmpty() || buyerOrderAdapter.getCount() == 0) {
                        finish();
                    } else {
                        initOrderInfoTxt();
                    }
                }
            });
        }
        // Passes the status text view, title progress bar and bottom button bar to the adapter for
        // this order.
        buyerOrderAdapter.switchOrderStatus(orderStatusTxtView, titleProgressBar, bottomBtnLinLay);
    }

    /**
     * 修改地址
     */
    private void addressOperationClick() {
        // Needs other_info because its identity card mode goes to the editor with the order's
        // address, number and shop id; the reply comes back under EDIT_ADDRESS_REQUEST_CODE.
        if (orderInfo != null && orderInfo.getOther_info() != null) {
            IndianaEditAddressActivity.startActivityForResultByOrder(this, orderInfo.getOrderAddressInfo(), orderInfo.getOrder_no(), orderInfo.getShop_id(), orderInfo.getOther_info().getIdentityCardInfoInt(), EDIT_ADDRESS_REQUEST_CODE);
        }
    }

    /**
     * 拨打电话
     */
    private void callPhoneClick() {
        //新手任务订单不能联系卖家
        if (orderInfo.isNoviceEarnTask()) {
            return;
        }
        // These three order types use a contact list from the server, fetched once and then reused
        // from contactInfo; other types dial a single number taken from the order.
        if (orderInfo.isWpOrderType() || orderInfo.isWpDisOrderType() || orderInfo.isIndianaOrderType()) {
            if (contactInfo != null) {
                showContactTipDialog();
            } else {
                requestContactInfo();
            }
        } else {
            //联系商家
            String phoneNumber = null;
            // Master self-distribution orders use wp_contact and all others shop_mobile; an empty
            // number gives a toast instead of a dialog.
            if (orderInfo.isMasterSelfDistriOrderType()) {
                phoneNumber = orderInfo.getWp_contact();
            } else {
                phoneNumber = orderInfo.getShop_mobile();
            }
            if (!Util.isEmpty(phoneNumber)) {
                D.show(this, null, new String[]{phoneNumber, CANCEL_TXT}, true,
                        new ShopPhoneDialogListener(this, phoneNumber));
            } else {
                ToastUtil.showCenter(this, "卖家没有提供电话号码!");
            }
        }
    }

    /**
     * Builds a choice dialog of every contact number plus a cancel entry; e.g. contacts ["a", "b"]
     * become ["a", "b", "取消"], three choices, and ContactPhoneDialogListener receives the same
     * list that filled the array.
     */
    private void showContactTipDialog() {
        if (contactInfo != null) {
            // A null or empty contact list gives the same no-number toast as callPhoneClick.
            if (contactInfo.getContact() == null || contactInfo.getContact().size() == 0) {
                ToastUtil.showCenter(this, "卖家没有提供电话号码!");
            } else {
                List<String> codeList = new ArrayList<String>();
                codeList.addAll(contactInfo.getContact());
                codeList.add(CANCEL_TXT);
                String[] codeArray = new String[codeList.size()];
                for (int i = 0; i < codeList.size(); i++) {
                    codeArray[i] = codeList.get(i);
                }
                D.show(this, null, codeArray, true,
                        new ContactPhoneDialogListener(this, codeList));
            }
        }
    }

    /**
     * 物流
     */
    private void logisticsClick() {
        // Hands the whole current order to the logistics screen.
        LogisticsInfoActivity.startActivityFromBuyer(this, orderInfo);
    }

    /**
     * Reads the adapter's first entry back into orderInfo and returns it as the RESULT_OK extra;
     * with no entry the screen finishes without setting a result.
     */
    final void back() {
        if (buyerOrderAdapter.getCount() != 0) {
            orderInfo = buyerOrderAdapter.getItem(0);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ORDER_INFO_KEY, orderInfo));
        }
        finish();
    }

    /**
     * Takes a View so it fits the click-handler signature; it follows the same path as the back
     * key.
     */
    public void backClick(View view) {
        back();
    }

    /**
     * Dispatches the three click targets registered in initViews by view id; any other id is
     * ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.addressOperationTxtView) {
            addressOperationClick();
        } else if (id == R.id.callPhoneTxtView) {
            callPhoneClick();
        } else if (id == R.id.logisticsLinLay) {
            logisticsClick();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is taken and consumed, so back() runs once per press;
        // every other event reaches the base dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
