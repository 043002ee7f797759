/*
 * Builds the buyer's order list rows and routes taps on their buttons. For each order, initTxt
 * resets the recycled row and fills in the shop, count and price text.
 * getBottomBtnObjAndSwitchStatus reads the order, payment, delivery and group-buy status strings,
 * sets the status label and returns an ordered list of BottomButton objects. addProductView then
 * rebuilds one product block in code for each order detail. A tap reaches bottomClick, which
 * matches the button's action string and either launches a screen with a fixed request code or
 * calls OrderRestUsage with the order's shop id and order number; each launch uses the fragment
 * overload when a fragment is held and the context overload otherwise.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.config.Constants;
import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.RefundInfo;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.icenter.address.IndianaEditAddressActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.bask.FillBaskActivity;
import com.wellatra.indiana.ordermanager.IndianBuyerEvaluationActivity;
import com.wellatra.indiana.ordermanager.IndianaBuyerOrderInfoDetailActivity;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.SelectWheelViewDialog;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.utils.ViewUtils;
import com.wellatra.indiana.view.wheelview.adapter.ArrayWheelAdapter;
import com.wellatra.indiana.webview.BaseWebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家的订单列表的荟萃适配器
 */
public class BuyerOrderAdapter extends BaseOrderListAdapter {
    //当前订单列表的状态
    private String buyerOrderStatus;

    /**
     * Activity-hosted variant; the launch helpers below test the inherited fragment field and use
     * the context overloads when it is null.
     */
    public BuyerOrderAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Fragment-hosted variant; when the inherited fragment field is set, each screen started for a
     * result goes through the fragment overload.
     */
    public BuyerOrderAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Stores the list's status filter and returns this, so the call can be chained onto
     * construction.
     */
    public BuyerOrderAdapter setBuyerOrderStatus(String buyerOrderStatus) {
        this.buyerOrderStatus = buyerOrderStatus;
        return this;
    }

    public void destroy() {
        //nothing
    }

