/*
 * Renders each order of a list as one row holding products, totals, status and right-aligned rows
 * of action buttons, and leaves the order-specific content to subclasses. getView inflates or
 * recycles a row, keeps its views in a ViewHolder and its three click listeners as tags on the
 * row, points those listeners at the current position, then calls switchOrderStatus,
 * addProductView and initTxt in that order. switchOrderStatus asks the subclass for the row's
 * BottomButton list, and addBottomBtnView lays it out as rows of getButtonColumn buttons. The
 * pixel sizes and colours used while laying out are read once by init, which both constructors
 * call.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.ordermanager.LogisticsInfoActivity;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.ShopWithLabelView;

import java.util.List;

/**
 * 商品清单渲染工具
 */
public abstract class BaseOrderListAdapter extends CustomBaseAdapter<OrderInfo> {
    /**
     * 在线咨询
     */
    protected final String ONLINE_ADVISORY_TXT = "在线咨询";
    /**
     * 拨打电话
     */
    protected final String CALL_PHONE_TXT = "拨打电话";
    /**
     * 取消
     */
    protected final String CANCEL_TXT = "取消";

    /**
     * Pixel sizes and colours below are filled once by init at construction and are shared by
     * every row this adapter builds.
     */
    protected int buttonWidth;
    protected int button4Width;
    protected int buttonWidthSmall;
    protected int dp35px, dp110px, dp12px;
    @Deprecated
    protected int dp10px;
    protected int btnTxtSizeSmall;
    protected int screenWidth;
    protected int dp7px, dp10pxRes;
    protected int grey2, red2, commonLineColor;
    protected float productNameTxtSize, productInfoTxtSize;


    /**
     * request action
     */
    protected final String CLOSE_ORDER = "closeOrder";
    /**
     * Values for BottomButton.action, one per operation a bottom button can stand for; subclasses
     * choose them when building their button lists.
     */
    protected final String MODIFY_SHIPPING = "modifyShipping";
    protected final String MODIFY_CONSIGNEE_INFO = "modifyConsigneeInfo";
    protected final String MODIFY_PRICE = "modifyPrice";
    protected final String DELIVERY = "delivery";
    protected final String CONTACT_VENDOR = "contactVendor";
    protected final String CONTACT_CUSTOMER_SERVICE = "contactCustomerService";
    protected final String LOGISTICS = "logistics";
    protected final String WITHOUT_LOGISTICS = "withoutLogistics";
    protected final String DELETE_ORDER = "deleteOrder";
    protected final String REJECT_APPLICATIONS = "rejectApplications";
    protected final String CONFIRM_REFUND = "confirmRefund";
    protected final String AGREE_REFUND = "agreeRefund";
    protected final String TIP_RETURN = "tipReturn";
    protected final String TIP_SHIPMENT = "tipShipment";
    protected final String CANCEL_ORDER = "cancelOrder";
    protected final String PAYMENT = "payment";
    protected final String UPLOAD_ID_INFO = "uploadIdInfo";
    protected final String EVALUATION = "evaluation";
    protected final String FILL_BASK = "fillBask";
    protected final String EXTEND_RECEIPT = "extendReceipt";
    protected final String CONFIRM_RECEIPT = "confirmReceipt";
    protected final String CANCEL_REFUND = "cancelRefund";
    protected final String REFUND_RETURN = "refundReturn";
    protected final String DELETE_REFUND = "deleteRefund";

    protected final String GROUPBUY_DETAILS = "groupbuyDetails";
    protected final String APPEND_COMMENT = "appendComment";

    protected final String THE_WINNERS = "theWinners";


    /**
     * Both constructors call init after the superclass has set up the context, because init reads
     * screen size, dimensions and colours from that context.
     */
    public BaseOrderListAdapter(Activity activity) {
        super(activity);
        init();
    }

