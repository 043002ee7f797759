/*
 * Shows one buyer order: receiver and ID details, shop, goods with refund and tax rows, money
 * rows, dated info rows, and the status and buttons BuyerOrderAdapter draws for its single item.
 * initUI settles the order from the intent or a segue, draws early if the order already has a
 * status, and calls requestOrderDetail. Each good detail reply replaces orderInfo and redraws
 * through initOrderInfoTxt. A redraw may request logistics and start at most one of four
 * once-a-second Timers, all stopped on the next redraw and in onDestroy. Listener classes call
 * back into the package-visible methods, and back returns the adapter's order to the caller.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.ContactInfo;
import com.wellatra.seltelor.entities.LogisticsExpress;
import com.wellatra.seltelor.entities.LogisticsInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.OrderOtherInfo;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.icenter.address.EditAddressActivity;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.ordermanager.LogisticsInfoActivity;
import com.wellatra.seltelor.ordermanager.base.adapter.BuyerOrderAdapter;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.InvokeUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.OrderDataUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.ShopWithLabelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 买家订单详情
 */
public class BuyerOrderInfoDetailActivity extends BaseActivity {

    public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";

    /**
     * Ids that tell apart the four kinds of reply handled in refreshUI.
     */
    private final int ORDER_DETAIL_TASK_ID = 1001;
    private final int LOGISTICS_TASK_ID = 1002;
    private final int CONTACT_TASK_ID = 1003;
    private final int REFUND_INFO_CHECK_TASK_ID = 1004;

    /**
     * Request codes for screens opened from here. onActivityResult singles out only
     * ORDER_EVAL_REQUEST_CODE and reloads the order for any other OK result.
     */
    private final int ORDER_EVAL_REQUEST_CODE = 101;
    private final int REQUEST_REFUND_REQUEST_CODE = 201;
    private final int EDIT_ADDRESS_REQUEST_CODE = 204;

    /**
     * Last option in both phone dialogs.
     */
    private final String CANCEL_TXT = "取消";
    /**
     * Refund button label; addGoodsView also uses it as the marker that a goods line can still ask
     * for a refund.
     */
    private final String REFUND_TXT = "退款";
    /**
     * Countdown row labels. The render loop in initOrderTxt matches rows against them to pick the
     * value views kept in autoReceiptTimeTxtView and autoCloseTimeTxtView.
     */
    private final String AUTO_RECEIPT_TIME_TXT = "自动确认收货时间";
    private final String AUTO_CLOSE_TIME_TXT = "自动关闭时间";
    private final String AUTO_RIGHT_CLOSE_TIME_TXT = "维权有效期还剩";

    protected TextView titleTxtView;
    ProgressBar titleProgressBar;
    TextView orderStatusTxtView;
    TextView orderTipTxtView;
    RelativeLayout buyerRelayout;
    ShopWithLabelView shopWithLabelView;
    TextView shopNameTxtView;
    protected ImageView shopArrowImgView;
    protected RelativeLayout addressInfoReLay;
    protected TextView receiverNameTxtView;
    protected TextView receiverMobileTxtView;
    protected TextView addressTxtView;
    protected LinearLayout idCardLinLay;
    protected TextView idCardTxtView;
    protected LinearLayout idCardPhotoLinLay;
    protected TextView idCardPhotoTxtView;
    protected TextView addressOperationTxtView;
    protected LinearLayout logisticsLinLay;
    protected TextView logisticsTxtView;
    protected TextView logisticsTimeTxtView;
    protected LinearLayout productLinLay;
    protected RelativeLayout buyerRemarkReLay;
    protected TextView buyerRemarkTxtView;
    protected MoneyTextView shipmentTxtView;
    protected RelativeLayout rebateArrivedReLay;
    protected TextView commissionTxtView;
    protected RelativeLayout redOfferReLay;
    protected TextView redOfferLabelTxtView;
    protected TextView redOfferTxtView;
    protected RelativeLayout fullOffReLay;
    protected TextView fullOffDiscountTxtView;
    protected TextView paymentLabelTxtView;
    protected MoneyTextView payablesMoneyTxtView;
    protected LinearLayout orderInfoLinLay;
    FrameLayout bottomBtnFrameLay;
    LinearLayout bottomBtnLinLay;

    /**
     * Value views of the current countdown rows. They are reset to null at the start of each
     * initOrderTxt and stay null when the order has no such row. Rows labelled AUTO_CLOSE_TIME_TXT
     * and AUTO_RIGHT_CLOSE_TIME_TXT share autoCloseTimeTxtView.
     */
    TextView autoReceiptTimeTxtView;
    TextView autoCloseTimeTxtView;

    /**
     * Holds this one order after addBottomView. It stays null if initUI finished early, which
     * onActivityResult and back both check.
     */
    BuyerOrderAdapter buyerOrderAdapter;
    protected OrderInfo orderInfo;
    /**
     * Cached after the first successful contact request, so later taps show the dialog without
     * asking the server again.
     */
    private ContactInfo contactInfo;
    /**
     * Goods line whose refund check is pending. The refund screen opens for it on success, and it
     * is cleared after every refund check reply.
     */
    OrderDetail checkOrderDetail = null;
    /**
     * True only during the notifyDataSetChanged call that follows an evaluation, so code running
     * inside that call can tell this redraw apart.
     */
    boolean isOrderEval;
    int requestCount = 0;

    /**
     * One Timer per countdown; each start cancels the earlier timer of its kind, so at most one of
     * each kind runs.
     */
    private Timer orderAutoClosedTimer;
    private Timer orderAutoReceiveTimer;
    private Timer groupAutoClosedTimer;
    private Timer rightAutoClosedTimer;

