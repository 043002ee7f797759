/*
 * Shows a confirmation screen for the shop orders passed in through the intent, lets the user pick
 * an address, freight and coupons, and submits the order. initUI reads the extras and calls
 * initAddressView, whose address request comes back through refreshUI; that picks an address,
 * builds one card per order with addShopGoodsView and then asks for warehouse freight. Freight
 * responses are merged into cartShopOrderList by dealWpFreightCartShopOrder and redrawn through
 * the ShipmentHolder list. Quantity edits and coupon picks call requestCartOrder, whose response
 * merges coupon amounts and rebuilds every card. okClick leads through orderAddJudge to
 * requestOrderAdd; a risk verification screen may answer through onActivityResult, which resubmits
 * the order. All requests and totals read the same cartShopOrderList and defaultAddressInfo, which
 * the callbacks change in place.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.DeliveryListAdapter;
import com.wellatra.seltelor.adapters.DeliveryRangeGoodsListAdapter;
import com.wellatra.seltelor.adapters.ShopCouponAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.CartSelectedSku;
import com.wellatra.seltelor.entities.CartShopGoods;
import com.wellatra.seltelor.entities.CartShopOrder;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.account.IdCardInfo;
import com.wellatra.seltelor.entities.OrderFreightBalance;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.SetupCenterOrder;
import com.wellatra.seltelor.entities.ShopCoupon;
import com.wellatra.seltelor.httpclient.CartRestUsage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.icenter.address.ChooseAddressActivity;
import com.wellatra.seltelor.icenter.address.CreateAddressActivity;
import com.wellatra.seltelor.icenter.address.EditAddressActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.ordermanager.center.SetupCenterActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.QuantityView;
import com.wellatra.seltelor.view.ShopWithLabelView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 下单信息详情
 */

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Intent extra keys written by startActivity and read back in initUI; the list and id card
     * extras go through Serializable extras, so their values must be Serializable.
     */
    private static final String EXTRA_CART_SHOP_ORDER_LIST_KEY = "cartShopOrderList";
    private static final String EXTRA_IS_FROM_CART_KEY = "isFromCart";
    private static final String EXTRA_GLOBAL_PAY_KEY = "globalPay";
    private static final String EXTRA_CART_SHOP_ORDER_CLEAR_LIST_KEY = "cartShopOrderClearList";
    /**
     * Public because the order number goes back under this key in the result intent when an order
     * of the indiana type is placed.
     */
    public static final String EXTRA_ORDER_NO_KEY = "orderNo";
    private static final String EXTRA_ID_CARD_INFO_KEY = "idCardInfo";
    private static final String EXTRA_PLACE_ORDER_ID_KEY = "placeOrderId";

    protected TextView titleTxtView;
    protected TextView receiverNameTxtView, receiverMobileTxtView, addressTxtView;

    protected LinearLayout confirmOrderItemLinLay;
    protected MoreDropDownView moreDropDownView;
    protected MoneyTextView totalPriceTxtView;
    protected RelativeLayout addressInfoReLay, noAddressInfoReLay;
    protected LinearLayout notDeliveryAreaLinLay;
    protected Button okBtn;

    protected LinearLayout idCardLinLay, idCardPhotoLinLay;
    protected TextView idCardLabelTxtView, idCardTxtView, idCardPhotoLabelTxtView, idCardPhotoTxtView;

    /**
     * Placeholder texts for the id card rows: the first is shown when the address has no ID
     * number, the second when either ID photo side is missing.
     */
    private final String NOT_WRITE_TXT = "未填写", NOT_UPLOAD_TXT = "未上传";

    /**
     * Task ids passed to each REST call and matched in refreshUI to route the response; they must
     * stay distinct or one response would be handled by another branch.
     */
    private final int ADDRESS_INFO_TASK_ID = 1001, CART_DETAIL_TASK_ID = 1002, CART_ORDERS_TASK_ID = 1003, ORDER_ADD_TASK_ID = 1004
            , WP_FREIGHT_TASK_ID = 1006;
    /**
     * Request codes for onActivityResult: both address codes replace defaultAddressInfo and ask
     * for freight again, while the risk code resubmits the order with the returned code.
     */
    private final int CREATE_ADDRESS_REQUEST_CODE = 101, CHOOSE_ADDRESS_REQUEST_CODE = 102, RISK_VER_CODE_REQUEST_CODE = 103;

    /**
     * The orders received from the intent. Merges from the server, remark edits, quantity edits
     * and coupon picks all write into these objects in place, and every request and every total is
     * built from them.
     */
    protected ArrayList<CartShopOrder> cartShopOrderList;
    /**
     * Decides whether each goods row hides its quantity editor; initUI falls back to true when the
     * extra is missing.
     */
    protected boolean isFromCart = false;
    /**
     * Comma-joined cart item ids, rebuilt from scratch on each getOrderAddData call and then sent
     * with the order submission.
     */
    private String cartItemIdStr = "";
    /**
     * Set only from the risk verification result; both values are sent with every later
     * submission, as nothing clears them.
     */
    private String verifyCode;//验证码
    private String cookie; //配合校验码使用
    /**
     * The address used for freight and the order; null means the no-address panel is shown, no
     * freight is asked and okClick opens address creation.
     */
    AddressInfo defaultAddressInfo;
    /**
     * Bottom sheet for shop coupons, created on first use by showShopCoupon and reused after that.
     */
    Dialog dialog;

    protected IdCardInfo idCardInfo;
    protected int globalPay;

    /**
     * One holder per warehouse-type order card, so freight results can be written into the views
     * of the current cards; addShopGoodsView clears it before every rebuild.
     */
    private List<ShipmentHolder> cartShopOrderShipmentViewList = new ArrayList<>();

    /**
     * Read from the intent and passed as the last argument of the order submission.
     */
    protected String placeOrderId;

    /**
     * With FLAG_ACTIVITY_FORWARD_RESULT, a result set by this screen goes to the activity that
     * started the caller for a result, which is how the order number set in refreshUI reaches it.
     */
    public static void startActivity(Context from, ArrayList<CartShopOrder> detailsArr, IdCardInfo info, String placeOrderId, int globalPay, boolean isFromCart) {
        Intent mIntent = new Intent(from, ConfirmOrderActivity.class);
        mIntent.putExtra(EXTRA_CART_SHOP_ORDER_LIST_KEY, detailsArr);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        mIntent.putExtra(EXTRA_PLACE_ORDER_ID_KEY, placeOrderId);
        mIntent.putExtra(EXTRA_GLOBAL_PAY_KEY, globalPay);
        mIntent.putExtra(EXTRA_IS_FROM_CART_KEY, isFromCart);
        mIntent.putExtra(EXTRA_ID_CARD_INFO_KEY, info);
        from.startActivity(mIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CREATE_ADDRESS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    defaultAddressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    requestWpFreight();
                    switchAddressStatus();
                }
            }
        } else if (requestCode == CHOOSE_ADDRESS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    defaultAddressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    requestWpFreight();
                    switchAddressStatus();
                }
            }
        } else if (requestCode == RISK_VER_CODE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    verifyCode = data.getStringExtra("verifyCode");
                    cookie = data.getStringExtra("cookie");
                    if (!Util.isEmpty(verifyCode)) {
                        requestOrderAdd();
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.buys_confirm_order;
    }

    @Override
    public void initUI() {
        // isFromCart defaults to true here, so a caller that leaves out the extra gets the cart
        // layout with the quantity editor hidden.
        idCardInfo = (IdCardInfo) getIntent().getSerializableExtra(EXTRA_ID_CARD_INFO_KEY);
        placeOrderId = getIntent().getStringExtra(EXTRA_PLACE_ORDER_ID_KEY);
        cartShopOrderList = (ArrayList<CartShopOrder>) getIntent().getSerializableExtra(EXTRA_CART_SHOP_ORDER_LIST_KEY);
        globalPay = getIntent().getIntExtra(EXTRA_GLOBAL_PAY_KEY, 0);
        isFromCart = getIntent().getBooleanExtra(EXTRA_IS_FROM_CART_KEY, true);

        titleTxtView = (TextView) findViewById(R.id.title_txt);
        receiverNameTxtView = (TextView) findViewById(R.id.receiver_name_txt);
        receiverMobileTxtView = (TextView) findViewById(R.id.receiver_mobile_txt);
        addressTxtView = (TextView) findViewById(R.id.address_txt);
        totalPriceTxtView = (MoneyTextView) findViewById(R.id.total_price_txt);

        moreDropDownView = (MoreDropDownView) findViewById(R.id.more_drop_dowm_layout);
        addressInfoReLay = (RelativeLayout) findViewById(R.id.addressinfo_layout);
        noAddressInfoReLay = (RelativeLayout) findViewById(R.id.no_addressinfo_layout);
        notDeliveryAreaLinLay = (LinearLayout) findViewById(R.id.not_delivery_area_lay);
        idCardLinLay = (LinearLayout) findViewById(R.id.order_id_card_lin_lay);
        idCardLabelTxtView = (TextView) findViewById(R.id.order_id_card_label_txt);
        idCardTxtView = (TextView) findViewById(R.id.order_id_card_txt);
        idCardPhotoLinLay = (LinearLayout) findViewById(R.id.order_id_card_photo_lin_lay);
        idCardPhotoLabelTxtView = (TextView) findViewById(R.id.order_id_card_photo_label_txt);
        idCardPhotoTxtView = (TextView) findViewById(R.id.order_id_card_photo_txt);
        okBtn = (Button) findViewById(R.id.ok_txt);

        confirmOrderItemLinLay = (LinearLayout) findViewById(R.id.confirm_order_item_lin_lay);

        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                back();
            }
        });

        // The no-address panel opens address creation; its result comes back under
        // CREATE_ADDRESS_REQUEST_CODE.
        findViewById(R.id.no_addressinfo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAddressClick();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                okClick();
            }
        });
        // A missing or empty order list ends the screen before any request is made, so later code
        // may assume a non-empty list at start.
        if (cartShopOrderList == null || cartShopOrderList.size() == 0) {
            ToastUtil.showCenter(ConfirmOrderActivity.this, "拆单数据为空");
            finish();
        } else {
            // The title switches when any order is of the indiana type, as isIndiana checks.
            if (isIndiana()) {
                titleTxtView.setText("完善订单");
            } else {
                titleTxtView.setText("确认订单");
            }
            IStatistics.getInstance(ConfirmOrderActivity.this).pageStatisticConfirmOrder(cartShopOrderList);
            // Starts the address request; building the cards and asking for freight both follow
            // from its response in refreshUI.
            initAddressView();
        }
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == ADDRESS_INFO_TASK_ID) {
            if (msg.getIsSuccess()) {
                // An address flagged default wins; with none flagged, a value already held is
                // kept, and only if none is held the first entry is used. Example: [A, B(default)]
                // gives B; [A, B] with nothing held gives A.
                List<AddressInfo> addressInfoList = (List) msg.getObj();

                if (addressInfoList != null && addressInfoList.size() != 0) {
                    for (AddressInfo addressInfo : addressInfoList) {
                        if (addressInfo.isDefault()) {
                            defaultAddressInfo = addressInfo;
                            break;
                        }
                    }

                    if (defaultAddressInfo == null) {
                        defaultAddressInfo = addressInfoList.get(0);
                    }
                }
            }
            // Runs even when the request failed, so the cards are built in any case; without an
            // address no freight is asked and the progress dialog is closed here.
            switchAddressStatus();
            addShopGoodsView();

            if (defaultAddressInfo != null) {
                requestWpFreight();
            } else {
                dismissProgressDialog();
            }

        } else if (taskId == CART_ORDERS_TASK_ID) {
            if (msg.getIsSuccess()) {
                // Each returned group carries its own order list; they are flattened into one list
                // so dealV2CartShopOrders can match every order by shop id or aid.
                ArrayList<SetupCenterOrder> arrayList = (ArrayList<SetupCenterOrder>) msg.getObj();
                if (arrayList != null && arrayList.size() != 0) {
                    List<CartShopOrder> cartShopOrderList = new ArrayList<>();
                    for (SetupCenterOrder setupCenterOrder : arrayList) {
                        List<CartShopOrder> cartShopOrderListTmp = setupCenterOrder.getOrder();
                        if (cartShopOrderListTmp != null && cartShopOrderListTmp.size() != 0) {
                            cartShopOrderList.addAll(cartShopOrderListTmp);
                        }
                    }

                    if (cartShopOrderList != null && cartShopOrderList.size() != 0) {
                        dealV2CartShopOrders(cartShopOrderList);
                        // addShopGoodsView only appends, so the old cards must go first; freight
                        // is asked again because the rebuild made a fresh ShipmentHolder list.
                        confirmOrderItemLinLay.removeAllViews();
                        addShopGoodsView();
                        requestWpFreight();
                    } else {
                        dismissProgressDialog();
                    }
                } else {
                    dismissProgressDialog();
                }
            } else {
                dismissProgressDialog();
            }
        } else if (taskId == ORDER_ADD_TASK_ID) {
            if (msg.getIsSuccess()) {
                // Success routing: a non-empty url means extra verification is needed before the
                // order counts. An indiana order opens the order detail and hands its order number
                // back as the result. Orders needing a clearance center open that screen with a
                // copy of the returned order list. Otherwise, with a pay balance of zero or less,
                // the finish web page opens when its url is set, else the order detail. With a
                // positive balance none of these branches starts another screen.
                CartShopOrder orderBuyerAddData = (CartShopOrder) msg.getObj();
                if (orderBuyerAddData != null) {
                    if (!Util.isEmpty(orderBuyerAddData.getUrl())) {
                        RiskVerCodeActivity.startActivityForResult(ConfirmOrderActivity.this, RISK_VER_CODE_REQUEST_CODE, orderBuyerAddData.getUrl());
                    } else {
                        if (isIndiana()) {
                            BuyerOrderInfoDetailActivity.startActivity(ConfirmOrderActivity.this, orderBuyerAddData.getOrder_no(), orderBuyerAddData.getShop_id());
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_ORDER_NO_KEY, orderBuyerAddData.getOrder_no());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            if (orderBuyerAddData.isNeedClearanceCenter()) {
                                List<OrderInfo> orderCenterList = orderBuyerAddData.getOrder_list();
                                if (orderCenterList != null && orderCenterList.size() != 0) {
                                    // Copied into an ArrayList because
                                    // SetupCenterActivity.startActivity takes that type; the
                                    // screen finishes whether or not the list was empty.
                                    ArrayList<OrderInfo> orderList = new ArrayList<>(orderCenterList);
                                    SetupCenterActivity.startActivity(ConfirmOrderActivity.this, orderList);
                                } else {
                                    ToastUtil.showCenter(ConfirmOrderActivity.this, "返回数据为空");
                                }
                                finish();

                            } else {
                                if (orderBuyerAddData.getOrderBuyerPayBalanceFloat() <= 0 && !Util.isEmpty(orderBuyerAddData.getOrder_finish_url())) {
                                    BaseWebViewActivity.startActivity(ConfirmOrderActivity.this, orderBuyerAddData.getOrder_finish_url(), "", 0);
                                    finish();
                                } else if (orderBuyerAddData.getOrderBuyerPayBalanceFloat() <= 0) {
                                    BuyerOrderInfoDetailActivity.startActivity(ConfirmOrderActivity.this, orderBuyerAddData.getOrder_no(), orderBuyerAddData.getShop_id());
                                    finish();
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showCenter(ConfirmOrderActivity.this, "下单返回数据异常");
                }
            } else {
                // On failure the error body can still carry a verification url, which is checked
                // before the error codes. The two listed codes each show a dialog with the server
                // message; for the second one, a right button press opens the detail of the order
                // named in the error body, and with no error body nothing is shown. Any other
                // failure falls back to the server toast.
                CartShopOrder orderBuyerAddData = (CartShopOrder) msg.getErrorResponseObj();
                if (orderBuyerAddData != null && !Util.isEmpty(orderBuyerAddData.getUrl())) {
                    RiskVerCodeActivity.startActivityForResult(ConfirmOrderActivity.this, RISK_VER_CODE_REQUEST_CODE, orderBuyerAddData.getUrl());
                } else if ("300001".equals(msg.getCode())) {
                    D.showCustomHorizontal(ConfirmOrderActivity.this, "提示", msg.getMsg(), "知道了", null, null);
                } else if ("300009".equals(msg.getCode())) {
                    if (orderBuyerAddData != null) {
                        D.showCustomHorizontal(ConfirmOrderActivity.this, "温馨提示", msg.getMsg(), "知道了", "去付款", new D.OnResultClick() {
                            @Override
                            public void onLeftBtnClick() {
                            }

                            @Override
                            public void onRightBtnClick() {
                                BuyerOrderInfoDetailActivity.startActivity(ConfirmOrderActivity.this, orderBuyerAddData.getOrder_no(), orderBuyerAddData.getShop_id());
                                finish();
                            }
                        });

                    }
                } else {
                    ToastUtil.showCenterForServer(this, msg);
                }
            }
            // Closes the progress dialog for every order add response, including the ones that
            // open the verification screen.
            dismissProgressDialog();
        } else if (taskId == WP_FREIGHT_TASK_ID) {
            // Range status is updated even when the freight request failed, so the submit button
            // reflects the flags the goods already hold.
            if (msg.getIsSuccess()) {
                List<CartShopOrder> cartShopOrderDataList = (List) msg.getObj();
                if (cartShopOrderDataList != null) {
                    dealWpFreightCartShopOrder(cartShopOrderDataList);
                }
            }
            switchInDeliveryRangeStatus();
            dismissProgressDialog();
        }

    }

    /**
     * Copies coupon and discount amounts from the server list onto the stored orders. An order
     * with no aid but a non-empty shop id matches on shop id, any other order on aid; the first
     * match wins. Example: a stored order with empty aid and shop "7" takes its amounts from the
     * server entry with shop "7". Stored orders without a match keep their old amounts, and
     * nothing changes when either list is empty.
     */
    private void dealV2CartShopOrders(List<CartShopOrder> cartShopOrderDataList) {
        if (cartShopOrderList != null && cartShopOrderList.size() != 0 && cartShopOrderDataList != null && cartShopOrderDataList.size() != 0) {
            for (CartShopOrder cartShopOrder : cartShopOrderList) {
                if (cartShopOrder.isAidEmpty() && !Util.isEmpty(cartShopOrder.getShop_id())) {
                    for (CartShopOrder cartShopOrderData : cartShopOrderDataList) {
                        if (cartShopOrder.getShop_id().equals(cartShopOrderData.getShop_id())) {
                            cartShopOrder.setOrder_coupon_balance(cartShopOrderData.getOrder_coupon_balance());
                            cartShopOrder.setOrder_coupon_balance_text(cartShopOrderData.getOrder_coupon_balance_text());
                            cartShopOrder.setOrder_discount_balance(cartShopOrderData.getOrder_discount_balance());
                            cartShopOrder.setShop_coupon_balance(cartShopOrderData.getShop_coupon_balance());
                            cartShopOrder.setShop_coupon_balance_text(cartShopOrderData.getShop_coupon_balance_text());
                            cartShopOrder.setShop_coupons_list(cartShopOrderData.getShop_coupons_list());
                            break;
                        }
                    }
                } else {
                    for (CartShopOrder cartShopOrderData : cartShopOrderDataList) {
                        if (cartShopOrder.getAid().equals(cartShopOrderData.getAid())) {
                            cartShopOrder.setOrder_coupon_balance(cartShopOrderData.getOrder_coupon_balance());
                            cartShopOrder.setOrder_coupon_balance_text(cartShopOrderData.getOrder_coupon_balance_text());
                            cartShopOrder.setOrder_discount_balance(cartShopOrderData.getOrder_discount_balance());
                            cartShopOrder.setShop_coupon_balance(cartShopOrderData.getShop_coupon_balance());
                            cartShopOrder.setShop_coupon_balance_text(cartShopOrderData.getShop_coupon_balance_text());
                            cartShopOrder.setShop_coupons_list(cartShopOrderData.getShop_coupons_list());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * defaultAddressInfo is still null on the first call, so this shows the no-address panel and
     * an empty card area until the address response arrives.
     */
    private void initAddressView() {
        switchAddressStatus();
        confirmOrderItemLinLay.removeAllViews();
        requestAddressInfo();
    }

    /**
     * Sends a trimmed copy of every order that has goods: shop id, aid, topic, the chosen coupon
     * sns and one entry per goods with biz fields taken from the goods. The response lands in the
     * CART_ORDERS_TASK_ID branch of refreshUI, which merges coupon amounts and rebuilds the cards.
     * With an empty list nothing is sent and no progress dialog is shown.
     */
    final void requestCartOrder() {
        if (cartShopOrderList != null && cartShopOrderList.size() != 0) {
            showProgressDialog();
            List<CartShopOrder> cartOrdersList = new ArrayList<>();

            for (CartShopOrder cartShopOrder : cartShopOrderList) {
                if (cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
                    CartShopOrder cartOrder = new CartShopOrder();
                    cartOrder.setShop_id(cartShopOrder.getShop_id());
                    cartOrder.setAid(cartShopOrder.getAid());
                    cartOrder.setTopic(cartShopOrder.getTopic());
                    cartOrder.setSelected_shop_coupons(cartShopOrder.getSelected_shop_coupons());

                    List<CartSelectedSku> selectedSkuList = new ArrayList<>();

                    for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                        CartSelectedSku selectedSku = new CartSelectedSku();
                        selectedSku.setGood_sku_id(cartShopGoods.getSku_id());
                        selectedSku.setGoods_num(cartShopGoods.getSku_quantity());
                        selectedSku.setGoods_id(cartShopGoods.getGoods_id());

                        selectedSku.setBiz_type(cartShopGoods.getGoods_biz_type());
                        selectedSku.setBiz_item_id(cartShopGoods.getGoods_biz_item_id());
                        selectedSku.setBiz_activity_id(cartShopGoods.getGoods_biz_activity_id());
                        selectedSku.setSellType(cartShopGoods.getSellType());

                        selectedSkuList.add(selectedSku);
                    }

                    // Never empty for an order that passed the details check, since every goods
                    // adds one entry; orders without goods are left out of the request.
                    if (selectedSkuList.size() != 0) {
                        cartOrder.setGoods(selectedSkuList);
                        cartOrdersList.add(cartOrder);
                    }
                }
            }

            CartRestUsage.cartOrders(ConfirmOrderActivity.this, CART_ORDERS_TASK_ID, getIdentification(), cartOrdersList);
        }
    }

    private void requestAddressInfo() {
        // The progress dialog stays up until the address branch of refreshUI, or the freight
        // request it starts, dismisses it.
        showProgressDialog();
        UserRestUsage.getUserAddressAll(ADDRESS_INFO_TASK_ID, getIdentification(), this);
    }

    /**
     * 下单
     */
    private void requestOrderAdd() {
        // With any overseas goods, the address id goes as the tax code, and every order whose biz
        // type is not "1" needs an ID number on the address when the highest verification level is
        // non-zero; otherwise a toast is shown and nothing is sent. The request expects
        // defaultAddressInfo to be set, which okClick checks before the first submission.
        String taxCode = null;
        if (isHasOutSeaGoods()) {
            if (defaultAddressInfo != null) {
                taxCode = defaultAddressInfo.getAddress_id();
            }

            if (cartShopOrderList != null) {
                for (CartShopOrder cartShopOrder : cartShopOrderList) {
                    if (!"1".equals(cartShopOrder.getOrder_biz_type())) {
                        if (getIdentityCardInfoInt() != 0 && TextUtils.isEmpty(defaultAddressInfo.getId_num())) {
                            ToastUtil.showCenter(ConfirmOrderActivity.this, "请填写身份证信息");
                            return;
                        }
                    }
                }
            }
        }
        // Non-cancelable so the user cannot dismiss the dialog and submit twice while the request
        // runs.
        showProgressDialogNoCancelable();
        // Java evaluates arguments left to right, so getOrderAddData() runs before cartItemIdStr
        // is read and the fresh id string is sent; moving cartItemIdStr ahead of that call would
        // send the ids from the previous build.
        OrderRestUsage.orderBuyerAdd(ORDER_ADD_TASK_ID, getIdentification(), this
                , defaultAddressInfo.getReceiver()
                , defaultAddressInfo.getMobile()
                , defaultAddressInfo.getProvince_name()
                , defaultAddressInfo.getCity_name()
                , defaultAddressInfo.getZone_name()
                , defaultAddressInfo.getAddress()
                , defaultAddressInfo.getCity()
                , defaultAddressInfo.getProvince()
                , defaultAddressInfo.getZone()
                , getOrderAddData()
                , taxCode
                , cartItemIdStr
                , verifyCode
                , cookie
                , placeOrderId);
    }

    final void orderAddJudge() {
        // The data is built here only to test for emptiness and built again inside
        // requestOrderAdd. It comes out empty when no order has goods, or when every goods of the
        // warehouse-type orders is out of range and there are no other goods.
        List<CartShopOrder> cartOrdersList = getOrderAddData();
        if (cartOrdersList == null || cartOrdersList.size() == 0) {
            ToastUtil.showCenterForBusiness(ConfirmOrderActivity.this, "没有要下单的商品");
        } else {
            requestOrderAdd();
        }
    }

    /**
     * 处理仓库运费数据
     */
    private void dealWpFreightCartShopOrder(List<CartShopOrder> cartShopOrderDataList) {
        // Each warehouse-type order with goods looks for the response entry carrying the same
        // order_tag, written earlier by getOrderWpFreightData. From that entry it copies delivery
        // id, freight and delivery list, and for each goods the in-range flag of the entry with
        // the same goods id and sku id. The matched entry is removed so one response entry serves
        // at most one order. Afterwards switchShipmentView redraws freight and totals.
        if (cartShopOrderDataList != null && cartShopOrderDataList.size() != 0 && cartShopOrderList != null && cartShopOrderList.size() != 0) {
            for (CartShopOrder cartShopOrder : cartShopOrderList) {
                if (cartShopOrder.isWpOrderType()) {
                    if (cartShopOrder.getDetails() != null) {
                        int index = -1;
                        for (int i = 0; i < cartShopOrderDataList.size(); i++) {
                            CartShopOrder cartShopOrderData = cartShopOrderDataList.get(i);
                            // An entry with an empty tag never matches; an entry that matches but
                            // has no goods list copies nothing yet is still removed.
                            if (!Util.isEmpty(cartShopOrderData.getOrder_tag()) && cartShopOrderData.getOrder_tag().equals(cartShopOrder.getOrder_tag())) {
                                if (cartShopOrderData.getGoods() != null) {
                                    cartShopOrder.setDelivery_id(cartShopOrderData.getDelivery_id());
                                    cartShopOrder.setOrder_freight_balance(cartShopOrderData.getOrder_freight_balance());
                                    cartShopOrder.setDelivery_list(cartShopOrderData.getDelivery_list());
                                    for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                                        // Goods missing either id keep their old in-range flag,
                                        // since the match needs both the goods id and the sku id.
                                        if (!Util.isEmpty(cartShopGoods.getGoods_id()) && !Util.isEmpty(cartShopGoods.getSku_id())) {
                                            for (CartSelectedSku cartSelectedSku : cartShopOrderData.getGoods()) {
                                                if (cartShopGoods.getGoods_id().equals(cartSelectedSku.getGoods_id()) && cartShopGoods.getSku_id().equals(cartSelectedSku.getGood_sku_id())) {
                                                    cartShopGoods.setIs_in_delivery_range(cartSelectedSku.getIs_in_delivery_range());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            cartShopOrderDataList.remove(index);
                        }
                    }
                }
            }
            switchShipmentView();
        }
    }


    private List<CartShopOrder> getOrderWpFreightData() {
        // Builds the freight request from warehouse-type orders only, and writes each order's tag
        // onto the stored order too, so dealWpFreightCartShopOrder can match the response back.
        // The biz fields here come from the order, while requestCartOrder and getOrderAddData take
        // them from each goods.
        List<CartShopOrder> cartOrdersList = new ArrayList<>();
        if (cartShopOrderList != null && cartShopOrderList.size() != 0) {
            for (int i = 0; i < cartShopOrderList.size(); i++) {
                CartShopOrder cartShopOrder = cartShopOrderList.get(i);
                if (cartShopOrder.isWpOrderType()) {
                    CartShopOrder cartOrder = new CartShopOrder();
                    String aid = "";
                    if (!cartShopOrder.isAidEmpty()) {
                        aid = cartShopOrder.getAid();
                    } else if (!Util.isEmpty(cartShopOrder.getShop_id())) {
                        aid = cartShopOrder.getShop_id();
                    }
                    // Tag is the list index, a caret and the aid, or the shop id when aid is
                    // empty, or nothing. Example: third order (i = 2) with empty aid and shop "88"
                    // gives "2^88". The index keeps tags apart for orders sharing a shop.
                    cartShopOrder.setOrder_tag(String.format(Locale.getDefault(), "%d^%s", i, aid));
                    cartOrder.setOrder_tag(cartShopOrder.getOrder_tag());
                    cartOrder.setShop_id(cartShopOrder.getShop_id());
                    cartOrder.setAid(cartShopOrder.getAid());
                    cartOrder.setShop_title(cartShopOrder.getShop_title());
                    cartOrder.setTopic(cartShopOrder.getTopic());
                    cartOrder.setOrder_type(cartShopOrder.getOrder_type());
                    // An order without goods still gets a tag but is not sent, so it gets no
                    // freight data back.
                    if (cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
                        List<CartSelectedSku> selectedSkuList = new ArrayList<>();
                        for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                            CartSelectedSku selectedSku = new CartSelectedSku();
                            selectedSku.setGood_sku_id(cartShopGoods.getSku_id());
                            selectedSku.setGoods_num(cartShopGoods.getSku_quantity());
                            selectedSku.setGoods_id(cartShopGoods.getGoods_id());
                            selectedSku.setBiz_type(cartShopOrder.getOrder_biz_type());
                            selectedSku.setBiz_activity_id(cartShopOrder.getOrder_biz_activity_id());
                            selectedSku.setBiz_item_id(cartShopOrder.getOrder_biz_item_id());
                            selectedSku.setSellType(cartShopGoods.getSellType());
                            selectedSkuList.add(selectedSku);
                        }

                        if (selectedSkuList.size() != 0) {
                            cartOrder.setGoods(selectedSkuList);
                            cartOrdersList.add(cartOrder);
                        }
                    }
                }
            }
        }
        return cartOrdersList;

    }

    private List<CartShopOrder> getOrderAddData() {
        // Builds the submission payload with shop, delivery, remark and coupon fields for each
        // order, and resets cartItemIdStr so repeated calls do not pile up ids. Orders left with
        // no goods are not sent.
        List<CartShopOrder> cartOrdersList = new ArrayList<>();
        cartItemIdStr = "";
        if (cartShopOrderList != null && cartShopOrderList.size() != 0) {
            for (CartShopOrder cartShopOrder : cartShopOrderList) {
                CartShopOrder cartOrder = new CartShopOrder();
                cartOrder.setShop_id(cartShopOrder.getShop_id());
                cartOrder.setAid(cartShopOrder.getAid());
                cartOrder.setTopic(cartShopOrder.getTopic());
                cartOrder.setShop_title(cartShopOrder.getShop_title());
                cartOrder.setShop_type(cartShopOrder.getShop_type());
                cartOrder.setShop_logo(cartShopOrder.getShop_logo());
                cartOrder.setOrder_type(cartShopOrder.getOrder_type());
                cartOrder.setDelivery_id(cartShopOrder.getDelivery_id());
                cartOrder.setRemark(cartShopOrder.getRemark());
                cartOrder.setPlace_order_id(cartShopOrder.getPlace_order_id());
                cartOrder.setSelected_shop_coupons(cartShopOrder.getSelected_shop_coupons());
                if (cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
                    List<CartSelectedSku> selectedSkuList = new ArrayList<>();
                    for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                        // Out-of-range goods of warehouse-type orders are dropped from the payload
                        // and their cart ids are not collected, which is how a partial submission
                        // after the tip dialog leaves them out.
                        if (cartShopOrder.isWpOrderType() && !cartShopGoods.isInDeliveryRange()) {
                            continue;
                        }
                        CartSelectedSku selectedSku = new CartSelectedSku();
                        selectedSku.setGood_sku_id(cartShopGoods.getSku_id());
                        selectedSku.setGoods_num(cartShopGoods.getSku_quantity());
                        selectedSku.setGoods_id(cartShopGoods.getGoods_id());
                        selectedSku.setBiz_type(cartShopGoods.getGoods_biz_type());
                        selectedSku.setBiz_item_id(cartShopGoods.getGoods_biz_item_id());
                        selectedSku.setBiz_activity_id(cartShopGoods.getGoods_biz_activity_id());
                        selectedSku.setSellType(cartShopGoods.getSellType());
                        selectedSkuList.add(selectedSku);

                        if (!Util.isEmpty(cartShopGoods.getCart_item_id())) {
                            cartItemIdStr += cartShopGoods.getCart_item_id() + ",";
                        }
                    }
                    if (selectedSkuList.size() != 0) {
                        cartOrder.setGoods(selectedSkuList);
                        cartOrdersList.add(cartOrder);
                    }
                }
            }
        }

        // Drops the trailing comma. Example: cart ids "11" and "12" build "11,12," and become
        // "11,12"; with no ids the string stays empty.
        if (cartItemIdStr.length() > 0) {
            cartItemIdStr = cartItemIdStr.substring(0, cartItemIdStr.length() - 1);
        }
        return cartOrdersList;
    }

    /**
     * Returns true only when at least one item exists and none is in delivery range. With no items
     * it returns false. When a list is passed,
     * every out-of-range item is added to it, whatever the order type.
     */
    private boolean isAllWpGoodsNoInDeliveryRange(List<CartShopGoods> notInDeliveryRangeCartShopGoodsList) {
        Boolean isAnyInDeliveryRange = null;
        if (cartShopOrderList != null && cartShopOrderList.size() != 0) {
            for (CartShopOrder cartShopOrder : cartShopOrderList) {
                if (cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
                    for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                        // Example: flags [false, true] make the flag true after the second goods,
                        // so the method returns false and the list gets only the first goods.
                        if (isAnyInDeliveryRange == null) {
                            isAnyInDeliveryRange = cartShopGoods.isInDeliveryRange();
                        } else {
                            isAnyInDeliveryRange = isAnyInDeliveryRange || cartShopGoods.isInDeliveryRange();
                        }
                        if (notInDeliveryRangeCartShopGoodsList != null && !cartShopGoods.isInDeliveryRange()) {
                            notInDeliveryRangeCartShopGoodsList.add(cartShopGoods);
                        }
                    }
                }
            }
        }
        if (isAnyInDeliveryRange != null) {
            return !isAnyInDeliveryRange;
        }
        return false;
    }


    /**
     * 请求运费
     */
    private void requestWpFreight() {
        // Without an address or orders there is nothing to price, so the button state is refreshed
        // from current flags and the progress dialog closed.
        if (defaultAddressInfo == null || cartShopOrderList == null || cartShopOrderList.size() == 0) {
            switchInDeliveryRangeStatus();
            dismissProgressDialog();
            return;
        }

        List<CartShopOrder> orderDataList = getOrderWpFreightData();
        // No request is sent when no order is of warehouse type, or when those orders have no
        // goods; the freight response handler dismisses the progress dialog otherwise.
        if (orderDataList.size() != 0) {
            OrderRestUsage.orderBuyerWpFreight(WP_FREIGHT_TASK_ID, getIdentification(), this, defaultAddressInfo, orderDataList, "0");
        } else {
            switchInDeliveryRangeStatus();
            dismissProgressDialog();
        }
    }

    private void addShopGoodsView() {
        // Appends one card per order to confirmOrderItemLinLay, so callers clear the container
        // first, as initAddressView and the cart orders branch do. Each card shows shop label,
        // coupons, freight, remark, full-off discount, one row per goods with tax rows,
        // commission, goods count and card total; the grand total is set after the loop.
        if (cartShopOrderList != null) {
            cartShopOrderShipmentViewList.clear();
            Boolean isOrderHasTax = null;
            int size = cartShopOrderList.size();
            for (int i = 0; i < size; i++) {
                CartShopOrder cartShopOrder = cartShopOrderList.get(i);
                // Inflated with a null parent and then added, so the card uses the layout params
                // addView gives it rather than the root params from the layout file.
                View cartOrderItemLay = inflater.inflate(R.layout.confirm_order_cart_order_item_lay, null);
                confirmOrderItemLinLay.addView(cartOrderItemLay);
                RelativeLayout shopLabelLay = (RelativeLayout) cartOrderItemLay.findViewById(R.id.shop_label_lay);
                TextView shopNameTxtView = (TextView) cartOrderItemLay.findViewById(R.id.shop_name_txt);
                ShopWithLabelView shopTypeTxt = (ShopWithLabelView) cartOrderItemLay.findViewById(R.id.shop_type_txt);
                TextView orderDepotSerialNoTxtView = (TextView) cartOrderItemLay.findViewById(R.id.order_depot_serial_no_txt);
                RelativeLayout shipmentView = (RelativeLayout) cartOrderItemLay.findViewById(R.id.shipment_view);
                TextView shipmentNameTxtView = (TextView) cartOrderItemLay.findViewById(R.id.shipment_name_txt);
                RelativeLayout orderGoodsCouponLay = (RelativeLayout) cartOrderItemLay.findViewById(R.id.order_goods_coupon_lay);
                TextView orderGoodsCouponTxtView = (TextView) cartOrderItemLay.findViewById(R.id.more_coupon_txt);
                RelativeLayout shipmentLayout = (RelativeLayout) cartOrderItemLay.findViewById(R.id.shipment_lay);
                TextView shipmentTxtView = (TextView) cartOrderItemLay.findViewById(R.id.order_shipment_txt_view);
                TextView shipmentPriceTxtView = (TextView) cartOrderItemLay.findViewById(R.id.order_shipment_price_txt_view);
                ImageView orderGoodsImgView = (ImageView) cartOrderItemLay.findViewById(R.id.order_goods_coupon_img_view);
                RelativeLayout shopCouponLay = (RelativeLayout) cartOrderItemLay.findViewById(R.id.shop_coupon_lay);
                TextView remarkTxtView = (TextView) cartOrderItemLay.findViewById(R.id.remark_tip_txt);
                TextView shopCouponTxtView = (TextView) cartOrderItemLay.findViewById(R.id.shop_coupon_txt);
                EditText remarkEditTxt = (EditText) cartOrderItemLay.findViewById(R.id.remark_txt);
                remarkEditTxt.clearFocus();
                RelativeLayout order_full_off_lay = (RelativeLayout) cartOrderItemLay.findViewById(R.id.order_full_off_lay);
                TextView shop_balance_name = (TextView) cartOrderItemLay.findViewById(R.id.shop_balance_name);
                TextView shipmentAndGoodCountTxt = (TextView) cartOrderItemLay.findViewById(R.id.shipment_and_goods_count_txt);
                MoneyTextView cartOrderCalPriceTxtView = (MoneyTextView) cartOrderItemLay.findViewById(R.id.shipment_and_goods_total_txt);

                shopNameTxtView.setText(cartShopOrder.getShop_title());
                shopTypeTxt.setShopLabel(cartShopOrder.getShop_type(), cartShopOrder.getShopTypeTxt());

                RelativeLayout.LayoutParams shopNameLayoutParams = (RelativeLayout.LayoutParams) shopNameTxtView.getLayoutParams();
                RelativeLayout.LayoutParams shopTypeTxtLalyoutParams = (RelativeLayout.LayoutParams) shopTypeTxt.getLayoutParams();
                // With a shipping city the depot label is shown and the shop name sits left of the
                // shop type, which sits left of the label; without one the type sits right of the
                // name. An anchor of 0 clears a rule set by the other branch or the layout file.
                if (!Util.isEmpty(cartShopOrder.getOrder_shipments_city())) {
                    orderDepotSerialNoTxtView.setVisibility(View.VISIBLE);
                    orderDepotSerialNoTxtView.setText(cartShopOrder.getOrder_shipments_city() + "仓发货");
                    shopNameLayoutParams.addRule(RelativeLayout.LEFT_OF, shopTypeTxt.getId());

                    shopTypeTxtLalyoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                    shopTypeTxtLalyoutParams.addRule(RelativeLayout.LEFT_OF, orderDepotSerialNoTxtView.getId());

                } else {
                    orderDepotSerialNoTxtView.setVisibility(View.GONE);
                    orderDepotSerialNoTxtView.setText(null);
                    shopNameLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                    shopTypeTxtLalyoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                    shopTypeTxtLalyoutParams.addRule(RelativeLayout.RIGHT_OF, shopNameTxtView.getId());
                }

                shopNameTxtView.setLayoutParams(shopNameLayoutParams);
                shopTypeTxt.setLayoutParams(shopTypeTxtLalyoutParams);

                //店铺优惠券
                if (!Util.isEmpty(cartShopOrder.getShop_coupon_balance_text())) {
                    shopCouponTxtView.setText("店铺优惠券" + cartShopOrder.getShop_coupon_balance_text());
                }

                // The coupon row shows only when the coupon amount is zero or more and the order
                // has coupons. The first coupon flagged selected sets the chosen sn list, which
                // holds at most one sn and is empty when that coupon has no sn; the list is stored
                // on the order for the next cart request and for submission.
                if (cartShopOrder.getCouponBalanceFloat() >= 0) {
                    if (cartShopOrder.getShop_coupons_list() != null && cartShopOrder.getShop_coupons_list().size() > 0) {


                        List<String> selected_shop_coupons = new ArrayList<>();
                        for (ShopCoupon shopCoupon : cartShopOrder.getShop_coupons_list()) {
                            if (!shopCoupon.isSelected()) {
                                continue;
                            }
                            if (!Util.isEmpty(shopCoupon.getSn())) {
                                selected_shop_coupons.add(shopCoupon.getSn());
                            }
                            break;
                        }
                        cartShopOrder.setSelected_shop_coupons(selected_shop_coupons);


                        shopCouponLay.setVisibility(View.VISIBLE);
                        remarkTxtView.setText(cartShopOrder.getShop_coupon_balance());
                        shopCouponLay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // cartShopOrder is a fresh local per loop pass, so each row's
                                // listener opens the coupons of its own order.
                                showShopCoupon(cartShopOrder);
                            }
                        });

                    } else {
                        shopCouponLay.setVisibility(View.GONE);
                    }
                } else {

                    shopCouponLay.setVisibility(View.GONE);
                }

                //订单优惠券
                if (!Util.isEmpty(cartShopOrder.getOrder_coupon_balance_text())) {
                    // Appends to the text the view already holds from the layout rather than
                    // replacing it.
                    shipmentPriceTxtView.setText(shipmentPriceTxtView.getText() + cartShopOrder.getOrder_coupon_balance_text());
                }
                // The order coupon row is hidden when the amount is zero or less.
                if (cartShopOrder.getOrderCouponBalanceFloat() > 0) {
                    shipmentLayout.setVisibility(View.VISIBLE);
                    shipmentTxtView.setText(cartShopOrder.getFormateOrderCouponBalance());
                } else {
                    shipmentLayout.setVisibility(View.GONE);
                }

                if (!Util.isEmpty(cartShopOrder.getOrder_coupon_icon())) {
                    ImageLoaderUtil.displayImage(this, cartShopOrder.getOrder_coupon_icon(), orderGoodsImgView);
                }

                // Only warehouse-type orders are registered, because only they receive freight
                // data that switchShipmentView redraws later.
                if (cartShopOrder.isWpOrderType()) {
                    cartShopOrderShipmentViewList.add(new ShipmentHolder(cartShopOrder, orderGoodsCouponLay, orderGoodsCouponTxtView, cartOrderCalPriceTxtView));
                }
                // The layout and text passed as the first two arguments serve as the clickable
                // freight row and the freight text inside setShipmentView.
                setShipmentView(orderGoodsCouponLay, orderGoodsCouponTxtView, cartOrderCalPriceTxtView, cartShopOrder);
                setShopNameTxtViewMaxWidth(cartShopOrder, shopLabelLay, shopTypeTxt, shopNameTxtView, orderDepotSerialNoTxtView);

                // The remark is read back from the order on each rebuild, and the watcher below
                // writes edits to the order, so typed remarks survive a rebuild and are sent by
                // getOrderAddData.
                if (!Util.isEmpty(cartShopOrder.getRemark())) {
                    remarkEditTxt.setText(cartShopOrder.getRemark());
                }
                remarkEditTxt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cartShopOrder.setRemark(s.toString());
                    }
                });


                // The full-off amount is shown from the float as is, with a leading minus sign.
                if (cartShopOrder.getFullOffDiscountFloat() > 0) {
                    order_full_off_lay.setVisibility(View.VISIBLE);
                    shop_balance_name.setText("-￥" + cartShopOrder.getFullOffDiscountFloat());
                } else {
                    order_full_off_lay.setVisibility(View.GONE);
                }

                LinearLayout cartOrderLinLay = (LinearLayout) cartOrderItemLay.findViewById(R.id.cart_order_lin_lay);
                cartOrderLinLay.removeAllViews();
                if (cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
                    int detailsSize = cartShopOrder.getDetails().size();
                    for (int j = 0; j < detailsSize; j++) {
                        CartShopGoods cartShopGoods = cartShopOrder.getDetails().get(j);
                        if (cartShopGoods.isSeaGoods()) {
                            if (isOrderHasTax == null) {
                                isOrderHasTax = cartShopOrder.isOrderHasTax();
                            } else {
                                isOrderHasTax = isOrderHasTax || cartShopOrder.isOrderHasTax();
                            }
                        }
                        View cartOrderChildLay = inflater.inflate(R.layout.cart_list_child_item, null);
                        cartOrderLinLay.addView(cartOrderChildLay);

                        ImageView indexImgView = (ImageView) cartOrderChildLay.findViewById(R.id.cart_goods_list_child_lay_index_img);
                        CircleImageView sea_goods_logo_img_view = (CircleImageView) cartOrderChildLay.findViewById(R.id.sea_goods_logo_img_view);
                        LinearLayout goods_tag_lay = (LinearLayout) cartOrderChildLay.findViewById(R.id.goods_tag_lay);
                        TextView goods_tag_txt = (TextView) cartOrderChildLay.findViewById(R.id.goods_tag_txt);
                        TextView goodsTitleTxtView = (TextView) cartOrderChildLay.findViewById(R.id.cart_goods_list_child_lay_goods_title);
                        TextView item_tex_name = cartOrderChildLay.findViewById(R.id.item_tex_name);
                        TextView item_goods_tax = cartOrderChildLay.findViewById(R.id.item_goods_tax);
                        TextView item_tex_num = cartOrderChildLay.findViewById(R.id.item_tex_num);
                        TextView item_goods_colorate_tax = cartOrderChildLay.findViewById(R.id.item_goods_colorate_tax);
                        TextView item_tex_tip = cartOrderChildLay.findViewById(R.id.item_tex_tip);
                        TextView item_colorate_tex_tip = cartOrderChildLay.findViewById(R.id.item_colorate_tex_tip);

                        TextView goodsSkuNameTxtView = (TextView) cartOrderChildLay.findViewById(R.id.cart_goods_list_child_lay_goods_sku_name);
                        MoneyTextView goodsUnitPriceTxtView = (MoneyTextView) cartOrderChildLay.findViewById(R.id.cart_goods_list_child_lay_goods_unit_price);
                        TextView goodsCountTxtView = (TextView) cartOrderChildLay.findViewById(R.id.cart_goods_list_child_lay_goods_count);
                        ImageView sale_logo_img = (ImageView) cartOrderChildLay.findViewById(R.id.sale_logo_img);
                        RelativeLayout tex_lin_ly = (RelativeLayout) cartOrderChildLay.findViewById(R.id.tex_lin_ly);
                        RelativeLayout tex_num_lin_ly = (RelativeLayout) cartOrderChildLay.findViewById(R.id.tex_num_lin_ly);
                        RelativeLayout goods_lin_ly = (RelativeLayout) cartOrderChildLay.findViewById(R.id.goods_lin_ly);
                        QuantityView quantityView = cartOrderChildLay.findViewById(R.id.goods_quantity_view);
                        ImageView iv_goods_new_act_icon = (ImageView) cartOrderChildLay.findViewById(R.id.iv_goods_new_act_icon);

                        if (!TextUtils.isEmpty(cartShopGoods.getTrial_group_icon())) {
                            ImageLoaderUtil.displayImage(this, cartShopGoods.getTrial_group_icon(), iv_goods_new_act_icon);
                        }

                        // Max quantity is the stock, capped by the buy limit when that limit is
                        // positive. Example: stock 5 with limit 3 gives 3; limit 0 gives 5.
                        if(cartShopGoods.getBuyMaxNumberInt() <= 0){
                            quantityView.setMaxCountNum(cartShopGoods.getStockInt());
                        }else {
                            quantityView.setMaxCountNum(Math.min(cartShopGoods.getStockInt(), cartShopGoods.getBuyMaxNumberInt()));
                        }

                        // The rights logo visibility is only set when the rights time is positive;
                        // otherwise it keeps the layout value.
                        if (cartShopOrder.getOrderRightsTimeInt()>0){
                            if (!Util.isEmpty(cartShopOrder.getRights_logo_url())){
                                sale_logo_img.setVisibility(View.VISIBLE);
                                ImageLoaderUtil.displayImage(this,cartShopOrder.getRights_logo_url(),sale_logo_img);
                            }else {
                                sale_logo_img.setVisibility(View.GONE);
                            }
                        }



                        // An empty quantity is shown as 1 but the goods value stays empty, so the
                        // sums that use getSkuQuantityInt may count it differently.
                        String goodsCount = "1";
                        if (!Util.isEmpty(cartShopGoods.getSku_quantity())) {
                            goodsCount = cartShopGoods.getSku_quantity();
                        }
                        goodsCountTxtView.setText("x" + goodsCount);
                        quantityView.setNumStr(goodsCount);
                        quantityView.setPageName("orderconfirm");
                        // Cart orders hide the quantity editor; others edit sku_quantity in place.
                        // This changes the count label and asks for totals to be worked out again.
                        if (isFromCart) {
                            RelativeLayout goods_count_lay = (RelativeLayout) cartOrderChildLay.findViewById(R.id.goods_count_lay);
                            goods_count_lay.setVisibility(View.GONE);
                            // In cart mode only the last row loses its bottom padding; outside
                            // cart mode every row does.
                            if (j == detailsSize - 1) {
                                RelativeLayout next_price_lay = (RelativeLayout) cartOrderChildLay.findViewById(R.id.next_price_lay);
                                next_price_lay.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            RelativeLayout next_price_lay = (RelativeLayout) cartOrderChildLay.findViewById(R.id.next_price_lay);
                            next_price_lay.setPadding(0, 0, 0, 0);
                            quantityView.setOnAddSubClickListener(new QuantityView.OnAddSubClickListener() {
                                @Override
                                public boolean onAddSubClickListener(boolean isAdd) {
                                    return true;
                                }
                            });
                            quantityView.setOnTextWatcherListener(new QuantityView.OnTextWatcherListener() {
                                @Override
                                public void afterTextChanged(String afterNum) {
                                    // The new count is written into the goods first, so the local
                                    // totals use it at once; requestCartOrder then asks the server
                                    // for coupon amounts and its response rebuilds all cards.
                                    cartShopGoods.setSku_quantity(afterNum);
                                    goodsCountTxtView.setText("x" + afterNum);
                                    reCalTotalPriceAndSetView(cartOrderCalPriceTxtView, cartShopOrder);
                                    requestCartOrder();
                                }
                            });
                        }

                        ImageLoaderUtil.display(this, cartShopGoods.getGoods_index_image(), indexImgView);
                        ImageLoaderUtil.displayGoodsForeignLay(this, cartShopGoods.isGlobalBuysGoodsType(), goods_tag_lay, goods_tag_txt, sea_goods_logo_img_view, cartShopGoods.getOverseasTagName(), cartShopGoods.getOverseasTagUrl(), getDisplayImageOptions());
                        goodsTitleTxtView.setText(cartShopGoods.getGoods_title());
                        ImageLoaderUtil.displayGoodsTagImage(this, goodsTitleTxtView, cartShopGoods.getGoods_title(), cartShopGoods.getTagImgUrlList());
                        goodsSkuNameTxtView.setText(cartShopGoods.getSku_name());
                        goodsUnitPriceTxtView.setShowMoney(cartShopGoods.getUnit_price());
                        // For overseas goods each tax row appears only when its flag is set. A
                        // positive real tax shows name and amount apart with the tip hidden;
                        // otherwise the amount is folded into the name and the tip is shown.
                        // Amounts are formatted to two decimals from the float's string form.
                        if (cartShopGoods.isSeaGoods()) {
                            if (cartShopGoods.isHasParcelTax()) {
                                tex_lin_ly.setVisibility(View.VISIBLE);
                                if (cartShopGoods.getRealTax() > 0) {
                                    item_tex_name.setText("行邮税");
                                    item_goods_tax.setText("¥" + MathUtil.with2DECStr(cartShopGoods.getDisplayTaxBalance() + ""));
                                    item_goods_tax.setVisibility(View.VISIBLE);
                                    item_tex_tip.setVisibility(View.GONE);
                                } else {
                                    item_tex_name.setText("行邮税：¥" + MathUtil.with2DECStr(cartShopGoods.getDisplayTaxBalance() + ""));
                                    item_goods_tax.setVisibility(View.GONE);
                                    item_tex_tip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tex_lin_ly.setVisibility(View.GONE);
                            }
                            if (cartShopGoods.isHasConsolidatedTax()) {
                                tex_num_lin_ly.setVisibility(View.VISIBLE);
                                if (cartShopGoods.getRealConsolidatedTax() > 0) {
                                    item_tex_num.setText("综合税");
                                    item_goods_colorate_tax.setText("¥" + MathUtil.with2DECStr(cartShopGoods.getConsolidated_tax_balance() + ""));
                                    item_goods_colorate_tax.setVisibility(View.VISIBLE);
                                    item_colorate_tex_tip.setVisibility(View.GONE);
                                } else {
                                    item_tex_num.setText("综合税：¥" + MathUtil.with2DECStr(cartShopGoods.getConsolidated_tax_balance() + ""));
                                    item_goods_colorate_tax.setVisibility(View.GONE);
                                    item_colorate_tex_tip.setVisibility(View.VISIBLE);
                                }


                            } else {
                                tex_num_lin_ly.setVisibility(View.GONE);
                            }
                        } else {
                            tex_lin_ly.setVisibility(View.GONE);
                            tex_num_lin_ly.setVisibility(View.GONE);
                        }

                    }
                }

                // Hides the commission row when the summed commission is zero or less.
                setCommissionView(cartShopOrder, shipmentNameTxtView, shipmentView);

                setGoodsTotalCount(cartShopOrder, shipmentAndGoodCountTxt);
                cartOrderCalPriceTxtView.setShowMoney(calShopTotalPrice(cartShopOrder) + "");

                // Only this line sets the button text, so once any order matches, later rebuilds
                // keep the new text.
                if ("5".equals(cartShopOrder.getOrder_biz_type_2())) {
                    okBtn.setText("立即申请");
                }

            }
            // Sums every order with the same formula the cards use, so the grand total equals the
            // sum of the card totals.
            totalPriceTxtView.setShowMoney(calTotalPrice(cartShopOrderList) + "");
        }
    }

    /**
     * 设置商家logo与商家名称控制显示，商家类型与按支持区域控制显示，设置商家名称最大的宽度
     */
    private void setShopNameTxtViewMaxWidth(final CartShopOrder cartShopOrder, final RelativeLayout shopLabelLay, final ShopWithLabelView shopTypeTxt, final TextView shopNameTxtView, final TextView orderDepotSerialNoTxtView) {
        // A width cached on the order is reused, so a rebuilt card skips measuring. Otherwise a
        // one-shot layout listener compares the laid-out name width with its unconstrained width.
        // If the name fits within 10 px, the shop type is shown, and with the depot label visible
        // the max name width becomes container minus type minus label minus 26 dp and is cached.
        // Example: 1000 − 120 − 200 − 78 (26 dp at density 3) = 602. If the name does not fit, the
        // shop type is hidden.
        if (cartShopOrder.getLabelMaxWidth() > 0) {
            shopNameTxtView.setMaxWidth(cartShopOrder.getLabelMaxWidth());
        } else {
            shopLabelLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists from API 16; older devices use the
                    // earlier name. The listener is removed first so it runs once.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        shopLabelLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        shopLabelLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    int shopNameWidth = shopNameTxtView.getWidth();
                    int shopNameWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int shopNameWidthHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    shopNameTxtView.measure(shopNameWidthSpec, shopNameWidthHeightSpec);
                    int realWidth = shopNameTxtView.getMeasuredWidth();
                    if (realWidth <= shopNameWidth + 10) {
                        shopTypeTxt.setVisibility(View.VISIBLE);
                        if (orderDepotSerialNoTxtView.getVisibility() == View.VISIBLE) {
                            shopTypeTxt.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            int shopTypeWidth = shopTypeTxt.getMeasuredWidth();
                            orderDepotSerialNoTxtView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            int orderDepotSerialNoTxtViewWidth = orderDepotSerialNoTxtView.getMeasuredWidth();
                            cartShopOrder.setLabelMaxWidth(shopLabelLay.getWidth() - shopTypeWidth - orderDepotSerialNoTxtViewWidth - DensityUtil.dp2px(ConfirmOrderActivity.this, 26));
                            shopNameTxtView.setMaxWidth(cartShopOrder.getLabelMaxWidth());
                        }
                    } else {
                        shopTypeTxt.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void setGoodsTotalCount(CartShopOrder cartShopOrder, TextView shipmentAndGoodCountTxt) {
        // Sums the goods quantities of one order. Example: quantities 2 and 3 give 5 in the count
        // text; an order with no goods shows 0.
        int goodsTotalCount = 0;
        if (cartShopOrder != null && cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
            for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                goodsTotalCount += cartShopGoods.getSkuQuantityInt();
            }
        }
        shipmentAndGoodCountTxt.setText("共" + goodsTotalCount + "件商品");
    }

    private void setShipmentView(RelativeLayout shipmentView, TextView shipmentNameTxtView, MoneyTextView cartOrderCalPriceTxtView, CartShopOrder cartShopOrder) {
        // An arrow and a click opening the delivery picker are added only with more than one
        // delivery option; with one or none the arrow is removed.
        shipmentNameTxtView.setText(cartShopOrder.getShowFreightBalanceTxt());
        if (cartShopOrder.getDelivery_list() != null && cartShopOrder.getDelivery_list().size() > 1) {
            shipmentNameTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.buyer_right_arrow_img), null);
            shipmentNameTxtView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.x10));
            shipmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectDeliveryDialog(cartShopOrder.getDelivery_list(), shipmentNameTxtView, cartOrderCalPriceTxtView, cartShopOrder);
                }
            });
        } else {
            shipmentNameTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            shipmentNameTxtView.setCompoundDrawablePadding(0);
        }
    }

    private void switchShipmentView() {
        // Called after freight data is merged; redraws freight text and card total for each
        // registered warehouse order, then the grand total.
        if (cartShopOrderShipmentViewList != null && cartShopOrderShipmentViewList.size() != 0) {
            for (ShipmentHolder holder : cartShopOrderShipmentViewList) {
                setShipmentView(holder.layout, holder.freightView, holder.totalPriceView, holder.order);
                holder.totalPriceView.setShowMoney(calShopTotalPrice(holder.order) + "");
            }

            totalPriceTxtView.setShowMoney(calTotalPrice(cartShopOrderList) + "");
        }
    }

    /**
     * Picking an option stores delivery id, tag and freight on the order and recomputes the totals
     * locally; no request is sent. A cancel or an empty item leaves the order unchanged.
     */
    final void showSelectDeliveryDialog(List<OrderFreightBalance> deliveryList, final TextView shipmentNameTxtView, final MoneyTextView cartOrderCalPriceTxtView, final CartShopOrder cartShopOrder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmOrderActivity.this);
        View dialogView = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.delivery_list, null);
        builder.setView(dialogView);
        builder.setNegativeButton("取消", null);
        final AlertDialog dialog = builder.show();
        ListView deliveryListView = (ListView) dialogView.findViewById(R.id.delivery_listview);
        DeliveryListAdapter deliveryListAdapter = new DeliveryListAdapter(ConfirmOrderActivity.this);
        deliveryListAdapter.getDataList().addAll(deliveryList);
        deliveryListView.setAdapter(deliveryListAdapter);
        deliveryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeliveryListAdapter deliveryListAdapter = (DeliveryListAdapter) parent.getAdapter();
                OrderFreightBalance deliveryInfo = deliveryListAdapter.getItem(position);
                if (deliveryInfo != null) {
                    cartShopOrder.setDelivery_id(deliveryInfo.getDelivery_id());
                    cartShopOrder.setDataTag(deliveryInfo.getDataTag());
                    cartShopOrder.setOrderFreightBalanceFloat(deliveryInfo.getOrderFreightBalanceFloat());
                    shipmentNameTxtView.setText(cartShopOrder.getShowFreightBalanceTxt());
                    reCalTotalPriceAndSetView(cartOrderCalPriceTxtView, cartShopOrder);
                }
                dialog.dismiss();
            }
        });
    }

    private void showSelectCouponDialog(List<OrderFreightBalance> deliveryList, final TextView shipmentNameTxtView, final MoneyTextView cartOrderCalPriceTxtView, final CartShopOrder cartShopOrder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmOrderActivity.this);
        View dialogView = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.delivery_list, null);
        builder.setView(dialogView);
        builder.setNegativeButton("取消", null);
        final AlertDialog dialog = builder.show();
        ListView deliveryListView = (ListView) dialogView.findViewById(R.id.delivery_listview);
        DeliveryListAdapter deliveryListAdapter = new DeliveryListAdapter(ConfirmOrderActivity.this);
        deliveryListAdapter.getDataList().addAll(deliveryList);
        deliveryListView.setAdapter(deliveryListAdapter);
        deliveryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeliveryListAdapter deliveryListAdapter = (DeliveryListAdapter) parent.getAdapter();
                OrderFreightBalance deliveryInfo = deliveryListAdapter.getItem(position);
                if (deliveryInfo != null) {
                    cartShopOrder.setDelivery_id(deliveryInfo.getDelivery_id());
                    cartShopOrder.setDataTag(deliveryInfo.getDataTag());
                    cartShopOrder.setOrderFreightBalanceFloat(deliveryInfo.getOrderFreightBalanceFloat());
                    shipmentNameTxtView.setText(cartShopOrder.getShowFreightBalanceTxt());
                    reCalTotalPriceAndSetView(cartOrderCalPriceTxtView, cartShopOrder);
                }
                dialog.dismiss();
            }
        });
    }

    private void setCommissionView(CartShopOrder cartShopOrder, TextView favouredTxtView, RelativeLayout favouredView) {
        // Shows the summed commission with two decimals when it is positive and hides the row
        // otherwise; the positive branch does not set the view visible, so that state comes from
        // the layout.
        float commissionBalance = calShopTotalCommission(cartShopOrder);
        if (commissionBalance > 0) {
            favouredTxtView.setText(MathUtil.with2DEC(Math.abs(commissionBalance) + "") + "");
        } else {
            favouredView.setVisibility(View.GONE);
        }
    }

    final void reCalTotalPriceAndSetView(MoneyTextView cartOrderCalPriceTxtView, CartShopOrder cartShopOrder) {
        // Updates only one card total plus the grand total; other cards keep their amounts because
        // their orders did not change.
        cartOrderCalPriceTxtView.setShowMoney(calShopTotalPrice(cartShopOrder) + "");
        totalPriceTxtView.setShowMoney(calTotalPrice(cartShopOrderList) + "");
    }

    private float calShopTotalCommission(CartShopOrder cartShopOrder) {
        // Commission times quantity for each goods. Example: 1.5 each × 2 plus 0.5 × 4 gives 5.0.
        float totalCommission = 0;
        if (cartShopOrder != null && cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
            for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                float skuCommission = cartShopGoods.getCommissionFloat();
                totalCommission += skuCommission * cartShopGoods.getSkuQuantityInt();
            }
        }
        return totalCommission;
    }


    private float calShopTotalPrice(CartShopOrder cartShopOrder) {
        // Wraps one order in a list so a card total and the grand total share calTotalPrice.
        return cartShopOrder != null ? calTotalPrice(Arrays.asList(cartShopOrder)) : 0;
    }

    private float calTotalPrice(List<CartShopOrder> cartShopOrderDataList) {
        // For each goods: quantity × unit price, plus parcel and consolidated tax when the goods
        // has tax and the matching flag is set. For each order with goods: plus freight, minus
        // order coupon, full-off discount and shop coupon. Example: 2 × 10.0 + 1.5 tax + 8 freight
        // − 5 coupon = 24.5. An order without goods adds nothing, freight and discounts included.
        // Uses float, so the totals can carry rounding error.
        float totalPrice = 0;
        if (cartShopOrderDataList != null && cartShopOrderDataList.size() != 0) {
            for (CartShopOrder cartShopOrder : cartShopOrderDataList) {
                if (cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
                    for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                        totalPrice += cartShopGoods.getSkuQuantityInt() * cartShopGoods.getUnitPriceFloat();
                        if (cartShopGoods.isHasTax()) {
                            if (cartShopGoods.isHasParcelTax()) {
                                totalPrice += cartShopGoods.getTaxBalanceFloat();
                            }
                            if (cartShopGoods.isHasConsolidatedTax()) {
                                totalPrice += cartShopGoods.getConsolidatedTaxBalanceFloat();
                            }
                        }
                    }
                    totalPrice += cartShopOrder.getOrderFreightBalanceFloat();
                    totalPrice = totalPrice - cartShopOrder.getOrderCouponBalanceFloat() - cartShopOrder.getFullOffDiscountFloat() - cartShopOrder.getCouponBalanceFloat();
                }
            }
        }
        return totalPrice;
    }

    private void initDefaultAddress() {
        // Joins province, city, zone and street, skipping empty parts. The ID number row appears
        // only with overseas goods and a verification level above 0; level 2 also shows the photo
        // row, which counts as uploaded only when both photo sides are set.
        if (defaultAddressInfo != null) {
            String name = defaultAddressInfo.getReceiver();
            receiverNameTxtView.setText(name);
            receiverMobileTxtView.setText(defaultAddressInfo.getMobile());
            String fullAddress = (Util.isEmpty(defaultAddressInfo.getProvince_name()) ? "" : defaultAddressInfo.getProvince_name())
                    + (Util.isEmpty(defaultAddressInfo.getCity_name()) ? "" : defaultAddressInfo.getCity_name())
                    + (Util.isEmpty(defaultAddressInfo.getZone_name()) ? "" : defaultAddressInfo.getZone_name())
                    + (Util.isEmpty(defaultAddressInfo.getAddress()) ? "" : defaultAddressInfo.getAddress());
            addressTxtView.setText("收货地址：" + fullAddress);
            int globalBuysVerifyType = getIdentityCardInfoInt();
            if (isHasOutSeaGoods() && globalBuysVerifyType != 0) {
                idCardLinLay.setVisibility(View.VISIBLE);
                String idNameInfo;
                if (Util.isEmpty(defaultAddressInfo.getId_num())) {
                    idCardLabelTxtView.setTextColor(getResources().getColor(R.color.ok_btn_color));
                    idCardTxtView.setTextColor(getResources().getColor(R.color.ok_btn_color));
                    idCardTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));
                    idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.next_img), null);
                    idNameInfo = NOT_WRITE_TXT;
                    idCardTxtView.setText(idNameInfo);
                } else {
                    idCardTxtView.setText(defaultAddressInfo.getCodeIdName());
                    idCardLabelTxtView.setTextColor(getResources().getColor(R.color.text_color));
                    idCardTxtView.setTextColor(getResources().getColor(R.color.text_color));
                    idCardTxtView.setCompoundDrawablePadding(0);
                    idCardTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            null, null);
                }

                if (globalBuysVerifyType == 2) {
                    idCardPhotoLinLay.setVisibility(View.VISIBLE);
                    String infoStr;
                    boolean isHasUploadIdPhoto = !Util.isEmpty(defaultAddressInfo.getIDPhotoFront()) && !Util.isEmpty(defaultAddressInfo.getIDPhotoBack());
                    if (isHasUploadIdPhoto) {
                        idCardPhotoLabelTxtView.setTextColor(getResources().getColor(R.color.text_color));
                        infoStr = "已上传";
                        idCardPhotoTxtView.setText(infoStr);
                        idCardPhotoTxtView.setTextColor(getResources().getColor(R.color.text_color));
                        idCardPhotoTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));
                        idCardPhotoTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.upload_img), null);
                    } else {
                        idCardPhotoLabelTxtView.setTextColor(getResources().getColor(R.color.ok_btn_color));
                        infoStr = NOT_UPLOAD_TXT;
                        idCardPhotoTxtView.setText(infoStr);
                        idCardPhotoTxtView.setTextColor(getResources().getColor(R.color.ok_btn_color));
                        idCardPhotoTxtView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));
                        idCardPhotoTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.next_img), null);
                    }
                } else {
                    idCardPhotoLinLay.setVisibility(View.GONE);
                }
            } else {
                idCardLinLay.setVisibility(View.GONE);
                idCardPhotoLinLay.setVisibility(View.GONE);
            }
        }
    }

    private boolean isHasOutSeaGoods() {
        // Returns on the first overseas goods; this decides the ID rows, the checks in
        // requestOrderAdd and which address screen opens.
        if (cartShopOrderList != null && cartShopOrderList.size() != 0) {
            for (CartShopOrder cartShopOrder : cartShopOrderList) {
                if (cartShopOrder.getDetails() != null && cartShopOrder.getDetails().size() != 0) {
                    for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
                        if (cartShopGoods.isSeaGoods()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private int getIdentityCardInfoInt() {
        // The strictest level across orders, 0 when there are none. Example: levels 0, 2, 1 give
        // 2, which also shows the photo row.
        int maxInfoInt = 0;
        if (cartShopOrderList != null && cartShopOrderList.size() != 0) {
            for (CartShopOrder cartShopOrder : cartShopOrderList) {
                maxInfoInt = Math.max(maxInfoInt, cartShopOrder.getIdentityCardInfoInt());
            }
        }
        return maxInfoInt;
    }

    /**
     * 是否包含夺宝订单
     */
    private boolean isIndiana() {
        // True as soon as one order is of the indiana type; this sets the title and the success
        // routing in refreshUI.
        if (cartShopOrderList != null && cartShopOrderList.size() != 0) {
            for (CartShopOrder cartShopOrder : cartShopOrderList) {
                if (cartShopOrder.isIndianaOrderType()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void switchAddressStatus() {
        // Whenever an address is set its panel is redrawn as well, so the ID rows follow the
        // current address.
        if (defaultAddressInfo != null) {
            addressInfoReLay.setVisibility(View.VISIBLE);
            noAddressInfoReLay.setVisibility(View.GONE);
            initDefaultAddress();
        } else {
            addressInfoReLay.setVisibility(View.GONE);
            noAddressInfoReLay.setVisibility(View.VISIBLE);
        }
    }

    private void switchInDeliveryRangeStatus() {
        // The button is disabled only when no goods at all is in range; a partial range is handled
        // by the tip dialog at submit. The "disable" tag is what okClick checks, so the tag and
        // the enabled flags must change together.
        if (isAllWpGoodsNoInDeliveryRange(null)) {
            notDeliveryAreaLinLay.setVisibility(View.VISIBLE);
            okBtn.setBackgroundColor(getResources().getColor(R.color.not_clickable_btn_background));
            okBtn.setTextColor(getResources().getColor(R.color.not_clickable_btn_text_color));
            okBtn.setEnabled(false);
            okBtn.setClickable(false);
            okBtn.setTag("disable");
        } else {
            notDeliveryAreaLinLay.setVisibility(View.GONE);
            okBtn.setBackgroundColor(getResources().getColor(R.color.clickable_btn_background));
            okBtn.setTextColor(getResources().getColor(R.color.clickable_btn_text_color));
            okBtn.setEnabled(true);
            okBtn.setClickable(true);
            okBtn.setTag(null);
        }
    }

    private void showNotInDeliveryGoodsTipDialog(List<CartShopGoods> notInDeliveryGoodsList) {
        // Lists the out-of-range goods; the positive button submits the rest through
        // orderAddJudge, which drops those goods, and the negative one only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmOrderActivity.this);
        View dialogView = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.delivery_range_goods_list, null);
        builder.setView(dialogView);
        ListView deliveryRangeGoodsListView = (ListView) dialogView.findViewById(R.id.delivery_range_goods_list_view);
        DeliveryRangeGoodsListAdapter deliveryRangeGoodsListAdapter = new DeliveryRangeGoodsListAdapter(ConfirmOrderActivity.this);
        deliveryRangeGoodsListAdapter.getDataList().addAll(notInDeliveryGoodsList);
        deliveryRangeGoodsListView.setAdapter(deliveryRangeGoodsListAdapter);
        builder.setNegativeButton("再逛逛", null);
        builder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderAddJudge();
            }
        });
        builder.show();
    }

    public void modifyAddressClick() {
        // With overseas goods the address opens in the editor with the verification level, so ID
        // data can be entered; otherwise the chooser opens. Both use the choose code, so
        // onActivityResult handles them the same way.
        if (isHasOutSeaGoods()) {
            EditAddressActivity.startActivityForResultById(this, defaultAddressInfo, getIdentityCardInfoInt(), CHOOSE_ADDRESS_REQUEST_CODE);
        } else {
            ChooseAddressActivity.startActivityFromOrderListPage(this, defaultAddressInfo, CHOOSE_ADDRESS_REQUEST_CODE);
        }
    }

    public void createAddressClick() {
        // The verification level is passed so the creation screen can ask for ID data the orders
        // need.
        CreateAddressActivity.startActivityForResult(this, getIdentityCardInfoInt(), CREATE_ADDRESS_REQUEST_CODE);
    }

    public void okClick() {
        // A non-empty tag means switchInDeliveryRangeStatus disabled the button, so the press is
        // ignored even if the click still arrives.
        if (!Util.isEmpty(okBtn.getTag())) {
            return;
        }
        if (defaultAddressInfo == null) {
            createAddressClick();
        } else {
            IStatistics.getInstance(this).pageStatistic("orderconfirm",
                    "confirm", "tap");
            List<CartShopGoods> notInDeliveryGoodsList = new ArrayList<>();
            // The return value is ignored; only the collected list matters. Any out-of-range goods
            // opens the tip dialog first, otherwise the order goes straight to orderAddJudge.
            isAllWpGoodsNoInDeliveryRange(notInDeliveryGoodsList);
            if (notInDeliveryGoodsList.size() != 0) {
                showNotInDeliveryGoodsTipDialog(notInDeliveryGoodsList);
            } else {
                orderAddJudge();
            }
        }
    }

    protected void back() {
        // The back view and the hardware back key both go through this method.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() finishes the screen, and the event then still goes on to the base class handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One dialog is reused with new content each time. Picking a coupon unselects the other stored
     * coupons by sn, then stores the picked coupon sn and asks for coupon amounts again.
     */
    final void showShopCoupon(final CartShopOrder cartShopOrder) {
        if (dialog == null) {
            dialog = new Dialog(ConfirmOrderActivity.this, R.style.dialog_bottom_to_up_anim);
        }

        // The list and adapter are built fresh on each call, so the sheet shows the order's
        // current coupons and selection.
        View view = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.cart_child_shop_coupon, null);
        ListView cart_child_list_view = (ListView) view.findViewById(R.id.cart_child_list_view);
        final ShopCouponAdapter couponAdapter = new ShopCouponAdapter(ConfirmOrderActivity.this);
        couponAdapter.getDataList().addAll(cartShopOrder.getShop_coupons_list());
        couponAdapter.setSelectedList(cartShopOrder.getSelected_shop_coupons());
        cart_child_list_view.setAdapter(couponAdapter);

        cart_child_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopCoupon shopCoupon = couponAdapter.getItem(position);
                // After the tapped coupon is marked, any other coupon whose sn is in the stored
                // selection is unmarked; the tapped sn is skipped, so tapping the chosen coupon
                // keeps it marked.
                shopCoupon.setSelected(true);
                if (!(couponAdapter.getSelectedList() == null || couponAdapter.getSelectedList().size() == 0)) {
                    for (String index : couponAdapter.getSelectedList()) {
                        if (!Util.isEmpty(index) && !index.equals(shopCoupon.getSn())) {
                            // The stored selected value is a coupon sn.
                            for (ShopCoupon coupon : couponAdapter.getDataList()) {
                                if (index.equals(coupon.getSn())) {
                                    coupon.setSelected(false);
                                }
                            }
                        }
                    }
                }
                // The selection is cut down to the tapped sn alone, so at most one shop coupon is
                // chosen for each order.
                couponAdapter.getSelectedList().clear();
                couponAdapter.getSelectedList().add(shopCoupon.getSn());


                cartShopOrder.setSelected_shop_coupons(couponAdapter.getSelectedList());
                dialog.dismiss();
                // The new choice changes coupon amounts, so the cart request runs again and its
                // response rebuilds the cards with the server values.
                requestCartOrder();
            }
        });

        Button shop_coupon_cancle = (Button) view.findViewById(R.id.shop_coupon_cancle);
        shop_coupon_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Shown at the bottom at full width, with the decor padding removed so the sheet reaches
        // the screen edges.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * 运费视图与所属订单的对应关系
     */
    final class ShipmentHolder {
        /**
         * The order whose freight is shown, the clickable freight row, the freight text and the
         * card total, all redrawn together by switchShipmentView.
         */
        CartShopOrder order;
        RelativeLayout layout;
        TextView freightView;
        MoneyTextView totalPriceView;

        ShipmentHolder(CartShopOrder order, RelativeLayout layout, TextView freightView, MoneyTextView totalPriceView) {
            this.order = order;
            this.layout = layout;
            this.freightView = freightView;
            this.totalPriceView = totalPriceView;
        }
    }


}