    public BaseOrderListAdapter(Fragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Each dp value is turned into pixels for the current screen density, so later layout code can
     * pass plain pixel ints to views.
     */
    private void init() {
        screenWidth = Util.getScreenWidth(context);
        dp35px = DensityUtil.dpTopx(context, 35);
        dp110px = DensityUtil.dp2px(context, 90);
        dp12px = DensityUtil.dp2px(context, 15);
        btnTxtSizeSmall = DensityUtil.dp2px(context, 14);
        dp10px = DensityUtil.dp2px(context, 5);
        dp7px = DensityUtil.dp2px(context, 7);
        buttonWidth = DensityUtil.dp2px(context, 94);
        buttonWidthSmall = DensityUtil.dp2px(context, 74);
        productNameTxtSize = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 15));
        productInfoTxtSize = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 14));

        grey2 = ContextCompat.getColor(context, R.color.grey2);
        red2 = ContextCompat.getColor(context, R.color.red11);
        commonLineColor = ContextCompat.getColor(context, R.color.common_line_color);

        dp10pxRes = context.getResources().getDimensionPixelOffset(R.dimen.dp10);
        // Width of one bottom button, set so that four fit across the screen after 30 px and two
        // dp10 margins. With a 1080 px screen and dp10pxRes of 30 this gives (1080 - 30 - 60) / 4
        // = 247 px, with the remainder dropped by integer division. addBottomBtnView uses this
        // width whatever getButtonColumn returns.
        button4Width = (Util.getScreenWidth(context) - 30 - 2 * dp10pxRes) / 4;
    }

    /**
     * Binds the order at position into a row view, creating the row only when no recycled view is
     * given.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ReceiverClickListener receiverClickListener;
        OrderDetailClickListener orderDetailClickListener;
        GoodsAreaClickListener goodsAreaClickListener;
        // A new row gets its views looked up once, and a fresh set of listeners that stay with
        // this row view for its whole life.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            receiverClickListener = new ReceiverClickListener();
            orderDetailClickListener = new OrderDetailClickListener();
            goodsAreaClickListener = new GoodsAreaClickListener();

            convertView = inflater.inflate(R.layout.adapter_order_item, null);

            viewHolder.buyerArrowImgView = (ImageView) convertView
                    .findViewById(R.id.buyerArrowImgView);
            viewHolder.buyersLabelTxtView = (TextView) convertView
                    .findViewById(R.id.buyersLabelTxtView);
            viewHolder.receiverNameTxtView = (TextView) convertView
                    .findViewById(R.id.receiverNameTxtView);
            viewHolder.orderStatusTxtView = (TextView) convertView
                    .findViewById(R.id.orderStatusTxtView);
            viewHolder.actuallyPaidLabelTxtView = (TextView) convertView
                    .findViewById(R.id.actuallyPaidLabelTxtView);
            viewHolder.actuallyPaidTxtView = (TextView) convertView
                    .findViewById(R.id.actuallyPaidTxtView);
            viewHolder.freightTxtView = (TextView) convertView
                    .findViewById(R.id.freightTxtView);
            viewHolder.totalLabelTxtView = (TextView) convertView
                    .findViewById(R.id.totalLabelTxtView);
            viewHolder.totalTxtView = (TextView) convertView
                    .findViewById(R.id.totalTxtView);
            viewHolder.totalGoodsNumTxtView = (TextView) convertView
                    .findViewById(R.id.totalGoodsNumTxtView);
            viewHolder.shipmentMoneyTxtView = (MoneyTextView) convertView
                    .findViewById(R.id.shipmentMoneyTxtView);
            viewHolder.buyerTotalMoneyTxtView = (MoneyTextView) convertView
                    .findViewById(R.id.buyerTotalMoneyTxtView);
            viewHolder.buyerAmountMoneyTxtView = (MoneyTextView) convertView
                    .findViewById(R.id.buyerAmountMoneyTxtView);
            viewHolder.refundAmountMoneyTxtView = (MoneyTextView) convertView
                    .findViewById(R.id.refundAmountMoneyTxtView);
            viewHolder.productLinLay = (LinearLayout) convertView
                    .findViewById(R.id.productLinLay);
            viewHolder.bottomBtnLinLay = (LinearLayout) convertView
                    .findViewById(R.id.bottomBtnLinLay);
            viewHolder.bottomBtnFrameLay = (FrameLayout) convertView
                    .findViewById(R.id.bottomBtnFrameLay);
            viewHolder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progressBar);
            viewHolder.refundInfoRelay = (RelativeLayout) convertView
                    .findViewById(R.id.refundInfoRelay);
            viewHolder.orderItemReLay = (RelativeLayout) convertView
                    .findViewById(R.id.orderItemReLay);
            viewHolder.buyerRelayout = (RelativeLayout) convertView
                    .findViewById(R.id.buyerRelayout);
            viewHolder.actuallyRelay = (RelativeLayout) convertView
                    .findViewById(R.id.actuallyRelay);
            viewHolder.buyeOrderTxtReLay = (RelativeLayout) convertView
                    .findViewById(R.id.buyeOrderTxtReLay);
            viewHolder.buyerRefundOrderTxtReLay = (RelativeLayout) convertView
                    .findViewById(R.id.buyerRefundOrderTxtReLay);
            viewHolder.amountTxtView = (TextView) convertView
                    .findViewById(R.id.amountTxtView);
            viewHolder.refundBalanceTxtView = (TextView) convertView
                    .findViewById(R.id.refundBalanceTxtView);
            viewHolder.shopWithLabelView = (ShopWithLabelView) convertView.findViewById(R.id.shopWithLabelView);
            viewHolder.buyerLineView = convertView.findViewById(R.id.buyerLineView);


            viewHolder.buyerRelayout.setOnClickListener(receiverClickListener);
            viewHolder.productLinLay.setOnClickListener(goodsAreaClickListener);
            convertView.setOnClickListener(orderDetailClickListener);

            // The holder is the untagged tag, and each listener is stored under the id of the view
            // it belongs to, so the reuse branch below can get the same instances back from the
            // row.
            convertView.setTag(viewHolder);
            convertView.setTag(viewHolder.buyerRelayout.getId(), receiverClickListener);
            convertView.setTag(viewHolder.orderItemReLay.getId(), orderDetailClickListener);
            convertView.setTag(viewHolder.productLinLay.getId(), goodsAreaClickListener);
        } else {
            // A recycled row hands back the holder and the listeners stored when it was first
            // inflated; their positions are brought up to date further down.
            viewHolder = (ViewHolder) convertView.getTag();
            receiverClickListener = (ReceiverClickListener) convertView.getTag(viewHolder.buyerRelayout.getId());
            orderDetailClickListener = (OrderDetailClickListener) convertView.getTag(viewHolder.orderItemReLay.getId());
            goodsAreaClickListener = (GoodsAreaClickListener) convertView.getTag(viewHolder.productLinLay.getId());
        }

        OrderInfo orderInfo = dataList.get(position);

        // The progress bar is made INVISIBLE rather than GONE when no request is running, so it
        // keeps its space in the layout.
        if (orderInfo.isRequesting()) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressBar.setVisibility(View.INVISIBLE);
        }

        // The first row has no top margin and later rows get the sp14 dimension as a gap; both
        // branches are needed because a recycled view can carry the margin from its previous
        // position.
        if (position == 0) {
            if (viewHolder.orderItemReLay.getLayoutParams() != null
                    && viewHolder.orderItemReLay.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) viewHolder.orderItemReLay.getLayoutParams();
                linearLayout.topMargin = 0;
            }

        } else {
            if (viewHolder.orderItemReLay.getLayoutParams() != null
                    && viewHolder.orderItemReLay.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) viewHolder.orderItemReLay.getLayoutParams();
                linearLayout.topMargin = context.getResources().getDimensionPixelSize(R.dimen.sp14);
            }
        }

        viewHolder.productLinLay.setOnClickListener(goodsAreaClickListener);

        // The listeners are shared by all bindings of this row view, so their stored position must
        // be set on every bind, or a click would report the order the view showed before.
        receiverClickListener.setPosition(position);
        orderDetailClickListener.setPosition(position);
        goodsAreaClickListener.setPosition(position);
        // The button area is built before the product views and texts are filled.
        switchOrderStatus(viewHolder, position);

        addProductView(viewHolder.productLinLay, orderInfo, position);
        initTxt(viewHolder, orderInfo, position);

        return convertView;
    }

    /**
     * Runs the status and bottom-button logic on views outside the list, through a temporary
     * holder that has only these four views set and position 0. A null status view is replaced
     * with a detached TextView, so subclass code can write status text without checking for null;
     * bottomBtnLinLay must not be null, since the next method clears it first.
     */
    public void switchOrderStatus(TextView orderStatusView, final ProgressBar progressBar, final FrameLayout bottomBtnFrameLayout, LinearLayout bottomBtnLinLay) {
        final TextView orderStatusTxtView = orderStatusView == null ? new TextView(context) : orderStatusView;

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.orderStatusTxtView = orderStatusTxtView;
        viewHolder.progressBar = progressBar;

        viewHolder.bottomBtnFrameLay = bottomBtnFrameLayout;
        viewHolder.bottomBtnLinLay = bottomBtnLinLay;

        switchOrderStatus(viewHolder, 0);
    }

    /**
     * Rebuilds the bottom button area of one row from the list the subclass returns for this
     * position.
     */
    protected void switchOrderStatus(ViewHolder viewHolder, int position) {
        // Old button rows are cleared first, so a recycled row never shows buttons of the order it
        // showed before.
        viewHolder.bottomBtnLinLay.removeAllViews();
        // When a frame is present, it is emptied and the button layout is put back as its only
        // child, which also removes the animation images added by the last binding. Taking the
        // layout out of the frame before adding it again matters, because a view that still has a
        // parent cannot be added to another. The layout keeps its params only when they are
        // FrameLayout params, otherwise null is passed.
        if (viewHolder.bottomBtnFrameLay != null) {
            FrameLayout.LayoutParams layoutParams = viewHolder.bottomBtnLinLay.getLayoutParams() == null
                    || !(viewHolder.bottomBtnLinLay.getLayoutParams() instanceof FrameLayout.LayoutParams) ? null
                    : (FrameLayout.LayoutParams) viewHolder.bottomBtnLinLay.getLayoutParams();
            viewHolder.bottomBtnFrameLay.removeAllViews();
            viewHolder.bottomBtnFrameLay.addView(viewHolder.bottomBtnLinLay, layoutParams);
        }

        List<BottomButton> bottomButtonList = getBottomBtnObjAndSwitchStatus(viewHolder, position);
        // With no buttons, the whole button area is hidden and the row loses its bottom padding.
        if (bottomButtonList == null || bottomButtonList.size() == 0) {
            viewHolder.bottomBtnLinLay.setVisibility(View.GONE);
            if (viewHolder.bottomBtnFrameLay != null) {
                viewHolder.bottomBtnFrameLay.setVisibility(View.GONE);
            }

            if (viewHolder.orderItemReLay != null) {
                viewHolder.orderItemReLay.setPadding(0, 0, 0, 0);
            }

        } else {
            viewHolder.bottomBtnLinLay.setVisibility(View.VISIBLE);
            if (viewHolder.bottomBtnFrameLay != null) {
                viewHolder.bottomBtnFrameLay.setVisibility(View.VISIBLE);
            }
            if (viewHolder.orderItemReLay != null) {
                // 增加了按钮之后，底部距离变为10dp
                viewHolder.orderItemReLay.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp10));
            }
            // Buttons are added only in this branch, after the area has been made visible.
            addBottomBtnView(viewHolder.progressBar, viewHolder.bottomBtnFrameLay, viewHolder.bottomBtnLinLay, bottomButtonList, position);
        }
    }

    /**
     * Views of one inflated row, looked up once in getView and reused on every later bind; the
     * holder built by the public switchOrderStatus fills only four of them, leaving the others
     * null.
     */
    class ViewHolder {
        ImageView buyerArrowImgView;
        TextView buyersLabelTxtView;
        TextView receiverNameTxtView;
        TextView orderStatusTxtView;
        TextView actuallyPaidLabelTxtView;
        TextView actuallyPaidTxtView;
        TextView freightTxtView;
        TextView totalLabelTxtView;
        TextView totalTxtView;
        TextView totalGoodsNumTxtView;
        MoneyTextView shipmentMoneyTxtView;
        MoneyTextView buyerTotalMoneyTxtView;
        MoneyTextView buyerAmountMoneyTxtView;
        MoneyTextView refundAmountMoneyTxtView;
        LinearLayout productLinLay;
        LinearLayout bottomBtnLinLay;
        FrameLayout bottomBtnFrameLay;
        ProgressBar progressBar;
        RelativeLayout buyerRelayout;
        RelativeLayout refundInfoRelay;
        RelativeLayout orderItemReLay;
        RelativeLayout actuallyRelay;
        RelativeLayout buyeOrderTxtReLay;
        RelativeLayout buyerRefundOrderTxtReLay;
        TextView amountTxtView;
        TextView refundBalanceTxtView;

        ShopWithLabelView shopWithLabelView;
        View buyerLineView;
    }

    /**
     * 增加商品view
     */
    public void addProductView(LinearLayout container, OrderInfo orderObj) {
        // Public entry that builds product views for an order outside the list, always passing
        // position 0.
        addProductView(container, orderObj, 0);
    }

    /**
     * 增加商品view
     */
    protected abstract void addProductView(LinearLayout container, OrderInfo orderObj, int position);

    /**
     * 增加文本
     */
    protected abstract void initTxt(ViewHolder viewHolder, OrderInfo orderObj, int position);

    /*底部按钮的点击事件*/
    protected abstract void bottomClick(BottomButton bottomButton, int position, ProgressBar progressBar);

    /**
     * 点击订单的某件商品
     */
    protected void goodsAreaClick(int position) {

    }

    /**
     * 点击订单
     */
    protected void orderDetailClick(int position) {

    }

    /**
     * 接受人的点击事件
     */
    protected void receiverClick(int position) {

    }

    /**
     * Holds the position of the order its row shows at present, which getView updates on every
     * bind, and forwards clicks on the product area to goodsAreaClick.
     */
    class GoodsAreaClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            goodsAreaClick(position);
        }
    }

    /**
     * Set on the whole row view; a click anywhere not taken by a child goes to orderDetailClick
     * with the current position.
     */
    class OrderDetailClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            orderDetailClick(position);
        }
    }

    /**
     * Set on the buyer area of the row and forwards clicks to receiverClick with the current
     * position.
     */
    class ReceiverClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            receiverClick(position);
        }
    }


    /*底部按钮的bean*/
    class BottomButton {
        /**
         * Data for one bottom button: label text, background drawable resource, text colour and
         * one of the action strings above.
         */
        public String text;
        public int backgroundRes;
        /**
         * Either -1, which gives black text, or the id of a colour resource loaded as a colour
         * state list.
         */
        public int textColor;
        public String action;
        /**
         * When true and the row has a frame, a 30 dp image view is laid over the button.
         */
        public boolean animated;

        BottomButton(String text, int backgroundRes, int textColor, String action) {
            this.text = text;
            this.backgroundRes = backgroundRes;
            this.textColor = textColor;
            this.action = action;
        }

        /**
         * Returns the same button so it can be chained onto the constructor.
         */
        public BottomButton setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }
    }


    /**
     * 獲取底部按鈕對象
     */
    protected abstract List<BottomButton> getBottomBtnObjAndSwitchStatus(ViewHolder viewHolder, int position);

    /**
     * 获取每一行按钮的数量
     *
     * @return
     */
    protected int getButtonColumn() {
        // Buttons per row; subclasses may override it to change how the list is split into rows.
        return 4;
    }

    /**
     * 添加底部按钮
     */
    private void addBottomBtnView(ProgressBar progressBar, FrameLayout bottomBtnFrameLay, LinearLayout bottomBtnLinLay, List<BottomButton> bottomButtonList, int position) {

        // Lays the buttons out as right-aligned rows, filling each row in list order before
        // starting the next.
        if (null == bottomButtonList) {
            return;
        }

        int minWidthPix = button4Width;

        int textSize = btnTxtSizeSmall;

        int buttonColumn = getButtonColumn();

        // Number of rows needed, rounded up. For 6 buttons and 4 per row this gives ceil(1.5) = 2:
        // row 0 takes items 0 to 3, and row 1 starts at 4 with an end of 8 that is clamped to 6,
        // so it takes items 4 and 5.
        int rows = (int) Math.ceil(1.0f * bottomButtonList.size() / buttonColumn);

        for (int i = 0; i < rows; i++) {

            List<BottomButton> rowList;

            int str = i * buttonColumn;
            int end = str + buttonColumn;

            // A start index past the list size or an empty sublist ends the loop early.
            if (str < bottomButtonList.size()) {

                if (end >= bottomButtonList.size()) {
                    end = bottomButtonList.size();
                }

                // subList returns a view over the caller's list, not a copy.
                rowList = bottomButtonList.subList(str, end);
            } else {
                break;
            }

            if (rowList == null || rowList.size() == 0) {
                break;
            }

            LinearLayout rowLinLay = new LinearLayout(context);
            rowLinLay.setOrientation(LinearLayout.HORIZONTAL);
            rowLinLay.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);// 一行右对齐
            rowLinLay.setWeightSum(buttonColumn);

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Rows after the first sit 10 px below the one above; this margin is also used below
            // to place animation images.
            if (i != 0) {
                rowParams.topMargin = 10;
            }

            bottomBtnLinLay.addView(rowLinLay, rowParams);

            int rowButtonNum = rowList.size();

            // Every button gets the same fixed width and dp35px height, text sized in pixels, and
            // a 10 px left margin as the gap from its neighbour.
            for (int j = 0; j < rowButtonNum; j++) {
                BottomButton bb = rowList.get(j);
                Button btn = new Button(context);
                btn.setPadding(5, 0, 5, 0);
                btn.setGravity(Gravity.CENTER);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                btn.setMinWidth(minWidthPix);
                if (bb.textColor == -1) {
                    btn.setTextColor(Color.BLACK);
                } else {
                    btn.setTextColor(context.getResources().getColorStateList(bb.textColor));
                }
                btn.setBackgroundResource(bb.backgroundRes);

                String btnText = bb.text;
                btn.setText(btnText);

                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(minWidthPix, dp35px);
                btnParams.leftMargin = 10;

                btn.setLayoutParams(btnParams);

                rowLinLay.addView(btn);

                // Each button gets its own BottomButtonClickListener built from the adapter, the
                // button data, the row position and the progress bar.
                btn.setOnClickListener(new BottomButtonClickListener(this, bb, position, progressBar));


                // 需要动画的按钮上叠加一个动画视图
                if (bottomBtnFrameLay != null && bb.animated) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 30));

                    // Since the row is right-aligned, button j's left edge sits at screen width
                    // minus the widths of buttons j to the end, the 10 px gaps between them and
                    // the layout's right padding; 6 dp more is subtracted so the image starts a
                    // little to the left. With screen 1080, width 247, two buttons, j = 0, no
                    // padding and 6 dp = 18 px, this gives 1080 - (494 + 10 + 0 + 18) = 558.
                    int leftMargin = screenWidth - (btnParams.width * (rowButtonNum - j)
                            + 10 * (rowButtonNum - j - 1) +
                            bottomBtnLinLay.getPaddingRight() + DensityUtil.dp2px(context, 6));
                    // Row i starts (button height + gap) times i from the top; for row 1 with a
                    // 105 px height and a 10 px gap that is 115. In row 0 the gap value is 0,
                    // which does not matter because it is multiplied by 0.
                    layoutParams.topMargin = (btnParams.height + rowParams.topMargin) * i;
                    layoutParams.leftMargin = leftMargin;

                    ImageView imageView = new ImageView(context);
                    bottomBtnFrameLay.addView(imageView, layoutParams);

                    // Any exception from the cast or from start is caught and ignored, so the
                    // image view stays in the frame without animating and the rest of the row is
                    // still built.
                    try {
                        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                        animationDrawable.start();
                    } catch (Exception e) {
                    }

                }

            }

        }

    }

    /**
     * Empty numbers are skipped; others are handed to PhoneUtil with this adapter's context.
     */
    public void callPhone(String mobileTelephone) {
        if (!Util.isEmpty(mobileTelephone)) {
            PhoneUtil.callPhoneDial(context, mobileTelephone);
        }
    }

    /**
     * Does nothing for an empty string; otherwise passes it to PhoneUtil.sendSms.
     */
    public void sendSms(String sms) {
        if (!Util.isEmpty(sms)) {
            PhoneUtil.sendSms(context, sms);
        }
    }

    /**
     * 查看物流
     */
    protected void logistics(int position) {
        // Uses the fragment overload when the adapter was built with a fragment, and otherwise
        // starts the activity from the context.
        if (fragment != null) {
            LogisticsInfoActivity.startActivityFromBuyer(fragment, dataList.get(position));
        } else {
            LogisticsInfoActivity.startActivityFromBuyer(context, dataList.get(position));
        }
    }

    /**
     * True as soon as one detail of the order has refund info that reports isBeConfirmed; false
     * for a missing or empty detail list, or when no detail matches.
     */
    protected boolean isContainRefundingGoods(int position) {
        OrderInfo orderInfo = dataList.get(position);

        if (orderInfo.getOrder_details() == null || orderInfo.getOrder_details().size() == 0) {
            return false;
        }

        for (OrderDetail orderDetail : orderInfo.getOrder_details()) {
            if (orderDetail.getRefund_info() != null && orderDetail.getRefund_info().isBeConfirmed()) {
                return true;
            }
        }

        return false;
    }



}