    /**
     * The bare OrderInfo carries only what requestOrderDetail needs, the order number and shop id;
     * everything else comes from the detail reply.
     */
    public static void startActivity(Context context, String orderNo, String shopId) {
        OrderInfo info = new OrderInfo();
        info.setOrder_no(orderNo);
        info.setShop_id(shopId);
        Intent intent = new Intent(context, BuyerOrderInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, info);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Fragment fragment, int requestCode, String orderNo, String shopId) {
        OrderInfo info = new OrderInfo();
        info.setOrder_no(orderNo);
        info.setShop_id(shopId);
        Intent intent = new Intent(fragment.getActivity(), BuyerOrderInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, info);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The context is cast to Activity to start for a result, so it must be one.
     */
    public static void startActivityForRequest(Context context, int requestCode, OrderInfo info) {
        Intent intent = new Intent(context, BuyerOrderInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, info);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startActivityForRequest(Fragment fragment, int requestCode, OrderInfo info) {
        Intent intent = new Intent(fragment.getActivity(), BuyerOrderInfoDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, info);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A Timer keeps its thread and its schedule until it is cancelled, so every countdown is
        // ended along with the screen.
        endAutoClosedTimer();
        endAutoReceiveTimer();
        endGroupAutoClosedTimer();
        endRightAutoClosedTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so is any result on a screen whose adapter was never
        // filled.
        if (resultCode != RESULT_OK || buyerOrderAdapter == null || buyerOrderAdapter.getCount() == 0) {
            return;
        }
        if (requestCode == ORDER_EVAL_REQUEST_CODE) {
            // An evaluated order only changes its flag, so the views are redrawn without a reload.
            buyerOrderAdapter.getItem(0).setOrderAppraiseFlag();
            isOrderEval = true;
            buyerOrderAdapter.notifyDataSetChanged();
            isOrderEval = false;
        } else {
            // Any other OK result, such as one from the refund or address screens, may have
            // changed the order, so the detail is fetched again.
            requestOrderDetail();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_buyer_order_info_detail;
    }

    @Override
    public void initUI() {
        // The segue's order may replace this one just below.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);

        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        orderStatusTxtView = (TextView) findViewById(R.id.orderStatusTxtView);
        orderTipTxtView = (TextView) findViewById(R.id.orderTipTxtView);
        buyerRelayout = (RelativeLayout) findViewById(R.id.buyerRelayout);
        shopWithLabelView = (ShopWithLabelView) findViewById(R.id.shopWithLabelView);
        shopNameTxtView = (TextView) findViewById(R.id.shopNameTxtView);
        shopArrowImgView = (ImageView) findViewById(R.id.shopArrowImgView);
        addressInfoReLay = (RelativeLayout) findViewById(R.id.addressInfoReLay);
        receiverNameTxtView = (TextView) findViewById(R.id.receiverNameTxtView);
        receiverMobileTxtView = (TextView) findViewById(R.id.receiverMobileTxtView);
        addressTxtView = (TextView) findViewById(R.id.addressTxtView);
        idCardLinLay = (LinearLayout) findViewById(R.id.idCardLinLay);
        idCardTxtView = (TextView) findViewById(R.id.idCardTxtView);
        idCardPhotoLinLay = (LinearLayout) findViewById(R.id.idCardPhotoLinLay);
        idCardPhotoTxtView = (TextView) findViewById(R.id.idCardPhotoTxtView);
        addressOperationTxtView = (TextView) findViewById(R.id.addressOperationTxtView);
        logisticsLinLay = (LinearLayout) findViewById(R.id.logisticsLinLay);
        logisticsTxtView = (TextView) findViewById(R.id.logisticsTxtView);
        logisticsTimeTxtView = (TextView) findViewById(R.id.logisticsTimeTxtView);
        productLinLay = (LinearLayout) findViewById(R.id.productLinLay);
        buyerRemarkReLay = (RelativeLayout) findViewById(R.id.buyerRemarkReLay);
        buyerRemarkTxtView = (TextView) findViewById(R.id.buyerRemarkTxtView);
        shipmentTxtView = (MoneyTextView) findViewById(R.id.shipmentTxtView);
        rebateArrivedReLay = (RelativeLayout) findViewById(R.id.rebateArrivedReLay);
        commissionTxtView = (TextView) findViewById(R.id.commissionTxtView);
        redOfferReLay = (RelativeLayout) findViewById(R.id.redOfferReLay);
        redOfferLabelTxtView = (TextView) findViewById(R.id.redOfferLabelTxtView);
        redOfferTxtView = (TextView) findViewById(R.id.redOfferTxtView);
        fullOffReLay = (RelativeLayout) findViewById(R.id.fullOffReLay);
        fullOffDiscountTxtView = (TextView) findViewById(R.id.fullOffDiscountTxtView);
        paymentLabelTxtView = (TextView) findViewById(R.id.paymentLabelTxtView);
        payablesMoneyTxtView = (MoneyTextView) findViewById(R.id.payablesMoneyTxtView);
        orderInfoLinLay = (LinearLayout) findViewById(R.id.orderInfoLinLay);
        bottomBtnFrameLay = (FrameLayout) findViewById(R.id.bottomBtnFrameLay);
        bottomBtnLinLay = (LinearLayout) findViewById(R.id.bottomBtnLinLay);

        buyerRelayout.setOnClickListener(new ShopDetailClickListener(this));
        addressOperationTxtView.setOnClickListener(new AddressClickListener(this));
        logisticsLinLay.setOnClickListener(new LogisticsClickListener(this));
        findViewById(R.id.contactSellerTxtView).setOnClickListener(new ContactSellerClickListener(this));
        findViewById(R.id.callPhoneTxtView).setOnClickListener(new CallPhoneClickListener(this));

        titleTxtView.setText("订单详情");

        // An order named by a segue replaces the one passed in the intent.
        if (segue != null && !Util.isEmpty(segue.getShop_id()) && segue.getOrder() != null && !Util.isEmpty(segue.getOrder().getOrder_no())) {
            orderInfo = new OrderInfo();
            orderInfo.setOrder_no(segue.getOrder().getOrder_no());
            orderInfo.setShop_id(segue.getShop_id());
        }

        // The detail request sends both the order number and the shop id.
        if (orderInfo == null || Util.isEmpty(orderInfo.getOrder_no()) || Util.isEmpty(orderInfo.getShop_id())) {
            ToastUtil.showCenter(this, "订单号为空");
            finish();
            return;
        }

        // These stay hidden until there is data. initOrderInfoTxt shows the address, shop and
        // button areas, and only a logistics reply shows the logistics row.
        logisticsLinLay.setVisibility(View.GONE);
        addressInfoReLay.setVisibility(View.GONE);
        buyerRelayout.setVisibility(View.GONE);
        bottomBtnLinLay.setVisibility(View.GONE);

        buyerOrderAdapter = new BuyerOrderAdapter(this);
        buyerOrderAdapter.registerDataSetObserver(new OrderDataObserver(this));
        // An order that already carries its status is drawn at once, before the detail arrives.
        if (!Util.isEmpty(orderInfo.getOrder_status())) {
            initOrderInfoTxt();
        }
        requestOrderDetail();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == ORDER_DETAIL_TASK_ID) {
            if (msg.getIsSuccess()) {
                // dealWithOrder post-processes the reply before it is used. A null result, or one
                // without an order number, keeps the current order on screen.
                OrderInfo temp = OrderDataUtil.dealWithOrder((OrderInfo) msg.getObj());
                if (temp == null || Util.isEmpty(temp.getOrder_no())) {
                    ToastUtil.showCenter(this, "获取订单详情失败");
                } else {
                    orderInfo = temp;
                    // Without a server time the device clock is the countdowns' reference.
                    if (Util.isEmpty(orderInfo.getCurrent_time())) {
                        orderInfo.setCurrent_time(DateUtil.getNowString());
                    }
                    initOrderInfoTxt();
                }
            } else {
                ToastUtil.showCenter(this, "获取订单详情失败");
            }
        } else if (taskId == LOGISTICS_TASK_ID) {
            // Any successful reply makes the row visible. An empty express_data list shows a fixed
            // text; otherwise only the first entry's text and time appear.
            if (msg.getIsSuccess() && msg.getObj() != null) {
                LogisticsExpress express = (LogisticsExpress) msg.getObj();
                logisticsLinLay.setVisibility(View.VISIBLE);
                if (express.getExpress_data() == null || express.getExpress_data().size() == 0) {
                    logisticsTxtView.setText("商家已发货，暂无物流信息");
                    logisticsTimeTxtView.setVisibility(View.GONE);
                } else {
                    LogisticsInfo info = express.getExpress_data().get(0);
                    logisticsTxtView.setText(info.getContext());
                    logisticsTimeTxtView.setText(info.getTime());
                    logisticsTimeTxtView.setVisibility(View.VISIBLE);
                }
            }
        } else if (taskId == CONTACT_TASK_ID) {
            // A failed request still shows the dialog when an earlier request cached contactInfo.
            if (msg.getIsSuccess()) {
                contactInfo = (ContactInfo) msg.getObj();
            }
            if (contactInfo != null) {
                showContactTipDialog();
            } else {
                ToastUtil.showCenter(this, "获取联系信息失败");
            }
        } else if (taskId == REFUND_INFO_CHECK_TASK_ID) {
            if (msg.getIsSuccess()) {
                // The refund screen opens only on success and only while a goods line is recorded;
                // a failure toasts the server's message.
                if (checkOrderDetail != null) {
                    RequestRefundActivity.startActivityForRequest(this, REQUEST_REFUND_REQUEST_CODE, orderInfo, checkOrderDetail);
                }
            } else {
                ToastUtil.showCenter(this, msg.getMsg());
            }
            checkOrderDetail = null;
        }
        // Every reply ends by closing the progress dialog, including logistics replies, whose
        // request never opened one.
        dismissProgressDialog();
    }

    /**
     * Runs from initUI and after OK results; the reply comes back under ORDER_DETAIL_TASK_ID.
     */
    final void requestOrderDetail() {
        showProgressDialog();
        OrderRestUsage.orderBuyerDetail(ORDER_DETAIL_TASK_ID, getIdentification(), this, orderInfo.getOrder_no(), orderInfo.getShop_id());
    }

    /**
     * No progress dialog is shown, because the result only fills the logistics row.
     */
    private void requestLogisticsInfo() {
        InfoRestUsage.expressIndex(LOGISTICS_TASK_ID, getIdentification(), this, orderInfo.getOrder_delivery_no(), orderInfo.getDelivery_company_code(), null);
    }

    /**
     * Looks up contact numbers by the order's wp_aid; the reply caches contactInfo and opens the
     * dialog.
     */
    private void requestContactInfo() {
        showProgressDialog();
        OrderRestUsage.checkContact(CONTACT_TASK_ID, getIdentification(), this, orderInfo.getWp_aid());
    }

    /**
     * Runs for the early draw in initUI and again after every good detail reply, showing the three
     * areas that initUI hid.
     */
    private void initOrderInfoTxt() {
        addressInfoReLay.setVisibility(View.VISIBLE);
        buyerRelayout.setVisibility(View.VISIBLE);
        bottomBtnLinLay.setVisibility(View.VISIBLE);
        initReceiverTxt();
        initOrderTxt();
        addGoodsView();
        addBottomView();
    }

    private void startAutoClosedTimer() {
        endAutoClosedTimer();
        // Schedules AutoCloseTimerTask with no delay and a 1000 ms period, after ending any
        // earlier close timer. The other three start methods follow the same pattern with their
        // own task.
        orderAutoClosedTimer = new Timer();
        orderAutoClosedTimer.schedule(new AutoCloseTimerTask(this), 0, 1000);
    }

    final void endAutoClosedTimer() {
        // Works even when no timer is running. The field is nulled because a cancelled Timer
        // cannot schedule again, so the next start needs a new one.
        if (orderAutoClosedTimer != null) {
            orderAutoClosedTimer.cancel();
        }
        orderAutoClosedTimer = null;
    }

    private void startOrderAutoReceiveTimer() {
        endAutoReceiveTimer();
        orderAutoReceiveTimer = new Timer();
        orderAutoReceiveTimer.schedule(new AutoReceiveTimerTask(this), 0, 1000);
    }

    final void endAutoReceiveTimer() {
        if (orderAutoReceiveTimer != null) {
            orderAutoReceiveTimer.cancel();
        }
        orderAutoReceiveTimer = null;
    }

    private void startGroupAutoClosedTimer() {
        endGroupAutoClosedTimer();
        groupAutoClosedTimer = new Timer();
        groupAutoClosedTimer.schedule(new GroupAutoClosedTimerTask(this), 0, 1000);
    }

    final void endGroupAutoClosedTimer() {
        if (groupAutoClosedTimer != null) {
            groupAutoClosedTimer.cancel();
        }
        groupAutoClosedTimer = null;
    }

    private void startRightAutoClosedTimer() {
        endRightAutoClosedTimer();
        rightAutoClosedTimer = new Timer();
        rightAutoClosedTimer.schedule(new RightAutoClosedTimerTask(this), 0, 1000);
    }

    final void endRightAutoClosedTimer() {
        if (rightAutoClosedTimer != null) {
            rightAutoClosedTimer.cancel();
        }
        rightAutoClosedTimer = null;
    }

    private void initAddressInfoTxt() {
        receiverNameTxtView.setText(orderInfo.getReceiver_name());
        receiverMobileTxtView.setText(orderInfo.getReceiver_mobile());
        // Missing address parts become empty strings so the joined address never prints "null".
        String province = Util.isEmpty(orderInfo.getReceiver_province()) ? "" : orderInfo.getReceiver_province();
        String city = Util.isEmpty(orderInfo.getReceiver_city()) ? "" : orderInfo.getReceiver_city();
        String area = Util.isEmpty(orderInfo.getReceiver_contry()) ? "" : orderInfo.getReceiver_contry();
        String address = Util.isEmpty(orderInfo.getReceiver_address()) ? "" : orderInfo.getReceiver_address();
        addressTxtView.setText("收货地址：" + province + city + area + address);

        // All three identity views start hidden and are shown only by the checks below.
        idCardLinLay.setVisibility(View.GONE);
        idCardPhotoLinLay.setVisibility(View.GONE);
        addressOperationTxtView.setVisibility(View.GONE);
        OrderOtherInfo otherInfo = orderInfo.getOther_info();
        // Identity rows show only for orders whose source asks for an ID number (1) or number and
        // photo (other non-zero values).
        if (otherInfo != null && !"0".equals(otherInfo.getSource()) && otherInfo.getIdentityCardInfoInt() != 0) {
            idCardLinLay.setVisibility(View.VISIBLE);
            // The number appears only when a secret key is present; otherwise the row reads 未填写.
            idCardTxtView.setText(Util.isEmpty(otherInfo.getSecret_key()) ? "未填写" : orderInfo.getId_num());
            // Any requirement other than 1 also adds the photo row.
            if (otherInfo.getIdentityCardInfoInt() != 1) {
                idCardPhotoLinLay.setVisibility(View.VISIBLE);
                idCardPhotoTxtView.setText(otherInfo.isPhotoIdentityUpload() ? "已上传" : "未上传");
            }
            // The link shows only while the order is neither complete nor closed. Its text is 填写
            // for requirement 1 and 上传 for any other value.
            if (otherInfo.isNeedUploadIDInfo() && !orderInfo.isOrderCompleteStatus() && !orderInfo.isOrderClosedStatus()) {
                addressOperationTxtView.setText(otherInfo.getIdentityCardInfoInt() == 1 ? "填写" : "上传");
                addressOperationTxtView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initReceiverTxt() {
        // Novice task and treasure orders have no shop page.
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
        // The freight row is never hidden by amount, unlike the three rows below.
        shipmentTxtView.setShowMoney(orderInfo.getOrderFreightBalanceTxt());

        // Each of these three rows shows only for an amount above 0 and is hidden otherwise, since
        // a redraw can follow an earlier draw that showed it.
        if (orderInfo.getBuyerCommissionFloat() > 0) {
            rebateArrivedReLay.setVisibility(View.VISIBLE);
            commissionTxtView.setText(orderInfo.getFormatBuyerCommission());
        } else {
            rebateArrivedReLay.setVisibility(View.GONE);
        }
        if (orderInfo.getOrderCouponBalanceFloat() > 0) {
            redOfferReLay.setVisibility(View.VISIBLE);
            redOfferTxtView.setText(orderInfo.getFormatOrderCouponBalance());
            // Without a coupon text the label keeps what it had, either the layout's text or the
            // previous draw's.
            if (!Util.isEmpty(orderInfo.getOrder_coupon_balance_text())) {
                redOfferLabelTxtView.setText("红包优惠" + orderInfo.getOrder_coupon_balance_text());
            }
        } else {
            redOfferReLay.setVisibility(View.GONE);
        }
        if (orderInfo.getFullOffDiscountFloat() > 0) {
            fullOffReLay.setVisibility(View.VISIBLE);
            // The float is printed as it is, so a discount of 5 shows as "-￥5.0".
            fullOffDiscountTxtView.setText("-￥" + orderInfo.getFullOffDiscountFloat());
        } else {
            fullOffReLay.setVisibility(View.GONE);
        }
        // The shop name's maximum width is set once the row has been measured.
        buyerRelayout.getViewTreeObserver().addOnGlobalLayoutListener(new ShopNameLayoutListener(this));
    }

    /**
     * Builds the info rows from the order, pay and delivery statuses. Order status "0", "1" and
     * any other value take three branches, and the pay and delivery statuses decide the rows
     * inside each. Along the way it may request logistics and start at most one countdown. Each
     * TxtRow is then rendered by calling the matching OrderInfo getter by name.
     */
    final void initOrderTxt() {
        // Everything from the last draw is stopped and forgotten first, because the new rows may
        // lack countdowns the old ones had.
        endAutoClosedTimer();
        endAutoReceiveTimer();
        endGroupAutoClosedTimer();
        endRightAutoClosedTimer();
        autoReceiptTimeTxtView = null;
        autoCloseTimeTxtView = null;
        orderTipTxtView.setVisibility(View.GONE);
        List<TxtRow> rowList = new ArrayList<TxtRow>();
        // Default rows; some branches below clear them to put the rows in a different order.
        rowList.add(new TxtRow("订单编号", "orderNo").setCopyable(true));
        rowList.add(new TxtRow("创建时间", "order_create_time"));

        if ("0".equals(orderInfo.getOrder_status())) {
            if ("0".equals(orderInfo.getOrder_pay_status())) {//待付款
                orderTipTxtView.setVisibility(View.VISIBLE);
                // There are three ways to show the close time, each placed at the top of the list.
                // Orders that never close get a fixed text. Orders needing a countdown get a row
                // whose value view becomes autoCloseTimeTxtView. Any other order gets the original
                // tip text. Both fixed texts also go to orderTipTxtView.
                if (orderInfo.isNeverClosed()) {
                    orderTipTxtView.setText(orderInfo.getOrderAutoCloseTimeNoTime());
                    rowList.add(0, new TxtRow("", "orderAutoCloseTimeNoTime").setColorRes(R.color.red2));
                } else if (orderInfo.isNeedOrderAutoCloseTip()) {
                    startAutoClosedTimer();
                    rowList.add(0, new TxtRow(AUTO_CLOSE_TIME_TXT, "orderAutoCloseTipTxt").setColorRes(R.color.red2));
                } else {
                    orderTipTxtView.setText(orderInfo.getOrderAutoCloseOriginTipTxt());
                    rowList.add(0, new TxtRow("", "orderAutoCloseOriginTipTxt").setColorRes(R.color.red2));
                }
                paymentLabelTxtView.setText("应付款");
            } else {//已付款/已付定金
                paymentLabelTxtView.setText("实付款");
                if ("0".equals(orderInfo.getOrder_delivery_status())) {
                    // A running group buy that needs a finish time gets the group timer and the
                    // tip line, but no row of its own.
                    if (orderInfo.isGroupbuyOrder() && orderInfo.isGroupbuyStatusProceed() && orderInfo.isNeedGroupAutoFinishTime()) {
                        orderTipTxtView.setVisibility(View.VISIBLE);
                        startGroupAutoClosedTimer();
                    }
                    rowList.add(new TxtRow("付款时间", "order_pay_time"));
                } else {
                    // Delivery status "3" needs no logistics.
                    if (!"3".equals(orderInfo.getOrder_delivery_status())) {
                        requestLogisticsInfo();
                    }
                    // When the delivery status is not "0", the list is rebuilt so the receipt row,
                    // if any, comes first and the four dated rows follow. That row is a live
                    // countdown only when isNeedOrderAutoReceiveTip holds; otherwise it shows
                    // order_auto_finish_time.
                    rowList.clear();
                    if (orderInfo.isNeedOrderAutoFinishTime()) {
                        if (orderInfo.isNeedOrderAutoReceiveTip()) {
                            orderTipTxtView.setVisibility(View.VISIBLE);
                            startOrderAutoReceiveTimer();
                            rowList.add(new TxtRow(AUTO_RECEIPT_TIME_TXT, "orderAutoReceiveTipTxt").setColorRes(R.color.red2));
                        } else {
                            rowList.add(new TxtRow(AUTO_RECEIPT_TIME_TXT, "order_auto_finish_time").setColorRes(R.color.red2));
                        }
                    }
                    rowList.add(new TxtRow("订单编号", "orderNo").setCopyable(true));
                    rowList.add(new TxtRow("创建时间", "order_create_time"));
                    rowList.add(new TxtRow("付款时间", "order_pay_time"));
                    rowList.add(new TxtRow("发货时间", "order_delivery_time"));
                }
            }
        } else if ("1".equals(orderInfo.getOrder_status())) {//已完成
            paymentLabelTxtView.setText("实付款");
            if (!"3".equals(orderInfo.getOrder_delivery_status())) {
                requestLogisticsInfo();
            }
            // The rights countdown runs only while the rights period has time left.
            if (orderInfo.getOrderRightsTimeInt() > 0 && !Util.isEmpty(DateUtil.calFormatDatesDuringCom(DateUtil.getNowString(), orderInfo.getRights_validity()))) {
                orderTipTxtView.setVisibility(View.VISIBLE);
                startRightAutoClosedTimer();
                // The rights row reads no field, so its value starts empty, and its view becomes
                // autoCloseTimeTxtView.
                rowList.add(0, new TxtRow(AUTO_RIGHT_CLOSE_TIME_TXT, "").setColorRes(R.color.red2));
            }
            rowList.add(new TxtRow("付款时间", "order_pay_time"));
            rowList.add(new TxtRow("发货时间", "order_delivery_time"));
            rowList.add(new TxtRow("成交时间", "order_finish_time"));
        } else {//已关闭
            if ("0".equals(orderInfo.getOrder_pay_status())) {
                paymentLabelTxtView.setText("应付款");
                // Closed unpaid orders list only the seller's remark, with no line limit, then the
                // number, the creation time and the close time.
                rowList.clear();
                rowList.add(new TxtRow("", "order_seller_remark").setSingleLine(false).setColorRes(R.color.red2));
                rowList.add(new TxtRow("订单编号", "orderNo").setCopyable(true));
                rowList.add(new TxtRow("创建时间", "order_create_time"));
            } else {
                paymentLabelTxtView.setText("实付款");
                rowList.add(new TxtRow("付款时间", "order_pay_time"));
                // A paid order that closed lists the delivery time only when its delivery status
                // is not "0".
                if (!"0".equals(orderInfo.getOrder_delivery_status())) {
                    if (!"3".equals(orderInfo.getOrder_delivery_status())) {
                        requestLogisticsInfo();
                    }
                    rowList.add(new TxtRow("发货时间", "order_delivery_time"));
                }
            }
            rowList.add(new TxtRow("关闭时间", "order_close_time"));
        }
        // The payable amount is set the same way for every status; only its label differs.
        payablesMoneyTxtView.setShowMoney(orderInfo.getFinalPaymentFloat());

        // The rows are rebuilt from scratch on each call.
        orderInfoLinLay.removeAllViews();
        for (TxtRow row : rowList) {
            View view = inflateView(R.layout.activity_buyer_order_info_detail_txt_item);
            orderInfoLinLay.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView labelNameTxtView = (TextView) view.findViewById(R.id.labelNameTxtView);
            TextView labelValueTxtView = (TextView) view.findViewById(R.id.labelValueTxtView);
            TextView copyTxtView = (TextView) view.findViewById(R.id.copyTxtView);
            labelValueTxtView.setSingleLine(row.singleLine);
            // A colorRes of 0 keeps the layout's colours.
            if (row.colorRes > 0) {
                int color = getResources().getColor(row.colorRes);
                labelNameTxtView.setTextColor(color);
                labelValueTxtView.setTextColor(color);
            }
            // An empty label hides the label view and leaves only the value.
            if (!Util.isEmpty(row.label)) {
                labelNameTxtView.setText(row.label + "：");
            } else {
                labelNameTxtView.setVisibility(View.GONE);
            }
            // The countdown tasks write into these value views.
            if (AUTO_RECEIPT_TIME_TXT.equals(row.label)) {
                autoReceiptTimeTxtView = labelValueTxtView;
            }
            if (AUTO_CLOSE_TIME_TXT.equals(row.label) || AUTO_RIGHT_CLOSE_TIME_TXT.equals(row.label)) {
                autoCloseTimeTxtView = labelValueTxtView;
            }

            Object value = "";
            if (!Util.isEmpty(row.fieldName)) {
                // "order_pay_time" reads getOrder_pay_time(), "orderNo" reads getOrderNo().
                String methodName = "get" + row.fieldName.substring(0, 1).toUpperCase() + row.fieldName.substring(1);
                value = InvokeUtil.getValue(orderInfo, methodName);
            }
            // A getter that returns null shows an empty value.
            if (value == null) {
                value = "";
            }
            labelValueTxtView.setText(value.toString());
            // On copyable rows, the long press and the copy text both get the same value.
            if (row.copyable) {
                labelValueTxtView.setOnLongClickListener(new CopyLongClickListener(this, value));
                copyTxtView.setVisibility(View.VISIBLE);
                copyTxtView.setOnClickListener(new CopyClickListener(this, value));
            } else {
                copyTxtView.setVisibility(View.GONE);
            }
        }
    }

    private void addGoodsView() {
        // Goods views are rebuilt from scratch, one per order detail in list order.
        productLinLay.removeAllViews();
        if (orderInfo.getOrder_details() == null) {
            return;
        }
        int orderDetailSize = orderInfo.getOrder_details().size();
        for (int i = 0; i < orderDetailSize; i++) {
            OrderDetail orderDetail = orderInfo.getOrder_details().get(i);
            View view = inflateView(R.layout.activity_buyer_order_detail_goods_item);
            productLinLay.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout goodsItemRootLinLay = (LinearLayout) view.findViewById(R.id.goodsItemRootLinLay);
            ImageView productImgView = (ImageView) view.findViewById(R.id.productImgView);
            TextView productNameTxtView = (TextView) view.findViewById(R.id.productNameTxtView);
            TextView priceTxtView = (TextView) view.findViewById(R.id.priceTxtView);
            TextView goodsNumTxtView = (TextView) view.findViewById(R.id.goodsNumTxtView);
            TextView skuTxtView = (TextView) view.findViewById(R.id.skuTxtView);
            Button refundStatusBtn = (Button) view.findViewById(R.id.refundStatusBtn);
            RelativeLayout tariffReLay = (RelativeLayout) view.findViewById(R.id.tariffReLay);
            TextView tariffTxtView = (TextView) view.findViewById(R.id.tariffTxtView);
            RelativeLayout consolidatedReLay = (RelativeLayout) view.findViewById(R.id.consolidatedReLay);
            TextView consolidatedTxtView = (TextView) view.findViewById(R.id.consolidatedTxtView);

            priceTxtView.setText("¥ " + orderDetail.getFormatUnitPrice());
            // An empty quantity leaves just "x ".
            goodsNumTxtView.setText("x " + (Util.isEmpty(orderDetail.getSku_quantity()) ? "" : orderDetail.getSku_quantity()));
            skuTxtView.setText(orderDetail.getSku_name());
            // A SKU name that only repeats the title is hidden.
            if (!Util.isEmpty(orderDetail.getSku_name()) && orderDetail.getSku_name().equals(orderDetail.getGoods_title())) {
                skuTxtView.setVisibility(View.INVISIBLE);
            }
            // Friend-collection orders show the shop logo instead of the goods image.
            String imgUrl = orderInfo.isFriendCollOrderType() ? orderInfo.getShop_logo() : orderDetail.getGoods_index_image();
            ImageLoaderUtil.displayImage(this, imgUrl, productImgView);
            productNameTxtView.setText(orderDetail.getGoods_title());
            ImageLoaderUtil.displayGoodsTagImage(this, productNameTxtView, orderDetail.getGoods_title(), orderDetail.getTagImgUrlList());

            String refundText = REFUND_TXT;
            String refundNo = null;
            // With no refund info, or an empty refund status, the button keeps the plain label.
            if (orderDetail.getRefund_info() != null && !Util.isEmpty(orderDetail.getRefund_info().getRefund_status())) {
                refundNo = orderDetail.getRefund_info().getRefund_no();
                String refundStatus = orderDetail.getRefund_info().getRefund_status();
                // 3 refunded; 4, 5 and 6 ended without a refund; the others are still running.
                if ("3".equals(refundStatus)) {
                    refundText = "退款成功";
                } else if (!"4".equals(refundStatus) && !"5".equals(refundStatus) && !"6".equals(refundStatus)) {
                    refundText = "退款中";
                }
            }
            refundStatusBtn.setText(refundText);
            // Only the plain label gets the grey border and starts a refund check for this goods
            // line. A running or finished refund gets pink text and opens its detail by refund
            // number.
            if (REFUND_TXT.equals(refundText)) {
                refundStatusBtn.setBackgroundResource(R.drawable.selector_border_tr_gray);
                refundStatusBtn.setOnClickListener(new RefundCheckClickListener(this, orderDetail));
            } else {
                refundStatusBtn.setTextColor(getResources().getColor(R.color.pink));
                refundStatusBtn.setOnClickListener(new RefundDetailClickListener(this, refundNo));
            }
            // The plain refund button is hidden where no refund can be asked for.
            if (REFUND_TXT.equals(refundText) && (orderInfo.isOrderClosedStatus() || (orderInfo.isOrderCompleteStatus() && orderInfo.getOrderRightsTimeInt() <= 0)
                    || orderInfo.isNoviceEarnTask() || orderInfo.isIndianaOrderType() || orderInfo.isOrderUnPayStatus()
                    || (orderInfo.isGroupbuyOrder() && orderInfo.isGroupbuyStatusProceed()))) {
                refundStatusBtn.setVisibility(View.GONE);
            } else {
                // A running or finished refund stays visible in every case, so its detail can
                // still be opened.
                refundStatusBtn.setVisibility(View.VISIBLE);
            }

            // Tax rows are hidden first, because each one needs both a positive amount and its
            // flag to show.
            tariffReLay.setVisibility(View.GONE);
            consolidatedReLay.setVisibility(View.GONE);
            OrderOtherInfo orderOtherInfo = orderDetail.getOther_info();
            if (orderOtherInfo != null) {
                if (orderOtherInfo.getRealTax() > 0 && orderOtherInfo.isHasParcelTax()) {
                    tariffReLay.setVisibility(View.VISIBLE);
                    // The amount shown is tax_balance formatted to two decimals by MathUtil, not
                    // the getRealTax value tested above.
                    tariffTxtView.setText("¥" + MathUtil.with2DECStr(orderOtherInfo.getTax_balance() + ""));
                }
                if (orderOtherInfo.getRealConsolidatedTax() > 0 && orderOtherInfo.isHasConsolidatedTax()) {
                    consolidatedReLay.setVisibility(View.VISIBLE);
                    consolidatedTxtView.setText("¥" + MathUtil.with2DECStr(orderOtherInfo.getConsolidated_tax_balance() + ""));
                }
            }
            // Each goods row gets its own OrderTypeClickListener, all bound to this screen.
            goodsItemRootLinLay.setOnClickListener(new OrderTypeClickListener(this));
        }
    }

    private void addBottomView() {
        // Both flags are set on orderInfo before the adapter reads it.
        orderInfo.setActivityCall(true);
        orderInfo.setShowInDetail(true);
        // The adapter holds this one order; back() returns it to the caller.
        buyerOrderAdapter.getDataList().clear();
        buyerOrderAdapter.getDataList().add(orderInfo);
        // The adapter fills the status text, the title progress bar and the bottom buttons from
        // this order.
        buyerOrderAdapter.switchOrderStatus(orderStatusTxtView, titleProgressBar, bottomBtnFrameLay, bottomBtnLinLay);
    }

    /**
     * 填写或上传身份证信息
     */
    final void addressOperationClick() {
        // Does nothing without other_info, which carries the ID requirement passed on here; an OK
        // result reloads the detail through onActivityResult.
        if (orderInfo != null && orderInfo.getOther_info() != null) {
            EditAddressActivity.startActivityForResultByOrder(this, orderInfo.getOrderAddressInfo(), orderInfo.getOrder_no(), orderInfo.getShop_id(),
                    orderInfo.getOther_info().getIdentityCardInfoInt(), EDIT_ADDRESS_REQUEST_CODE);
        }
    }

    /**
     * 进入卖家店铺
     */
    final void shopDetailClick() {
        // Uses the same exclusion as the hidden arrow in initReceiverTxt, so tapping the shop on
        // those orders does nothing.
        if (orderInfo.isNoviceEarnTask() || orderInfo.isIndianaOrderType()) {
            return;
        }
        // With a mengdian_url, PreviewActivity opens it under the shop title; without one, the
        // shop index opens by wp_aid.
        if (Util.isEmpty(orderInfo.getMengdian_url())) {
            ShopIndexActivity.startActivity(this, orderInfo.getWp_aid());
        } else {
            PreviewActivity.startActivityOnlyUrl(this, orderInfo.getShop_title(), orderInfo.getMengdian_url());
        }
    }

    /**
     * 联系卖家：this version has no online chat, as in the refund detail.
     */
    final void contactSellerClick() {
    }

    /**
     * 拨打电话
     */
    final void callPhoneClick() {
        // Novice task orders cannot contact the seller.
        if (orderInfo.isNoviceEarnTask()) {
            return;
        }
        // These order types get their numbers from the server once and then reuse contactInfo.
        // Other types use the number on the order: wp_contact for master self-distribution orders,
        // shop_mobile otherwise.
        if (orderInfo.isWpOrderType() || orderInfo.isWpDisOrderType() || orderInfo.isIndianaOrderType()) {
            if (contactInfo != null) {
                showContactTipDialog();
            } else {
                requestContactInfo();
            }
        } else {
            String phoneNumber = orderInfo.isMasterSelfDistriOrderType() ? orderInfo.getWp_contact() : orderInfo.getShop_mobile();
            if (!Util.isEmpty(phoneNumber)) {
                DialogUtil.show(this, null, new String[]{phoneNumber, CANCEL_TXT}, true, new CallPhoneDialogListener(this, phoneNumber));
            } else {
                ToastUtil.showCenterForBusiness(this, "卖家没有提供电话号码!");
            }
        }
    }

    private void showContactTipDialog() {
        // With no numbers the user gets a toast rather than an empty dialog.
        if (contactInfo.getContact() == null || contactInfo.getContact().size() == 0) {
            ToastUtil.showCenterForBusiness(this, "卖家没有提供电话号码!");
            return;
        }
        List<String> phoneList = new ArrayList<String>();
        phoneList.addAll(contactInfo.getContact());
        // The cancel option goes last, and PhoneListDialogListener receives the same list the
        // dialog shows.
        phoneList.add(CANCEL_TXT);
        DialogUtil.show(this, null, phoneList.toArray(new String[phoneList.size()]), true, new PhoneListDialogListener(this, phoneList));
    }

    /**
     * 物流
     */
    final void logisticsClick() {
        LogisticsInfoActivity.startActivityFromBuyer(this, orderInfo);
    }

    final void back() {
        // Returns the adapter's order as RESULT_OK, and that order may carry changes such as the
        // appraise flag set in onActivityResult. Without adapter data the screen finishes with no
        // result set.
        if (buyerOrderAdapter != null && buyerOrderAdapter.getCount() != 0) {
            orderInfo = buyerOrderAdapter.getItem(0);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ORDER_INFO_KEY, orderInfo));
        }
        finish();
    }

    @Override
    public void backClick(View view) {
        back();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is taken over and consumed, so both ways back set the
        // result through back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * One line of the order information: its label, the OrderInfo property it shows, its colour.
     */
    class TxtRow {
        /**
         * Shown with a trailing colon, and an empty label hides the label view; it is also matched
         * against the countdown labels.
         */
        String label;
        /**
         * OrderInfo property read through a getter whose name is built from this field; empty or
         * null gives an empty value.
         */
        String fieldName;
        /**
         * Colour resource for both label and value; 0 keeps the layout's colours.
         */
        int colorRes;
        /**
         * Only the seller remark row of closed unpaid orders turns this off.
         */
        boolean singleLine = true;
        /**
         * Adds the copy text and the long press, both given the value shown.
         */
        boolean copyable;

        TxtRow(String label, String fieldName) {
            this.label = label;
            this.fieldName = fieldName;
        }

        TxtRow setColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        TxtRow setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        TxtRow setCopyable(boolean copyable) {
            this.copyable = copyable;
            return this;
        }
    }
}
