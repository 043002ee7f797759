/*
 * Drives the seller's order list: it fills each row's amounts, status label, product rows and
 * action buttons, and it runs the action behind each tapped button. getBottomBtnObjAndSwitchStatus
 * checks the order's refund info first and only then the order, payment, delivery and receipt
 * status codes. It sets the status text and picks a list of BottomButton objects, each tagged with
 * an action string that bottomClick later matches. An action either opens another screen (through
 * the fragment when one is set, otherwise the context), hands a listener built around this adapter
 * to D, or sends an OrderRestUsage request. Each request first checks and then sets the OrderInfo
 * requesting flag, so a second tap while the flag is set sends nothing. All methods reach the same
 * rows through dataList and getItem, using the list position as the key.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.ContactInfo;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.ordermanager.DeliverInfoActivity;
import com.wellatra.seltelor.ordermanager.ModifyConsigneeInfoActivity;
import com.wellatra.seltelor.ordermanager.OrderInfoDetailActivity;
import com.wellatra.seltelor.ordermanager.OrderModifyActivity;
import com.wellatra.seltelor.ordermanager.OrdersActivistActivity;
import com.wellatra.seltelor.ordermanager.RefuseActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderAdapter extends BaseOrderListAdapter {

    /**
     * Starts as true and is changed in this file only through setLocalRemove.
     */
    boolean isLocalRemove = true;

    /**
     * Both constructors call init after the superclass constructor, so showOtherHeight is set
     * before any product row is built.
     */
    public SellerOrderAdapter(Activity activity) {
        super(activity);
        init();
    }

    public SellerOrderAdapter(Fragment f) {
        super(f);
        init();
    }

    /**
     * Converts 40dp with DensityUtil.dp2px against the context from the superclass. The result is
     * the fixed height of the expand/collapse text that addProductView appends below a collapsed
     * product list.
     */
    private void init() {
        showOtherHeight = DensityUtil.dp2px(context, 40);
    }

    /**
     * Both branches set the visibility of the refund block and of the actually-paid block, so a
     * reused holder never keeps the block shown for the previous order. Here a non-null refund
     * status is enough to show the refund amounts, while getBottomBtnObjAndSwitchStatus also
     * requires the status to pass Util.isEmpty before it takes its refund branch.
     */
    @Override
    protected void initTxt(ViewHolder viewHolder, OrderInfo itemInfo, int position) {
        viewHolder.receiverNameTxtView.setText(itemInfo.getReceiver_name());
        if (itemInfo.getRefund_info() != null && itemInfo.getRefund_info() != null && itemInfo.getRefund_info().getRefund_status() != null) {
            viewHolder.refundInfoRelay.setVisibility(View.VISIBLE);
            viewHolder.actuallyRelay.setVisibility(View.GONE);
            // In the refund block the transaction amount and the refund balance come from the
            // refund info's own formatted getters. Otherwise freight and income come from the
            // order's formatted getters.
            viewHolder.amountTxtView.setText("￥ " + itemInfo.getRefund_info().getTransAmountStr());
            viewHolder.refundBalanceTxtView.setText("￥ " + itemInfo.getRefund_info().getFormatRefundBalance());
        } else {
            viewHolder.refundInfoRelay.setVisibility(View.GONE);
            viewHolder.actuallyRelay.setVisibility(View.VISIBLE);
            viewHolder.freightTxtView.setText("￥ " + itemInfo.getFormatOrderFreightBalance());
            viewHolder.totalTxtView.setText("￥ " + itemInfo.getFormatOrderIncomeBalance());
        }
    }

    /**
     * Returns the buttons for the row at position and sets its status label as a side effect. The
     * result is null whenever no branch assigns a list: for example refund type "0" with refund
     * status "1", "2" or "5", refund status "5" in either refund type, any refund status outside
     * "0" to "7", or a fully shipped order whose delivery status is not "2". Only the order-status
     * branches touch the paid and total views; the refund branches leave them as they were.
     */
    @Override
    protected List<BottomButton> getBottomBtnObjAndSwitchStatus(ViewHolder viewHolder, int position) {
        OrderInfo itemInfo = dataList.get(position);
        List<BottomButton> bottomBtnList = null;

        // Refund info takes precedence, so an order with a non-empty refund status never reaches
        // the payment or delivery logic below, whatever its order status is.
        if (itemInfo.getRefund_info() != null && !Util.isEmpty(itemInfo.getRefund_info().getRefund_status())) {
            // Refund type "0" is the refund-only flow and starts at 申请退款 (refund requested). Every
            // other refund type is treated as return-and-refund and starts at 申请退货退款. Statuses
            // "3", "4" and "6" share one delete button in both flows, and "7" shares the
            // agreed-awaiting-refund buttons.
            if ("0".equals(itemInfo.getRefund_info().getRefund_type())) {
                if ("0".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("申请退款");
                    bottomBtnList = getRefundBtnList(itemInfo.getOrder_type());
                } else if ("1".equals(itemInfo.getRefund_info().getRefund_status())) {
                    // For refund-only requests, statuses "1" and "2" clear the label and leave the
                    // button list null.
                    viewHolder.orderStatusTxtView.setText("");
                } else if ("2".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("");
                } else if ("3".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("退款成功");
                    bottomBtnList = getOrderRefundDelBtnList(itemInfo.getOrder_type());
                } else if ("4".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("已拒绝");
                    bottomBtnList = getOrderRefundDelBtnList(itemInfo.getOrder_type());
                } else if ("5".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("已关闭");
                } else if ("6".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("已取消");
                    bottomBtnList = getOrderRefundDelBtnList(itemInfo.getOrder_type());
                } else if ("7".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("已同意待退款");
                    bottomBtnList = getAgreedBeRefundBtnList(itemInfo.getOrder_type());
                }
            } else {
                if ("0".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("申请退货退款");
                    bottomBtnList = getReturnsRefundBtnList(itemInfo.getOrder_type());
                } else if ("1".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("待买家退货");
                    bottomBtnList = getRemindRefundBtnList(itemInfo.getOrder_type());
                } else if ("2".equals(itemInfo.getRefund_info().getRefund_status())) {
                    // A row shown in the detail view gets the two-line form of the label; a list
                    // row keeps it on one line.
                    if (itemInfo.isShowInDetail()) {
                        viewHolder.orderStatusTxtView.setText("已退货\n待退款");
                    } else {
                        viewHolder.orderStatusTxtView.setText("已退货待退款");
                    }
                    // The refund's own delivery status is passed as the second argument.
                    // getShippedRefundBtnList adds the logistics button only when that value is
                    // "1".
                    bottomBtnList = getShippedRefundBtnList(itemInfo.getOrder_type(), itemInfo.getRefund_info().getDelivery_status());
                } else if ("3".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("退款成功");
                    bottomBtnList = getOrderRefundDelBtnList(itemInfo.getOrder_type());
                } else if ("4".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("已拒绝");
                    bottomBtnList = getOrderRefundDelBtnList(itemInfo.getOrder_type());
                } else if ("5".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("已关闭");
                } else if ("6".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("已取消");
                    bottomBtnList = getOrderRefundDelBtnList(itemInfo.getOrder_type());
                } else if ("7".equals(itemInfo.getRefund_info().getRefund_status())) {
                    viewHolder.orderStatusTxtView.setText("已同意待退款");
                    bottomBtnList = getAgreedBeRefundBtnList(itemInfo.getOrder_type());
                }
            }
        } else if ("0".equals(itemInfo.getOrder_status())) {// 进行中
            if ("0".equals(itemInfo.getOrder_pay_status())) {// 未付款
                viewHolder.orderStatusTxtView.setText("未付款");
                bottomBtnList = this.getPaymentBtnList(itemInfo);
                // Each optional amount view is checked for null before it is used, so a holder
                // whose layout lacks one of them still binds.
                if (viewHolder.actuallyPaidLabelTxtView != null && viewHolder.actuallyPaidTxtView != null) {
                    viewHolder.actuallyPaidLabelTxtView.setText("应付：");
                    // Unpaid orders show order_balance under 应付 (payable) and hide the total,
                    // while paid orders show order_pay_balance under 实付 (paid) and show a red
                    // total.
                    viewHolder.actuallyPaidTxtView.setText("￥ " + itemInfo.getOrder_balance());
                }
                if (viewHolder.totalTxtView != null) {
                    viewHolder.totalTxtView.setTextColor(Color.GRAY);
                    viewHolder.totalTxtView.setVisibility(View.GONE);
                }
                if (viewHolder.totalLabelTxtView != null) {
                    viewHolder.totalLabelTxtView.setVisibility(View.GONE);
                }
            } else if ("1".equals(itemInfo.getOrder_pay_status())) {// 已付款
                // Delivery status "0" (awaiting shipment) and "1" (partly shipped) both get the
                // delivery buttons. Any other value is treated as fully shipped.
                if ("0".equals(itemInfo.getOrder_delivery_status())) {// 待发货
                    viewHolder.orderStatusTxtView.setText("待发货");
                    bottomBtnList = this.getDeliveryBtnList(itemInfo);
                } else if ("1".equals(itemInfo.getOrder_delivery_status())) {// 部分发货
                    viewHolder.orderStatusTxtView.setText("部分发货");
                    bottomBtnList = this.getDeliveryBtnList(itemInfo);
                } else {// 全部发货
                    // Receipt status "0" waits for the buyer and "1" is fully confirmed; any other
                    // value, null included, is labelled partly confirmed.
                    if ("0".equals(itemInfo.getConfirm_receipt_status())) {// 待买家确认收货
                        viewHolder.orderStatusTxtView.setText("待买家确认收货");
                    } else if ("1".equals(itemInfo.getConfirm_receipt_status())) {// 全部确认收货
                        viewHolder.orderStatusTxtView.setText("已确认收货");
                    } else {// 部分确认收货
                        viewHolder.orderStatusTxtView.setText("部分确认收货");
                    }

                    // Only delivery status "2" yields the logistics button. "3" and any other
                    // value leave the list null, so such a row gets no buttons.
                    if ("2".equals(itemInfo.getOrder_delivery_status())) {
                        bottomBtnList = getShippedBtnList(itemInfo.getOrder_type());
                    } else if ("3".equals(itemInfo.getOrder_delivery_status())) {

                    }
                }

                // This runs for every paid order whatever its delivery status, so the paid amount
                // and the red total appear together with any of the labels above.
                if (viewHolder.actuallyPaidLabelTxtView != null && viewHolder.actuallyPaidTxtView != null) {
                    viewHolder.actuallyPaidLabelTxtView.setText("实付：");
                    viewHolder.actuallyPaidTxtView.setText("￥ " + itemInfo.getOrder_pay_balance());
                }
                if (viewHolder.totalTxtView != null) {
                    viewHolder.totalTxtView.setTextColor(red2);
                    viewHolder.totalTxtView.setVisibility(View.VISIBLE);
                }
                if (viewHolder.totalLabelTxtView != null) {
                    viewHolder.totalLabelTxtView.setVisibility(View.VISIBLE);
                }
            } else {// 部分付款
                viewHolder.orderStatusTxtView.setText("部分付款");
                bottomBtnList = this.getPaymentBtnList(itemInfo);
                if (viewHolder.actuallyPaidLabelTxtView != null && viewHolder.actuallyPaidTxtView != null) {
                    viewHolder.actuallyPaidLabelTxtView.setText("应付：");
                    viewHolder.actuallyPaidTxtView.setText("￥ " + itemInfo.getOrder_balance());
                }
                if (viewHolder.totalTxtView != null) {
                    viewHolder.totalTxtView.setTextColor(Color.GRAY);
                    viewHolder.totalTxtView.setVisibility(View.VISIBLE);
                }
                if (viewHolder.totalLabelTxtView != null) {
                    viewHolder.totalLabelTxtView.setVisibility(View.VISIBLE);
                }
            }
        } else if ("1".equals(itemInfo.getOrder_status())) {// 已完成
            viewHolder.orderStatusTxtView.setText("交易完成");
            bottomBtnList = getOrderCloseBtnList(itemInfo.getOrder_type());
            if (viewHolder.actuallyPaidLabelTxtView != null && viewHolder.actuallyPaidTxtView != null) {
                viewHolder.actuallyPaidLabelTxtView.setText("实付：");
                viewHolder.actuallyPaidTxtView.setText("￥ " + itemInfo.getOrder_pay_balance());
            }
            if (viewHolder.totalTxtView != null) {
                viewHolder.totalTxtView.setTextColor(red2);
                viewHolder.totalTxtView.setVisibility(View.VISIBLE);
            }
            if (viewHolder.totalLabelTxtView != null) {
                viewHolder.totalLabelTxtView.setVisibility(View.VISIBLE);
            }
        } else {// 已关闭
            viewHolder.orderStatusTxtView.setText("订单关闭");
            // The label becomes 买家取消订单 (buyer cancelled) only when the cancel type parses to a
            // number above 0. If MathUtil.isNumber accepts text that Integer.parseInt cannot
            // handle, such as a value beyond the int range, the exception is caught and the label
            // stays 订单关闭.
            if (MathUtil.isNumber(itemInfo.getOrder_cancel_type())) {
                try {
                    if (Integer.parseInt(itemInfo.getOrder_cancel_type()) > 0) {
                        viewHolder.orderStatusTxtView.setText("买家取消订单");
                    }
                } catch (NumberFormatException e) {

                }
            }
            bottomBtnList = getOrderCloseBtnList(itemInfo.getOrder_type());
            if (viewHolder.actuallyPaidLabelTxtView != null && viewHolder.actuallyPaidTxtView != null) {
                viewHolder.actuallyPaidLabelTxtView.setText("应付：");
                viewHolder.actuallyPaidTxtView.setText("￥ " + itemInfo.getOrder_balance());
            }
            if (viewHolder.totalTxtView != null) {
                viewHolder.totalTxtView.setTextColor(Color.GRAY);
                viewHolder.totalTxtView.setVisibility(View.GONE);
            }
            if (viewHolder.totalLabelTxtView != null) {
                viewHolder.totalLabelTxtView.setVisibility(View.GONE);
            }
        }

        return bottomBtnList;
    }

    /**
     * Only item 0 is examined, so a list whose first order is shown in detail uses 3 button
     * columns for every row. Any other list uses the superclass value, and a null first item is
     * guarded against.
     */
    @Override
    protected int getButtonColumn() {
        OrderInfo orderInfo = getItem(0);
        if (orderInfo != null && orderInfo.isShowInDetail()) {
            return 3;
        }
        return super.getButtonColumn();
    }

    /**
     * Buttons for a pending return-and-refund request, chosen by order type.
     */
    private List<BottomButton> getReturnsRefundBtnList(String status) {
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();
        // The argument is the order type passed in by the caller. Types "2", "3" and "5" only get
        // a contact-vendor button. "0", "1" and any unknown type get reject plus an agree button
        // whose action is agreeRefund, which fetches the address list before anything is sent.
        if ("0".equals(status)) {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            btnList.add(new BottomButton("同意", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "agreeRefund"));
        } else if ("1".equals(status)) {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            btnList.add(new BottomButton("同意", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "agreeRefund"));
        } else if ("2".equals(status) || "5".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else if ("3".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            btnList.add(new BottomButton("同意", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "agreeRefund"));
        }
        return btnList;
    }

    /**
     * Buttons while waiting for the buyer to send the goods back, chosen by order type.
     */
    private List<BottomButton> getRemindRefundBtnList(String status) {
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();
        // Every order type except "1" gets the single 提醒退货 (remind to return) button. Type "1"
        // gets an empty list, not null, so the row shows no buttons.
        if ("0".equals(status)) {
            btnList.add(new BottomButton("提醒退货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "tipReturn"));
        } else if ("1".equals(status)) {

        } else if ("2".equals(status) || "5".equals(status)) {
            btnList.add(new BottomButton("提醒退货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "tipReturn"));
        } else if ("3".equals(status)) {
            btnList.add(new BottomButton("提醒退货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "tipReturn"));
        } else {
            btnList.add(new BottomButton("提醒退货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "tipReturn"));
        }
        return btnList;
    }

    /**
     * Buttons after the buyer has sent the goods back, chosen by order type and refund delivery status.
     */
    private List<BottomButton> getShippedRefundBtnList(String status, String isAddLogistics) {
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();
        // The logistics button comes first, and only for types "0", "1" and "4" when the refund
        // delivery flag is "1". Type "4" then also falls to the final else. For example, type "4"
        // with flag "1" gives [查看物流, 拒绝, 同意], while type "2" with flag "1" gives only [联系供货商].
        if (("0".equals(status) || "1".equals(status) || "4".equals(status)) && "1".equals(isAddLogistics)) {
            btnList.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
        }
        if ("0".equals(status)) {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            // The agree button here maps to confirmRefund, which asks for confirmation before
            // refunding. The pending return request above maps to agreeRefund instead.
            btnList.add(new BottomButton("同意", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmRefund"));
        } else if ("1".equals(status)) {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            btnList.add(new BottomButton("同意", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmRefund"));
        } else if ("2".equals(status) || "5".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else if ("3".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            btnList.add(new BottomButton("同意", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmRefund"));
        }
        return btnList;
    }

    /**
     * Buttons for a pending refund-only request, chosen by order type.
     */
    private List<BottomButton> getRefundBtnList(String status) {
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();
        // Same grouping by order type as the return-request list: types "2", "3" and "5" contact
        // the vendor, and every other type can reject or confirm the refund directly.
        if ("0".equals(status)) {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            btnList.add(new BottomButton("确认退款", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmRefund"));
        } else if ("1".equals(status)) {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            btnList.add(new BottomButton("确认退款", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmRefund"));
        } else if ("2".equals(status) || "5".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else if ("3".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else {
            btnList.add(new BottomButton("拒绝", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "rejectApplications"));
            btnList.add(new BottomButton("确认退款", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmRefund"));
        }
        return btnList;
    }

    /**
     * Buttons for a refund already agreed but not yet paid out. Types "2" and "5" contact the
     * vendor; every other type, "3" included, gets the customer-service button, which dials a
     * fixed number.
     */
    private List<BottomButton> getAgreedBeRefundBtnList(String status) {
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();
        if ("0".equals(status)) {
            btnList.add(new BottomButton("联系客服", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactCustomerService"));
        } else if ("1".equals(status)) {
            btnList.add(new BottomButton("联系客服", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactCustomerService"));
        } else if ("2".equals(status) || "5".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else if ("3".equals(status)) {
            btnList.add(new BottomButton("联系客服", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactCustomerService"));
        } else {
            btnList.add(new BottomButton("联系客服", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactCustomerService"));
        }
        return btnList;
    }

    /**
     * Buttons for an unpaid or partly paid order, keyed on order type. Type "0" and unknown types
     * get close, change address and change shipping. Type "1" gets change address and then close,
     * with close in the red style. Types "2", "3" and "5" get an empty list.
     */
    private List<BottomButton> getPaymentBtnList(OrderInfo itemInfo) {
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();
        String status = itemInfo.getOrder_type();

        if ("0".equals(status)) {
            btnList.add(new BottomButton("关闭订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "closeOrder"));
            btnList.add(new BottomButton("修改地址", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "modifyConsigneeInfo"));
            btnList.add(new BottomButton("修改运费", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "modifyShipping"));
        } else if ("1".equals(status)) {
            btnList.add(new BottomButton("修改地址", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "modifyConsigneeInfo"));
            btnList.add(new BottomButton("关闭订单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "closeOrder"));
        } else if ("2".equals(status) || "5".equals(status) || "3".equals(status)) {
            // no buttons for these order types
        } else {
            btnList.add(new BottomButton("关闭订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "closeOrder"));
            btnList.add(new BottomButton("修改地址", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "modifyConsigneeInfo"));
            btnList.add(new BottomButton("修改运费", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "modifyShipping"));
        }

        return btnList;
    }

    /**
     * Buttons for a paid order that is not yet fully shipped, chosen by order type.
     */
    private List<BottomButton> getDeliveryBtnList(OrderInfo itemInfo) {
        String status = itemInfo.getOrder_type();
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();


        // A missing other_info leaves the value empty, so the 无需物流 (no logistics needed) button
        // appears only when other_info is present and its identity-card value is exactly "0".
        String identityCardInfo = "";
        if (itemInfo.getOther_info() != null) {
            identityCardInfo = itemInfo.getOther_info().getIdentityCardInfo();
        }

        // Types "0", "1" and unknown types share the same buttons: optional no-logistics, change
        // address, and ship. Types "2", "3" and "5" only contact the vendor.
        if ("0".equals(status)) {
            if (!Util.isEmpty(identityCardInfo) && "0".equals(identityCardInfo)) {
                btnList.add(new BottomButton("无需物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "withoutLogistics"));
            }
            btnList.add(new BottomButton("修改地址", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "modifyConsigneeInfo"));
            btnList.add(new BottomButton("发货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "delivery"));
        } else if ("1".equals(status)) {
            if (!Util.isEmpty(identityCardInfo) && "0".equals(identityCardInfo)) {
                btnList.add(new BottomButton("无需物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "withoutLogistics"));
            }
            btnList.add(new BottomButton("修改地址", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "modifyConsigneeInfo"));
            btnList.add(new BottomButton("发货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "delivery"));
        } else if ("2".equals(status) || "5".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else if ("3".equals(status)) {
            btnList.add(new BottomButton("联系供货商", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "contactVendor"));
        } else {

            if (!Util.isEmpty(identityCardInfo) && "0".equals(identityCardInfo)) {
                btnList.add(new BottomButton("无需物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "withoutLogistics"));
            }
            btnList.add(new BottomButton("修改地址", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "modifyConsigneeInfo"));
            btnList.add(new BottomButton("发货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "delivery"));
        }

        return btnList;
    }

    /**
     * Buttons for a fully shipped order.
     */
    private List<BottomButton> getShippedBtnList(String status) {
        // Gives the same single logistics button for every order type; the argument is not
        // consulted.
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();

        btnList.add(new BottomButton("查看物流", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "logistics"));

        return btnList;
    }

    /**
     * Buttons for a finished or closed order.
     */
    private List<BottomButton> getOrderCloseBtnList(String status) {
        // Both this list and the refund-deletion list below use the action "deleteOrder".
        // deleteOrder then chooses between deleting the refund and deleting the order from the
        // item's refund info, not from the button label.
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();
        btnList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "deleteOrder"));
        return btnList;
    }

    private List<BottomButton> getOrderRefundDelBtnList(String status) {
        List<BottomButton> btnList = new ArrayList<BaseOrderListAdapter.BottomButton>();
        btnList.add(new BottomButton("删除退款单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "deleteOrder"));
        return btnList;
    }

    // ==========================================================产品布局区域======================================================================================
    private int showOtherHeight;

    /**
     * Rebuilds the product area of one row from scratch. The container is emptied first so that
     * rebinding a reused row does not stack old product views. Order type "1" draws one summary
     * row; any other type with no details draws nothing; otherwise one row is drawn per detail.
     */
    @Override
    protected void addProductView(LinearLayout proListLinear, final OrderInfo itemInfo, final int itemPos) {

        proListLinear.removeAllViews();
        // For type "1" only the first detail is used, and an empty OrderDetail is substituted when
        // there are none. The row shows the shop logo, and its title falls back to 好友收款 when the
        // goods title is empty.
        if ("1".equals(itemInfo.getOrder_type())) {
            OrderDetail orderDetail = null;
            if (itemInfo.getOrder_details() == null || itemInfo.getOrder_details().size() == 0) {
                orderDetail = null;
            } else {
                orderDetail = itemInfo.getOrder_details().get(0);
            }
            if (orderDetail == null) {
                orderDetail = new OrderDetail();
            }
            RelativeLayout relativeLayout = new RelativeLayout(context);
            LinearLayout.LayoutParams relativeLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            proListLinear.addView(relativeLayout, relativeLayoutParam);

            // 第一部分
            RelativeLayout relativeLayoutOne = new RelativeLayout(context);
            // Generated ids are required because the RelativeLayout rules below position views
            // relative to this one's id.
            relativeLayoutOne.setId(ViewUtils.generateViewId());
            RelativeLayout.LayoutParams relativeLayoutOneParam = new RelativeLayout.LayoutParams(dp110px, dp110px);
            relativeLayout.addView(relativeLayoutOne, relativeLayoutOneParam);

            // 第一部分图片
            ImageView contentImg = new ImageView(context);
            RelativeLayout.LayoutParams contentImgparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relativeLayoutOne.addView(contentImg, contentImgparams);
            ImageLoaderUtil.displayImage(context, itemInfo.getShop_logo(), contentImg, getDisplayImageOptions(dp110px, dp110px));

            // 第二部分 右边部分
            TextView rightLayout = new TextView(context);
            rightLayout.setId(ViewUtils.generateViewId());
            RelativeLayout.LayoutParams rightLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The margin is 15 raw pixels, not converted from dp like the image size.
            rightLayoutParam.leftMargin = 15;
            rightLayoutParam.addRule(RelativeLayout.ALIGN_TOP, relativeLayoutOne.getId());
            rightLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, relativeLayoutOne.getId());
            rightLayoutParam.addRule(RelativeLayout.RIGHT_OF, relativeLayoutOne.getId());
            rightLayout.setLayoutParams(rightLayoutParam);

            relativeLayout.addView(rightLayout);

            rightLayout.setGravity(Gravity.CENTER_VERTICAL);
            rightLayout.setTextColor(Color.BLACK);
            rightLayout.setTextSize(productNameTxtSize);
            // The title view is pinned to the top and bottom of the 110dp image, so
            // centre-vertical gravity centres the text against the picture.
            rightLayout.setText(Util.isEmpty(orderDetail.getGoods_title()) ? "好友收款" : orderDetail.getGoods_title());
        } else if (itemInfo.getOrder_details() == null || itemInfo.getOrder_details().size() == 0) {

        } else {
            LinearLayout.LayoutParams relativeLayoutParam;
            int size = itemInfo.getOrder_details().size();
            for (int i = 0; i < size; i++) {
                final OrderDetail orderDetail = itemInfo.getOrder_details().get(i);

                RelativeLayout relativeLayout = new RelativeLayout(context);
                relativeLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Rows after the first are spaced by dp10px. The first row sits flush against the
                // top of the container.
                if (i != 0) {
                    relativeLayoutParam.topMargin = dp10px;
                }
                proListLinear.addView(relativeLayout, relativeLayoutParam);
                // 第一部分
                RelativeLayout relativeLayoutOne = new RelativeLayout(context);
                relativeLayoutOne.setId(ViewUtils.generateViewId());
                RelativeLayout.LayoutParams relativeLayoutOneParam = new RelativeLayout.LayoutParams(dp110px, dp110px);
                relativeLayout.addView(relativeLayoutOne, relativeLayoutOneParam);

                // A 1px divider sits 10dp below each product image and is hidden on the last row,
                // so lines appear only between products.
                View viewLint = new View(context);
                viewLint.setBackgroundColor(commonLineColor);
                RelativeLayout.LayoutParams viewLintParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                viewLintParam.topMargin = dp10px;
                viewLintParam.addRule(RelativeLayout.BELOW, relativeLayoutOne.getId());

                viewLint.setLayoutParams(viewLintParam);
                relativeLayout.addView(viewLint);

                if (i == size - 1) {
                    viewLint.setVisibility(View.GONE);
                }

                // 第一部分图片
                ImageView contentImg = new ImageView(context);
                RelativeLayout.LayoutParams contentImgparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                relativeLayoutOne.addView(contentImg, contentImgparams);
                // Each detail row loads its own goods image, unlike the type "1" row, which shows
                // the shop logo.
                ImageLoaderUtil.displayImage(context, orderDetail.getGoods_index_image(), contentImg, getDisplayImageOptions(dp110px, dp110px));

                // 第二部分 右边部分
                RelativeLayout rightLayout = new RelativeLayout(context);
                rightLayout.setId(ViewUtils.generateViewId());
                RelativeLayout.LayoutParams rightLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp110px);
                rightLayoutParam.leftMargin = 15;
                rightLayoutParam.addRule(RelativeLayout.ALIGN_TOP, relativeLayoutOne.getId());
                rightLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, relativeLayoutOne.getId());
                rightLayoutParam.addRule(RelativeLayout.RIGHT_OF, relativeLayoutOne.getId());
                rightLayout.setLayoutParams(rightLayoutParam);

                relativeLayout.addView(rightLayout);

                // 第二部分 右边部分 货名
                TextView contentProName = new TextView(context);
                contentProName.setId(ViewUtils.generateViewId());
                RelativeLayout.LayoutParams contentProNameParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rightLayout.addView(contentProName, contentProNameParams);
                contentProNameParams.bottomMargin = 7;
                // The name is capped at two lines with a trailing ellipsis, so long titles cannot
                // push the spec and price rows out of the fixed 110dp height.
                contentProName.setMaxLines(2);
                contentProName.setEllipsize(TextUtils.TruncateAt.END);
                contentProName.setTextColor(Color.BLACK);
                contentProName.setTextSize(productNameTxtSize);
                contentProName.setText(orderDetail.getGoods_title());

                // Long-press copying of the name is attached only when the order reports
                // isActivityCall.
                if (itemInfo.isActivityCall()) {
                    contentProName.setOnLongClickListener(new CopyTextLongClickListener(this, contentProName));
                }

                // 右边部分 布局
                LinearLayout rightBottomLayout = new LinearLayout(context);
                rightBottomLayout.setOrientation(LinearLayout.VERTICAL);
                rightBottomLayout.setId(ViewUtils.generateViewId());
                RelativeLayout.LayoutParams rightBottomLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rightBottomLayoutParam.addRule(RelativeLayout.BELOW, contentProName.getId());
                // The bottom block fills the space below the name and is pinned to the bottom of
                // the 110dp area, where the spec row and the price row split it equally through
                // height 0 and weight 1 each.
                rightBottomLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rightLayout.addView(rightBottomLayout, rightBottomLayoutParam);

                LinearLayout contentSpeLayout = new LinearLayout(context);// 规格
                contentSpeLayout.setOrientation(LinearLayout.HORIZONTAL);
                contentSpeLayout.setGravity(Gravity.BOTTOM);
                contentSpeLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
                rightBottomLayout.addView(contentSpeLayout);

                TextView skuName = new TextView(context);
                // With wrap-content widths, weights 0.6 and 1.4 divide only the leftover width:
                // 0.6 / (0.6 + 1.4) = 30% goes to the SKU name and 70% to the quantity.
                contentSpeLayout.addView(skuName, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.6f));
                skuName.setTextSize(productInfoTxtSize);
                skuName.setTextColor(grey2);
                skuName.setText(orderDetail.getSku_name());

                TextView skuNum = new TextView(context);
                contentSpeLayout.addView(skuNum, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.4f));
                skuNum.setTextSize(productInfoTxtSize);
                skuNum.setTextColor(grey2);
                skuNum.setText("X " + orderDetail.getSku_quantity());

                LinearLayout contentPriceLayout = new LinearLayout(context);// 价格
                contentPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
                contentPriceLayout.setGravity(Gravity.BOTTOM);
                contentPriceLayout.setId(ViewUtils.generateViewId());
                LinearLayout.LayoutParams contentPriceLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
                contentPriceLayoutParam.bottomMargin = 5;
                contentPriceLayout.setLayoutParams(contentPriceLayoutParam);

                rightBottomLayout.addView(contentPriceLayout, contentPriceLayoutParam);
                TextView orderSalePriceLab = new TextView(context);
                contentPriceLayout.addView(orderSalePriceLab);
                orderSalePriceLab.setTextSize(productInfoTxtSize);
                orderSalePriceLab.setTextColor(Color.BLACK);
                orderSalePriceLab.setText("售价：");

                TextView orderSalePrice = new TextView(context);
                contentPriceLayout.addView(orderSalePrice);
                orderSalePrice.setTextSize(productInfoTxtSize);
                orderSalePrice.setTextColor(Color.BLACK);
                // The formatted unit price is used only when the raw unit price is non-empty.
                // Otherwise the label shows just the currency sign.
                orderSalePrice.setText("￥ " + (Util.isEmpty(orderDetail.getUnit_price()) ? "" : orderDetail.getFormatUnitPrice()));

                TextView proListBallTxtView = new TextView(context);
                proListBallTxtView.setTextColor(red2);
                // The refund badge sits in its own 110dp overlay aligned to the right edge of the
                // details area, and right-bottom gravity places it in the lower right corner of
                // the product row.
                RelativeLayout refundLayoutParamLayout = new RelativeLayout(context);
                refundLayoutParamLayout.setId(ViewUtils.generateViewId());
                RelativeLayout.LayoutParams refundLayoutParamParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp110px);
                refundLayoutParamLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                refundLayoutParamParam.addRule(RelativeLayout.ALIGN_RIGHT, rightLayout.getId());
                relativeLayout.addView(refundLayoutParamLayout, refundLayoutParamParam);
                refundLayoutParamLayout.addView(proListBallTxtView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                // Badge text per detail: in the refund-only flow, statuses "0", "2" and "7" show
                // 退款中 (refunding) and "3" shows 退款成功. In the return flow, "0", "1", "2" and "7"
                // show 退款中 and "3" shows 退款成功. Every other status leaves the badge empty.
                if (orderDetail.getRefund_info() != null && !Util.isEmpty(orderDetail.getRefund_info().getRefund_status())) {
                    if ("0".equals(orderDetail.getRefund_info().getRefund_type())) {
                        if ("0".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款中");
                        } else if ("1".equals(orderDetail.getRefund_info().getRefund_status())) {

                        } else if ("2".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款中");
                        } else if ("3".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款成功");
                        } else if ("4".equals(orderDetail.getRefund_info().getRefund_status())) {

                        } else if ("5".equals(orderDetail.getRefund_info().getRefund_status())) {

                        } else if ("6".equals(orderDetail.getRefund_info().getRefund_status())) {

                        } else if ("7".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款中");
                        }
                    } else {
                        if ("0".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款中");
                        } else if ("1".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款中");
                        } else if ("2".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款中");
                        } else if ("3".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款成功");
                        } else if ("4".equals(orderDetail.getRefund_info().getRefund_status())) {

                        } else if ("5".equals(orderDetail.getRefund_info().getRefund_status())) {

                        } else if ("6".equals(orderDetail.getRefund_info().getRefund_status())) {

                        } else if ("7".equals(orderDetail.getRefund_info().getRefund_status())) {
                            proListBallTxtView.setText("退款中");
                        }
                    }
                }
                // Collapsing applies only outside the detail view. In the list, rows after the
                // first are hidden unless isShowOther is set, and the toggle text is appended
                // after the last row.
                if (!itemInfo.isShowInDetail()) {
                    if (i != 0 && !itemInfo.isShowOther()) {
                        relativeLayout.setVisibility(View.GONE);
                    }

                    // The i != 0 test keeps a single-product order from getting a toggle. For
                    // example, with 3 details collapsed only the first row shows, and the toggle
                    // reads 显示其余2件商品 (show the other 2 items).
                    if (i == itemInfo.getOrder_details().size() - 1 && i != 0) {
                        TextView moreTxt = new TextView(context);
                        moreTxt.setPadding(0, 10, 0, 0);
                        moreTxt.setGravity(Gravity.CENTER);
                        moreTxt.setTextSize(18);
                        moreTxt.setTextColor(context.getResources().getColor(R.color.grey3));
                        moreTxt.setCompoundDrawablePadding(10);

                        switchExpanCollapseTxtView(itemInfo.isShowOther(), moreTxt, itemInfo.getOrder_details().size() - 1);
                        // The toggle's height is the showOtherHeight computed in init, and it is
                        // centred under the product rows.
                        LinearLayout.LayoutParams moreTxtParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, showOtherHeight);
                        moreTxtParam.gravity = Gravity.CENTER;
                        moreTxt.setLayoutParams(moreTxtParam);
                        proListLinear.addView(moreTxt);
                        moreTxt.setOnClickListener(new ExpandCollapseClickListener(this, itemInfo, moreTxt, proListLinear));
                    }
                }

            }
        }

    }

    /**
     * A true flag shows 收起 (collapse) with the icon_arrow_black_s arrow. A false flag shows the
     * count of hidden products with the icon_arrow_black_x arrow. The count is the number of rows
     * after the first, for example 2 for a 3-product order.
     */
    final void switchExpanCollapseTxtView(boolean isExpanCollapseChange, TextView expanCollapseTxtView, int size) {
        if (isExpanCollapseChange) {
            expanCollapseTxtView.setText("收起");
            expanCollapseTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_arrow_black_s),
                    null);
        } else {
            expanCollapseTxtView.setText("显示其余" + size + "件商品");
            expanCollapseTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_arrow_black_x),
                    null);
        }
    }

    /**
     * Matches the action string set by the button-list builders above. An action matching none of
     * the branches is ignored. Close, delete and confirm-refund go through a confirmation step
     * first, agree-refund first fetches addresses, and delivery and no-logistics first check the
     * goods' refund state.
     */
    @Override
    protected void bottomClick(BottomButton bottomBtn, int position, final ProgressBar bottomProgress) {
        if ("closeOrder".equals(bottomBtn.action)) {
            showCloseTipDialog(bottomProgress, position);
        } else if ("modifyPrice".equals(bottomBtn.action)) {
            modifyPrice(position);
        } else if ("modifyShipping".equals(bottomBtn.action)) {
            modifyShipping(position);
        } else if ("delivery".equals(bottomBtn.action)) {
            deliveryJudge(bottomProgress, position);
        } else if ("contactVendor".equals(bottomBtn.action)) {
            contactVendor(position);
        } else if ("logistics".equals(bottomBtn.action)) {
            logistics(position);
        } else if ("withoutLogistics".equals(bottomBtn.action)) {
            withoutLogisticsJudge(bottomProgress, position);
        } else if ("deleteOrder".equals(bottomBtn.action)) {
            showDeleteTipDialog(bottomProgress, position);
        } else if ("rejectApplications".equals(bottomBtn.action)) {// 拒绝
            rejectApplications(position);
        } else if ("confirmRefund".equals(bottomBtn.action)) {// 确认退款
            showConfirmRefundTipDialog(bottomProgress, position);
        } else if ("agreeRefund".equals(bottomBtn.action)) {// 同意
            showAgreeRefundTipDialog(bottomProgress, position);
        } else if ("tipReturn".equals(bottomBtn.action)) {// 提醒退货
            remindRefundDelivery(position);
        } else if ("contactCustomerService".equals(bottomBtn.action)) {// 联系客服
            contactCustomerService();
        } else if ("modifyConsigneeInfo".equals(bottomBtn.action)) {// 修改地址
            modifyConsigneeInfo(position);
        }

    }

    /**
     * Each screen opened from this adapter uses its own request code: 101 shipping, 103 delivery,
     * 104 order detail, 105 refuse, 106 refund detail, and 107 address. When a fragment is set it
     * launches the screen, otherwise the context does.
     */
    private void modifyConsigneeInfo(int position) {
        OrderInfo itemInfo = dataList.get(position);
        if (fragment != null) {
            ModifyConsigneeInfoActivity.startActivityForResult(fragment, 107, itemInfo);
        } else {
            ModifyConsigneeInfoActivity.startActivityForResult(context, 107, itemInfo);
        }
    }

    /**
     * Logs a "contact"/"tap" event under the application's current page name, then dials the
     * customer-service number from the string resources.
     */
    private void contactCustomerService() {
        IStatistics.getInstance(context).pageStatistic(MdSellerApplication.getInstance().getPageName(), "contact", "tap");
        PhoneUtil.callPhoneDial(context, context.getString(R.string.customer_service_phone));
    }

    /**
     * Uses getItem, so a null item ends the call, as does a request already in flight. The item's
     * refund info must be non-null because its refund number is read without a check. No progress
     * bar is shown here; the handler is asked to show loading instead.
     */
    private void remindRefundDelivery(int position) {
        OrderInfo itemInfo = getItem(position);
        if (itemInfo == null || itemInfo.isRequesting()) {
            return;
        }
        itemInfo.setRequesting(true);
        OrderRestUsage.remindRefundDelivery(itemInfo.getShop_id(), itemInfo.getRefund_info().getRefund_no(), context,
                new RemindOrderResponseHandler(this, itemInfo, String.class, itemInfo).setShowLoading(true));
    }

    /**
     * Nothing about the refund is sent here. The address request's handler receives the item, the
     * progress bar and the position, and agreeRefund below sends the actual request with a shop
     * remark.
     */
    private void showAgreeRefundTipDialog(ProgressBar bottomProgress, int position) {
        ShopRestUsage.getAddressAll(context,
                new AddressListResponseHandler(this, dataList.get(position), new AddressListTypeToken(this).getType(), bottomProgress, position)
                        .setShowLoading(true));
    }

    /**
     * Shared request pattern: return if the item is already requesting, show the row's progress
     * bar, set the requesting flag, post the auto-cancelling loading notification, then send. The
     * item's refund info must be non-null, since its refund number is read directly.
     */
    final void agreeRefund(final ProgressBar bottomProgress, int position, String shopRemark) {

        OrderInfo itemInfo = dataList.get(position);
        if (itemInfo.isRequesting()) {
            return;
        }
        bottomProgress.setVisibility(View.VISIBLE);
        itemInfo.setRequesting(true);
        NotificationUtil.notifyLoadingAutoCancel(context, "");
        OrderRestUsage.agreeRefund(itemInfo.getShop_id(), itemInfo.getOrder_no(), itemInfo.getRefund_info().getRefund_no(), shopRemark, context,
                new RefundAgreeResponseHandler(this, itemInfo, String.class, itemInfo, bottomProgress).setShowLoading(true));
    }

    private void showConfirmRefundTipDialog(ProgressBar bottomProgress, int position) {
        // Passes the confirm-refund title and message to D with a listener that holds this
        // adapter, the progress bar and the position.
        D.showCustomHorizontal(context, "确定退款？", "确认退款后钱款会返还给买家", "确定", "取消", new ConfirmRefundDialogListener(this,
                bottomProgress, position));
    }

    /**
     * Refunds at order level, using only the shop id and order number. The position and the
     * isWithoutLogistics flag are handed to the response handler, which is how the delivery flow's
     * choice travels with the request.
     */
    final void confirmOrderRefund(final ProgressBar bottomProgress, int position, boolean isWithoutLogistics) {
        OrderInfo itemInfo = dataList.get(position);
        if (itemInfo.isRequesting()) {
            return;
        }
        bottomProgress.setVisibility(View.VISIBLE);
        itemInfo.setRequesting(true);
        NotificationUtil.notifyLoadingAutoCancel(context, "");
        OrderRestUsage.confirmOrderRefund(itemInfo.getShop_id(), itemInfo.getOrder_no(), context, new OrderRefundAgreeResponseHandler(this, itemInfo,
                String.class, itemInfo, bottomProgress, position, isWithoutLogistics).setShowLoading(true));
    }

    /**
     * Unlike confirmOrderRefund, this sends the refund number from the order's refund info, so
     * that info must be non-null.
     */
    final void confirmRefund(final ProgressBar bottomProgress, int position) {
        OrderInfo itemInfo = dataList.get(position);
        if (itemInfo.isRequesting()) {
            return;
        }
        bottomProgress.setVisibility(View.VISIBLE);
        itemInfo.setRequesting(true);
        NotificationUtil.notifyLoadingAutoCancel(context, "");
        OrderRestUsage.confirmRefund(itemInfo.getShop_id(), itemInfo.getOrder_no(), itemInfo.getRefund_info().getRefund_no(), context,
                new ConfirmRefundResponseHandler(this, itemInfo, String.class, itemInfo, bottomProgress).setShowLoading(true));
    }

    /**
     * Passes both the position and the order to the refuse screen under request code 105.
     */
    private void rejectApplications(int position) {
        if (fragment != null) {
            RefuseActivity.startActivityForResult(fragment, 105, position, dataList.get(position));
        } else {
            RefuseActivity.startActivityForResult(context, 105, position, dataList.get(position));
        }
    }

    /**
     * Passes the delete warning (删除订单后不能恢复, deletion cannot be undone) to D with a listener
     * holding this adapter, the progress bar and the position.
     */
    private void showDeleteTipDialog(ProgressBar bottomProgress, int position) {
        D.showCustomHorizontal(context, "确定删除?", "删除订单后不能恢复", "确定", "取消", new DeleteOrderClickListener(this, bottomProgress,
                position));
    }

    /**
     * Returns early when the position is past the end, for example position 5 in a 5-item list,
     * before any state is touched.
     */
    final void deleteOrder(final ProgressBar bottomProgress, int position) {
        if (position >= dataList.size()) {
            return;
        }

        OrderInfo itemInfo = dataList.get(position);
        if (itemInfo.isRequesting()) {
            return;
        }
        bottomProgress.setVisibility(View.VISIBLE);
        itemInfo.setRequesting(true);
        NotificationUtil.notifyLoadingAutoCancel(context, "");
        // An order with a non-null refund status deletes the refund record by refund number; any
        // other order is deleted by order number. Neither handler is asked to show loading.
        if (itemInfo.getRefund_info() != null && itemInfo.getRefund_info().getRefund_status() != null) {
            OrderRestUsage.deleteRefund(itemInfo.getShop_id(), itemInfo.getOrder_no(), itemInfo.getRefund_info().getRefund_no(), context,
                    new SellerDeleteOrderHandler(this, itemInfo, String.class, itemInfo, bottomProgress));
        } else {
            OrderRestUsage.delete(itemInfo.getShop_id(), itemInfo.getOrder_no(), context, new SellerDeleteOrderCopyHandler(this, itemInfo, String.class,
                    itemInfo, bottomProgress));
        }

    }

    private void showCloseTipDialog(final ProgressBar bottomProgress, final int position) {
        D.showCustomHorizontal(context, "确定关闭此订单?", "关闭订单后不能恢复", "确定", "取消", new CloseOrderClickListener(this, bottomProgress, position));
    }

    /**
     * Follows the same requesting-flag pattern as the other requests and closes the order by shop
     * id and order number.
     */
    final void closeOrder(final ProgressBar bottomProgress, int position) {
        OrderInfo itemInfo = dataList.get(position);
        if (itemInfo.isRequesting()) {
            return;
        }
        bottomProgress.setVisibility(View.VISIBLE);
        itemInfo.setRequesting(true);
        NotificationUtil.notifyLoadingAutoCancel(context, "");
        OrderRestUsage.closeOrder(itemInfo.getShop_id(), itemInfo.getOrder_no(), context, new CloseOrderHandler(this, itemInfo, String.class, itemInfo,
                bottomProgress));
    }

    /**
     * Opens the modify screen with request code 101 and a true flag, passing the position along so
     * the result can be matched to its row.
     */
    private void modifyShipping(int position) {
        if (fragment != null) {
            OrderModifyActivity.startActivityForResult(fragment, 101, dataList.get(position), true,
                    position);
        } else {
            OrderModifyActivity.startActivityForResult(context, 101, dataList.get(position), true,
                    position);
        }

    }

    private void modifyPrice(int position) {

    }

    /**
     * 是否含有非退款商品
     */
    final boolean isContainNormalGoods(int position) {
        OrderInfo orderInfo = getItem(position);
        if (orderInfo == null) {
            return false;
        }
        if (orderInfo.getOrder_details() == null || orderInfo.getOrder_details().size() == 0) {
            return false;
        }

        for (OrderDetail orderDetail : orderInfo.getOrder_details()) {
            if (orderDetail.getRefund_info() == null || Util.isEmpty(orderDetail.getRefund_info().getRefund_status()) || orderDetail.getRefund_info()
                    .isRejected() || orderDetail.getRefund_info().isRefundCanceled()) {// 不是退款订单
                return true;
            }
            if (orderDetail.getRefund_info().isRefundClosed()) {// 退款关闭
                return true;
            }
        }

        return false;
    }

    /**
     * Marks every detail whose refund reports isBeConfirmed as rejected, changing the OrderInfo in
     * place. A null or empty detail list is left untouched.
     */
    public void switchOrderRefundRejectedIfBeConfirmed(OrderInfo orderInfo) {
        if (orderInfo.getOrder_details() == null || orderInfo.getOrder_details().size() == 0) {
            return;
        }

        for (OrderDetail orderDetail : orderInfo.getOrder_details()) {
            if (orderDetail.getRefund_info() != null && orderDetail.getRefund_info().isBeConfirmed()) {
                orderDetail.getRefund_info().setRejected();
            }
        }
    }

    private void showDisableDeliveryDialog() {
        // Passes only a message and a 确定 label to D, with no title, second button or listener. The
        // message says the goods have a successful refund awaiting payout and cannot be shipped.
        D.showCustomHorizontal(context, null, "此订单的商品已申请退款成功,在等候退款,商品无法发货。", "确定", null, null);
    }

    /**
     * Offers 同意退款 (agree refund), 直接发货 (ship directly) and 取消 (cancel). The warning says shipping
     * turns the pending refund into a rejection. isWithoutLogistics travels with the listener, so
     * the same dialog serves both the normal delivery flow and the no-logistics flow.
     */
    private void showDeliveryRefundTipsDialog(ProgressBar bottomProgress, int position, boolean isWithoutLogistics) {
        D
                .showCustomVerticalBtn(context, "此订单中有商品正在申请退款，一旦发货，退款单将以拒绝处理，请掌柜三思～", new String[]{"同意退款", "直接发货", "取消"},
                        true, new DeliveryChoiceClickListener(this, bottomProgress, position, isWithoutLogistics));
    }

    /**
     * Confirmation shown from the delivery flow. Its listener keeps isWithoutLogistics, unlike the
     * plain confirm-refund dialog.
     */
    final void showDeliveryConfirmRefundTipDialog(ProgressBar bottomProgress, int position, final boolean isWithoutLogistics) {
        D.showCustomHorizontal(context, "确定退款？", "同意退款后，系统会将款项原路返回给买家", "确定", "取消", new ConfirmRefundClickListener(this,
                bottomProgress, position, isWithoutLogistics));
    }

    /**
     * Goods being refunded always lead to the three-way choice dialog. Otherwise shipping proceeds
     * only if isContainNormalGoods finds a non-refund detail. For example, an order whose details
     * all have refund status "3" (and are not refunding) gets the cannot-ship dialog and opens no
     * screen.
     */
    private void deliveryJudge(ProgressBar bottomProgress, int position) {
        boolean containRefundingGoods = isContainRefundingGoods(position);
        if (containRefundingGoods) {
            showDeliveryRefundTipsDialog(bottomProgress, position, false);
        } else {
            boolean containNormalGoods = isContainNormalGoods(position);
            if (containNormalGoods || containRefundingGoods) {

            } else {
                showDisableDeliveryDialog();
                return;
            }
            delivery(position);
        }

    }

    /**
     * Launches the delivery screen with request code 103 and the row position.
     */
    final void delivery(int position) {
        if (fragment != null) {
            DeliverInfoActivity.startActivityForResult(fragment, 103, dataList.get(position),
                    position);
        } else {
            DeliverInfoActivity.startActivityForResult(context, 103, dataList.get(position),
                    position);
        }
    }

    /**
     * Applies the same checks as deliveryJudge but passes true into the choice dialog and ends by
     * sending the no-logistics request instead of opening the delivery screen.
     */
    private void withoutLogisticsJudge(ProgressBar bottomProgress, int position) {
        boolean containRefundingGoods = isContainRefundingGoods(position);
        if (containRefundingGoods) {
            showDeliveryRefundTipsDialog(bottomProgress, position, true);
        } else {
            boolean containNormalGoods = isContainNormalGoods(position);
            if (containNormalGoods || containRefundingGoods) {

            } else {
                showDisableDeliveryDialog();
                return;
            }
            withoutLogistics(bottomProgress, position);
        }

    }

    /**
     * The response handler here is given OrderInfo.class, not String.class like the other order
     * requests, so it is set up to read an order back from the no-logistics call.
     */
    final void withoutLogistics(final ProgressBar bottomProgress, int position) {
        OrderInfo itemInfo = dataList.get(position);
        if (itemInfo.isRequesting()) {
            return;
        }
        bottomProgress.setVisibility(View.VISIBLE);

        itemInfo.setRequesting(true);
        NotificationUtil.notifyLoadingAutoCancel(context, "");
        OrderRestUsage.editWithoutDelivery(itemInfo.getShop_id(), itemInfo.getOrder_no(), context, new DeliverOrderHandler(this, itemInfo,
                OrderInfo.class, itemInfo, bottomProgress).setShowLoading(true));
    }

    /**
     * Order types "2" and "5" first ask the server, by wp_aid, whether online contact is
     * available, and the ContactInfo handler follows up. Type "3" offers a fixed
     * online/phone/cancel list straight away. Any other type does nothing.
     */
    private void contactVendor(int position) {
        OrderInfo orderInfo = dataList.get(position);
        if ("2".equals(orderInfo.getOrder_type()) || "5".equals(orderInfo.getOrder_type())) {
            // 请求是否可以在线联系
            OrderRestUsage.checkContact(orderInfo.getWp_aid(), context, new ContactInfoHandler(this, orderInfo, ContactInfo.class,
                    position).setShowLoading(true));
        } else if ("3".equals(orderInfo.getOrder_type())) {
            String[] items = new String[]{"在线咨询", "拨打电话", "取消"};
            D.show(context, null, items, true, new WpContactPhoneClickListener(this, items, orderInfo));
        }
    }

    /**
     * With contact info, 在线咨询 (online consultation) is listed only when isBindCustomer is true,
     * while 拨打电话 and 取消 are always listed; for example, unbound info gives [拨打电话, 取消]. The list
     * goes to the listener and its array copy goes to D, so a chosen index refers to the same
     * entry in both. Null contact info skips to the phone-only choice.
     */
    final void showContactTipDialog(ContactInfo contactInfo, int position) {
        if (contactInfo != null) {
            // 在线联系
            // 拨打电话
            OrderInfo itemInfo = dataList.get(position);
            List<String> contactPhoneList = new ArrayList<String>();
            if (contactInfo.isBindCustomer()) {
                contactPhoneList.add("在线咨询");
            }
            contactPhoneList.add("拨打电话");
            contactPhoneList.add("取消");
            String[] items = new String[contactPhoneList.size()];
            for (int i = 0; i < contactPhoneList.size(); i++) {
                items[i] = contactPhoneList.get(i);
            }
            D.show(context, null, items, true, new ContactPhoneClickListener(this, contactPhoneList, contactInfo, position));
        } else {
            // 拨打电话
            contactVendorPhone(position);
        }
    }

    /**
     * Appends 取消 to the caller's list itself, so the list passed in is changed. The same list goes
     * to the listener, keeping its indexes in line with the displayed array. A null list returns
     * without showing anything.
     */
    final void showMutilPhoneDialog(List<String> splitPhone) {
        if (splitPhone == null)
            return;
        splitPhone.add("取消");

        String[] items = new String[splitPhone.size()];
        for (int i = 0; i < splitPhone.size(); i++) {
            items[i] = splitPhone.get(i);
        }
        D.show(context, null, items, true, new PhoneListClickListener(this, splitPhone));
    }

    /**
     * An empty wp_contact shows a centred toast saying the vendor gave no phone number. Otherwise
     * the number goes to the superclass callPhone.
     */
    final void callOrderWpContact(int position) {
        OrderInfo orderInfo = dataList.get(position);
        if (Util.isEmpty(orderInfo.getWp_contact())) {
            ToastUtil.showCenterForBusiness(context, "厂商没有提供电话号码!");
            return;
        }
        callPhone(orderInfo.getWp_contact());
    }

    /**
     * Offers only call and cancel; the listener gets the position so it can reach the order's
     * vendor number.
     */
    final void contactVendorPhone(int position) {
        D.show(context, null, new String[]{"拨打电话", "取消"}, true, new WpContactClickListener(this, position));
    }

    /**
     * Tapping the goods area behaves exactly like tapping the order detail.
     */
    @Override
    protected void goodsAreaClick(int position) {
        orderDetailClick(position);
    }

    /**
     * An order with a non-null refund status opens the refund screen (request code 106). Every
     * other order opens the order detail screen (request code 104). Both receive the position and
     * the order.
     */
    @Override
    protected void orderDetailClick(int position) {
        OrderInfo itemInfo = dataList.get(position);
        if (itemInfo.getRefund_info() != null && itemInfo.getRefund_info().getRefund_status() != null) {
            if (fragment != null) {
                OrdersActivistActivity.startActivityForResult(fragment, 106, position,
                        dataList.get(position));
            } else {
                OrdersActivistActivity.startActivityForResult(context, 106, position,
                        dataList.get(position));
            }
        } else {
            if (fragment != null) {
                OrderInfoDetailActivity.startActivityForResult(fragment, 104, position,
                        dataList.get(position));
            } else {
                OrderInfoDetailActivity.startActivityForResult(context, 104, position,
                        dataList.get(position));
            }
        }
    }

    /**
     * Orders with an empty user id or a user id of "0" get only call, SMS and cancel, handled by
     * the mobile listener. Any other order also offers 查看客户详情 (view customer details) and uses the
     * contact listener.
     */
    @Override
    protected void receiverClick(int position) {
        OrderInfo orderInfo = dataList.get(position);
        String[] items = new String[]{"拨打电话", "发送短信", "查看客户详情", "取消"};
        if (Util.isEmpty(orderInfo.getUser_id()) || "0".equals(orderInfo.getUser_id())) {
            items = new String[]{"拨打电话", "发送短信", "取消"};
            D.show(context, "", items, new ReceiverMobileClickListener(this, position));
        } else {
            D.show(context, "", items, new ReceiverContactClickListener(this, position));
        }
    }

    /**
     * Returns this adapter so the setter can be chained after construction.
     */
    public SellerOrderAdapter setLocalRemove(boolean isLocalRemove) {
        this.isLocalRemove = isLocalRemove;
        return this;
    }

}
