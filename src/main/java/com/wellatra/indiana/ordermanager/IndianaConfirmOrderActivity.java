/*
 * Drives the order confirmation screen: it takes per-shop orders from the launching Intent, picks
 * a delivery address, draws one card per shop with goods, taxes, freight, coupon and discount, and
 * submits the order. Each onResume asks for the user's addresses. refreshUI then picks an address,
 * redraws the cards and requests freight for orders whose isWpOrderType() is true. The freight
 * reply is merged into cartShopOrderList, which updates totals and enables or disables the OK
 * button. OK builds the submit payload from the same shared list. A reply carrying a URL opens a
 * verification screen, and the code it returns through onActivityResult triggers a second
 * submission.
 */
package com.wellatra.indiana.ordermanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.adapter.DeliveryListAdapter;
import com.wellatra.indiana.adapter.DeliveryRangeGoodsListAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.CartSelectedSku;
import com.wellatra.indiana.entities.CartShopGoods;
import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.IdCardInfo;
import com.wellatra.indiana.entities.OrderFreightBalance;
import com.wellatra.indiana.entities.SetupCenterOrder;
import com.wellatra.indiana.httpclient.CartRestUsage;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.icenter.address.IndianaChooseAddressActivity;
import com.wellatra.indiana.icenter.address.IndianaCreateAddressActivity;
import com.wellatra.indiana.icenter.address.IndianaEditAddressActivity;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoneyTextView;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.QuantityView;
import com.wellatra.indiana.view.ShopWithLabelView;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.indiana.webview.Model.Segue.MdOrder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class IndianaConfirmOrderActivity extends BaseActivity {

    /**
     * Result extra holding the created order number; set just before finishing after a successful
     * submission.
     */
    public static final String EXTRA_ORDER_NO_KEY = "orderNo";

    /**
     * The next six keys are used only between startActivity and initExtra, so both sides must
     * change together.
     */
    private static final String EXTRA_CART_SHOP_ORDER_LIST_KEY = "cartShopOrderList";

    private static final String EXTRA_ID_CARD_INFO_KEY = "idCardInfo";

    private static final String EXTRA_PLACE_ORDER_ID_KEY = "placeOrderId";

    private static final String EXTRA_GLOBAL_PAY_KEY = "globalPay";

    private static final String EXTRA_IS_FROM_CART_KEY = "isFromCart";

    private static final String EXTRA_CART_SHOP_ORDER_CLEAR_LIST_KEY = "cartShopOrderClearList";

    private final String NOT_WRITE_TXT = "未填写";

    private final String NOT_UPLOAD_TXT = "未上传";

    /**
     * Task ids route asynchronous replies to the matching branch of refreshUI; each request passes
     * one of them.
     */
    private final int ADDRESS_INFO_TASK_ID = 1001;

    private final int CART_DETAIL_TASK_ID = 1002;

    private final int CART_ORDERS_TASK_ID = 1003;

    private final int ORDER_ADD_TASK_ID = 1004;

    private final int WP_FREIGHT_TASK_ID = 1006;

    /**
     * Request codes for child screens, matched in onActivityResult.
     */
    private final int CREATE_ADDRESS_REQUEST_CODE = 101;

    private final int CHOOSE_ADDRESS_REQUEST_CODE = 102;

    private final int RISK_VER_CODE_REQUEST_CODE = 103;

    /**
     * Filled from the verification screen's result and passed with every later order submission;
     * never cleared here.
     */
    private String verifyCode;

    /**
     * Returned by the verification screen together with verifyCode and forwarded with the order
     * submission.
     */
    private String cookie;

    protected TextView titleTxtView;

    protected TextView receiverNameTxtView;

    protected TextView receiverMobileTxtView;

    protected TextView addressTxtView;

    protected MoneyTextView totalPriceTxtView;

    protected MoreDropDownView moreDropDownView;

    /**
     * The orders being confirmed; it is shared mutable state. The freight and cart-order merges
     * write into these objects, and the totals, views and submit payload are all read from them.
     */
    protected List<CartShopOrder> cartShopOrderList;

    protected RelativeLayout receiverAddressInfoReLay;

    protected RelativeLayout addressInfoReLay;

    protected RelativeLayout noAddressInfoReLay;

    protected LinearLayout notDeliveryAreaLinLay;

    protected LinearLayout idCardLinLay;

    protected TextView idCardLabelTxtView;

    protected TextView idCardTxtView;

    protected LinearLayout idCardPhotoLinLay;

    protected TextView idCardPhotoLabelTxtView;

    protected TextView idCardPhotoTxtView;

    protected Button okBtn;

    protected LinearLayout confirmOrderItemLinLay;

    protected IdCardInfo idCardInfo;

    /**
     * Read from the launching Intent and forwarded with the order submission.
     */
    protected String placeOrderId;

    protected int globalPay;

    /**
     * When true, quantity editing is hidden on every goods row.
     */
    protected boolean isFromCart = false;

    /**
     * Comma-joined cart item ids, rebuilt on every getOrderAddData call and sent with the
     * submission.
     */
    private String cartItemIdStr = "";

    /**
     * One entry per shop card of the isWpOrderType() kind; rebuilt on each addShopGoodsView so
     * freight replies can refresh those cards' shipment rows and totals.
     */
    private List<CartShopOrderShipmentView> cartShopOrderShipmentViewList = new ArrayList<CartShopOrderShipmentView>();

    /**
     * Cleared by onActivityResult so the onResume that follows does not reload addresses and
     * overwrite the address just chosen; onResume sets it back to true.
     */
    private boolean isNeedRefresh = true;

    /**
     * Address used for freight and submission; null means the no-address state is shown and OK
     * opens address creation.
     */
    AddressInfo defaultAddressInfo;

    /**
     * The list is an ArrayList because Intent extras need a Serializable value.
     * FLAG_ACTIVITY_FORWARD_RESULT passes the caller's result target on to this screen, so the
     * setResult carrying the order number reaches whoever started the calling activity for a
     * result.
     */
    public static void startActivity(Context context, ArrayList<CartShopOrder> cartShopOrderList, IdCardInfo idCardInfo,
                                     String placeOrderId, int globalPay, boolean isFromCart) {
        Intent i = new Intent(context, IndianaConfirmOrderActivity.class);
        i.putExtra(EXTRA_CART_SHOP_ORDER_LIST_KEY, cartShopOrderList);
        i.putExtra(EXTRA_ID_CARD_INFO_KEY, idCardInfo);
        i.putExtra(EXTRA_PLACE_ORDER_ID_KEY, placeOrderId);
        i.putExtra(EXTRA_GLOBAL_PAY_KEY, globalPay);
        i.putExtra(EXTRA_IS_FROM_CART_KEY, isFromCart);
        i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(i);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three branches clear isNeedRefresh because Android calls onActivityResult before
        // onResume. Without that, returning from a child screen would refetch addresses and could
        // replace the address just picked.
        switch (requestCode) {
            case CREATE_ADDRESS_REQUEST_CODE:
                isNeedRefresh = false;
                if (resultCode == RESULT_OK && data != null) {
                    defaultAddressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    // The new address can change freight and delivery range, so freight is
                    // requested before the address block is redrawn.
                    requestWpFreight();
                    switchAddressStatus();
                }
                break;
            case CHOOSE_ADDRESS_REQUEST_CODE:
                isNeedRefresh = false;
                if (resultCode == RESULT_OK && data != null) {
                    defaultAddressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    requestWpFreight();
                    switchAddressStatus();
                }
                break;
            case RISK_VER_CODE_REQUEST_CODE:
                isNeedRefresh = false;
                if (resultCode == RESULT_OK && data != null) {
                    verifyCode = data.getStringExtra("verifyCode");
                    cookie = data.getStringExtra("cookie");
                    // Resubmits only when a non-empty code came back; a cancelled verification
                    // leaves the screen waiting for another OK tap.
                    if (!Util.isEmpty(verifyCode)) {
                        requestOrderAdd();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be read before initUI, which checks cartShopOrderList and fills views found
        // in initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_indiana);
        initExtra();
        initViews();
        initUI();
    }

    private void initExtra() {
        cartShopOrderList = (List<CartShopOrder>) getIntent().getSerializableExtra(EXTRA_CART_SHOP_ORDER_LIST_KEY);
        idCardInfo = (IdCardInfo) getIntent().getSerializableExtra(EXTRA_ID_CARD_INFO_KEY);
        placeOrderId = getIntent().getStringExtra(EXTRA_PLACE_ORDER_ID_KEY);
        globalPay = getIntent().getIntExtra(EXTRA_GLOBAL_PAY_KEY, 0);
        isFromCart = getIntent().getBooleanExtra(EXTRA_IS_FROM_CART_KEY, false);
    }

    private void initViews() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        receiverNameTxtView = (TextView) findViewById(R.id.receiverNameTxtView);
        receiverMobileTxtView = (TextView) findViewById(R.id.receiverMobileTxtView);
        addressTxtView = (TextView) findViewById(R.id.addressTxtView);
        totalPriceTxtView = (MoneyTextView) findViewById(R.id.totalPriceTxtView);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        receiverAddressInfoReLay = (RelativeLayout) findViewById(R.id.receiverAddressInfoReLay);
        addressInfoReLay = (RelativeLayout) findViewById(R.id.addressInfoReLay);
        noAddressInfoReLay = (RelativeLayout) findViewById(R.id.noAddressInfoReLay);
        notDeliveryAreaLinLay = (LinearLayout) findViewById(R.id.notDeliveryAreaLinLay);
        idCardLinLay = (LinearLayout) findViewById(R.id.idCardLinLay);
        idCardLabelTxtView = (TextView) findViewById(R.id.idCardLabelTxtView);
        idCardTxtView = (TextView) findViewById(R.id.idCardTxtView);
        idCardPhotoLinLay = (LinearLayout) findViewById(R.id.idCardPhotoLinLay);
        idCardPhotoLabelTxtView = (TextView) findViewById(R.id.idCardPhotoLabelTxtView);
        idCardPhotoTxtView = (TextView) findViewById(R.id.idCardPhotoTxtView);
        okBtn = (Button) findViewById(R.id.okBtn);
        confirmOrderItemLinLay = (LinearLayout) findViewById(R.id.confirmOrderItemLinLay);
        // All three listeners point at this activity, and onClick tells the taps apart by view id.
        noAddressInfoReLay.setOnClickListener(this);
        receiverAddressInfoReLay.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    @Override
    public void initUI() {
        // Without orders there is nothing to confirm, so a toast is shown and the screen closes
        // before any request is made.
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            ToastUtil.showCenter(this, "拆单数据为空");
            finish();
            return;
        }
        // The title switches when any order reports isIndianaOrderType().
        if (isIndiana()) {
            titleTxtView.setText("完善订单");
        } else {
            titleTxtView.setText("确认订单");
        }
        IStatistics.getInstance(this).pageStatisticConfirmOrder(cartShopOrderList);
        // defaultAddressInfo is still null here, so this shows the no-address block until the
        // address reply arrives.
        initAddressView();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case ADDRESS_INFO_TASK_ID:
                // Selection order: the address already chosen, if its id is still in the list;
                // else the first one flagged default; else the first entry. On failure or an empty
                // list, defaultAddressInfo keeps its previous value.
                if (msg.getIsSuccess()) {
                    List<AddressInfo> addressInfoList = (List<AddressInfo>) msg.getObj();
                    boolean hasDefault = false;
                    if (addressInfoList != null && addressInfoList.size() > 0) {
                        // keep the address already chosen on this screen while it still exists
                        if (defaultAddressInfo != null && !Util.isEmpty(defaultAddressInfo.getAddress_id())) {
                            for (AddressInfo addressInfo : addressInfoList) {
                                if (defaultAddressInfo.getAddress_id().equals(addressInfo.getAddress_id())) {
                                    defaultAddressInfo = addressInfo;
                                    hasDefault = true;
                                    break;
                                }
                            }
                        }
                        // Runs only while no match was found above; the hasDefault check inside
                        // keeps an earlier match from being overwritten.
                        for (AddressInfo addressInfo : addressInfoList) {
                            if (!hasDefault && addressInfo.isDefault()) {
                                defaultAddressInfo = addressInfo;
                                hasDefault = true;
                                break;
                            }
                        }
                    }
                    // fall back to the first address when none is marked as default
                    if (!hasDefault && addressInfoList != null && addressInfoList.size() > 0) {
                        defaultAddressInfo = addressInfoList.get(0);
                    }
                }
                // These two calls run even when the request failed, so the screen always shows the
                // order cards and the current address state.
                switchAddressStatus();
                addShopGoodsView();
                // Freight needs an address. Without one the progress dialog is closed here,
                // because no freight reply will arrive to close it.
                if (null != defaultAddressInfo) {
                    requestWpFreight();
                } else {
                    dismissProgressDialog();
                }
                break;
            case CART_ORDERS_TASK_ID:
                if (msg.getIsSuccess()) {
                    // The reply nests orders inside SetupCenterOrder entries; they are flattened
                    // into one list and empty groups are skipped.
                    List<SetupCenterOrder> setupCenterOrderList = (ArrayList<SetupCenterOrder>) msg.getObj();
                    if (setupCenterOrderList == null || setupCenterOrderList.size() == 0) {
                        dismissProgressDialog();
                        return;
                    }
                    List<CartShopOrder> cartShopOrderList = new ArrayList<>();
                    for (SetupCenterOrder setupCenterOrder : setupCenterOrderList) {
                        List<CartShopOrder> orderList = setupCenterOrder.getOrder();
                        if (orderList == null || orderList.size() == 0) {
                            continue;
                        }
                        cartShopOrderList.addAll(orderList);
                    }
                    if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
                        dismissProgressDialog();
                        return;
                    }
                    // Only coupon and discount values are copied into the existing orders. The
                    // cards are then redrawn and freight is fetched again, since totals depend on
                    // all three.
                    dealV2CartShopOrders(cartShopOrderList);
                    confirmOrderItemLinLay.removeAllViews();
                    addShopGoodsView();
                    requestWpFreight();
                } else {
                    dismissProgressDialog();
                }
                break;
            // On success without a risk URL, indiana-type orders navigate to the order detail.
            // Every order type then sets the result and finishes.
            case ORDER_ADD_TASK_ID:
                if (msg.getIsSuccess()) {
                    CartShopOrder cartShopOrder = (CartShopOrder) msg.getObj();
                    if (cartShopOrder != null) {
                        // A URL in the reply means the order needs extra verification; the code
                        // comes back through RISK_VER_CODE_REQUEST_CODE.
                        if (!Util.isEmpty(cartShopOrder.getUrl())) {
                            IndianaRiskVerCodeActivity.startActivityForResult(this, RISK_VER_CODE_REQUEST_CODE, cartShopOrder.getUrl());
                        } else {
                            if (isIndiana()) {
                                if (Util.isMDApp()) {
                                    MdOrder mdOrder = new MdOrder();
                                    mdOrder.setOrder_no(cartShopOrder.getOrder_no());
                                    BaseSegueParams baseSegueParams = new BaseSegueParams();
                                    baseSegueParams.setShop_id(cartShopOrder.getShop_id());
                                    baseSegueParams.setOrder(mdOrder);
                                    GlobalPageSegue globalPageSegue = new GlobalPageSegue();
                                    globalPageSegue.setDest("BuyerOrderInfoDetailActivity");
                                    globalPageSegue.setSegue(baseSegueParams);
                                    // In MD app builds the detail page is opened through a page
                                    // segue naming the destination, with the shop id and order
                                    // number as parameters.
                                    WebViewNativeMethodController webViewNativeMethodController = new WebViewNativeMethodController(this, null);
                                    webViewNativeMethodController.segueAppSpecifiedPages(globalPageSegue);
                                } else {
                                    IndianaBuyerOrderInfoDetailActivity.startActivity(this, cartShopOrder.getOrder_no(), cartShopOrder.getShop_id());
                                }
                            }
                            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ORDER_NO_KEY, cartShopOrder.getOrder_no()));
                            finish();
                        }
                    } else {
                        ToastUtil.showCenter(this, "下单返回数据异常");
                    }
                } else {
                    // Failure replies can also carry an order with a verification URL, which is
                    // handled like the success case.
                    CartShopOrder cartShopOrder = (CartShopOrder) msg.getErrorResponseObj();
                    if (cartShopOrder != null && !Util.isEmpty(cartShopOrder.getUrl())) {
                        IndianaRiskVerCodeActivity.startActivityForResult(this, RISK_VER_CODE_REQUEST_CODE, cartShopOrder.getUrl());
                    } else if ("300001".equals(msg.getCode())) {
                        D.showCustomHorizontal(this, "提示", msg.getMsg(), "知道了", null, null);
                    } else {
                        ToastUtil.showCenter(this, msg.getMsg());
                    }
                }
                // Runs on every path of this task, including the one that launches verification.
                dismissProgressDialog();
                break;
            case WP_FREIGHT_TASK_ID:
                // Only a successful, non-null reply is merged; either way the button state is
                // recomputed from the current goods flags.
                if (msg.getIsSuccess()) {
                    List<CartShopOrder> orderWpFreightList = (List<CartShopOrder>) msg.getObj();
                    if (orderWpFreightList != null) {
                        dealWpFreightCartShopOrder(orderWpFreightList);
                    }
                }
                switchInDeliveryRangeStatus();
                dismissProgressDialog();
                break;
        }
    }

    /**
     * Copies coupon and discount amounts from the server's orders into matching local orders. A
     * local order with an empty aid and a non-empty shop_id is matched by shop_id; otherwise it is
     * matched by aid. The first match wins.
     */
    private void dealV2CartShopOrders(List<CartShopOrder> orderList) {
        if (cartShopOrderList == null || cartShopOrderList.size() == 0 ||
                orderList == null || orderList.size() == 0) {
            return;
        }
        for (CartShopOrder invalidCartShopOrder : cartShopOrderList) {
            for (CartShopOrder orderOkOrder : orderList) {
                if (invalidCartShopOrder.isAidEmpty() && !Util.isEmpty(invalidCartShopOrder.getShop_id())) {
                    if (invalidCartShopOrder.getShop_id().equals(orderOkOrder.getShop_id())) {
                        invalidCartShopOrder.setOrder_coupon_balance(orderOkOrder.getOrder_coupon_balance());
                        invalidCartShopOrder.setOrder_discount_balance(orderOkOrder.getOrder_discount_balance());
                        break;
                    }
                } else {
                    if (invalidCartShopOrder.getAid().equals(orderOkOrder.getAid())) {
                        invalidCartShopOrder.setOrder_coupon_balance(orderOkOrder.getOrder_coupon_balance());
                        invalidCartShopOrder.setOrder_discount_balance(orderOkOrder.getOrder_discount_balance());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only shows the address state; the address list itself is loaded by onResume.
     */
    private void initAddressView() {
        switchAddressStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on first show and on every return to the screen, except right after a child
        // screen result.
        if (isNeedRefresh) {
            requestAddressInfo();
        }
        isNeedRefresh = true;
    }

    /**
     * Builds a request with one entry per order that has goods. Each entry carries shop id, aid
     * and topic plus sku id, quantity and goods id per item, and the call is sent with
     * CART_ORDERS_TASK_ID.
     */
    final void requestCartOrder() {
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return;
        }
        showProgressDialog();
        List<CartShopOrder> cartShopOrderArrayList = new ArrayList<>();
        CartShopOrder cartShopOrder;
        List<CartSelectedSku> cartSelectedSkuArrayList;
        CartSelectedSku cartSelectedSku;
        for (CartShopOrder cartShopOrderTemp : cartShopOrderList) {
            if (cartShopOrderTemp.getDetails() == null || cartShopOrderTemp.getDetails().size() == 0) {
                continue;
            }
            cartShopOrder = new CartShopOrder();
            cartShopOrder.setShop_id(cartShopOrderTemp.getShop_id());
            cartShopOrder.setAid(cartShopOrderTemp.getAid());
            cartShopOrder.setTopic(cartShopOrderTemp.getTopic());
            cartSelectedSkuArrayList = new ArrayList<>();
            for (CartShopGoods cartShopGoods : cartShopOrderTemp.getDetails()) {
                cartSelectedSku = new CartSelectedSku();
                cartSelectedSku.setGood_sku_id(cartShopGoods.getSku_id());
                cartSelectedSku.setGoods_num(cartShopGoods.getSku_quantity());
                cartSelectedSku.setGoods_id(cartShopGoods.getGoods_id());
                cartSelectedSkuArrayList.add(cartSelectedSku);
            }
            if (cartSelectedSkuArrayList.size() == 0) {
                continue;
            }
            cartShopOrder.setGoods(cartSelectedSkuArrayList);
            cartShopOrderArrayList.add(cartShopOrder);
        }
        CartRestUsage.cartOrders(this, CART_ORDERS_TASK_ID, getIdentification(), cartShopOrderArrayList);
    }

    private void requestAddressInfo() {
        showProgressDialog();
        UserRestUsage.getUserAddressAll(ADDRESS_INFO_TASK_ID, getIdentification(), this);
    }

    /**
     * Reads defaultAddressInfo fields without a null check, so an address must be chosen before
     * this runs.
     */
    private void requestOrderAdd() {
        showProgressDialog();
        String address_id = null;
        // The address id is sent only when the order contains sea goods.
        if (isHasOutSeaGoods() && null != defaultAddressInfo) {
            address_id = defaultAddressInfo.getAddress_id();
        }
        // getOrderAddData() is evaluated before cartItemIdStr because Java evaluates arguments
        // left to right. That makes the id string passed here the one rebuilt for this same
        // payload.
        OrderRestUsage.orderBuyerAdd(ORDER_ADD_TASK_ID, getIdentification(), this,
                defaultAddressInfo.getReceiver(), defaultAddressInfo.getMobile(), defaultAddressInfo.getProvince_name(),
                defaultAddressInfo.getCity_name(), defaultAddressInfo.getZone_name(), defaultAddressInfo.getAddress(),
                defaultAddressInfo.getCity(), defaultAddressInfo.getProvince(), defaultAddressInfo.getZone(),
                getOrderAddData(), address_id, cartItemIdStr, verifyCode, cookie, placeOrderId);
    }

    /**
     * Stops with a toast when filtering leaves nothing to submit. For example, every goods item
     * might belong to an isWpOrderType() order and be out of delivery range.
     */
    final void orderAddJudge() {
        List<CartShopOrder> cartShopOrderList = getOrderAddData();
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            ToastUtil.showCenter(this, "没有要下单的商品");
            return;
        }
        requestOrderAdd();
    }

    /**
     * Merges the freight reply into the local orders. Each local order of the isWpOrderType() kind
     * that has goods is paired with the first reply entry whose non-empty order_tag equals its
     * own. The entry's delivery id, freight balance and delivery options are copied in, and so is
     * each goods item's delivery-range flag, matched on goods_id and sku_id.
     */
    private void dealWpFreightCartShopOrder(List<CartShopOrder> orderWpFreightList) {
        if (orderWpFreightList == null || orderWpFreightList.size() == 0 ||
                cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return;
        }
        int freightIndex;
        for (CartShopOrder invalidCartShopOrder : cartShopOrderList) {
            if (!invalidCartShopOrder.isWpOrderType() || invalidCartShopOrder.getDetails() == null) {
                continue;
            }
            freightIndex = -1;
            for (int i = 0; i < orderWpFreightList.size(); i++) {
                CartShopOrder cartShopOrderTemp = orderWpFreightList.get(i);
                if (!Util.isEmpty(cartShopOrderTemp.getOrder_tag()) && cartShopOrderTemp.getOrder_tag().equals(invalidCartShopOrder.getOrder_tag())) {
                    freightIndex = i;
                    // A matched entry without goods is still removed below, but nothing is copied
                    // from it.
                    if (cartShopOrderTemp.getGoods() == null) {
                        break;
                    }
                    invalidCartShopOrder.setDelivery_id(cartShopOrderTemp.getDelivery_id());
                    invalidCartShopOrder.setOrder_freight_balance(cartShopOrderTemp.getOrder_freight_balance());
                    invalidCartShopOrder.setDelivery_list(cartShopOrderTemp.getDelivery_list());
                    for (CartShopGoods invalidCartShopGoods : invalidCartShopOrder.getDetails()) {
                        if (Util.isEmpty(invalidCartShopGoods.getGoods_id()) || Util.isEmpty(invalidCartShopGoods.getSku_id())) {
                            continue;
                        }
                        for (CartSelectedSku cartSelectedSku : cartShopOrderTemp.getGoods()) {
                            if (invalidCartShopGoods.getGoods_id().equals(cartSelectedSku.getGoods_id()) && invalidCartShopGoods.getSku_id().equals(cartSelectedSku.getGood_sku_id())) {
                                invalidCartShopGoods.setIs_in_delivery_range(cartSelectedSku.getIs_in_delivery_range());
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            // Removing the matched entry means each reply entry serves at most one local order.
            // The removal also changes the list passed in.
            if (freightIndex >= 0) {
                orderWpFreightList.remove(freightIndex);
            }
        }
        // Refreshes shipment rows and all totals, since freight has changed.
        switchShipmentView();
    }

    /**
     * Builds the freight request from orders of the isWpOrderType() kind. Each request entry
     * carries goods with sku, quantity, goods id, the order-level biz fields and the sell type.
     */
    private List<CartShopOrder> getOrderWpFreightData() {
        List<CartShopOrder> cartShopOrderArrayList = new ArrayList<>();
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return cartShopOrderArrayList;
        }
        CartShopOrder cartShopOrder;
        List<CartSelectedSku> cartSelectedSkuArrayList;
        CartSelectedSku cartSelectedSku;
        String aid;
        for (int i = 0; i < cartShopOrderList.size(); i++) {
            CartShopOrder cartShopOrderTemp = cartShopOrderList.get(i);
            if (cartShopOrderTemp.isWpOrderType()) {
                cartShopOrder = new CartShopOrder();
                aid = "";
                // The tag key is the aid, falling back to shop_id, then to an empty string.
                if (!cartShopOrderTemp.isAidEmpty()) {
                    aid = cartShopOrderTemp.getAid();
                } else if (!Util.isEmpty(cartShopOrderTemp.getShop_id())) {
                    aid = cartShopOrderTemp.getShop_id();
                }
                // The tag is written to the local order and the request copy so
                // dealWpFreightCartShopOrder can pair the reply with its source. For example,
                // index 2 with an empty aid and shop_id "88" gives "2^88". The index keeps two
                // orders of the same shop apart.
                cartShopOrderTemp.setOrder_tag(String.format(Locale.getDefault(), "%d^%s", i, aid));
                cartShopOrder.setOrder_tag(cartShopOrderTemp.getOrder_tag());
                cartShopOrder.setShop_id(cartShopOrderTemp.getShop_id());
                cartShopOrder.setAid(cartShopOrderTemp.getAid());
                cartShopOrder.setShop_title(cartShopOrderTemp.getShop_title());
                cartShopOrder.setTopic(cartShopOrderTemp.getTopic());
                cartShopOrder.setOrder_type(cartShopOrderTemp.getOrder_type());
                // The tag is set even when the order is skipped here for having no goods.
                if (cartShopOrderTemp.getDetails() == null || cartShopOrderTemp.getDetails().size() == 0) {
                    continue;
                }
                cartSelectedSkuArrayList = new ArrayList<>();
                for (CartShopGoods cartShopGoods : cartShopOrderTemp.getDetails()) {
                    cartSelectedSku = new CartSelectedSku();
                    cartSelectedSku.setGood_sku_id(cartShopGoods.getSku_id());
                    cartSelectedSku.setGoods_num(cartShopGoods.getSku_quantity());
                    cartSelectedSku.setGoods_id(cartShopGoods.getGoods_id());
                    cartSelectedSku.setBiz_type(cartShopOrderTemp.getOrder_biz_type());
                    cartSelectedSku.setBiz_activity_id(cartShopOrderTemp.getOrder_biz_activity_id());
                    cartSelectedSku.setBiz_item_id(cartShopOrderTemp.getOrder_biz_item_id());
                    cartSelectedSku.setSellType(cartShopGoods.getSellType());
                    cartSelectedSkuArrayList.add(cartSelectedSku);
                }
                if (cartSelectedSkuArrayList.size() == 0) {
                    continue;
                }
                cartShopOrder.setGoods(cartSelectedSkuArrayList);
                cartShopOrderArrayList.add(cartShopOrder);
            }
        }
        return cartShopOrderArrayList;
    }

    /**
     * Builds the submit payload: one entry per order with goods, carrying shop, delivery, remark
     * and place-order fields plus one selected-sku entry per included goods item. It also rebuilds
     * cartItemIdStr from those same items.
     */
    private List<CartShopOrder> getOrderAddData() {
        List<CartShopOrder> cartShopOrderArrayList = new ArrayList<>();
        // Reset on each call so repeated calls (orderAddJudge, then requestOrderAdd) do not append
        // ids twice.
        cartItemIdStr = "";
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return cartShopOrderArrayList;
        }
        CartShopOrder cartShopOrder;
        List<CartSelectedSku> cartSelectedSkuArrayList;
        CartSelectedSku cartSelectedSku;
        for (CartShopOrder cartShopOrderTemp : cartShopOrderList) {
            cartShopOrder = new CartShopOrder();
            cartShopOrder.setShop_id(cartShopOrderTemp.getShop_id());
            cartShopOrder.setAid(cartShopOrderTemp.getAid());
            cartShopOrder.setTopic(cartShopOrderTemp.getTopic());
            cartShopOrder.setShop_title(cartShopOrderTemp.getShop_title());
            cartShopOrder.setShop_type(cartShopOrderTemp.getShop_type());
            cartShopOrder.setShop_logo(cartShopOrderTemp.getShop_logo());
            cartShopOrder.setOrder_type(cartShopOrderTemp.getOrder_type());
            cartShopOrder.setDelivery_id(cartShopOrderTemp.getDelivery_id());
            cartShopOrder.setRemark(cartShopOrderTemp.getRemark());
            cartShopOrder.setPlace_order_id(cartShopOrderTemp.getPlace_order_id());
            if (cartShopOrderTemp.getDetails() == null || cartShopOrderTemp.getDetails().size() == 0) {
                continue;
            }
            cartSelectedSkuArrayList = new ArrayList<>();
            for (CartShopGoods cartShopGoods : cartShopOrderTemp.getDetails()) {
                // Goods outside the delivery range are dropped from isWpOrderType() orders, which
                // is how the user can go on paying for the rest. An order left with no goods is
                // omitted.
                if (cartShopOrderTemp.isWpOrderType()) {
                    if (!cartShopGoods.isInDeliveryRange()) {
                        continue;
                    }
                }
                cartSelectedSku = new CartSelectedSku();
                cartSelectedSku.setGood_sku_id(cartShopGoods.getSku_id());
                cartSelectedSku.setGoods_num(cartShopGoods.getSku_quantity());
                cartSelectedSku.setGoods_id(cartShopGoods.getGoods_id());
                cartSelectedSku.setBiz_type(cartShopGoods.getGoods_biz_type());
                cartSelectedSku.setBiz_item_id(cartShopGoods.getGoods_biz_item_id());
                cartSelectedSku.setBiz_activity_id(cartShopGoods.getGoods_biz_activity_id());
                cartSelectedSku.setSellType(cartShopGoods.getSellType());
                cartSelectedSkuArrayList.add(cartSelectedSku);
                if (!Util.isEmpty(cartShopGoods.getCart_item_id())) {
                    cartItemIdStr += (cartShopGoods.getCart_item_id() + ",");
                }
            }
            if (cartSelectedSkuArrayList.size() == 0) {
                continue;
            }
            cartShopOrder.setGoods(cartSelectedSkuArrayList);
            cartShopOrderArrayList.add(cartShopOrder);
        }
        // Drops the trailing comma; for example, ids "11" and "12" build "11,12," and become
        // "11,12".
        if (cartItemIdStr.length() > 0) {
            cartItemIdStr = cartItemIdStr.substring(0, cartItemIdStr.length() - 1);
        }
        return cartShopOrderArrayList;
    }

    /**
     * Despite the variable name, isNoInDeliveryRange holds whether any goods item is in range,
     * ORed across goods of every order. The method returns true only when at least one item exists
     * and none is in range. No goods gives false. Out-of-range items are also added to the given
     * list when it is not null.
     */
    private boolean isAllWpGoodsNoInDeliveryRange(List<CartShopGoods> notInDeliveryRangeGoodsList) {
        Boolean isNoInDeliveryRange = null;
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return false;
        }
        for (CartShopOrder cartShopOrder : cartShopOrderList) {
            if (cartShopOrder.getDetails() == null || cartShopOrder.getDetails().size() == 0) {
                continue;
            }
            for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                if (isNoInDeliveryRange == null) {
                    isNoInDeliveryRange = cartShopGoods.isInDeliveryRange();
                } else {
                    isNoInDeliveryRange = isNoInDeliveryRange || cartShopGoods.isInDeliveryRange();
                }
                if (notInDeliveryRangeGoodsList != null && !cartShopGoods.isInDeliveryRange()) {
                    notInDeliveryRangeGoodsList.add(cartShopGoods);
                }
            }
        }
        // For example, one item in range and one out gives true from the OR, so the result is
        // false and the list gets the second item.
        return isNoInDeliveryRange != null && !isNoInDeliveryRange;
    }

    /**
     * Each early exit still updates the button and closes the dialog, because no freight reply
     * will follow to do so.
     */
    private void requestWpFreight() {
        if (null == defaultAddressInfo || cartShopOrderList == null || cartShopOrderList.size() == 0) {
            switchInDeliveryRangeStatus();
            dismissProgressDialog();
            return;
        }
        List<CartShopOrder> orderWpFreightList = getOrderWpFreightData();
        if (orderWpFreightList.size() == 0) {
            switchInDeliveryRangeStatus();
            dismissProgressDialog();
            return;
        }
        // The request uses the whole address object and the tagged order copies.
        OrderRestUsage.orderBuyerWpFreight(WP_FREIGHT_TASK_ID, getIdentification(), this,
                defaultAddressInfo, orderWpFreightList, "0");
    }

    /**
     * Rebuilds every shop card from scratch; the view and shipment lists are cleared first so the
     * method can run again after each reply.
     */
    private void addShopGoodsView() {
        if (cartShopOrderList == null) {
            return;
        }
        Boolean isOrderHasTax = null;
        cartShopOrderShipmentViewList.clear();
        confirmOrderItemLinLay.removeAllViews();
        int index, count;
        CartShopOrder cartShopOrder;
        count = cartShopOrderList.size();
        for (index = 0; index < count; index++) {
            cartShopOrder = cartShopOrderList.get(index);
            final View view = inflater.inflate(R.layout.confirm_order_item_indiana, null);
            confirmOrderItemLinLay.addView(view);
            final RelativeLayout shopNameReLay = (RelativeLayout) view.findViewById(R.id.shopNameReLay);
            final TextView shopNameTxtView = (TextView) view.findViewById(R.id.shopNameTxtView);
            final ShopWithLabelView shopWithLabelView = (ShopWithLabelView) view.findViewById(R.id.shopWithLabelView);
            final TextView warehouseShipTxtView = (TextView) view.findViewById(R.id.warehouseShipTxtView);
            RelativeLayout rebateArrivedReLay = (RelativeLayout) view.findViewById(R.id.rebateArrivedReLay);
            TextView commissionTxtView = (TextView) view.findViewById(R.id.commissionTxtView);
            RelativeLayout shipmentReLay = (RelativeLayout) view.findViewById(R.id.shipmentReLay);
            TextView shipmentTxtView = (TextView) view.findViewById(R.id.shipmentTxtView);
            RelativeLayout redOfferReLay = (RelativeLayout) view.findViewById(R.id.redOfferReLay);
            TextView redOfferTxtView = (TextView) view.findViewById(R.id.redOfferTxtView);
            TextView redOfferLabelTxtView = (TextView) view.findViewById(R.id.redOfferLabelTxtView);
            final EditText buyerRemarkEditTxt = (EditText) view.findViewById(R.id.buyerRemarkEditTxt);
            buyerRemarkEditTxt.clearFocus();
            RelativeLayout fullOffReLay = (RelativeLayout) view.findViewById(R.id.fullOffReLay);
            TextView fullOffDiscountTxtView = (TextView) view.findViewById(R.id.fullOffDiscountTxtView);
            TextView totalCountTxtView = (TextView) view.findViewById(R.id.totalCountTxtView);
            MoneyTextView shopTotalPriceTxtView = (MoneyTextView) view.findViewById(R.id.shopTotalPriceTxtView);
            shopNameTxtView.setText(cartShopOrder.getShop_title());
            shopWithLabelView.setShopLabel(cartShopOrder.getShop_type(), cartShopOrder.getShopTypeTxt());
            // The three rules are rewritten on each pass. In RelativeLayout, addRule with an
            // anchor of 0 removes that rule, so only one arrangement stays active.
            RelativeLayout.LayoutParams shopNameTxtViewParams = (RelativeLayout.LayoutParams) shopNameTxtView.getLayoutParams();
            RelativeLayout.LayoutParams shopWithLabelViewParams = (RelativeLayout.LayoutParams) shopWithLabelView.getLayoutParams();
            // With a warehouse city, the name sits left of the shop label and the label sits left
            // of the warehouse text. Without one, the label follows the name on its right.
            if (!Util.isEmpty(cartShopOrder.getOrder_shipments_city())) {
                warehouseShipTxtView.setVisibility(View.VISIBLE);
                warehouseShipTxtView.setText(cartShopOrder.getOrder_shipments_city() + "仓发货");
                shopNameTxtViewParams.addRule(RelativeLayout.LEFT_OF, shopWithLabelView.getId());
                shopWithLabelViewParams.addRule(RelativeLayout.RIGHT_OF, 0);
                shopWithLabelViewParams.addRule(RelativeLayout.LEFT_OF, warehouseShipTxtView.getId());
            } else {
                warehouseShipTxtView.setVisibility(View.GONE);
                warehouseShipTxtView.setText(null);
                shopNameTxtViewParams.addRule(RelativeLayout.LEFT_OF, 0);
                shopWithLabelViewParams.addRule(RelativeLayout.LEFT_OF, 0);
                shopWithLabelViewParams.addRule(RelativeLayout.RIGHT_OF, shopNameTxtView.getId());
            }
            shopNameTxtView.setLayoutParams(shopNameTxtViewParams);
            shopWithLabelView.setLayoutParams(shopWithLabelViewParams);
            // The coupon row shows only for a positive coupon amount.
            if (cartShopOrder.getOrderCouponBalanceFloat() > 0) {
                redOfferReLay.setVisibility(View.VISIBLE);
                redOfferTxtView.setText(cartShopOrder.getFormateOrderCouponBalance());
            } else {
                redOfferReLay.setVisibility(View.GONE);
            }
            // Only these cards are registered, because only isWpOrderType() orders get freight
            // replies that need their shipment rows refreshed.
            if (cartShopOrder.isWpOrderType()) {
                cartShopOrderShipmentViewList.add(new CartShopOrderShipmentView(this,
                        cartShopOrder, shipmentReLay, shipmentTxtView, shopTotalPriceTxtView));
            }
            setShipmentView(shipmentReLay, shipmentTxtView, shopTotalPriceTxtView, cartShopOrder);
            setShopNameTxtViewMaxWidth(cartShopOrder, shopNameReLay, shopWithLabelView, shopNameTxtView, warehouseShipTxtView);
            if (!Util.isEmpty(cartShopOrder.getRemark())) {
                buyerRemarkEditTxt.setText(cartShopOrder.getRemark());
            }
            // The watcher is given the order object, so remark text can reach the submit payload
            // through that shared order.
            buyerRemarkEditTxt.addTextChangedListener(new BuyerRemarkWatcher(IndianaConfirmOrderActivity.this, cartShopOrder));
            if (cartShopOrder.getFullOffDiscountFloat() > 0) {
                fullOffReLay.setVisibility(View.VISIBLE);
                fullOffDiscountTxtView.setText("-￥" + cartShopOrder.getFullOffDiscountFloat());
            } else {
                fullOffReLay.setVisibility(View.GONE);
            }
            LinearLayout goodsItemLinLay = (LinearLayout) view.findViewById(R.id.goodsItemLinLay);
            goodsItemLinLay.removeAllViews();
            // One goods row is inflated per item in the order's details.
            if (cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
                int i, subCount;
                TextView consolidatedTaxLabelTxtView, taxLabelTxtView;
                String skuQuantityStr;
                CartShopGoods cartShopGoods;
                subCount = cartShopOrder.getDetails().size();
                for (i = 0; i < subCount; i++) {
                    cartShopGoods = cartShopOrder.getDetails().get(i);
                    if (cartShopGoods.isSeaGoods()) {
                        if (isOrderHasTax == null) {
                            isOrderHasTax = cartShopOrder.isOrderHasTax();
                        } else {
                            isOrderHasTax = isOrderHasTax || cartShopOrder.isOrderHasTax();
                        }
                    }
                    final View subView = inflater.inflate(R.layout.confirm_order_goods_item_indiana, null);
                    goodsItemLinLay.addView(subView);
                    final ImageView goodsImgView = (ImageView) subView.findViewById(R.id.goodsImgView);
                    final CircleImageView foreignCircleImgView = (CircleImageView) subView.findViewById(R.id.foreignCircleImgView);
                    final LinearLayout foreignLinLay = (LinearLayout) subView.findViewById(R.id.foreignLinLay);
                    TextView tariffLabelTxtView = (TextView) subView.findViewById(R.id.tariffLabelTxtView);
                    TextView consolidatedLabelTxtView = (TextView) subView.findViewById(R.id.consolidatedLabelTxtView);
                    final TextView tariffTxtView = (TextView) subView.findViewById(R.id.tariffTxtView);
                    final TextView consolidatedTxtView = (TextView) subView.findViewById(R.id.consolidatedTxtView);
                    taxLabelTxtView = (TextView) subView.findViewById(R.id.taxLabelTxtView);
                    consolidatedTaxLabelTxtView = (TextView) subView.findViewById(R.id.consolidatedTaxLabelTxtView);
                    final TextView foreignTxtView = (TextView) subView.findViewById(R.id.foreignTxtView);
                    final TextView goodsNameTxtView = (TextView) subView.findViewById(R.id.goodsNameTxtView);
                    final TextView skuNameTxtView = (TextView) subView.findViewById(R.id.skuNameTxtView);
                    final MoneyTextView goodsPriceTxtView = (MoneyTextView) subView.findViewById(R.id.goodsPriceTxtView);
                    final TextView goodsCountsTxtView = (TextView) subView.findViewById(R.id.goodsCountsTxtView);
                    ImageView refundIconImg = (ImageView) subView.findViewById(R.id.refundIcon);
                    RelativeLayout tariffReLay = (RelativeLayout) subView.findViewById(R.id.tariffReLay);
                    RelativeLayout consolidatedReLay = (RelativeLayout) subView.findViewById(R.id.consolidatedReLay);
                    RelativeLayout quantityReLay = (RelativeLayout) subView.findViewById(R.id.quantityReLay);
                    QuantityView quantityView = (QuantityView) subView.findViewById(R.id.quantityView);
                    //最大购买量
                    quantityView.setMaxCountNum(cartShopGoods.getStockInt());
                    //退款图标
                    if (cartShopOrder.getOrderRightsTimeInt() > 0) {
                        String logoUrl = cartShopOrder.getRights_logo_url();
                        if (!Util.isEmpty(logoUrl)) {
                            refundIconImg.setVisibility(View.VISIBLE);
                            ImageLoaderUtil.displayImage(this, logoUrl, refundIconImg);
                        } else {
                            refundIconImg.setVisibility(View.GONE);
                        }
                    }
                    //购买数量
                    skuQuantityStr = Util.isEmpty(cartShopGoods.getSku_quantity()) ? "1" : cartShopGoods.getSku_quantity();
                    goodsCountsTxtView.setText("x" + skuQuantityStr);
                    quantityView.setNumStr(skuQuantityStr);
                    // From the cart, quantity editing is hidden and only the last row loses its
                    // padding. Otherwise every row loses padding and gets add/subtract and text
                    // listeners for its goods item.
                    if (isFromCart) {
                        quantityReLay.setVisibility(View.GONE);
                        if (i == subCount - 1) {
                            RelativeLayout goodsItemReLay = (RelativeLayout) subView.findViewById(R.id.orderGoodsItemReLay);
                            goodsItemReLay.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        RelativeLayout goodsItemReLay = (RelativeLayout) subView.findViewById(R.id.orderGoodsItemReLay);
                        goodsItemReLay.setPadding(0, 0, 0, 0);
                        quantityView.setOnAddSubClickListener(new QuantityAddSubClickListener(IndianaConfirmOrderActivity.this));
                        quantityView.setOnTextWatcherListener(new QuantityTextWatcher(IndianaConfirmOrderActivity.this, cartShopGoods, goodsCountsTxtView));
                    }
                    ImageLoaderUtil.display(this, cartShopGoods.getGoods_index_image(), goodsImgView);
                    goodsNameTxtView.setText(cartShopGoods.getGoods_title());
                    ImageLoaderUtil.displayGoodsTagImage(this, goodsNameTxtView, cartShopGoods.getGoods_title(), cartShopGoods.getTagImgUrlList());
                    skuNameTxtView.setText(cartShopGoods.getSku_name());
                    goodsPriceTxtView.setShowMoney(cartShopGoods.getUnit_price());
                    // Tax rows show only for sea goods. Each tax type shows as a separate amount
                    // when its real value is positive, and as an inline label otherwise.
                    if (cartShopGoods.isSeaGoods()) {
                        if (cartShopGoods.isHasParcelTax()) {
                            tariffReLay.setVisibility(View.VISIBLE);
                            if (cartShopGoods.getRealTax() > 0) {
                                tariffLabelTxtView.setText("行邮税");
                                tariffTxtView.setText("¥" + MathUtil.with2DECStr("" + cartShopGoods.getDisplayTaxBalance()));
                                tariffTxtView.setVisibility(View.VISIBLE);
                                taxLabelTxtView.setVisibility(View.GONE);
                            } else {
                                tariffLabelTxtView.setText("行邮税：¥" + MathUtil.with2DECStr("" + cartShopGoods.getDisplayTaxBalance()));
                                tariffTxtView.setVisibility(View.GONE);
                                taxLabelTxtView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tariffReLay.setVisibility(View.GONE);
                        }
                        if (cartShopGoods.isHasConsolidatedTax()) {
                            consolidatedReLay.setVisibility(View.VISIBLE);
                            if (cartShopGoods.getRealConsolidatedTax() > 0) {
                                consolidatedLabelTxtView.setText("综合税");
                                consolidatedTxtView.setText("¥" + MathUtil.with2DECStr("" + cartShopGoods.getConsolidated_tax_balance()));
                                consolidatedTxtView.setVisibility(View.VISIBLE);
                                consolidatedTaxLabelTxtView.setVisibility(View.GONE);
                            } else {
                                consolidatedLabelTxtView.setText("综合税：¥" + MathUtil.with2DECStr("" + cartShopGoods.getConsolidated_tax_balance()));
                                consolidatedTxtView.setVisibility(View.GONE);
                                consolidatedTaxLabelTxtView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            consolidatedReLay.setVisibility(View.GONE);
                        }
                    } else {
                        tariffReLay.setVisibility(View.GONE);
                        consolidatedReLay.setVisibility(View.GONE);
                    }
                }
            }
            // Commission, item count and shop total are set after all goods rows, from the same
            // order data.
            setCommissionView(cartShopOrder, commissionTxtView, rebateArrivedReLay);
            setGoodsTotalCount(cartShopOrder, totalCountTxtView);
            shopTotalPriceTxtView.setShowMoney("" + calShopTotalPrice(cartShopOrder));
        }
        // The grand total covers all orders, including ones whose cards have no goods rows.
        totalPriceTxtView.setShowMoney("" + calTotalPrice(cartShopOrderList));
    }

    /**
     * Uses the width cached on the order when positive. Otherwise a global layout listener is
     * attached, because view widths are known only after layout.
     */
    private void setShopNameTxtViewMaxWidth(CartShopOrder cartShopOrder, RelativeLayout shopNameReLay,
                                            ShopWithLabelView shopWithLabelView, TextView shopNameTxtView, TextView warehouseShipTxtView) {
        if (cartShopOrder.getLabelMaxWidth() > 0) {
            shopNameTxtView.setMaxWidth(cartShopOrder.getLabelMaxWidth());
        } else {
            final ViewTreeObserver viewTreeObserver = shopNameReLay.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ShopNameLayoutListener(this, shopNameReLay, shopWithLabelView,
                    warehouseShipTxtView, shopNameTxtView, cartShopOrder));
        }
    }

    /**
     * Sums the integer quantities of the goods items, for example 2 + 3 gives "共5件商品".
     */
    private void setGoodsTotalCount(CartShopOrder cartShopOrder, TextView totalCountTxtView) {
        int totalCount = 0;
        if (cartShopOrder != null && cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
            for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                totalCount = totalCount + cartShopGoods.getSkuQuantityInt();
            }
        }
        totalCountTxtView.setText("共" + totalCount + "件商品");
    }

    /**
     * The arrow icon and the click listener are added only when there is more than one delivery
     * option to choose from.
     */
    private void setShipmentView(RelativeLayout shipmentReLay, TextView shipmentTxtView,
                                 MoneyTextView shopTotalPriceTxtView, CartShopOrder cartShopOrder) {
        shipmentTxtView.setText(cartShopOrder.getShowFreightBalanceTxt());
        if (cartShopOrder.getDelivery_list() != null && cartShopOrder.getDelivery_list().size() > 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gray_small_arrow);
            shipmentTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            shipmentTxtView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp7));
            shipmentReLay.setOnClickListener(new
                    ShipmentClickListener(IndianaConfirmOrderActivity.this, cartShopOrder, shipmentTxtView, shopTotalPriceTxtView));
        } else {
            shipmentTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            shipmentTxtView.setCompoundDrawablePadding(0);
        }
    }

    /**
     * Called after a freight merge, so each registered card gets its new freight text and shop
     * total before the grand total is recalculated.
     */
    private void switchShipmentView() {
        if (cartShopOrderShipmentViewList == null || cartShopOrderShipmentViewList.size() == 0) {
            return;
        }
        for (CartShopOrderShipmentView cartShopOrderShipmentView : cartShopOrderShipmentViewList) {
            setShipmentView(cartShopOrderShipmentView.layout, cartShopOrderShipmentView.shipmentTxtView,
                    cartShopOrderShipmentView.totalPriceView, cartShopOrderShipmentView.order);
            cartShopOrderShipmentView.totalPriceView.setShowMoney("" + calShopTotalPrice(cartShopOrderShipmentView.order));
        }
        totalPriceTxtView.setShowMoney("" + calTotalPrice(cartShopOrderList));
    }

    /**
     * The dialog is shown before the list is filled, and the click listener receives the dialog so
     * it can close it after a choice.
     */
    final void showSelectDeliveryDialog(List<OrderFreightBalance> deliveryList, TextView shipmentTxtView,
                                        MoneyTextView shopTotalPriceTxtView, CartShopOrder cartShopOrder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_delivery, null);
        builder.setView(view);
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.show();
        ListView deliveryListView = (ListView) view.findViewById(R.id.deliveryListView);
        DeliveryListAdapter deliveryListAdapter = new DeliveryListAdapter(this);
        deliveryListAdapter.getDataList().addAll(deliveryList);
        deliveryListView.setAdapter(deliveryListAdapter);
        deliveryListView.setOnItemClickListener(new DeliveryItemClickListener(
                IndianaConfirmOrderActivity.this, cartShopOrder, shipmentTxtView, shopTotalPriceTxtView, dialog));
    }

    /**
     * Uses the same layout and adapter as the delivery dialog; only the item click listener
     * differs.
     */
    private void showSelectCouponDialog(List<OrderFreightBalance> deliveryList, TextView shipmentTxtView,
                                        MoneyTextView shopTotalPriceTxtView, CartShopOrder cartShopOrder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_delivery, null);
        builder.setView(view);
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.show();
        ListView deliveryListView = (ListView) view.findViewById(R.id.deliveryListView);
        DeliveryListAdapter deliveryListAdapter = new DeliveryListAdapter(this);
        deliveryListAdapter.getDataList().addAll(deliveryList);
        deliveryListView.setAdapter(deliveryListAdapter);
        deliveryListView.setOnItemClickListener(new CouponItemClickListener(
                IndianaConfirmOrderActivity.this, cartShopOrder, shipmentTxtView, shopTotalPriceTxtView, dialog));
    }

    /**
     * A positive commission total is shown with two decimals; otherwise the rebate row is hidden.
     */
    private void setCommissionView(CartShopOrder cartShopOrder, TextView commissionTxtView, RelativeLayout rebateArrivedReLay) {
        float tCommissionFloat = calShopTotalCommission(cartShopOrder);
        if (tCommissionFloat > 0) {
            commissionTxtView.setText("" + MathUtil.with2DEC("" + Math.abs(tCommissionFloat)));
        } else {
            rebateArrivedReLay.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes one shop total and the grand total from the current order state after a change on
     * a card.
     */
    final void reCalTotalPriceAndSetView(MoneyTextView shopTotalPriceView, CartShopOrder cartShopOrder) {
        shopTotalPriceView.setShowMoney("" + calShopTotalPrice(cartShopOrder));
        totalPriceTxtView.setShowMoney("" + calTotalPrice(cartShopOrderList));
    }

    /**
     * Sums per-item commission times quantity; for example 1.5 × 2 plus 0.5 × 1 gives 3.5.
     */
    private float calShopTotalCommission(CartShopOrder cartShopOrder) {
        float price = 0;
        if (cartShopOrder == null || cartShopOrder.getDetails() == null || cartShopOrder.getDetails().size() == 0) {
            return price;
        }
        for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
            float tSkuCommissionFloat = cartShopGoods.getCommissionFloat();
            float tGoodCommissionFloat = tSkuCommissionFloat * cartShopGoods.getSkuQuantityInt();
            price += tGoodCommissionFloat;
        }
        return price;
    }

    /**
     * Reuses calTotalPrice on a one-element list so shop totals and the grand total follow the
     * same formula.
     */
    private float calShopTotalPrice(CartShopOrder cartShopOrder) {
        return cartShopOrder != null ? calTotalPrice(Arrays.asList(cartShopOrder)) : 0;
    }

    /**
     * For each order with goods: quantity times unit price per item, plus parcel and consolidated
     * tax when the item has tax, plus order freight, minus coupon, minus full-off discount. For
     * example 2 × 10 + 1.5 tax + 6 freight − 5 coupon − 3 discount gives 19.5. Orders without
     * goods add nothing, not even freight.
     */
    private float calTotalPrice(List<CartShopOrder> cartShopOrderList) {
        float price = 0;
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return price;
        }
        for (CartShopOrder cartShopOrder : cartShopOrderList) {
            if (cartShopOrder.getDetails() == null || cartShopOrder.getDetails().size() == 0) {
                continue;
            }
            for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                price += (cartShopGoods.getSkuQuantityInt() * cartShopGoods.getUnitPriceFloat());
                if (cartShopGoods.isHasTax()) {
                    if (cartShopGoods.isHasParcelTax()) {
                        price += cartShopGoods.getTaxBalanceFloat();
                    }
                    if (cartShopGoods.isHasConsolidatedTax()) {
                        price += cartShopGoods.getConsolidatedTaxBalanceFloat();
                    }
                }
            }
            price += cartShopOrder.getOrderFreightBalanceFloat();
            price -= cartShopOrder.getOrderCouponBalanceFloat();
            price -= cartShopOrder.getFullOffDiscountFloat();
        }
        return price;
    }

    private void initDefaultAddress() {
        if (null == defaultAddressInfo) {
            return;
        }
        receiverNameTxtView.setText(defaultAddressInfo.getReceiver());
        receiverMobileTxtView.setText(defaultAddressInfo.getMobile());
        // Empty parts are skipped so no "null" text appears; the parts are joined with no
        // separator.
        String addressStr = (Util.isEmpty(defaultAddressInfo.getProvince_name()) ? "" : defaultAddressInfo.getProvince_name())
                + (Util.isEmpty(defaultAddressInfo.getCity_name()) ? "" : defaultAddressInfo.getCity_name())
                + (Util.isEmpty(defaultAddressInfo.getZone_name()) ? "" : defaultAddressInfo.getZone_name())
                + (Util.isEmpty(defaultAddressInfo.getAddress()) ? "" : defaultAddressInfo.getAddress());
        addressTxtView.setText("收货地址：" + addressStr);
        boolean idCardEmpty;
        int identityCardInfoInt = getIdentityCardInfoInt();
        // The ID row shows only for orders with sea goods and a non-zero requirement value. A
        // missing id number is highlighted in pink with a warning icon.
        if (isHasOutSeaGoods() && identityCardInfoInt != 0) {
            idCardLinLay.setVisibility(View.VISIBLE);
            idCardEmpty = Util.isEmpty(defaultAddressInfo.getId_num());
            if (idCardEmpty) {
                idCardLabelTxtView.setTextColor(getResources().getColor(R.color.pink4));
                idCardTxtView.setTextColor(getResources().getColor(R.color.pink4));
                idCardTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_warn_tip);
                idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                idCardTxtView.setText(NOT_WRITE_TXT);
            } else {
                idCardTxtView.setText(defaultAddressInfo.getCodeIdName());
                idCardLabelTxtView.setTextColor(getResources().getColor(R.color.grey10));
                idCardTxtView.setTextColor(getResources().getColor(R.color.grey10));
                idCardTxtView.setCompoundDrawablePadding(0);
                idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // The photo row is added only for value 2 and needs both front and back photos to
            // count as uploaded.
            if (identityCardInfoInt == 2) {
                idCardPhotoLinLay.setVisibility(View.VISIBLE);
                idCardEmpty = Util.isEmpty(defaultAddressInfo.getIDPhotoFront()) || Util.isEmpty(defaultAddressInfo.getIDPhotoBack());
                if (!idCardEmpty) {
                    idCardPhotoLabelTxtView.setTextColor(getResources().getColor(R.color.grey10));
                    idCardPhotoTxtView.setText("已上传");
                    idCardPhotoTxtView.setTextColor(getResources().getColor(R.color.grey10));
                    idCardPhotoTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_ok_tip);
                    idCardPhotoTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    idCardPhotoLabelTxtView.setTextColor(getResources().getColor(R.color.pink4));
                    idCardPhotoTxtView.setText(NOT_UPLOAD_TXT);
                    idCardPhotoTxtView.setTextColor(getResources().getColor(R.color.pink4));
                    idCardPhotoTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_warn_tip);
                    idCardPhotoTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            } else {
                idCardPhotoLinLay.setVisibility(View.GONE);
            }
        } else {
            idCardLinLay.setVisibility(View.GONE);
            idCardPhotoLinLay.setVisibility(View.GONE);
        }
    }

    /**
     * True as soon as any goods item of any order is sea goods.
     */
    private boolean isHasOutSeaGoods() {
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return false;
        }
        for (CartShopOrder cartShopOrder : cartShopOrderList) {
            if (cartShopOrder.getDetails() == null || cartShopOrder.getDetails().size() == 0) {
                continue;
            }
            for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                if (cartShopGoods.isSeaGoods()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the largest value across orders, so one order with 2 is enough to show the photo row
     * and pass 2 to the address screens.
     */
    private int getIdentityCardInfoInt() {
        int identityCardInfoInt = 0;
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return identityCardInfoInt;
        }
        for (CartShopOrder cartShopOrder : cartShopOrderList) {
            identityCardInfoInt = Math.max(identityCardInfoInt, cartShopOrder.getIdentityCardInfoInt());
        }
        return identityCardInfoInt;
    }

    private boolean isIndiana() {
        boolean isIndiana = false;
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            return false;
        }
        for (CartShopOrder cartShopOrder : cartShopOrderList) {
            if (cartShopOrder.isIndianaOrderType()) {
                isIndiana = true;
                break;
            }
        }
        return isIndiana;
    }

    /**
     * Switches between the filled and empty address blocks and fills the ID rows when an address
     * exists.
     */
    private void switchAddressStatus() {
        if (null != defaultAddressInfo) {
            addressInfoReLay.setVisibility(View.VISIBLE);
            noAddressInfoReLay.setVisibility(View.GONE);
            initDefaultAddress();
        } else {
            addressInfoReLay.setVisibility(View.GONE);
            noAddressInfoReLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When every goods item is out of range, a banner is shown and OK is greyed out. The "disable"
     * tag is what okClick checks, so the tag and the enabled state must change together.
     */
    private void switchInDeliveryRangeStatus() {
        if (isAllWpGoodsNoInDeliveryRange(null)) {
            notDeliveryAreaLinLay.setVisibility(View.VISIBLE);
            okBtn.setBackgroundColor(getResources().getColor(R.color.grey13));
            okBtn.setTextColor(getResources().getColor(R.color.grey4));
            okBtn.setEnabled(false);
            okBtn.setClickable(false);
            okBtn.setTag("disable");
        } else {
            notDeliveryAreaLinLay.setVisibility(View.GONE);
            okBtn.setBackgroundColor(getResources().getColor(R.color.common_orange));
            okBtn.setTextColor(getResources().getColor(R.color.white));
            okBtn.setEnabled(true);
            okBtn.setClickable(true);
            okBtn.setTag(null);
        }
    }

    /**
     * The positive button lets the user pay for the goods still in range; the negative button only
     * closes the dialog.
     */
    private void showNotInDeliveryGoodsTipDialog(List<CartShopGoods> notInDeliveryRangeGoodsList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_not_in_delivery_goods_dialog, null);
        builder.setView(view);
        ListView goodsListView = (ListView) view.findViewById(R.id.goodsListView);
        DeliveryRangeGoodsListAdapter deliveryRangeGoodsListAdapter = new DeliveryRangeGoodsListAdapter(this);
        deliveryRangeGoodsListAdapter.getDataList().addAll(notInDeliveryRangeGoodsList);
        goodsListView.setAdapter(deliveryRangeGoodsListAdapter);
        builder.setNegativeButton("再逛逛", null);
        builder.setPositiveButton("去支付", new NotInDeliveryPayClickListener(IndianaConfirmOrderActivity.this));
        builder.show();
    }

    /**
     * Sea-goods orders open the edit screen with the ID requirement. Others open the chooser. Both
     * return on CHOOSE_ADDRESS_REQUEST_CODE, so both share one result path.
     */
    public void modifyAddressClick() {
        if (isHasOutSeaGoods()) {
            IndianaEditAddressActivity.startActivityForResultById(this, defaultAddressInfo, getIdentityCardInfoInt(), CHOOSE_ADDRESS_REQUEST_CODE);
        } else {
            IndianaChooseAddressActivity.startActivityFromOrderListPage(this, defaultAddressInfo, CHOOSE_ADDRESS_REQUEST_CODE);
        }
    }

    /**
     * The ID requirement is passed so the new address can collect the identity data the order
     * needs.
     */
    private void createAddressClick() {
        IndianaCreateAddressActivity
                .startActivityForResult(IndianaConfirmOrderActivity.this, getIdentityCardInfoInt(), CREATE_ADDRESS_REQUEST_CODE);
    }

    /**
     * Without an address the tap opens address creation instead of submitting. If some goods are
     * out of range, the user is asked first; otherwise submission proceeds.
     */
    private void okClick() {
        if (Util.isEmpty(okBtn.getTag())) {
            if (null == defaultAddressInfo) {
                createAddressClick();
            } else {
                IStatistics.getInstance(this).pageStatistic("orderconfirm", "confirm", "tap");
                List<CartShopGoods> notInDeliveryRangeGoodsList = new ArrayList<>();
                isAllWpGoodsNoInDeliveryRange(notInDeliveryRangeGoodsList);
                if (notInDeliveryRangeGoodsList.size() != 0) {
                    showNotInDeliveryGoodsTipDialog(notInDeliveryRangeGoodsList);
                } else {
                    orderAddJudge();
                }
            }
        }
    }

    /**
     * Back finishes the screen; super.onKeyDown still runs after it.
     */
    protected void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Dispatch for the listeners attached in initViews.
        int id = v.getId();
        if (id == R.id.okBtn) {
            okClick();
        } else if (id == R.id.noAddressInfoReLay) {
            createAddressClick();
        } else if (id == R.id.receiverAddressInfoReLay) {
            modifyAddressClick();
        }
    }

}