    /**
     * Fills the fixed text of one row and first undoes any layout change a previous order may have
     * made, because the holder can be reused for a different order.
     */
    @Override
    protected void initTxt(OrderItemHolder holder, OrderInfo data, int position) {
        //如果不是新手任务订单
        //如果不是一元夺宝订单
        if (!data.isNoviceEarnTask() && !data.isIndianaOrderType()) {
            // The arrow shows only when the order is neither a novice earn task nor an
            // isIndianaOrderType order; if either flag is true, the arrow is hidden.
            holder.buyerArrowImgView.setVisibility(View.VISIBLE);
        } else {
            //因为这里可能是重用的 所以要设置不可见
            holder.buyerArrowImgView.setVisibility(View.GONE);
        }
        //重置布局 防止Item重用出现问题
        holder.buyersLabelTxtView.setText("");
        // Puts back the small shop tag icon and clears the label text, so a reused row starts from
        // the same known state whatever the previous order set.
        holder.buyersLabelTxtView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_shop_small_tag), null, null, null);
        // These background, visibility and padding resets undo what a previous order left behind;
        // nothing later in this class turns actuallyRelay, refundInfoRelay or
        // buyerRefundOrderTxtReLay back on.
        holder.orderItemReLay.setBackgroundColor(Color.WHITE);
        holder.actuallyRelay.setVisibility(View.GONE);
        holder.productLinLay.setPadding(0, 0, 0, 0);
        holder.refundInfoRelay.setVisibility(View.GONE);
        holder.buyerRefundOrderTxtReLay.setVisibility(View.GONE);
        holder.buyerLineView.setVisibility(View.VISIBLE);
        //设置店铺的名称
        holder.receiverNameTxtView.setText(data.getShop_title());
        //设置店铺由来
        holder.shopWithLabelView.setShopLabel(data.getShop_type(), data.getShopTypeTxt());
        //设置商品数量
        holder.totalGoodsNumTxtView.setText("共" + (data.getOrder_details() != null ? data.getOrder_details().size() : "0") + "件商品");
        //设置买家实付款
        holder.buyerTotalMoneyTxtView.setShowMoney(data.isOrderPayStatus() ? data.getOrder_pay_balance() : data.getOrder_buyer_pay_balance());
        //设置运费信息
        holder.shipmentMoneyTxtView.setShowMoney(data.getOrderFreightBalanceTxt());

        // Must run after the shop label is set, because the label's measured text is part of the
        // width sum.
        setReceiverNameTxtMaxWidth(holder, data);
    }

    /**
     * 设置店铺名称的最大宽度
     * 这里的最大宽度指的是：手机屏幕宽度-订单状态文本占用宽度-店铺由来标签占用中间-手机对应的右侧边距
     */
    private void setReceiverNameTxtMaxWidth(OrderItemHolder holder, OrderInfo orderInfo) {
        // Starts from the screen width minus the row container's left and right padding. It then
        // subtracts a 15dp right margin, the status text width, the label block and a further
        // 50dp. Example at density 3 with a 1080px screen, 30px padding on each side, a 120px
        // status text and a 60px label: 1080-60=1020, then minus 45, 120, 90 (30+60) and 150 gives
        // 615px.
        int maxWidth = screenWidth - holder.buyerRelayout.getPaddingLeft() - holder.buyerRelayout.getPaddingRight();
        float rightMarginTxtW = DensityUtil.dp2px(context, 15);
        //订单状态文本占用的宽度
        float leftTxtW = holder.orderStatusTxtView.getPaint().measureText(holder.orderStatusTxtView.getText().toString());
        //店铺由来文本占用的宽度
        float labelW = holder.shopWithLabelView.getMeasureText();
        // The label block is the label width plus 10dp of spacing; a label that measures zero adds
        // nothing, so a shop without a label gets no extra gap.
        int centerW = labelW > 0 ? (int) (DensityUtil.dp2px(context, 10) + labelW) : 0;
        maxWidth = (int) (maxWidth - rightMarginTxtW - leftTxtW - centerW - DensityUtil.dp2px(context, 50));
        // On narrow screens or with long status text the sum can reach zero or less; a fixed
        // 1000px cap is used then, instead of a max width that is not positive.
        if (maxWidth <= 0) {
            maxWidth = 1000;
        }
        holder.receiverNameTxtView.setMaxWidth(maxWidth);
    }

    /**
     * Checks order_status, then order_pay_status, then order_delivery_status, all compared as
     * strings. It writes the status label as a side effect and returns the buttons for that state.
     * The result can be null: a paid, unshipped group-buy order whose group status is not done,
     * proceeding or stopped gets 未知状态 and no list.
     */
    @Override
    protected List<BottomButton> getBottomBtnObjAndSwitchStatus(OrderItemHolder holder, int position) {
        List<BottomButton> list = null;
        OrderInfo order = dataList.get(position);
        boolean isGroupbuy = false;
        //判断是不是团购订单
        if (order.isGroupbuyOrder() && "1".equals(order.getOrder_pay_status())) {
            isGroupbuy = true;
        }
        //当前订单状态 是否是团购提前成功
        boolean isStatusDone = order.isGroupbuyStatusDone();
        //当前订单状态 是否是拼团中
        boolean isStatusProceed = order.isGroupbuyStatusProceed();
        List<OrderDetail> detail = null;
        RefundInfo refund = null;
        //待付款
        if ("0".equals(order.getOrder_status())) {
            //未支付
            if ("0".equals(order.getOrder_pay_status())) {
                //是否拉起支付
                if (order.isActivityCall()) {
                    // isActivityCall changes only the wording of the unpaid label; both wordings
                    // get the same cancel and pay buttons.
                    holder.orderStatusTxtView.setText("等待您付款");
                } else {
                    holder.orderStatusTxtView.setText("待付款");
                }
                list = getPaymentBtnList(order.getOrder_type());
            }
            //全部支付
            else if ("1".equals(order.getOrder_pay_status())) {
                //未发货
                if ("0".equals(order.getOrder_delivery_status())) {
                    //是团购订单
                    if (isGroupbuy) {
                        //团购成功待发货
                        if (isStatusDone) {
                            // A finished group waiting for shipment shows group details in grey
                            // before the red remind-shipment button.
                            holder.orderStatusTxtView.setText("组团成功待发货");
                            list = getGroupSucDeliveryBtnList(order.getOrder_type());
                        }
                        //拼团中
                        else if (isStatusProceed) {
                            holder.orderStatusTxtView.setText("等待好友参团");
                            list = getWaitFriendsDeliveryBtnList(order.getOrder_type());
                        }
                        //关团失败
                        else if (order.isGroupbuyStatusStop()) {
                            //是否有退款信息
                            detail = order.getOrder_details();
                            // The refund state of a failed group is read from the first detail
                            // only. A refund_status of "3" means refunded, any other value means
                            // pending, and a missing refund gives the plain failure label.
                            if (detail != null && detail.size() != 0) {
                                refund = detail.get(0).getRefund_info();
                            }
                            if (refund != null) {
                                if ("3".equals(refund.getRefund_status())) {
                                    holder.orderStatusTxtView.setText("组团失败已退款");
                                } else {
                                    holder.orderStatusTxtView.setText("组团失败待退款");
                                }
                            }
                            //无退款信息
                            else {
                                holder.orderStatusTxtView.setText("组团失败");
                            }
                            // A stopped group gets the group-close buttons whatever its refund
                            // state is.
                            list = getGroupOrderCloseBtnList(order.getOrder_type());
                        }
                        //未知状态
                        else {
                            holder.orderStatusTxtView.setText("未知状态");
                        }
                    }
                    //非团购订单
                    else {
                        holder.orderStatusTxtView.setText("已付款待发货");
                        list = getDeliveryBtnList(order);
                    }
                }
                //部分发货
                else if ("1".equals(order.getOrder_delivery_status())) {
                    // Partial shipment reuses the unshipped button set, so the buyer can still
                    // remind the seller.
                    holder.orderStatusTxtView.setText("部分发货");
                    list = getDeliveryBtnList(order);
                }
                //全部发货
                else if ("2".equals(order.getOrder_delivery_status())) {
                    //是团购订单
                    if (isGroupbuy && isStatusDone) {
                        // Done status alone is not enough here; the order must also pass the paid
                        // group-buy check, or the ordinary shipped buttons are used.
                        holder.orderStatusTxtView.setText("组团成功待收货");
                        list = getGroupSucShippedBtnList(order.getOrder_type());
                    } else {
                        holder.orderStatusTxtView.setText("已发货待收货");
                        list = getShippedBtnList(order.getOrder_type());
                    }
                }
                //无需物流
                else {
                    // Any delivery status other than "0", "1" or "2" lands here and gets the
                    // shipped buttons without the logistics entry.
                    if (isGroupbuy && isStatusDone) {
                        holder.orderStatusTxtView.setText("组团成功待收货");
                        list = getWithoutLogisticsGroupSucShippedBtnList(order.getOrder_type());
                    } else {
                        holder.orderStatusTxtView.setText("已发货待收货");
                        list = getWithoutLogisticsShippedBtnList(order.getOrder_type());
                    }
                }
            }
            //部分支付
            else {
                // Any pay status other than "0" or "1" counts as partial payment and gets the same
                // cancel and pay buttons as an unpaid order.
                holder.orderStatusTxtView.setText("部分付款");
                list = getPaymentBtnList(order.getOrder_type());
            }
            // Only pending orders go through appendOrderBtn, so the ID-card upload button never
            // appears on completed or closed orders.
            appendOrderBtn(order, list);
        }
        // 交易成功
        else if ("1".equals(order.getOrder_status())) {
            // Completed orders split first on order_appraise_flag "0" (not yet reviewed) versus
            // any other value, then on delivery status "3", which drops the logistics button.
            holder.orderStatusTxtView.setText("交易成功");
            //未评价
            if ("0".equals(order.getOrder_appraise_flag())) {
                //无需物流
                if ("3".equals(order.getOrder_delivery_status())) {
                    //是团购订单
                    if (isGroupbuy) {
                        // Group-buy completions without logistics keep group details, delete and
                        // 评价, dropping only the logistics button.
                        list = getGroupOrderCompletionNoLogisticBtnList(order.getOrder_type());
                    } else {
                        list = getOrderCompletionNoLogisticBtnList(order);
                    }
                } else {
                    //是团购订单
                    if (isGroupbuy) {
                        list = getGroupOrderCompletionBtnList(order.getOrder_type());
                    } else {
                        list = getOrderCompletionBtnList(order);
                    }
                }
            }
            //已评价
            else {
                //无需物流
                if ("3".equals(order.getOrder_delivery_status())) {
                    // Reviewed group-buy orders use these non-group builders, so they get no group
                    // details button.
                    list = getOrderCompletionEvalNoLogisticBtnList(order);
                } else {
                    list = getOrderCompletionEvalBtnList(order);
                }
            }
        }
        // 交易关闭
        else {
            // Every order_status other than "0" and "1", null included, is shown as closed.
            holder.orderStatusTxtView.setText("交易关闭");
            //是团购订单
            if (isGroupbuy) {
                list = getGroupOrderCloseBtnList(order.getOrder_type());
            } else {
                list = getOrderCloseBtnList(order.getOrder_type());
            }
        }
        return list;
    }

    //需要上传身份证时 追加上传身份证按钮
    private void appendOrderBtn(OrderInfo order, List<BottomButton> list) {
        if (order.getOther_info() != null
                && order.getOther_info().isNeedUploadIDInfo()
                && !order.isShowInDetail() && list != null) {
            BottomButton remove = null;
            if (list.size() != 0) {
                remove = list.remove(list.size() - 1);
            }
            //不是付款按钮时改为灰色样式
            if (remove != null) {
                if (!"payment".equals(remove.action)) {
                    // Changing the removed object in place is safe for other rows because every
                    // builder creates new BottomButton instances on each call.
                    remove.backgroundRes = R.drawable.selector_border_tr_gray;
                    remove.textColorRes = R.drawable.selector_gray_white_txt;
                }
                list.add(remove);
            }
            list.add(new BottomButton("上传身份证", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "uploadIdInfo"));
        }
    }

    /**
     * 待付款 需要显示的按钮
     */
    private List<BottomButton> getPaymentBtnList(String orderType) {
        // Each builder lists grey buttons first and the red, highlighted one last; appendOrderBtn
        // relies on this by treating the last entry as the highlighted one.
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("取消订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "cancelOrder"));
        list.add(new BottomButton("付款", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "payment"));
        return list;
    }

    /**
     * 已付款 待发货 按钮
     */
    private List<BottomButton> getDeliveryBtnList(OrderInfo order) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("提醒发货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "tipShipment"));
        return list;
    }

    /**
     * 等待好友参团 按钮
     */
    private List<BottomButton> getWaitFriendsDeliveryBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "groupbuyDetails"));
        return list;
    }

    /**
     * 组团成功待发货 按钮
     */
    private List<BottomButton> getGroupSucDeliveryBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails"));
        list.add(new BottomButton("提醒发货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "tipShipment"));
        return list;
    }

    /**
     * 已发货 待收货 按钮
     */
    private List<BottomButton> getShippedBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        // The order on screen is extend, logistics, confirm. bottomClick routes on these action
        // strings, so any new button needs a matching branch there.
        list.add(new BottomButton("延长收货", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "extendReceipt"));
        list.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
        list.add(new BottomButton("确认收货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmReceipt"));
        return list;
    }

    /**
     * 组团成功待收货 按钮
     */
    private List<BottomButton> getGroupSucShippedBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails"));
        list.add(new BottomButton("延长收货", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "extendReceipt"));
        list.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
        list.add(new BottomButton("确认收货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmReceipt"));
        return list;
    }

    /**
     * 已发货 待收货 按钮
     */
    private List<BottomButton> getWithoutLogisticsShippedBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        // Same as the shipped set without 查看物流; used when the delivery status is outside "0" to
        // "2".
        list.add(new BottomButton("延长收货", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "extendReceipt"));
        list.add(new BottomButton("确认收货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmReceipt"));
        return list;
    }

    /**
     * 组团成功待收货 按钮
     */
    private List<BottomButton> getWithoutLogisticsGroupSucShippedBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails"));
        list.add(new BottomButton("延长收货", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "extendReceipt"));
        list.add(new BottomButton("确认收货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmReceipt"));
        return list;
    }

    /**
     * 交款成功 已评价 按钮
     */
    private List<BottomButton> getOrderCompletionEvalBtnList(OrderInfo order) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
        //追评
        if ("1".equals(order.getOrder_appraise_flag())) {
            list.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
            if (!order.isIndianaOrderType()) {
                list.add(new BottomButton("追加评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "appendComment"));
            }
        } else {
            list.add(new BottomButton("查看物流", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "logistics"));
        }
        return list;
    }

    /**
     * 完成订单 无需物流 已评价 按钮
     */
    private List<BottomButton> getOrderCompletionEvalNoLogisticBtnList(OrderInfo order) {
        List<BottomButton> list = new ArrayList<>();
        //追评
        if ("1".equals(order.getOrder_appraise_flag())) {
            list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
            if (!order.isIndianaOrderType()) {
                list.add(new BottomButton("追加评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "appendComment"));
            }
        }
        //首次评价
        else {
            // A flag other than "1" leaves delete as the only button, shown red.
            list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "deleteOrder"));
        }
        return list;
    }

    /**
     * 交易成功 未评价 按钮
     */
    private List<BottomButton> getOrderCompletionBtnList(OrderInfo order) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
        list.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
        // isIndianaOrderType orders get the 晒单 action, handled by fillBask; all others get the 评价
        // action.
        if (order.isIndianaOrderType()) {
            list.add(new BottomButton("晒单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "fillBask"));
        } else {
            list.add(new BottomButton("评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "evaluation"));
        }
        return list;
    }

    /**
     * 交易成功 未评价 按钮
     */
    private List<BottomButton> getGroupOrderCompletionBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        // Group-buy completions always offer 评价, with no isIndianaOrderType check.
        list.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails"));
        list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
        list.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
        list.add(new BottomButton("评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "evaluation"));
        return list;
    }

    /**
     * 完成订单 无需物流 未评价 按钮
     */
    private List<BottomButton> getOrderCompletionNoLogisticBtnList(OrderInfo order) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
        if (order.isIndianaOrderType()) {
            list.add(new BottomButton("晒单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "fillBask"));
        } else {
            list.add(new BottomButton("评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "evaluation"));
        }
        return list;
    }

    /**
     * 完成订单 无需物流 未评价 按钮
     */
    private List<BottomButton> getGroupOrderCompletionNoLogisticBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails"));
        list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
        list.add(new BottomButton("评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "evaluation"));
        return list;
    }

    /**
     * 交易关闭 按钮
     */
    private List<BottomButton> getOrderCloseBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        // Closed orders that are not group-buy have delete as their only button, so it is shown
        // red.
        list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "deleteOrder"));
        return list;
    }

    /**
     * 团购订单 交易关闭 按钮
     */
    private List<BottomButton> getGroupOrderCloseBtnList(String orderType) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails"));
        list.add(new BottomButton("删除订单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "deleteOrder"));
        return list;
    }

    /**
     * Clears the container, then adds one block per order detail, so a reused row never keeps
     * blocks from an earlier order. Each block holds a 90dp image on the left and a text area to
     * its right. The text area has price and quantity at top-right, the title at top-left, refund
     * text at bottom-right and the SKU name at bottom-left. Views get generated ids because the
     * RelativeLayout rules below point to sibling ids.
     */
    @Override
    protected void addProductView(LinearLayout mCommodityCollectionView, final OrderInfo data, int position) {
        mCommodityCollectionView.removeAllViews();
        // Null details leave the container empty; no placeholder block is added.
        if (data.getOrder_details() != null) {
            int detailSize = data.getOrder_details().size();
            for (int i = 0; i < detailSize; i++) {
                // 取出商品对象
                OrderDetail orderDetail = data.getOrder_details().get(i);
                //1.最外层布局
                final RelativeLayout wrapper = new RelativeLayout(context);
                int wrapperPadding = context.getResources().getDimensionPixelSize(R.dimen.dp5);
                wrapper.setPadding(wrapperPadding, 0, wrapperPadding, 0);
                // The grey background and 5dp side padding frame each block.
                wrapper.setBackgroundColor(context.getResources().getColor(R.color.gray2));
                //垂直方向上的间距
                int wrapperTopMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);
                LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first block gets no top margin, so spacing appears only between blocks.
                if (i != 0) {
                    wrapperParams.topMargin = wrapperTopMargin;
                }
                wrapper.setLayoutParams(wrapperParams);
                mCommodityCollectionView.addView(wrapper);
                //2.显示商品图片部分
                int imgWH = context.getResources().getDimensionPixelSize(R.dimen.dp90);
                final RelativeLayout imgWrapper = new RelativeLayout(context);
                //生成唯一id
                imgWrapper.setId(ViewUtils.generateViewId());
                RelativeLayout.LayoutParams imgWrapperParams = new
                        RelativeLayout.LayoutParams(imgWH, imgWH);
                // With 10dp above and below the 90dp image, each block is at least 110dp tall.
                imgWrapperParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                imgWrapperParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                imgWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                imgWrapperParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                imgWrapper.setLayoutParams(imgWrapperParams);
                wrapper.addView(imgWrapper);

                ImageView image = new ImageView(context);
                image.setId(ViewUtils.generateViewId());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(R.drawable.zwtx);
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                image.setLayoutParams(imageParams);
                imgWrapper.addView(image);

                String defaultImgUrl = orderDetail.getGoods_index_image();
                // isFriendCollOrderType orders show the shop logo instead of the goods image.
                if (data.isFriendCollOrderType()) {
                    defaultImgUrl = data.getShop_logo();
                }
                ImageLoaderUtil.displayImage(context, defaultImgUrl, image, getDisplayImageOptions());
                //海淘标签
                if (orderDetail.isShowOverseasTag()) {
                    // Inflated with no parent, so the layout root's layout_ attributes are not
                    // applied; addView gives it default RelativeLayout params at the top-left of
                    // the image frame.
                    View fLay = inflater.inflate(R.layout.foreign_sea_amoy_layout, null);
                    imgWrapper.addView(fLay);
                    LinearLayout foreignLinLay = (LinearLayout) fLay.findViewById(R.id.foreignLinLay);
                    TextView foreignTxtView = (TextView) fLay.findViewById(R.id.foreignTxtView);
                    CircleImageView foreignCircleImgView = (CircleImageView) fLay.findViewById(R.id.foreignCircleImgView);
                    ImageLoaderUtil.displayGoodsForeignLay(context, orderDetail.isShowOverseasTag(),
                            foreignLinLay, foreignTxtView, foreignCircleImgView, orderDetail.getOverseasTagName(), orderDetail.getOverseasTagUrl(),
                            getDisplayImageOptions());
                }

                //检测sku_name是否为空
                boolean isEmptyTxt = Util.isEmpty(orderDetail.getSku_name());
                //3.显示商品描述部分
                RelativeLayout textWrapper = new RelativeLayout(context);
                textWrapper.setId(ViewUtils.generateViewId());
                RelativeLayout.LayoutParams textWrapperParams = new
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imgWH - context.getResources().getDimensionPixelSize(R.dimen.dp15));
                // 15 is raw pixels rather than a dimension resource, so its physical size changes
                // with screen density.
                textWrapperParams.leftMargin = 15;
                textWrapperParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);
                textWrapperParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);
                textWrapperParams.addRule(RelativeLayout.ALIGN_TOP, imgWrapper.getId());
                textWrapperParams.addRule(RelativeLayout.ALIGN_BOTTOM, imgWrapper.getId());
                textWrapperParams.addRule(RelativeLayout.RIGHT_OF, imgWrapper.getId());
                textWrapperParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                textWrapper.setLayoutParams(textWrapperParams);
                wrapper.addView(textWrapper);

                LinearLayout priceWrapper = new LinearLayout(context);
                //生成唯一id
                priceWrapper.setId(ViewUtils.generateViewId());
                priceWrapper.setOrientation(LinearLayout.VERTICAL);
                //控制子元素对齐方向
                priceWrapper.setGravity(Gravity.RIGHT);
                RelativeLayout.LayoutParams priceWrapperParams = new
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // For isFriendCollOrderType orders with an empty SKU name, the price column is
                // centred vertically. The same case also centres the title and hides the quantity
                // and SKU text, leaving one centred line.
                if (data.isFriendCollOrderType()) {
                    //团购订单 并且sku_name为空
                    if (isEmptyTxt) {
                        //垂直居中
                        priceWrapperParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    }
                }
                priceWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                priceWrapper.setLayoutParams(priceWrapperParams);
                textWrapper.addView(priceWrapper);
                //1 价格部分
                TextView price = new TextView(context);
                price.setTextColor(Color.BLACK);
                price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp14));
                // Shows the detail's formatted unit price after "¥ "; it is a per-unit value, not
                // multiplied by the quantity.
                price.setText("¥ " + orderDetail.getFormatUnitPrice());
                LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                price.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The priceParams passed to addView replace the params set on the line above, so
                // only priceParams take effect.
                priceWrapper.addView(price, priceParams);
                //2 数量部分
                TextView count = new TextView(context);
                count.setTextColor(context.getResources().getColor(R.color.grey20));
                count.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp13));
                // An empty sku_quantity shows "x0".
                count.setText("x" + (Util.isEmpty(orderDetail.getSku_quantity()) ? "0" : orderDetail.getSku_quantity()));
                LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                countParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp1);
                count.setLayoutParams(countParams);
                priceWrapper.addView(count);
                //团购订单 并且sku_name为空
                if (data.isFriendCollOrderType() && isEmptyTxt) {
                    //因为前面设置属性默认的是可见的 所以这里需要设置不可见
                    count.setVisibility(View.GONE);
                }
                //3 描述部分
                TextView head = new TextView(context);
                head.setId(ViewUtils.generateViewId());
                // The title is limited to two lines and ends with an ellipsis; LEFT_OF with a 10dp
                // right margin keeps it clear of the price column.
                head.setMaxLines(2);
                head.setEllipsize(TextUtils.TruncateAt.END);
                head.setLineSpacing(1, 1);
                head.setTextColor(Color.BLACK);
                head.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp14));
                RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                //团购订单
                if (data.isFriendCollOrderType()) {
                    //sku_name为空
                    if (isEmptyTxt) {
                        headParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    }
                }
                headParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                headParams.addRule(RelativeLayout.LEFT_OF, priceWrapper.getId());
                //与价格部分的间距
                headParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                head.setLayoutParams(headParams);
                textWrapper.addView(head);
                head.setText(orderDetail.getGoods_title());
                // The plain title is set first; the tag loader then gets the same title along with
                // the detail's tag image URLs.
                ImageLoaderUtil.displayGoodsTagImage(context, head, orderDetail.getGoods_title(), orderDetail.getTagImgUrlList());

                //退
                TextView refundTxt = new TextView(context);
                refundTxt.setId(ViewUtils.generateViewId());
                refundTxt.setGravity(Gravity.BOTTOM);
                refundTxt.setTextColor(red2);
                refundTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp13));
                RelativeLayout.LayoutParams refundTxtW = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                refundTxtW.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                refundTxtW.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                // BELOW the price column together with ALIGN_PARENT_BOTTOM keeps the refund label
                // at the lower right, under price and quantity.
                refundTxtW.addRule(RelativeLayout.BELOW, priceWrapper.getId());
                textWrapper.addView(refundTxt, refundTxtW);
                // For refund_type "0", statuses 0, 2 and 7 read 退款中 and status 3 reads 退款成功. For
                // any other type, statuses 0, 1, 2 and 7 read 退款中 and status 3 reads 退款成功. Other
                // statuses, or a missing or empty status, leave the label blank; the view is new
                // each time, so no old text carries over.
                if (orderDetail.getRefund_info() != null) {
                    if (!Util.isEmpty(orderDetail.getRefund_info().getRefund_status())) {
                        //退货退款
                        if ("0".equals(orderDetail.getRefund_info().getRefund_type())) {
                            //0:待审核  1:待发货  2:待收货  3:已退款  4:已关闭  5:审核未通过 6:买家撤销 7:待协商
                            if ("0".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款中");
                            } else if ("1".equals(orderDetail.getRefund_info().getRefund_status())) {

                            } else if ("2".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款中");
                            } else if ("3".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款成功");
                            } else if ("4".equals(orderDetail.getRefund_info().getRefund_status())) {

                            } else if ("5".equals(orderDetail.getRefund_info().getRefund_status())) {

                            } else if ("6".equals(orderDetail.getRefund_info().getRefund_status())) {

                            } else if ("7".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款中");
                            }
                        }
                        //仅退款
                        else {
                            if ("0".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款中");
                            } else if ("1".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款中");
                            } else if ("2".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款中");
                            } else if ("3".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款成功");
                            } else if ("4".equals(orderDetail.getRefund_info().getRefund_status())) {

                            } else if ("5".equals(orderDetail.getRefund_info().getRefund_status())) {

                            } else if ("6".equals(orderDetail.getRefund_info().getRefund_status())) {

                            } else if ("7".equals(orderDetail.getRefund_info().getRefund_status())) {
                                refundTxt.setText("退款中");
                            }
                        }
                    }
                }
                //4 商品规格
                TextView skuNameTxt = new TextView(context);
                skuNameTxt.setId(ViewUtils.generateViewId());
                skuNameTxt.setMaxLines(2);
                skuNameTxt.setEllipsize(TextUtils.TruncateAt.END);
                skuNameTxt.setGravity(Gravity.BOTTOM);
                skuNameTxt.setTextColor(context.getResources().getColor(R.color.grey20));
                skuNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp13));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                // The SKU name sits at the bottom-left, left of the refund label with a 10dp gap
                // and below the price column, so the two bottom labels do not overlap.
                layoutParams.addRule(RelativeLayout.LEFT_OF, refundTxt.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.BELOW, priceWrapper.getId());
                textWrapper.addView(skuNameTxt, layoutParams);
                skuNameTxt.setText(orderDetail.getSku_name());
                //团购订单 并且sku_name为空
                if (data.isFriendCollOrderType() && isEmptyTxt) {
                    skuNameTxt.setVisibility(View.GONE);
                }
                //检测sku_name 和 商品标题是否一样 如果出现重复 就不显示sku_name
                else if (!Util.isEmpty(orderDetail.getSku_name()) && orderDetail.getSku_name().equals(orderDetail.getGoods_title())) {
                    skuNameTxt.setVisibility(View.GONE);
                }

                // A positive rights time adds a 47x14dp image at the bottom-left and moves the SKU
                // name above it. Setting ALIGN_PARENT_BOTTOM to 0 clears that rule, ABOVE ties the
                // name to the image's id, and removing and re-adding the view applies the changed
                // params.
                if (data.getOrderRightsTimeInt() > 0) {
                    ImageView rightsImg = new ImageView(context);
                    //生成唯一id 供商品规格定位在其上方
                    rightsImg.setId(ViewUtils.generateViewId());
                    RelativeLayout.LayoutParams rightsParams = new RelativeLayout.LayoutParams(Util.dpToPx(context.getResources(), 47), Util.dpToPx(context.getResources(), 14));
                    rightsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    rightsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    textWrapper.addView(rightsImg, rightsParams);
                    ImageLoaderUtil.displayImage(context, data.getRights_logo_url(), rightsImg);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    layoutParams.addRule(RelativeLayout.ABOVE, rightsImg.getId());
                    textWrapper.removeView(skuNameTxt);
                    textWrapper.addView(skuNameTxt, layoutParams);
                }
            }
        }
    }

    /**
     * Passes only the row position to the handler for the action; each handler reads the order
     * from dataList itself.
     */
    @Override
    protected void bottomClick(BottomButton btn, int position, ProgressBar v) {
        // Each action string must match the one given to BottomButton in the list builders. An
        // unknown action does nothing.
        if ("cancelOrder".equals(btn.action)) {
            //取消订单
            showCancelOrderReasonDialog(position);
        } else if ("payment".equals(btn.action)) {
            //付款
            payOrder(position);
        } else if ("tipShipment".equals(btn.action)) {
            //提醒发货
            remindDelivery(position);
        } else if ("extendReceipt".equals(btn.action)) {
            //延长收货
            showExtendReceiptTipDialog(position);
        } else if ("logistics".equals(btn.action)) {
            //查看物流
            logistics(position);
        } else if ("confirmReceipt".equals(btn.action)) {
            //确认收货
            confirmReceiptJudge(position);
        } else if ("deleteOrder".equals(btn.action)) {
            //删除订单
            showDeleteTipDialog(position);
        } else if ("evaluation".equals(btn.action)) {
            //评价
            evaluation(position);
        } else if ("groupbuyDetails".equals(btn.action)) {
            //拼团详情
            showGroupbuyDetails(position);
        } else if ("appendComment".equals(btn.action)) {
            //追加评价
            appendComment(position);
        } else if ("fillBask".equals(btn.action)) {
            //晒单
            fillBask(position);
        } else if ("uploadIdInfo".equals(btn.action)) {
            //上传身份证
            uploadIdInfo(position);
        }
    }

    //上传身份证
    private void uploadIdInfo(int position) {
        // Does nothing without other_info, since the ID-card value comes from it; request code 105
        // marks the result of this launch.
        OrderInfo info = dataList.get(position);
        if (info.getOther_info() != null) {
            if (fragment != null) {
                IndianaEditAddressActivity.startActivityForResultByOrder(fragment, info.getOrderAddressInfo(), info.getOrder_no(),
                        info.getShop_id(), info.getOther_info().getIdentityCardInfoInt(), 105);
            } else {
                IndianaEditAddressActivity.startActivityForResultByOrder(context, info.getOrderAddressInfo(), info.getOrder_no(),
                        info.getShop_id(), info.getOther_info().getIdentityCardInfoInt(), 105);
            }
        }
    }

    //晒单
    private void fillBask(int position) {
        OrderInfo order = dataList.get(position);
        // Request code 101 is also used by evaluation, so results from either screen arrive under
        // the same code.
        if (fragment != null) {
            FillBaskActivity.startFillBaskActivityForResult(fragment, 101, order);
        } else {
            FillBaskActivity.startFillBaskActivityForResult(context, 101, order);
        }
    }

    //追加评价
    private void appendComment(int position) {
        OrderInfo item = dataList.get(position);
    }

    //拼团详情
    private void showGroupbuyDetails(int position) {
        OrderInfo item = dataList.get(position);
        // Opens the order's group URL in the web view screen with the share button hidden and the
        // more menu shown; it is started without asking for a result.
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", item.getGroupDetailUrl());
        intent.putExtra("isHiddenShareBtn", true);
        intent.putExtra("isHiddenMoreMenu", false);
        context.startActivity(intent);
    }

    public void redirectPayOrder() {
        // Looks only at the first item and starts payment when that item is pending and unpaid; a
        // null item or any other state does nothing.
        OrderInfo orderInfo = getItem(0);
        //待付款订单直接拉起支付
        if (orderInfo != null && orderInfo.isOrderPendingStatus() && orderInfo.isOrderUnPayStatus()) {
            payOrder(0);
        }
    }

    //付款
    private void payOrder(int position) {
        OrderInfo item = getItem(position);
        if (item != null) {
            if (item.isActivityCall()) {

            }
            //订单金额为0 不能支付
            if (item.getFinalPaymentFloat() <= 0) {
                ToastUtil.showCenter(context, "订单金额为0");
            }
            //拉起支付
            else {
                if (fragment != null) {
                    IndianaPayActivity.startActivityForResultOrderList(fragment, item.isNoviceEarnTask(), 103, item.getOrder_buyer_pay_balance(), item.getOrder_no(), item.getShop_id(),
                            item.getWp_aid(), item.getGlobalPayInt(), item.getIsSupportBankInt());
                } else {
                    IndianaPayActivity.startActivityForResultOrderList(context, item.isNoviceEarnTask(), 103, item.getOrder_buyer_pay_balance(), item.getOrder_no(), item.getShop_id(),
                            item.getWp_aid(), item.getGlobalPayInt(), item.getIsSupportBankInt());
                }
            }
        }
    }

    //提醒发货
    private void remindDelivery(int position) {
        OrderInfo order = dataList.get(position);
        // The callback gets this adapter and String.class as the response type;
        // setShowLoading(true) is chained, so its return value is what the request receives.
        OrderRestUsage.orderBuyerRemindDelivery(context, order.getShop_id(), order.getOrder_no(),
                new RemindDeliveryCallback(this, null, String.class).setShowLoading(true));
    }

    //延长收货 提示
    private void showExtendReceiptTipDialog(final int position) {
        // extendReceipt, delOrder, confirmReceipt and cancelOrder have package access and are
        // final, so classes in this package can call them; the listeners built here receive this
        // adapter.
        D.showCustomHorizontal(context, "确定延长收货时间？", "每笔订单只有3次机会哦,1次延长3天.", "确定", "取消", new ExtendReceiptDialogListener(this, position));
    }

    // 延长收货
    final void extendReceipt(int position) {
        // Reads the order at the position again when called, so the position must still point to
        // the same order by then.
        OrderInfo order = dataList.get(position);
        OrderRestUsage.orderBuyerExtendReceipt(context, order.getShop_id(), order.getOrder_no(),
                new ExtendReceiptCallback(this, null, String.class).setShowLoading(true));
    }


    //评价
    private void evaluation(int position) {
        OrderInfo order = dataList.get(position);
        if (fragment != null) {
            // Uses request code 101, the same code as fillBask.
            IndianBuyerEvaluationActivity.startActivityForResult(fragment, 101, order);
        } else {
            IndianBuyerEvaluationActivity.startActivityForResult(context, 101, order);
        }
    }

    // 删除订单 提示
    private void showDeleteTipDialog(int position) {
        D.showCustomHorizontal(context, "确定删除?", "删除订单后不能恢复", "确定", "取消", new DeleteDialogListener(this, position));
    }

    //删除订单
    final void delOrder(int position) {
        OrderInfo order = dataList.get(position);
        // Unlike the remind and extend callbacks, the delete callback also receives the OrderInfo
        // itself, not only the adapter.
        OrderRestUsage.orderBuyerDel(context, order.getShop_id(), order.getOrder_no(),
                new DeleteOrderCallback(this, null, String.class, order).setShowLoading(true));
    }

    //确认收货
    private void confirmReceiptJudge(int position) {
        //有待退款商品
        if (isContainPendingRefund(position)) {
            // The checks run in order. A pending refund blocks confirmation with a notice, a
            // refund in progress asks again with a warning, and only an order with neither gets
            // the plain prompt.
            showDisableConfirmReceiptDialog();
        }
        //有待退款中商品
        else if (isContainRefundingGoods(position)) {
            showRefundingGoodsTipsDialog(position);
        }
        //无
        else {
            showConfirmReceiptTipsDialog(position);
        }
    }

    // 确认收货 提示
    private void showConfirmReceiptTipsDialog(int position) {
        D.showCustomHorizontal(context, "提示", "确定要确认收货吗？", "确定", "取消", new ConfirmReceiptDialogListener(this, position));
    }

    private boolean isContainPendingRefund(int position) {
        OrderInfo order = dataList.get(position);
        // Returns true as soon as any detail's refund info reports returned, pending refund or
        // agreed refund; a null or empty detail list gives false.
        if (order.getOrder_details() != null && order.getOrder_details().size() != 0) {
            for (OrderDetail orderDetail : order.getOrder_details()) {
                if (orderDetail.getRefund_info() != null) {
                    if (orderDetail.getRefund_info().isBeReturned()
                            || orderDetail.getRefund_info().isBePendingRefund()
                            || orderDetail.getRefund_info().isAgreedBeRefund()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //有待退款商品 提示
    private void showDisableConfirmReceiptDialog() {
        // Passes no listener and no second button label, so this path never reaches
        // confirmReceipt.
        D.showCustomHorizontal(context, null, "此订单有待退款的商品，为保证您的利益，目前暂不能确认，请在退款后确认。",
                "知道了", null, null);
    }

    //有正在退款中的商品 提示
    private void showRefundingGoodsTipsDialog(final int position) {
        D.showCustomHorizontal(context, null, "此订单有正在退款中的商品，确认收货后，退款单将自动取消，钱款会转入卖家账户。",
                "确定", "取消", new RefundingGoodsDialogListener(this, position));
    }

    //确认收货
    final void confirmReceipt(int position) {
        OrderInfo order = dataList.get(position);
        // As with delete, the callback also receives the order object.
        OrderRestUsage.orderBuyerConfirmReceipt(context, order.getShop_id(), order.getOrder_no(),
                new ConfirmReceiptCallback(this, null, String.class, order).setShowLoading(true));
    }

    private void showCancelOrderReasonDialog(int position) {
        OrderInfo item = dataList.get(position);
        // The reasons come from Constants.CANCEL_ORDER_REASONS. The listener keeps the OrderInfo
        // instead of the position, and cancelOrder later takes that object along with the chosen
        // reason string.
        SelectWheelViewDialog dialog = new SelectWheelViewDialog(context);
        dialog.setWheelAdapter(new ArrayWheelAdapter(Constants.CANCEL_ORDER_REASONS));
        dialog.setOnSelectWheelListener(new CancelOrderReasonListener(this, item));
        dialog.showDialog();
    }

    //取消订单
    final void cancelOrder(OrderInfo item, String reason) {
        // Sends the shop id, order number and reason text.
        OrderRestUsage.orderBuyerCancel(context, item.getShop_id(), item.getOrder_no(),
                reason, new CancelOrderCallback(this, null, String.class).setShowLoading(true));
    }

    @Override
    protected void orderDetailClick(int position) {
        //nothing
    }

    @Override
    protected void receiverClick(int position) {
        OrderInfo item = dataList.get(position);
        if (item.isNoviceEarnTask()) {

        } else {

        }
    }

    @Override
    protected void goodsAreaClick(int position) {
        // Opens the order detail screen with request code 102 and the whole OrderInfo.
        OrderInfo item = dataList.get(position);
        if (fragment != null) {
            IndianaBuyerOrderInfoDetailActivity.startActivityForRequest(fragment, 102, item);
        } else {
            IndianaBuyerOrderInfoDetailActivity.startActivityForRequest(context, 102, item);
        }
    }

}
