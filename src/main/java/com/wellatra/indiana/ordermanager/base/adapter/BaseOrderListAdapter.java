/*
 * Renders one list row per OrderInfo, with product rows, order text and a bar of action buttons
 * whose set depends on the order. getView reuses or inflates a row, caches its child views in an
 * OrderItemHolder, and keeps three position-aware click listeners on the row. It then calls
 * switchOrderStatus, addProductView and initTxt in that order. Subclasses supply the button list,
 * product views, text and the response to button clicks. The empty click hooks let them react to
 * taps on the buyer area, the goods area or the whole row.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.LogisticsInfoActivity;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.PhoneUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoneyTextView;
import com.wellatra.indiana.view.ShopWithLabelView;

import java.util.List;

public abstract class BaseOrderListAdapter extends CustomBaseAdapter<OrderInfo> {
    /**
     * Label texts kept as constants for subclasses to use in dialogs or buttons; they are not read
     * in this class.
     */
    protected final String ONLINE_ADVISORY_TXT = "在线咨询";
    protected final String CALL_PHONE_TXT = "拨打电话";
    protected final String CANCEL_TXT = "取消";
    // 商家订单 list start
    protected final String CLOSE_ORDER = "closeOrder";// 关闭订单1
    protected final String MODIFY_SHIPPING = "modifyShipping";// 修改运费2
    protected final String MODIFY_CONSIGNEE_INFO = "modifyConsigneeInfo";// 修改收货人信息2

    protected final String MODIFY_PRICE = "modifyPrice";// 修改价格2

    protected final String DELIVERY = "delivery";// 发货 3

    protected final String CONTACT_VENDOR = "contactVendor";// 联系商家 3
    protected final String CONTACT_CUSTOMER_SERVICE = "contactCustomerService";// 联系人客服3
    protected final String LOGISTICS = "logistics";// 查看物流 3
    protected final String WITHOUT_LOGISTICS = "withoutLogistics";// 无需物流4

    protected final String DELETE_ORDER = "deleteOrder";// 删除订单4

    protected final String REJECT_APPLICATIONS = "rejectApplications";// 拒绝申请3
    protected final String CONFIRM_REFUND = "confirmRefund";// 确认退款2
    protected final String AGREE_REFUND = "agreeRefund";// 同意退款2
    protected final String TIP_RETURN = "tipReturn";// 提醒退货3
    protected final String TIP_SHIPMENT = "tipShipment";// 提醒发货3
    protected final String CANCEL_ORDER = "cancelOrder";// 取消订单4
    // 商家订单 list end
    protected final String PAYMENT = "payment"; // 付款
    protected final String UPLOAD_ID_INFO = "uploadIdInfo"; // 上传身份证
    protected final String EVALUATION = "evaluation";// 评价 4
    protected final String FILL_BASK = "fillBask";// 晒单 2
    protected final String EXTEND_RECEIPT = "extendReceipt";// 延长收货 2
    protected final String CONFIRM_RECEIPT = "confirmReceipt";// 确认收货 2
    protected final String CANCEL_REFUND = "cancelRefund";// 取消退款 3
    protected final String REFUND_RETURN = "refundReturn";// 退货退款 2
    protected final String DELETE_REFUND = "deleteRefund";// 删除退款4
    protected final String GROUPBUY_DETAILS = "groupbuyDetails";// 待拼团详情 2
    protected final String APPEND_COMMENT = "appendComment";// 追评 3
    /**
     * The size and color fields below are filled once in init from the current context and then
     * only read.
     */
    protected int buttonWidth;//底部按钮的宽度
    protected  int button4Width;//一行4个按钮时 每个按钮的宽度
    protected int buttonWidthSmall;//底部小号按钮的宽度
    protected float productNameTxtSize;//商品名字的字体尺寸
    protected float productInfoTxtSize;//商品属性信息的字体尺寸
    protected int btnTxtSizeSmall;  //底部小号按钮的文字尺寸
    protected int screenWidth;//屏幕宽度
    protected int dp35px;
    protected int dp110px;
    protected int dp12px;
    protected int dp10px;
    protected int dp7px;
    protected int grey2;//字体颜色之一
    protected int red2;//字体颜色之一
    protected int commonLineColor;
    /**
     * Both constructors hand the host to the superclass first, so init can read the inherited
     * context.
     */
    public BaseOrderListAdapter(Activity act) {
        super(act);
        init();
    }

    public BaseOrderListAdapter(Fragment fragment) {
        super(fragment);
        init();
    }
    /**
     * Converts the fixed dp sizes to pixels for this device and loads the three colors, once per
     * adapter rather than once per row.
     */
    private void init(){

        screenWidth = Util.getScreenWidth(context);
        dp35px = DensityUtil.dpTopx(context, 34);
        dp110px = DensityUtil.dp2px(context, 102);
        dp12px = DensityUtil.dp2px(context, 15);
        btnTxtSizeSmall = DensityUtil.dp2px(context, 14);
        dp10px = DensityUtil.dp2px(context, 10);
        dp7px = DensityUtil.dp2px(context, 7);
        buttonWidth = DensityUtil.dp2px(context, 94);
        buttonWidthSmall = DensityUtil.dp2px(context, 74);
        // The dp value is first turned into pixels and then into an sp number, because these sizes
        // are later applied as sp text sizes.
        productNameTxtSize = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 15));
        productInfoTxtSize = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 14));
        grey2 = context.getResources().getColor(R.color.grey2);
        red2 = context.getResources().getColor(R.color.red2);
        commonLineColor = context.getResources().getColor(R.color.common_line_color);

        // Four equal widths from the screen width minus a fixed 30 px and two dp10px side gaps;
        // for a 1080 px screen with dp10px of 30 this gives (1080 - 30 - 60) / 4 = 247 px per
        // button.
        button4Width = (Util.getScreenWidth(context) - 30 - dp10px*2) / 4;
    }

    /**
     * The listeners are created once per inflated row and stored as keyed tags, so recycled rows
     * reuse them and only their position changes.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        OrderItemHolder holder;
        BuyerClickListener buyerClickListener;
        OrderClickListener OrderClickListener;
        GoodsClickListener goodsClickListener;
        if (view == null) {
            holder = new OrderItemHolder();
            buyerClickListener = new BuyerClickListener();
            OrderClickListener = new OrderClickListener();
            goodsClickListener = new GoodsClickListener();
            // Inflated without a parent, so the row's own root layout parameters are not applied
            // from the list.
            view = inflater.inflate(R.layout.adapter_order_item, null);

            holder.buyerArrowImgView = (ImageView) view.findViewById(R.id.buyerArrowImgView);
            holder.buyersLabelTxtView = (TextView) view.findViewById(R.id.buyersLabelTxtView);
            holder.receiverNameTxtView = (TextView) view.findViewById(R.id.receiverNameTxtView);
            holder.orderStatusTxtView = (TextView) view.findViewById(R.id.orderStatusTxtView);
            holder.actuallyPaidLabelTxtView = (TextView) view.findViewById(R.id.actuallyPaidLabelTxtView);
            holder.actuallyPaidTxtView = (TextView) view.findViewById(R.id.actuallyPaidTxtView);
            holder.freightTxtView = (TextView) view.findViewById(R.id.freightTxtView);
            holder.totalLabelTxtView = (TextView) view.findViewById(R.id.totalLabelTxtView);
            holder.totalTxtView = (TextView) view.findViewById(R.id.totalTxtView);
            holder.totalGoodsNumTxtView = (TextView) view.findViewById(R.id.totalGoodsNumTxtView);
            holder.shipmentMoneyTxtView = (MoneyTextView) view.findViewById(R.id.shipmentMoneyTxtView);
            holder.buyerTotalMoneyTxtView = (MoneyTextView) view.findViewById(R.id.buyerTotalMoneyTxtView);
            holder.buyerAmountMoneyTxtView = (MoneyTextView) view.findViewById(R.id.buyerAmountMoneyTxtView);
            holder.refundAmountMoneyTxtView = (MoneyTextView) view.findViewById(R.id.refundAmountMoneyTxtView);

            holder.productLinLay = (LinearLayout) view.findViewById(R.id.productLinLay);
            holder.bottomBtnLinLay = (LinearLayout) view.findViewById(R.id.bottomBtnLinLay);

            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.refundInfoRelay = (RelativeLayout) view.findViewById(R.id.refundInfoRelay);
            holder.orderItemReLay = (RelativeLayout) view.findViewById(R.id.orderItemReLay);
            holder.buyerRelayout = (RelativeLayout) view.findViewById(R.id.buyerRelayout);
            holder.actuallyRelay = (RelativeLayout) view.findViewById(R.id.actuallyRelay);
            holder.buyeOrderTxtReLay = (RelativeLayout) view.findViewById(R.id.buyeOrderTxtReLay);
            holder.buyerRefundOrderTxtReLay = (RelativeLayout) view.findViewById(R.id.buyerRefundOrderTxtReLay);

            holder.amountTxtView = (TextView) view.findViewById(R.id.amountTxtView);
            holder.refundBalanceTxtView = (TextView) view.findViewById(R.id.refundBalanceTxtView);
            holder.shopWithLabelView = (ShopWithLabelView) view.findViewById(R.id.shopWithLabelView);
            holder.buyerLineView= view.findViewById(R.id.buyerLineView);

            holder.buyerRelayout.setOnClickListener(buyerClickListener);
            holder.productLinLay.setOnClickListener(goodsClickListener);
            view.setOnClickListener(OrderClickListener);

            // The holder goes in the plain tag; each listener is stored under a view id as key.
            // Android accepts only resource ids as keys for keyed tags, so these R.id values are
            // valid.
            view.setTag(holder);//用绑定缓存类
            view.setTag(holder.buyerRelayout.getId(), buyerClickListener);
            view.setTag(holder.orderItemReLay.getId(), OrderClickListener);
            view.setTag(holder.productLinLay.getId(), goodsClickListener);
        } else {
            // On reuse the same three keys retrieve the listeners created when this row was first
            // inflated.
            holder = (OrderItemHolder) view.getTag();
            buyerClickListener = (BuyerClickListener) view.getTag(holder.buyerRelayout.getId());
            OrderClickListener = (OrderClickListener) view.getTag(holder.orderItemReLay.getId());
            goodsClickListener = (GoodsClickListener) view.getTag(holder.productLinLay.getId());
        }
        OrderInfo orderInfo = dataList.get(position);
        // The spinner shows while this order has a request in flight; INVISIBLE rather than GONE
        // keeps the row layout from shifting.
        if(orderInfo.isRequesting()){
            holder.progressBar.setVisibility(View.VISIBLE);
        }else{
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        holder.productLinLay.setOnClickListener(goodsClickListener);

        // A recycled row may now show a different item, so every listener gets the current
        // position before any click can reach it.
        buyerClickListener.setPosition(position);
        OrderClickListener.setPosition(position);
        goodsClickListener.setPosition(position);

        // Buttons and status are set before products and text, which is the order the subclass
        // hooks are called in.
        switchOrderStatus(holder, position);
        addProductView(holder.productLinLay, orderInfo, position);
        initTxt(holder, orderInfo, position);
        return view;
    }



    /**
     * 添加底部按钮及背景和点击事件
     */
    public void switchOrderStatus(final TextView orderStatusView, final ProgressBar progressBar, final LinearLayout bottomBtnLayout) {
        // The status view may be null, so a detached TextView receives any status text and nothing
        // on screen changes.
        TextView orderStatusViewtt =  (orderStatusView==null?new TextView(context):orderStatusView);
        // A temporary holder with just three fields lets callers outside a list row reuse the same
        // button logic. Its other fields stay null, so the orderItemReLay padding branches are
        // skipped.
        OrderItemHolder orderItemHolder = new OrderItemHolder();
        orderItemHolder.orderStatusTxtView = orderStatusViewtt;
        orderItemHolder.progressBar = progressBar;
        orderItemHolder.bottomBtnLinLay = bottomBtnLayout;
        // Position 0 is passed because this path has no row position of its own.
        switchOrderStatus(orderItemHolder, 0);
    }
    protected void switchOrderStatus(final OrderItemHolder holder, final int position) {


        // A recycled row still holds the previous item's buttons, so they are cleared before the
        // new list is built.
        holder.bottomBtnLinLay.removeAllViews();
        final List<BottomButton> buttonList = getBottomBtnObjAndSwitchStatus(holder, position);
        // With no buttons, whether the list is null or empty, the bar is hidden and the row loses
        // its bottom padding, so no blank strip remains.
        if (buttonList == null || buttonList.size() == 0) {
            holder.bottomBtnLinLay.setVisibility(View.GONE);
            if (holder.orderItemReLay != null) {
                holder.orderItemReLay.setPadding(0, 0, 0, 0);
            }
            return;
        }
        holder.bottomBtnLinLay.setVisibility(View.VISIBLE);
        if (holder.orderItemReLay != null) {
            // The bottom padding of R.dimen.dp10 is added only when a button bar is visible.
            holder.orderItemReLay.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp10));
        }
        addBottomBtnView(holder.progressBar, holder.bottomBtnLinLay, buttonList, position);
    }

    /**
     * 得到底部按钮配置对象，并根据订单状态 刷新的状态。 原因底部按钮改变 也会修改订单状态
     */
    abstract protected List<BottomButton> getBottomBtnObjAndSwitchStatus(OrderItemHolder holder, final int position);

    /**
     * Fills the row's text fields for the given order. It is called last in getView, after the
     * buttons and products.
     */
    abstract protected void initTxt(OrderItemHolder holder, final OrderInfo orderInfo, final int position);

    /**
     * 填充商品视图
     */
    abstract protected void addProductView(LinearLayout productLinLay, OrderInfo orderInfo, final int position);
    /**
     * Convenience form for callers without a list position; it passes 0.
     */
    public void addProductView(LinearLayout productLinLay, OrderInfo orderInfo){
        addProductView(productLinLay, orderInfo, 0);
    }

    /**
     * Called when the whole row is tapped; the default does nothing.
     */
    protected void orderDetailClick(int position) {

    }

    /**
     * Called when the buyer area is tapped; the default does nothing.
     */
    protected void receiverClick(int position) {

    }

    /**
     * Called when the products area is tapped; the default does nothing.
     */
    protected void goodsAreaClick(int position) {

    }

    /**
     * 点击底部按钮
     */
    protected abstract void bottomClick(BottomButton bottomBtn, int position, ProgressBar progressBar);

    /**
     * 检查是否包含正在退款的商品
     */
    protected boolean isContainRefundingGoods(final int position) {
        // Returns false for null or empty detail lists. Details without refund info are skipped,
        // and the first detail whose refund is confirmed returns true.
        OrderInfo orderInfo = dataList.get(position);
        if (orderInfo.getOrder_details() == null || orderInfo.getOrder_details().size() == 0) {
            return false;
        }
        for (OrderDetail orderDetail : orderInfo.getOrder_details()) {
            if (orderDetail.getRefund_info() == null) {
                continue;
            }
            if (orderDetail.getRefund_info().isBeConfirmed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加底部按钮
     *
     * @param buttonList 要添加的按钮列表
     */
    private void addBottomBtnView(final ProgressBar progressBar, final LinearLayout bottomBtnLayout, final List<BottomButton> buttonList, final int position) {
        if (buttonList != null) {
            // Each button gets the quarter-width value as both its minimum and its layout width,
            // so four fit on one line.
            int buttonWidthtt = button4Width;
            int text = btnTxtSizeSmall;
            for (final BottomButton bottomBtn : buttonList) {
                Button button = new Button(context);
                button.setPadding(5, 0, 5, 0);
                button.setGravity(Gravity.CENTER);
                // The size is already in pixels, so COMPLEX_UNIT_PX stops Android from scaling it
                // again.
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
                button.setMinWidth(buttonWidthtt);
                // A textColorRes of -1 marks a button with no color resource; it falls back to
                // plain black text.
                if (bottomBtn.textColorRes == -1) {
                    button.setTextColor(Color.BLACK);
                } else {
                    button.setTextColor(context.getResources().getColorStateList(bottomBtn.textColorRes));
                }
                button.setBackgroundResource(bottomBtn.backgroundRes);
                button.setText(bottomBtn.text);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidthtt, dp35px);
                // The 10 here is in raw pixels, unlike the dp-converted sizes above.
                params.leftMargin = 10;
                button.setLayoutParams(params);

                bottomBtnLayout.addView(button);
                // Each button gets its own listener holding its BottomButton and row position, so
                // a tap reports exactly which action was chosen.
                button.setOnClickListener(new BottomButtonClickListener(bottomBtn, position, progressBar));
            }
        }
    }

    /**
     * 拨打电话
     */
    public void callPhone(String mobile) {
        // An empty number returns early, so no dial or SMS screen is opened.
        if (Util.isEmpty(mobile)) {
            return;
        }
        PhoneUtil.callPhoneDial(context, mobile);
    }
    /**
     * 发短信
     */
    public void sendSms(String mobile) {
        if (Util.isEmpty(mobile)) {
            return;
        }
        PhoneUtil.sendSms(context, mobile);
    }

    /**
     * 查看物流
     */
    protected void logistics(int position) {
        // When the adapter was built from a fragment, the logistics screen is started through that
        // fragment; otherwise the context is used.
        if (fragment != null) {
            LogisticsInfoActivity.startActivityFromBuyer(fragment, dataList.get(position));
        } else {
            LogisticsInfoActivity.startActivityFromBuyer(context, dataList.get(position));
        }
    }

    /**
     * 底部按钮点击事件
     */
    protected class BottomButtonClickListener implements View.OnClickListener {
        private BottomButton bottomBtn;
        private int position;
        private ProgressBar progressBar;

        public BottomButtonClickListener(BottomButton bottomBtn, int position, ProgressBar progressBar) {
            this.bottomBtn = bottomBtn;
            this.position = position;
            this.progressBar = progressBar;
        }

        @Override
        public void onClick(View v) {
            // Hands the row's spinner to the subclass, which can show progress while the action
            // runs.
            bottomClick(bottomBtn, position, progressBar);
        }

    }

    /**
     * getView fills every view field, while the public switchOrderStatus sets only the status
     * text, progress bar and button bar.
     */
    protected class OrderItemHolder {
        public TextView orderStatusTxtView;
        public TextView receiverNameTxtView;//收货人姓名
        public MoneyTextView shipmentMoneyTxtView;//总计
        public TextView totalTxtView;//总计 标题
        public TextView actuallyPaidTxtView;//实付 标题
        public TextView totalLabelTxtView;// 买家答应付款 标题
        public MoneyTextView buyerAmountMoneyTxtView;// 买家答应付款 标题
        public MoneyTextView refundAmountMoneyTxtView;// 退款金额退款详情使用
        public TextView amountTxtView;// 买家答应付款 标题
        public MoneyTextView buyerTotalMoneyTxtView;
        public TextView buyersLabelTxtView;
        public TextView freightTxtView;// 运费
        public TextView refundBalanceTxtView;//退款详情 退款说明
        public ImageView buyerArrowImgView;
        public TextView actuallyPaidLabelTxtView;// 实付 label
        public TextView totalGoodsNumTxtView;//共total_qty件商品
        public RelativeLayout refundInfoRelay;// 退款

        public RelativeLayout orderItemReLay;//整个订单项的相对布局
        public RelativeLayout buyerRelayout;//头部 买家信息
        public RelativeLayout actuallyRelay;//实付 标题所在的相对布局RelativeLayout
        public RelativeLayout buyeOrderTxtReLay;//买家相对布局
        public RelativeLayout buyerRefundOrderTxtReLay;//买家退款相对布局

        public LinearLayout productLinLay;//商品列表父布局
        public LinearLayout bottomBtnLinLay;//底部按钮父布局
        public ProgressBar progressBar;//进度条
        public ShopWithLabelView shopWithLabelView;
        public View buyerLineView;// 买家、退款详情下面的分割线

        public OrderItemHolder() {
        }
    }

    /**
     * 买家信息区域监听器
     */
    protected class BuyerClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int positionTmp) {
            position = positionTmp;
        }

        @Override
        public void onClick(View v) {
            receiverClick(position);
        }
    }

    /**
     * 整个点击区域监听器
     */
    protected class OrderClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int positionTmp) {
            position = positionTmp;
        }

        @Override
        public void onClick(View v) {
            // Routes to receiverClick only if attached to the buyer area. In getView it sits on
            // the row root, so taps there go to orderDetailClick.
            if (v.getId() == R.id.buyerRelayout) {
                receiverClick(position);
            } else {
                orderDetailClick(position);
            }
        }
    }

    /**
     * 商品区域监听器
     */
    protected class GoodsClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int positionTmp) {
            position = positionTmp;
        }

        @Override
        public void onClick(View v) {
            goodsAreaClick(position);
        }
    }
}
