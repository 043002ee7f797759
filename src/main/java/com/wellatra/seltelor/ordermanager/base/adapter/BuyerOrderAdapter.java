/*
 * Binds the rows of a buyer's order list. For each order it fills the header text and totals,
 * builds one product row per order detail in code, and picks a status label and a list of bottom
 * buttons from the order, pay, delivery, group-buy and appraisal status codes. The button builders
 * and bottomClick share only the action strings, such as "payment" or "confirmReceipt". Each
 * handler looks up its order by list position in the inherited data list. It then opens a screen,
 * shows a confirm dialog whose listener is given this adapter, or sends an OrderRestUsage request
 * whose response handler is also given this adapter.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.RefundInfo;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.icenter.address.EditAddressActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerEvaluationActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerExtraEvaluationActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerOrderInfoDetailActivity;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.utils.CancelOrderReasonDialog;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyerOrderAdapter extends BaseOrderListAdapter {

	/** 状态值 */
	String buyerOrderStatus;
	
	
	public BuyerOrderAdapter(Activity activity) {
		super(activity);
	}
	
	public BuyerOrderAdapter(Fragment fragment) {
		super(fragment);
	}
	
	/**
	 * Dismisses the shared cancel-reason dialog and releases nothing else. The null check is
	 * needed because the dialog is only built on the first cancel tap.
	 */
	public void destroy() {
		if (cancelOrderReasonDialog != null) {
			cancelOrderReasonDialog.dismiss();
		}
	}
	
	/**
	 * 设置订单状态
	 */
	public BuyerOrderAdapter setBuyerOrderStatus(String orderStatus) {
	    // Returns this so the setter can be chained onto construction.
	    buyerOrderStatus = orderStatus;
	    return this;
	}
	
	
	@Override
	protected void initTxt(ViewHolder holder, OrderInfo orderInfo,
			int position) {
		// The receiver arrow shows only for orders that are neither a novice earn task nor an
		// Indiana order. receiverClick likewise does nothing for novice earn tasks.
		if(!orderInfo.isNoviceEarnTask() && !orderInfo.isIndianaOrderType()){
			holder.buyerArrowImgView.setVisibility(View.VISIBLE);
		}else{
			holder.buyerArrowImgView.setVisibility(View.GONE);
		}
		
		// Holders are reused across orders, so every view this method may change is first reset to
		// its default: empty label text with the shop tag icon, a white background, no product
		// padding, and the paid-amount and refund rows hidden.
		holder.buyersLabelTxtView.setText("");
		holder.buyersLabelTxtView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.icon_shop_small_tag), null, null, null);
		holder.orderItemReLay.setBackgroundColor(Color.WHITE);
		holder.productLinLay.setPadding(0, 0, 0, 0);
		holder.actuallyRelay.setVisibility(View.GONE);
		holder.refundInfoRelay.setVisibility(View.GONE);
		holder.buyeOrderTxtReLay.setVisibility(View.VISIBLE);
		
		// 接收人显示为门店标题
		holder.receiverNameTxtView.setText(orderInfo.getShop_title());
		// 门店标签
		holder.shopWithLabelView.setShopLabel(orderInfo.getShop_type(), orderInfo.getShopTypeTxt());
		
		// The goods count is written only when the order has a details list; with null details the
		// count view's text is not touched.
		if (orderInfo.getOrder_details() != null) {
			int skuQuantity = 0;
			for (OrderDetail od : orderInfo.getOrder_details()) {
				// A null, empty or non-numeric sku_quantity counts as 0, as the product view below
				// shows an empty value as "x0".
				int quantity = 0;
				// Example: quantities "2", "3" and null give 2 and 3, and parseInt throws
				// NumberFormatException on null, which counts as 0. The sum is 5 and the text
				// reads 共5件商品.
				try {
					quantity = Integer.parseInt(od.getSku_quantity());
				} catch (NumberFormatException e) {
					quantity = 0;
				}
				skuQuantity = quantity + skuQuantity;
			}
			holder.totalGoodsNumTxtView.setText("共" + skuQuantity + "件商品");
		}
		
		// An order for which isOrderPayStatus() is true shows order_pay_balance; any other order
		// shows order_buyer_pay_balance.
		holder.buyerTotalMoneyTxtView.setShowMoney(orderInfo.isOrderPayStatus() ? orderInfo.getOrder_pay_balance() : orderInfo.getOrder_buyer_pay_balance());
		// After the amounts, the receiver-name width is sized. That step must follow setShopLabel
		// above because it reads the label's measured text width.
		holder.shipmentMoneyTxtView.setShowMoney(orderInfo.getOrderFreightBalanceTxt());
		
		// 接收人文本最大长度、门店标签自适应
		setReceiverNameTxtMaxWidth(holder, orderInfo);
	}
	
	/**
	 * 设置接收人文本最大长度和门店标签自适应宽度的剩余空间
	 */
	private void setReceiverNameTxtMaxWidth(ViewHolder holder, OrderInfo orderInfo) {
		
		// The usable width starts as the screen width minus the header row's left and right
		// padding, and every other element on that row is then subtracted. Example with assumed
		// pixel values: 1080 − 30 − 30 = 1020; minus a 45 px gap, a 150 px status text, a 120 px
		// label plus a 30 px gap, and a 195 px arrow reserve, the name may use 1020 − 45 − 150 −
		// 150 − 195 = 480 px.
		float totalWidth = screenWidth - holder.buyerRelayout.getPaddingLeft() - holder.buyerRelayout.getPaddingRight();
		float spaceWidth = DensityUtil.dp2px(context, 15);
		
		TextPaint textPaint = holder.orderStatusTxtView.getPaint();
		// The status text is measured with the view's own paint, so the text it holds right now is
		// what counts. getBottomBtnObjAndSwitchStatus writes that text, so the result depends on
		// whether that method has already run for this holder.
		float orderTxtWidth = textPaint.measureText(holder.orderStatusTxtView.getText().toString());
		
		int gapPaddingWidth = 0;
		float labelViewWidth = holder.shopWithLabelView.getMeasureText();
		// The 10 dp gap is reserved only when the shop label has a positive text width; with no
		// label, nothing is reserved for it. The sum is then truncated to whole pixels.
		if (labelViewWidth > 0) {
			gapPaddingWidth = DensityUtil.dp2px(context, 10);
			labelViewWidth += gapPaddingWidth;
			labelViewWidth = (int)labelViewWidth;
		} else {
			labelViewWidth = 0;
		}
		
		// 接收人小箭头及边距预留宽度
		float arrowTxtWidth = DensityUtil.dp2px(context, 65);
		
		totalWidth = totalWidth - spaceWidth - orderTxtWidth - labelViewWidth - arrowTxtWidth;
		totalWidth = (int)totalWidth;
		
		// 为防止负数的意外情况处理
		if (totalWidth <= 0) {
			// A zero or negative remainder, for example from a very long status text, is replaced
			// by a fixed 1000 px instead of a zero or negative maximum width.
			totalWidth = 1000;
		}

		holder.receiverNameTxtView.setMaxWidth((int)totalWidth);
	}

	/**
	 * The status is picked in levels. order_status comes first: "0" in progress, "1" success,
	 * anything else closed. Inside "0", order_pay_status decides ("0" unpaid, "1" paid, other
	 * partly paid), and then delivery status ("0" not shipped, "1" partly shipped, "2" shipped,
	 * any other value the no-logistics lists). The label goes straight into the holder. The
	 * returned list is null only for a paid, unshipped group-buy order with biz status other than
	 * "5" or "6" whose group is neither done, proceeding nor stopped.
	 */
	@Override
	protected List<BottomButton> getBottomBtnObjAndSwitchStatus(ViewHolder holder, int position) {
		OrderInfo orderInfo = dataList.get(position);
		List<BottomButton> retList = null;

		// Group-buy handling applies only to group-buy orders whose pay status is "1". The done
		// and proceeding flags are read for every order but are consulted only inside that branch.
		boolean filterProceedingIsPayed = orderInfo.isGroupbuyOrder() && "1".equals(orderInfo.getOrder_pay_status());
		boolean filterDone = orderInfo.isGroupbuyStatusDone();
		boolean filterProceeding = orderInfo.isGroupbuyStatusProceed();
		
		// 一笔订单多个订单明细
		RefundInfo refundInfo = null;
		
		// Example: order_status "0", pay "1" and delivery "2" on an order that is not a paid
		// group-buy gives 已发货待收货 with extend, logistics and confirm buttons. appendOrderBtn may
		// then add the upload-ID button.
		if ("0".equals(orderInfo.getOrder_status())) {
			// 付款状态
			if ("0".equals(orderInfo.getOrder_pay_status())) {
				// Activity-call orders get a different unpaid label; both cases share the cancel
				// and pay buttons.
				if(orderInfo.isActivityCall()) holder.orderStatusTxtView.setText("等待您付款");
				else holder.orderStatusTxtView.setText("待付款");
				retList = getPaymentBtnList(orderInfo);
			} else if ("1".equals(orderInfo.getOrder_pay_status())) {
				// 发货状态
				if ("0".equals(orderInfo.getOrder_delivery_status())) { // 未发货
					if (filterProceedingIsPayed) { //拼团
						// For a paid, unshipped group-buy order, biz status "6" is the win case
						// and "5" the no-win case. order_biz_type_2 "1" or "5" picks the wording;
						// any other type_2 leaves the label empty but still returns buttons.
						if ("6".equals(orderInfo.getOrder_biz_status())) { //抽奖成功
							if ("1".equals(orderInfo.getOrder_biz_type_2())) {
								holder.orderStatusTxtView.setText("已中奖待发货");
							} else if ("5".equals(orderInfo.getOrder_biz_type_2())) {
								holder.orderStatusTxtView.setText("申请成功待发货");
							} else {
								holder.orderStatusTxtView.setText("");
							}
							
							retList = getGroupHasWinBtnList(orderInfo);
						} else if ("5".equals(orderInfo.getOrder_biz_status())) { //不中奖
							// 一笔订单多个订单明细 获取退款信息 取第一个
							if (orderInfo.getOrder_details() != null && orderInfo.getOrder_details().size() != 0) {
								// Only the first detail's refund info decides the label, even when
								// the order has several details. A refund_status of "3" reads as
								// refunded; any other status reads as awaiting refund.
								refundInfo = orderInfo.getOrder_details().get(0).getRefund_info();
							}
							if (refundInfo != null) {
								if ("5".equals(orderInfo.getOrder_biz_type_2())) {
									if ("3".equals(refundInfo.getRefund_status())) {
										holder.orderStatusTxtView.setText("申请失败已退款");
									} else {
										holder.orderStatusTxtView.setText("申请失败待退款");
									}
								} else {
									if ("1".equals(orderInfo.getOrder_biz_type_2())) {
										if ("3".equals(refundInfo.getRefund_status())) {
											holder.orderStatusTxtView.setText("未中奖已退款");
										} else {
											holder.orderStatusTxtView.setText("未中奖待退款");
										}
									} else {
										holder.orderStatusTxtView.setText("");
									}
								}
							} else {
								if ("5".equals(orderInfo.getOrder_biz_type_2())) {
									holder.orderStatusTxtView.setText("申请失败待退款");
								} else {
									holder.orderStatusTxtView.setText("未中奖待退款");
								}
								holder.orderStatusTxtView.setText("未中奖待退款");
							}
							retList = getOrderNoWinCloseBtnList(orderInfo);
						} else {
							// Done groups with type_2 "1" or "5" are still waiting on a draw or an
							// application, so they get only the group-detail button. Other done
							// groups are plain successful groups and also get remind shipment.
							if (filterDone) {
								if ("1".equals(orderInfo.getOrder_biz_type_2())) {
									holder.orderStatusTxtView.setText("已成团待开奖");
									retList = getWaitFriendsDeliveryBtnList(orderInfo);
								} else if ("5".equals(orderInfo.getOrder_biz_type_2())) {
									holder.orderStatusTxtView.setText("已成团申请中");
									retList = getWaitFriendsDeliveryBtnList(orderInfo);
								} else {
									holder.orderStatusTxtView.setText("组团成功待发货");
									retList = getGroupSucDeliveryBtnList(orderInfo);
								}
							} else if (filterProceeding) {
								holder.orderStatusTxtView.setText("等待好友参团");
								retList = getWaitFriendsDeliveryBtnList(orderInfo);
							} else if (orderInfo.isGroupbuyStatusStop()) {
								// 一笔订单多个订单明细 获取退款信息 取第一个
								if (orderInfo.getOrder_details() != null && orderInfo.getOrder_details().size() != 0) {
									// Stopped groups read as failed groups. When the first detail
									// has no refund info, the label defaults to awaiting refund.
									refundInfo = orderInfo.getOrder_details().get(0).getRefund_info();
								}
								if (refundInfo != null) {
									if ("5".equals(orderInfo.getOrder_biz_type_2())) {
										if ("3".equals(refundInfo.getRefund_status())) {
											holder.orderStatusTxtView.setText("组团失败已退款");
										} else {
											holder.orderStatusTxtView.setText("组团失败待退款");
										}
									} else {
										if ("5".equals(orderInfo.getOrder_biz_type_2())) {
											if ("3".equals(refundInfo.getRefund_status())) {
												holder.orderStatusTxtView.setText("组团失败已退款");
											} else {
												holder.orderStatusTxtView.setText("组团失败待退款");
											}
										} else {
											holder.orderStatusTxtView.setText("");
										}
									}
								} else {
									holder.orderStatusTxtView.setText("组团失败待退款");
								}
								retList = getGroupOrderCloseBtnList(orderInfo); // 交易关闭
							} else {
								holder.orderStatusTxtView.setText(""); // 异常 没有明确定义
							}
						}
					} else {
						// Ordinary paid orders that have not shipped get only the remind-shipment
						// button.
						holder.orderStatusTxtView.setText("已付款待发货");
						retList = getDeliveryBtnList(orderInfo);
					}
				} else if ("1".equals(orderInfo.getOrder_delivery_status())) { // 部分发货
					// A partly shipped order keeps the same single remind-shipment button as an
					// unshipped one.
					holder.orderStatusTxtView.setText("部分发货");
					retList = getDeliveryBtnList(orderInfo);
				} else if ("2".equals(orderInfo.getOrder_delivery_status())) { // 已发货
					// Paid group-buy orders that have shipped put group detail first (and may add
					// winners) ahead of extend, logistics and confirm. Type_2 "1" or "5" uses the
					// generic shipped label.
					if (filterProceedingIsPayed) {
						if("1".equals(orderInfo.getOrder_biz_type_2()) || "5".equals(orderInfo.getOrder_biz_type_2())) {
							holder.orderStatusTxtView.setText("已发货待收货");
						} else {
							holder.orderStatusTxtView.setText("组团成功待收货");
						}
						retList = getGroupSucShippedBtnList(orderInfo);
					} else {
						holder.orderStatusTxtView.setText("已发货待收货");
						retList = getShippedBtnList(orderInfo.getOrder_type());
					}
				} else {
					
					// Any other delivery status gets the same labels but lists without view
					// logistics. The completed branch below treats "3" the same way.
					if (filterProceedingIsPayed) {
						if("1".equals(orderInfo.getOrder_biz_type_2()) || "5".equals(orderInfo.getOrder_biz_type_2())) {
							holder.orderStatusTxtView.setText("已发货待收货");
						} else {
							holder.orderStatusTxtView.setText("组团成功待收货");
						}
						retList = getWithoutLogisticsGroupSucShippedBtnList(orderInfo);
					} else {
						holder.orderStatusTxtView.setText("已发货待收货");
						retList = getWithoutLogisticsShippedBtnList(orderInfo.getOrder_type());
					}
				}
			} else { // 部分付款
				holder.orderStatusTxtView.setText("部分付款");
				retList = getPaymentBtnList(orderInfo);
			}
			
			// Only in-progress orders can gain the upload-ID button, and only after their base
			// list has been picked.
			appendOrderBtn(orderInfo, retList);
		} else if ("1".equals(orderInfo.getOrder_status())) {
			// Completed orders branch on order_appraise_flag "0" (not yet reviewed) and on
			// delivery status "3", which removes view logistics. For reviewed orders, group and
			// ordinary orders share the same builders, which check order_biz_type themselves.
			holder.orderStatusTxtView.setText("交易成功");
			if ("0".equals(orderInfo.getOrder_appraise_flag())) { // 未评价
				if ("3".equals(orderInfo.getOrder_delivery_status())) { // 无物流
					if (filterProceedingIsPayed) {
						retList = getGroupOrderCompletionNoLogisticBtnList(orderInfo);
					} else {
						retList = getOrderCompletionNoLogisticBtnList(orderInfo);
					}
				} else { // 有物流
					if (filterProceedingIsPayed) {
						retList = getGroupOrderCompletionBtnList(orderInfo);
					} else {
						retList = getOrderCompletionBtnList(orderInfo);
					}
				}
			} else { // 已评
				if ("3".equals(orderInfo.getOrder_delivery_status())) { // 无物流
					retList = getOrderCompletionEvalNoLogisticBtnList(orderInfo);
				} else { // 有物流
					retList = getOrderCompletionEvalBtnList(orderInfo);
				}
			}
		} else {
			// Any order_status other than "0" or "1", null included, is shown as closed.
			holder.orderStatusTxtView.setText("交易关闭");
			retList = getOrderCloseBtnList(orderInfo);
		}
		
		return retList;
	}
	
	/**
	 * Applies only when other_info asks for an ID upload, isShowInDetail() is false and a list
	 * exists. The last button is taken off, restyled gray unless it is the pay button, and put
	 * back; the red upload button is then appended after it. Example: [cancel, pay] becomes
	 * [cancel, pay, upload]; [remind shipment] becomes a gray remind shipment followed by upload.
	 * A null list stays null.
	 */
	private void appendOrderBtn(OrderInfo orderInfo, List<BottomButton> retList) {
		
		if (orderInfo.getOther_info() != null && orderInfo.getOther_info().isNeedUploadIDInfo() && !orderInfo.isShowInDetail() && retList != null) {
			
			BottomButton btnCancelOrPay = null;
			if(retList.size() != 0) btnCancelOrPay = retList.remove(retList.size() - 1);
			
			if (btnCancelOrPay != null) {
				if (!"payment".equals(btnCancelOrPay.action)){
					btnCancelOrPay.backgroundRes = R.drawable.selector_border_tr_gray;
					btnCancelOrPay.textColor = R.drawable.selector_gray_white_txt;
				}			
				retList.add(btnCancelOrPay);
			}			
			
			retList.add(new BottomButton("上传身份证", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "uploadIdInfo"));
		}
	}
	
	/**
	 * 未付款的 取消订单 付款按钮
	 */
	private List<BottomButton> getPaymentBtnList(OrderInfo orderInfo) {
		// Source biz type "2" with a buyer balance of zero or less gets only cancel, drawn with
		// the red border. Null is checked before parsing, but a non-numeric balance makes
		// Float.parseFloat throw NumberFormatException, which is not caught here. Example: "0.00"
		// parses to 0.0, so only cancel shows; "12.5" gives cancel and pay.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		// 实付金额为0的订单只显示取消订单
		if ("2".equals(orderInfo.getSrc_biz_type()) && orderInfo.getOrder_buyer_pay_balance() != null && Float.parseFloat(orderInfo.getOrder_buyer_pay_balance()) <= 0) {
			retList.add(new BottomButton("取消订单", R.drawable.selector_border_tr_red, R.drawable.selector_gray_white_txt, "cancelOrder"));
		} else {
			retList.add(new BottomButton("取消订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "cancelOrder"));
			retList.add(new BottomButton("付款", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "payment"));
		}
		return retList;
	}

	/**
	 * 待发货状态的 提醒发货按钮
	 */
	private List<BottomButton> getDeliveryBtnList(OrderInfo orderInfo) {
		List<BottomButton> retList = new ArrayList<BottomButton>();
		retList.add(new BottomButton("提醒发货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "tipShipment"));
		return retList;
	}
	
	/**
	 * 组团等待好友参团(拼团中)
	 */
	private List<BottomButton> getWaitFriendsDeliveryBtnList(OrderInfo orderInfo) {
		List<BottomButton> retList = new ArrayList<BottomButton>();
		// setAnimated takes has_coupon, so every group-detail button built in this class is
		// animated when the order carries a coupon.
		retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		return retList;
	}



	/**
	 * 组团成功待发货
	 */
	private List<BottomButton> getGroupSucDeliveryBtnList(OrderInfo orderInfo) {
		List<BottomButton> retList = new ArrayList<BottomButton>();
		// Once the group has succeeded, group detail becomes a gray secondary button and remind
		// shipment takes the red last place.
		retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		retList.add(new BottomButton("提醒发货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "tipShipment"));
		return retList;
	}

	/**
	 * 待收货状态 延长收货 查看物流 确认收货
	 */
	private List<BottomButton> getShippedBtnList(String orderType) {
		// Shipped orders with logistics get three buttons; confirm receipt is last and red. The
		// orderType argument does not change the result.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		 
		retList.add(new BottomButton("延长收货", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "extendReceipt"));
		retList.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
		retList.add(new BottomButton("确认收货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmReceipt"));
		
		return retList;
	}

	/**
	 * 组团成功待收货
	 */
	private List<BottomButton> getGroupSucShippedBtnList(OrderInfo orderInfo) {
		List<BottomButton> retList = new ArrayList<BottomButton>();
		retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		retList.add(new BottomButton("延长收货", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "extendReceipt"));
		retList.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
		retList.add(new BottomButton("确认收货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmReceipt"));
		// order_biz_type_2 为 1 时显示中奖名单
		if ("1".equals(orderInfo.getOrder_biz_type_2()) && orderInfo.isShowInDetail()) {
			// Here winners is appended after confirm receipt. The no-logistics variant below puts
			// it first instead.
			retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "theWinners"));
		}
		return retList;
	}
	
	/**
	 * 无物流的待收货 延长收货 确认收货
	 */
	private List<BottomButton> getWithoutLogisticsShippedBtnList(String orderType) {
		List<BottomButton> retList = new ArrayList<BottomButton>();
		retList.add(new BottomButton("延长收货", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "extendReceipt"));
		retList.add(new BottomButton("确认收货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmReceipt"));
		return retList;
	}
	
	/**
	 * 无物流 组团成功待收货按钮
	 */
	private List<BottomButton> getWithoutLogisticsGroupSucShippedBtnList(OrderInfo orderInfo) {
		// The winners button comes first here, before group detail, extend and confirm, and only
		// for type_2 "1" in detail mode.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		// order_biz_type_2 为 1 时显示中奖名单
		if ("1".equals(orderInfo.getOrder_biz_type_2()) && orderInfo.isShowInDetail()) {
			retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "theWinners"));
		}
		retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		retList.add(new BottomButton("延长收货", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "extendReceipt"));
		retList.add(new BottomButton("确认收货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "confirmReceipt"));
		return retList;
	}

	/**
	 * 已评价的订单完成按钮 例如 删除订单 查看物流 追加评价
	 */
	private List<BottomButton> getOrderCompletionEvalBtnList(OrderInfo orderInfo) {
		List<BottomButton> retList = new ArrayList<BottomButton>();
		
		// Group detail leads only when order_biz_type is "1". Callers reach this method only when
		// the appraise flag is not "0", so a flag of "1" adds append review (except for Indiana
		// orders) and any other flag leaves just view logistics.
		if ("1".equals(orderInfo.getOrder_biz_type())) {
			retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		}
		
		retList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
		//已评价情况下
		if ("1".equals(orderInfo.getOrder_appraise_flag())){
			retList.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
			if(!orderInfo.isIndianaOrderType()){
				retList.add(new BottomButton("追加评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "appendComment"));
			}
		}else{
			retList.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
		}
		
		if ("1".equals(orderInfo.getOrder_biz_type_2()) && orderInfo.isShowInDetail()) {
			// 按钮已有4个及以上时追加到末尾，否则放在最前
			if (retList.size() >= 4) {
				retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "theWinners"));
			} else {
				retList.add(0, new BottomButton("中奖名单", R.drawable.selector_border_tr_gray,
						R.drawable.selector_gray_white_txt, "theWinners"));
			}
		}
		return retList;
	}

	/**
	 *  无物流已评价的订单完成按钮 例如 删除订单
	 */
	private List<BottomButton> getOrderCompletionEvalNoLogisticBtnList(OrderInfo orderInfo) {
		List<BottomButton> retList = new ArrayList<BottomButton>();
		
		// This offers the same choices as the logistics variant minus view logistics. Here the
		// winners button always follows group detail, with no placement based on the button count.
		if ("1".equals(orderInfo.getOrder_biz_type())) {
			retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		}
		
		if ("1".equals(orderInfo.getOrder_biz_type_2()) && orderInfo.isShowInDetail()) {
			retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "theWinners"));
		}
		
		//已评价情况下
		if ("1".equals(orderInfo.getOrder_appraise_flag())){
			retList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
			if(!orderInfo.isIndianaOrderType()){
				retList.add(new BottomButton("追加评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "appendComment"));
			}
		}else{
			retList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
		}
		
		return retList;
	}
	
	
	/**
	 * 未评价全部收货完成按钮
	 */
	private List<BottomButton> getOrderCompletionBtnList(OrderInfo orderInfo) {
		// Indiana orders get the 晒单 button in place of review. The two actions lead to different
		// screens in bottomClick.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		
		retList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
		retList.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
		
		// fillBask and evaluation both use request code 101, so a result on that code arrives the
		// same way from either screen.
		if(orderInfo.isIndianaOrderType()){
			retList.add(new BottomButton("晒单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "fillBask"));
		}else{
			retList.add(new BottomButton("评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "evaluation"));
		}
		
		return retList;
	}
	
	
	
	/**
	 * 组团未评价全部收货完成按钮
	 */
	private List<BottomButton> getGroupOrderCompletionBtnList(OrderInfo orderInfo) {
		// For group orders with logistics, review is offered with no Indiana check. Winners goes
		// last for type_2 "1" or "5" in detail mode.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		retList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
		retList.add(new BottomButton("查看物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "logistics"));
		retList.add(new BottomButton("评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "evaluation"));
		
		// order_biz_type_2 为 1 或 5 时显示中奖名单
		if (("1".equals(orderInfo.getOrder_biz_type_2()) || "5".equals(orderInfo.getOrder_biz_type_2())) && orderInfo.isShowInDetail()) {
			retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "theWinners"));
		}
		
		return retList;
	}
	
	
	/**
	 * 无物流的所有收货完成按钮 例如  删除订单
	 */
	private List<BottomButton> getOrderCompletionNoLogisticBtnList(OrderInfo orderInfo) {
		List<BottomButton> retList = new ArrayList<BottomButton>();
		retList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
		
		if(orderInfo.isIndianaOrderType()){
			retList.add(new BottomButton("晒单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "fillBask"));
		}else{
			retList.add(new BottomButton("评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "evaluation"));
		}
		
		return retList;
	}
	
	
	/**
	 * 组团无物流的所有收货完成 评价按钮
	 */
	private List<BottomButton> getGroupOrderCompletionNoLogisticBtnList(OrderInfo orderInfo) {
		// The no-logistics group list puts winners first, then group detail, delete and review,
		// and offers no view logistics.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		// order_biz_type_2 为 1 或 5 时显示中奖名单
		if (("1".equals(orderInfo.getOrder_biz_type_2()) || "5".equals(orderInfo.getOrder_biz_type_2())) && orderInfo.isShowInDetail()) {
			retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "theWinners"));
		}		
		retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		retList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
		retList.add(new BottomButton("评价", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "evaluation"));
		
		return retList;
	}
		
	
	/**
	 * 交易关闭
	 */
	private List<BottomButton> getOrderCloseBtnList(OrderInfo orderInfo) {
		// A closed order that was a paid group-buy (biz type "1", pay status "1") keeps group
		// detail. It also gets winners when biz status is "5" or "6" in detail mode. Every closed
		// order ends with delete.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		// 已付款的拼团订单显示拼团相关按钮
		if("1".equals(orderInfo.getOrder_biz_type()) && "1".equals(orderInfo.getOrder_pay_status())){			
			if (!Util.isEmpty(orderInfo.getOrder_biz_status()) && 
					("5".equals(orderInfo.getOrder_biz_status()) || "6".equals(orderInfo.getOrder_biz_status()))
					&& orderInfo.isShowInDetail()) {
				retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "theWinners"));
			}
			retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		}
		retList.add(new BottomButton("删除订单", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "deleteOrder"));
		return retList;
	}
		
	/**
	 * 组团失败交易关闭
	 */
	private List<BottomButton> getGroupOrderCloseBtnList(OrderInfo orderInfo) {
		// A failed group that is still in progress offers only a red group-detail button, so no
		// delete or pay action is available.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		retList.add(new BottomButton("拼团详情", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		
		return retList;
	}

	/**
	 * 不中奖待退款
	 */
	private List<BottomButton> getOrderNoWinCloseBtnList(OrderInfo orderInfo) {
		// The no-win list mirrors the win list below without remind shipment. Here group detail is
		// the red final button.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		if (orderInfo.isShowInDetail()) {
			retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray,
					R.drawable.selector_gray_white_txt, "theWinners"));
		}
		retList.add(new BottomButton("拼团详情",
				R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "groupbuyDetails")
				.setAnimated(orderInfo.getHas_coupon()));

		return retList;
	}

	/**
	 * 中奖待发货
	 */
	private List<BottomButton> getGroupHasWinBtnList(OrderInfo orderInfo) {
		// Winners appears only in detail mode; group detail and remind shipment are always
		// present, with remind shipment red and last.
		List<BottomButton> retList = new ArrayList<BottomButton>();
		if (orderInfo.isShowInDetail()) {
			retList.add(new BottomButton("中奖名单", R.drawable.selector_border_tr_gray,
					R.drawable.selector_gray_white_txt, "theWinners"));
		}
		retList.add(new BottomButton("拼团详情",
				R.drawable.selector_border_tr_gray,
				R.drawable.selector_gray_white_txt, "groupbuyDetails").setAnimated(orderInfo.getHas_coupon()));
		retList.add(new BottomButton("提醒发货",
				R.drawable.selector_border_tr_red,
				R.drawable.selector_red_white_txt, "tipShipment"));
		return retList;
	}
	
	

	@Override
	protected void addProductView(LinearLayout laoutView, OrderInfo orderInfo,
			int position) {
		// Product rows are rebuilt from scratch on every bind: the old children are removed first.
		// Each detail then gets a RelativeLayout row with a 90 dp image block on the left and a
		// text block on its right.
		laoutView.removeAllViews();
		
		if (orderInfo.getOrder_details() != null) {
			int len = orderInfo.getOrder_details().size();

			for (int i = 0; i < len; i++) {
				OrderDetail orderDetail = orderInfo.getOrder_details().get(i);
				// 添加横行
				if (i != 0) {
					// A 1 px line goes between details but never before the first, so n details
					// give n − 1 lines.
					View lineView = new View(context);
					lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_line_color));
					laoutView.addView(lineView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
				}
				
				RelativeLayout goodsRelLay = new RelativeLayout(context);
				int padding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
				goodsRelLay.setPadding(padding, 0, padding, 0);
				goodsRelLay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				laoutView.addView(goodsRelLay);
				
				final int itemGoodsSize = context.getResources().getDimensionPixelSize(R.dimen.dp90);
				
				/** 商品图 */
				RelativeLayout picRel = new RelativeLayout(context);
				// Each view that a later RelativeLayout rule points at gets a generated id.
				// Without one, the RIGHT_OF, LEFT_OF, BELOW and ALIGN rules below would have
				// nothing to refer to.
				picRel.setId(ViewUtils.generateViewId());
				// 图片上下边距20
				RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(itemGoodsSize, itemGoodsSize);
				picParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp20);
				picParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp20);
				picParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				picParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
				picRel.setLayoutParams(picParams);
				goodsRelLay.addView(picRel);
				
				ImageView goodsImageView = new ImageView(context);
				goodsImageView.setId(ViewUtils.generateViewId());
				goodsImageView.setScaleType(ScaleType.CENTER_CROP);
				// The placeholder image shows until the loader replaces it with the downloaded
				// one.
				goodsImageView.setImageResource(R.drawable.zwtx);
				goodsImageView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				picRel.addView(goodsImageView);
				
				String goods_index_image;
				goods_index_image = orderDetail.getGoods_index_image();
				// For FriendColl orders every detail shows the shop logo in place of its own goods
				// image.
				if(orderInfo.isFriendCollOrderType() ){
					goods_index_image = orderInfo.getShop_logo();
				}
				ImageLoaderUtil.displayImage(context, goods_index_image, goodsImageView, getDisplayImageOptions());
				
				// 添加试用商品标志
				if (orderDetail.getTrial_group_icon() != null && !TextUtils.isEmpty(orderDetail.getTrial_group_icon())) {
					// The trial icon is 20 by 28 dp, pinned to the image block's top right corner
					// over the goods image.
					ImageView iv_trial_icon = new ImageView(context);
					iv_trial_icon.setId(ViewUtils.generateViewId());
					iv_trial_icon.setScaleType(ScaleType.CENTER_CROP);
					RelativeLayout.LayoutParams trialIco = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 28));
					trialIco.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					iv_trial_icon.setLayoutParams(trialIco);
					picRel.addView(iv_trial_icon);
					ImageLoaderUtil.displayImage(context, orderDetail.getTrial_group_icon(), iv_trial_icon, getDisplayImageOptions());
				}
				
				/** 海外淘标签 */
				if (orderDetail.isShowOverseasTag()) {
					// The layout is inflated with no parent, so its root's XML layout attributes
					// are ignored and it takes picRel's default wrap-content params when added.
					View overseaImporterLayout = inflater.inflate(R.layout.foreign_sea_amoy_layout, null);
					picRel.addView(overseaImporterLayout);
					LinearLayout foreignLinLay = (LinearLayout) overseaImporterLayout.findViewById(R.id.foreignLinLay);
					TextView foreignTxtView = (TextView) overseaImporterLayout.findViewById(R.id.foreignTxtView);
					CircleImageView foreignCircleImgView = (CircleImageView) overseaImporterLayout.findViewById(R.id.foreignCircleImgView);							
					ImageLoaderUtil.displayGoodsForeignLay(context, orderDetail.isShowOverseasTag(), foreignLinLay, foreignTxtView, foreignCircleImgView, orderDetail.getOverseasTagName(), orderDetail.getOverseasTagUrl(), getDisplayImageOptions());
				}
													
				// A FriendColl order with an empty sku name uses a compact row: price and title
				// are centered vertically, and the quantity and sku name are hidden.
				boolean isSkuNameEmpty = Util.isEmpty(orderDetail.getSku_name());
				
				/** 商品右侧详情 */
				RelativeLayout orderRel = new RelativeLayout(context);
				orderRel.setId(ViewUtils.generateViewId());
				// The text block is aligned to the image block's top and bottom and placed to its
				// right, so the two line up vertically.
				RelativeLayout.LayoutParams orderParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemGoodsSize - context.getResources().getDimensionPixelSize(R.dimen.dp15));
				orderParams.leftMargin = 15;
				// 上下边距5
				orderParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);
				orderParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5); 
				orderParams.addRule(RelativeLayout.ALIGN_TOP, picRel.getId());
				orderParams.addRule(RelativeLayout.ALIGN_BOTTOM, picRel.getId());
				orderParams.addRule(RelativeLayout.RIGHT_OF, picRel.getId());
				orderParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				orderRel.setLayoutParams(orderParams);
				goodsRelLay.addView(orderRel);
				
				/** 右侧-单价 */
				LinearLayout priceLinLay = new LinearLayout(context);
				priceLinLay.setId(ViewUtils.generateViewId());
				priceLinLay.setOrientation(LinearLayout.VERTICAL);
				priceLinLay.setGravity(Gravity.RIGHT);
				RelativeLayout.LayoutParams priceLinLayParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if (orderInfo.isFriendCollOrderType() && isSkuNameEmpty) {
					priceLinLayParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				}
				priceLinLayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
				priceLinLay.setLayoutParams(priceLinLayParams);
				orderRel.addView(priceLinLay);
				
				TextView priceTxtView = new TextView(context);
				priceTxtView.setTextColor(Color.BLACK);
				priceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimensionPixelSize(R.dimen.sp14));
				priceTxtView.setText(orderDetail.getFormatUnitPrice());
				priceLinLay.addView(priceTxtView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				
				TextView skuQuantityTxtView = new TextView(context);
				skuQuantityTxtView.setTextColor(ContextCompat.getColor(context, R.color.grey20));
				skuQuantityTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimensionPixelSize(R.dimen.sp13));
				// An empty or null quantity shows as x0; any other string, numeric or not, is
				// shown as given.
				String skuquantity = "0";
				if(Util.isEmpty(orderDetail.getSku_quantity())){
					skuquantity = "0";
				}else{
					skuquantity = orderDetail.getSku_quantity();
				}
				skuQuantityTxtView.setText("x" + skuquantity);
				LinearLayout.LayoutParams skuQuantityTxtViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				skuQuantityTxtViewParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp1);
				skuQuantityTxtView.setLayoutParams(skuQuantityTxtViewParams);
				priceLinLay.addView(skuQuantityTxtView);
				
				if (orderInfo.isFriendCollOrderType() && isSkuNameEmpty) {
					skuQuantityTxtView.setVisibility(View.GONE);
				}
				
				/** 中间商品title */
				TextView goodsTitleTxtView = new TextView(context);
				goodsTitleTxtView.setId(ViewUtils.generateViewId());
				goodsTitleTxtView.setMaxLines(2);
				goodsTitleTxtView.setEllipsize(TruncateAt.END);
				goodsTitleTxtView.setLineSpacing(1, 1);
				goodsTitleTxtView.setTextColor(Color.BLACK);
				goodsTitleTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimensionPixelSize(R.dimen.sp14));
				RelativeLayout.LayoutParams goodsTitleParams  = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if (orderInfo.isFriendCollOrderType() && isSkuNameEmpty) {
					goodsTitleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				}
				goodsTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				// The title sits left of the price column and stops 10 dp short of it, capped at
				// two lines with an end ellipsis.
				goodsTitleParams.addRule(RelativeLayout.LEFT_OF, priceLinLay.getId());
				goodsTitleParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
				goodsTitleTxtView.setLayoutParams(goodsTitleParams);
				orderRel.addView(goodsTitleTxtView);
				goodsTitleTxtView.setText(orderDetail.getGoods_title());
				ImageLoaderUtil.displayGoodsTagImage(context, goodsTitleTxtView, orderDetail.getGoods_title(), orderDetail.getTagImgUrlList());
				
				/** 右下角退货退款文字 */
				TextView refundTypeTxtView = new TextView(context);
				refundTypeTxtView.setId(ViewUtils.generateViewId());
				refundTypeTxtView.setGravity(Gravity.BOTTOM);
				refundTypeTxtView.setTextColor(red2);
				refundTypeTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimensionPixelSize(R.dimen.sp13));
				RelativeLayout.LayoutParams refundTypeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				refundTypeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
				refundTypeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				refundTypeParams.addRule(RelativeLayout.BELOW , priceLinLay.getId());
				orderRel.addView(refundTypeTxtView, refundTypeParams);
				// Refund text is set only when refund info has a status. Statuses "0", "2" and "7"
				// read 退款中 and "3" reads 退款成功 for any refund_type. Status "1" reads 退款中 only when
				// refund_type is not "0". Statuses "4", "5", "6" and unknown values leave the text
				// empty.
				if (orderDetail.getRefund_info() != null && !Util.isEmpty(orderDetail.getRefund_info().getRefund_status())) {
					if ("0".equals(orderDetail.getRefund_info().getRefund_type())) {							
						if ("0".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款中");
						} else if ("1".equals(orderDetail.getRefund_info().getRefund_status())) {
							// 已受理
						} else if ("2".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款中");
						} else if ("3".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款成功");
						} else if ("4".equals(orderDetail.getRefund_info().getRefund_status())) {
							// 待商家审核
						} else if ("5".equals(orderDetail.getRefund_info().getRefund_status())) {
							// 商家已拒绝
						} else if ("6".equals(orderDetail.getRefund_info().getRefund_status())) {
						} else if ("7".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款中");
						}
					} else {
						if ("0".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款中");
						} else if ("1".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款中");
						} else if ("2".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款中");
						} else if ("3".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款成功");
						} else if ("4".equals(orderDetail.getRefund_info().getRefund_status())) {
							// 待商家审核
						} else if ("5".equals(orderDetail.getRefund_info().getRefund_status())) {
							// 商家已拒绝
						} else if ("6".equals(orderDetail.getRefund_info().getRefund_status())) {
						} else if ("7".equals(orderDetail.getRefund_info().getRefund_status())) {
							refundTypeTxtView.setText("退款中");
						}
					}
				}
				
				/** 右下角 sku名称*/
				TextView skuNameTxtView = new TextView(context);
				skuNameTxtView.setId(ViewUtils.generateViewId());
				skuNameTxtView.setMaxLines(2);
				skuNameTxtView.setEllipsize(TruncateAt.END);
				skuNameTxtView.setGravity(Gravity.BOTTOM);
				skuNameTxtView.setTextColor(ContextCompat.getColor(context, R.color.grey20));
				skuNameTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimensionPixelSize(R.dimen.sp13));
				RelativeLayout.LayoutParams skuNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				skuNameParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
				skuNameParams.addRule(RelativeLayout.LEFT_OF, refundTypeTxtView.getId());
				skuNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				skuNameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
				skuNameParams.addRule(RelativeLayout.BELOW , priceLinLay.getId());
				orderRel.addView(skuNameTxtView, skuNameParams);
				skuNameTxtView.setText(orderDetail.getSku_name());
				
				// The sku name is hidden in the compact FriendColl case, and also when it exactly
				// repeats the goods title.
				if (orderInfo.isFriendCollOrderType() && isSkuNameEmpty) {
					skuNameTxtView.setVisibility(View.GONE);
				} else if (!Util.isEmpty(orderDetail.getSku_name()) && orderDetail.getSku_name().equals(orderDetail.getGoods_title())) {
					skuNameTxtView.setVisibility(View.GONE);
				}
				
				
			/** 维权标志，sku名称移到其上方 */
			if(orderInfo.getOrderRightsTimeInt() > 0){
				// When orderRightsTimeInt is positive, a 47 by 14 dp logo is pinned bottom-left
				// and the sku name moves above it. Its bottom rule is cleared by passing 0 and
				// ABOVE is set. The view is removed and added again because adding a view that
				// already has a parent throws IllegalStateException.
				ImageView iv_rights_logo = new ImageView(context);
				iv_rights_logo.setId(ViewUtils.generateViewId());
				RelativeLayout.LayoutParams iv_logoParams = new RelativeLayout.LayoutParams(Util.dpToPx(context.getResources(),47),
						Util.dpToPx(context.getResources(),14));
				iv_logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				iv_logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);					
				orderRel.addView(iv_rights_logo,iv_logoParams);
				ImageLoaderUtil.displayImage(context,orderInfo.getRights_logo_url(), iv_rights_logo);
				
				skuNameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				skuNameParams.addRule(RelativeLayout.ABOVE , iv_rights_logo.getId());
				orderRel.removeView(skuNameTxtView);
				orderRel.addView(skuNameTxtView, skuNameParams);
				
			}				
		   }	
		}
	}

	@Override
	protected void bottomClick(BottomButton bottomButton, int position, ProgressBar progressBar) {
		
		// Each action string must match the one given to BottomButton by the builders above; an
		// action with no branch here does nothing.
		if ("cancelOrder".equals(bottomButton.action)) { // 取消订单按钮
			showCancelOrderReasonDialog(position);
		} else if ("payment".equals(bottomButton.action)) { // 付款按钮
			payOrder(position);
		} else if ("tipShipment".equals(bottomButton.action)) { // 提醒发货
			remindDelivery(position);
		} else if ("extendReceipt".equals(bottomButton.action)) { // 延时收货
			showExtendReceiptTipDialog(position);
		} else if ("logistics".equals(bottomButton.action)) { // 查看物流
			logistics(position);
		} else if ("confirmReceipt".equals(bottomButton.action)) { // 确认收货
			confirmReceiptJudge(position);
		} else if ("deleteOrder".equals(bottomButton.action)) { // 删除订单
			showDeleteTipDialog(position);
		} else if ("evaluation".equals(bottomButton.action)) { // 评价
			evaluation(position);
		} else if ("groupbuyDetails".equals(bottomButton.action)) { // 拼团详情
			showGroupbuyDetails(position);
		} else if ("appendComment".equals(bottomButton.action)) { // 追加评价
			appendComment(position);
		} else if ("fillBask".equals(bottomButton.action)) { // 晒单
			fillBask(position);
		} else if ("uploadIdInfo".equals(bottomButton.action)) { // 上传身份证
		    uploadIdInfo(position);
		} else if ("theWinners".equals(bottomButton.action)) { // 中奖名单
			showWinner(position);
		}
	}

	private void showWinner(int position) {
	}
	
	
	/**
	 * 上传身份证
	 */
	private void uploadIdInfo(int position) {
	    
	    // Nothing happens when other_info is null. Otherwise the address editor opens with the
	    // order's address, number, shop id and ID-card flag, under ORDER_UPLOADID_RESULT. It is
	    // started from the fragment when one exists, so the fragment receives the result.
	    OrderInfo orderInfo = dataList.get(position);
	    
	    if (null != orderInfo.getOther_info()) {
	        if (fragment != null) {
	        	EditAddressActivity.startActivityForResultByOrder(fragment, orderInfo
	        			.getOrderAddressInfo(), orderInfo.getOrder_no(), orderInfo.getShop_id(), 
	        			orderInfo.getOther_info().getIdentityCardInfoInt(), ORDER_UPLOADID_RESULT);
	        } else {
	        	EditAddressActivity.startActivityForResultByOrder(context, orderInfo
	    				.getOrderAddressInfo(), orderInfo.getOrder_no(), orderInfo.getShop_id(), 
	    				orderInfo.getOther_info().getIdentityCardInfoInt(), ORDER_UPLOADID_RESULT);
	        }
	    }
	}

	/**
	 * 晒单
	 */
	private void fillBask(int position) {
		
		OrderInfo orderInfo = dataList.get(position);
		
		// The whole OrderInfo is passed as a Serializable extra under "orderInfo". The target
		// screen is named by a string for Util.startActivity, under request code 101.
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderInfo", orderInfo);
		if (fragment != null) {
			Util.startActivity(fragment, "FillBaskActivity", bundle, ORDER_LIST_FILLBASK_RESULT);
		} else {
			Util.startActivity(context, "FillBaskActivity", bundle, ORDER_LIST_FILLBASK_RESULT);
		}
		
	}
	
	/** 追加评价 请求码 */
	private final static int ORDER_LIST_BUYER_COMMENTS_RESULT = 104;
	/** 晒单 请求码 */
	private final static int ORDER_LIST_FILLBASK_RESULT = 101;
	/** 上传身份证信息 请求码 */
	private final static int ORDER_UPLOADID_RESULT = 105;
	
	/**
	 * Opens the extra-review screen with the order under request code 104, started from the
	 * fragment when there is one.
	 */
	private void appendComment(int position) {
		OrderInfo orderInfo = dataList.get(position);
		
		if (fragment != null) {
			BuyerExtraEvaluationActivity.startForResult(fragment, ORDER_LIST_BUYER_COMMENTS_RESULT, orderInfo);
		} else {
			BuyerExtraEvaluationActivity.startForResult(context, ORDER_LIST_BUYER_COMMENTS_RESULT, orderInfo);
		}
	}
	
	
	private void showGroupbuyDetails(int position) {
		
		// The statistics event is logged before navigating. The web view is started with plain
		// startActivity even when a fragment exists, so no result comes back. The extras hide the
		// share button and keep the more menu.
		OrderInfo orderInfo = dataList.get(position);
		
		addGroupBuyDetailsDot(orderInfo);
		
		Intent intent = new Intent(context, BaseWebViewActivity.class);
		intent.putExtra("url", orderInfo.getGroupDetailUrl());
		intent.putExtra("isHiddenShareBtn", true);
		intent.putExtra("isHiddenMoreMenu", false);
		context.startActivity(intent);
	}

	/**
	 * 重定向此页面支付单个有效进行中订单
	 */
	public void redirectPayOrder() {

		// Acts only on the first row, and only when that order is both pending and unpaid.
		OrderInfo orderInfo = getItem(0);

		if (orderInfo != null && orderInfo.isOrderPendingStatus()
				&& orderInfo.isOrderUnPayStatus()) {
			payOrder(0);
		}

	}


	private void payOrder(int position) {

		// Uses getItem rather than dataList.get and skips a null item. An order whose final
		// payment is zero or less shows a centered toast saying the amount is 0.
		OrderInfo orderInfo = getItem(position);

		if (orderInfo != null) {

			if (orderInfo.isActivityCall()) { // 活动召集订单

			}

			if (orderInfo.getFinalPaymentFloat() <= 0) {

				ToastUtil.showCenterForBusiness(context, "订单金额为0");
			}
		}

	}

	private void remindDelivery(int position) {
		// Sends the shop id and order number. The response handler is given this adapter and shows
		// a loading indicator while the request runs.
		OrderInfo orderInfo = dataList.get(position);
		OrderRestUsage.orderBuyerRemindDelivery(
				context,
				orderInfo.getShop_id(),
				orderInfo.getOrder_no(),
				new RemindShipmentResponseHandler(this, null, String.class).setShowLoading(true));
	}

	private void showExtendReceiptTipDialog(int position) {
		// Tells the buyer each order has 3 extensions of 3 days each. The listener is built with
		// this adapter and the row position, and the request is sent only from extendReceipt.
		DialogUtil.showCustomHorizontal(context, "确定延长收货时间？",
				"每笔订单只有3次机会哦,1次延长3天.", "确定", "取消",
				new ExtendReceiptDialogListener(this, position));
	}
	
	/**
	 * Package-private and final rather than private, so code elsewhere in this package can call
	 * it, such as objects given this adapter.
	 */
	final void extendReceipt(int position) {
		
		OrderInfo orderInfo = dataList.get(position);
		OrderRestUsage.orderBuyerExtendReceipt(
				context,
				orderInfo.getShop_id(),
				orderInfo.getOrder_no(),
				new ExtendReceiptResponseHandler(this, null, String.class).setShowLoading(true));
	}
	
	private void evaluation(int position) {
		
		OrderInfo orderInfo = dataList.get(position);
		
		// Opens the review screen with request code 101, the same value as
		// ORDER_LIST_FILLBASK_RESULT.
		if (fragment != null) {
			BuyerEvaluationActivity.startActivityForResult(fragment, 101, orderInfo);
		} else {
			BuyerEvaluationActivity.startActivityForResult(context, 101, orderInfo);
		}
	}
	
	private void showDeleteTipDialog(int position) {
		DialogUtil.showCustomHorizontal(context, "确定删除?",
				"删除订单后不能恢复", "确定", "取消",
				new DeleteOrderDialogListener(this, position));
	}
	
	
	/**
	 * The delete handler receives the OrderInfo itself as well as this adapter, not just the
	 * position.
	 */
	final void delOrder(int position) {
		
		OrderInfo orderInfo = dataList.get(position);
		OrderRestUsage.orderBuyerDel(
				context,
				orderInfo.getShop_id(),
				orderInfo.getOrder_no(),
				new DeleteOrderResponseHandler(this, null, String.class, orderInfo).setShowLoading(true));
	}
	
	
	private void confirmReceiptJudge(int position) {
		
		// The checks run in order. A detail that is being returned, pending refund or agreed for
		// refund blocks confirmation with a notice. Otherwise, goods judged as refunding by
		// isContainRefundingGoods bring a warning whose confirm still proceeds. Otherwise a plain
		// confirm dialog shows. Example: one detail with isBePendingRefund true shows only the 知道了
		// notice and sends no request.
		if (isContainPendingRefund(position)) {
			showDisableConfirmReceiptDialog();
		} else  {
			if (isContainRefundingGoods(position)) {
				showRefundingGoodsTipsDialog(position);
			} else {
				showConfirmReceiptTipsDialog(position);
			}
		}		
	}
	
	private void showConfirmReceiptTipsDialog(int position) {
		DialogUtil.showCustomHorizontal(context, "提示", "确定要确认收货吗？",
				"确定", "取消", new ConfirmReceiptDialogListener(this, position));
	}
	
	/**
	 * 判断是否包含待处理退款中的商品 比如待退款  已退货待退款
	 */
	private boolean isContainPendingRefund(int position) {
		// Stops at the first matching detail; null or empty details give false.
		boolean isContainRefunding = false;
		
		OrderInfo orderInfo = dataList.get(position);
		
		if (orderInfo.getOrder_details() != null && orderInfo.getOrder_details().size() != 0) {
			for (OrderDetail orderDetail : orderInfo.getOrder_details()) {
				if (orderDetail.getRefund_info() != null && (orderDetail.getRefund_info().isBeReturned() || 
						orderDetail.getRefund_info().isBePendingRefund() || orderDetail.getRefund_info().isAgreedBeRefund())) {
					isContainRefunding = true;
					break;
				}
			}
		}
		return isContainRefunding;
	}
	
	private void showDisableConfirmReceiptDialog() {
		// A null title, negative button and listener give a single-button notice that only closes.
		DialogUtil.showCustomHorizontal(context, null, "此订单有待退款的商品，为保证您的利益，目前暂不能确认，请在退款后确认。", "知道了", null, null);
	}
	
	private void showRefundingGoodsTipsDialog(int position) {
		DialogUtil.showCustomHorizontal(context, null, "此订单有正在退款中的商品，确认收货后，退款单将自动取消，钱款会转入卖家账户。", "确定", "取消",
				new ConfirmReceiptPromptListener(this, position));
	}
	
	final void confirmReceipt(int position) {
		
		OrderInfo orderInfo = dataList.get(position);
		OrderRestUsage.orderBuyerConfirmReceipt(
				context,
				orderInfo.getShop_id(),
				orderInfo.getOrder_no(),
				new ConfirmReceiptHandler(this, null, String.class, orderInfo).setShowLoading(true));
	}
	
	/**
	 * Created on the first cancel tap and reused for later taps; destroy() dismisses it.
	 */
	private CancelOrderReasonDialog cancelOrderReasonDialog;
	
	private void showCancelOrderReasonDialog(int position) {
		
		final OrderInfo orderInfo = dataList.get(position);
		
		if (cancelOrderReasonDialog == null) {
			cancelOrderReasonDialog = new CancelOrderReasonDialog(context);
		}
		// The listener is replaced on every show, so the chosen reason applies to the order tapped
		// this time rather than an earlier one.
		cancelOrderReasonDialog.setOnSelectWheelListener(new CancelOrderReasonListener(this, orderInfo));
		cancelOrderReasonDialog.show();
	}
	
	/**
	 * Takes the OrderInfo captured when the dialog opened, not a position, and sends the chosen
	 * reason with the shop id and order number.
	 */
	final void cancelOrder(OrderInfo orderInfo, String reason) {
		
		OrderRestUsage.orderBuyerCancel(
				context,
				orderInfo.getShop_id(),
				orderInfo.getOrder_no(),
				reason,
				new CancelOrderResponseHandler(this, null, String.class, orderInfo).setShowLoading(true));
	}

	
	@Override
	protected void orderDetailClick(int position) {
		
	}
	
	@Override
	protected void receiverClick(int position) {
		// Novice earn tasks do nothing. Otherwise an empty mengdian_url opens the shop index by
		// wp_aid, and a non-empty one opens a preview of that URL titled with the shop title.
		OrderInfo orderInfo = dataList.get(position);
		
		if (!orderInfo.isNoviceEarnTask()) {
			if(Util.isEmpty(orderInfo.getMengdian_url())){
				ShopIndexActivity.startActivity(context, orderInfo.getWp_aid());
			}else{
				PreviewActivity.startActivityOnlyUrl(context, orderInfo.getShop_title(),orderInfo.getMengdian_url());
			}
		}
	}
	
	@Override
	protected void goodsAreaClick(int position) {
		// Logs a tap on the order for the current page, then opens the order detail with request
		// code 102, from the fragment when there is one.
		IStatistics.getInstance(context).pageStatistic(MdSellerApplication.getInstance().getPageName(), "order", "tap");
		OrderInfo orderInfo = dataList.get(position);
		if (fragment != null) {
			BuyerOrderInfoDetailActivity.startActivityForRequest(fragment, 102, orderInfo);
		} else {
			BuyerOrderInfoDetailActivity.startActivityForRequest(context, 102, orderInfo);
		}
	}

    private void addGroupBuyDetailsDot(OrderInfo orderInfo) {
		if (orderInfo == null)
			return;
		// The event item is "redpacket" for orders with a coupon and "ptdetail" otherwise. The
		// loop overwrites "gid" for each detail with a non-empty goods id, so the last such detail
		// wins; with details "a", "", "c", gid ends as "c". It puts the same "aid" once per
		// detail, and with no details neither key is set. Shop id and biz detail URL are added
		// only when non-empty.
		String item = orderInfo.getHas_coupon() ? "redpacket" : "ptdetail";	
		Map<String, String> extra = new HashMap<String, String>();	
		if (orderInfo.getOrder_details() != null && orderInfo.getOrder_details().size() > 0) {
			for (OrderDetail orderDetail : orderInfo.getOrder_details()) {
				if (orderDetail.getGoods_id() != null && !TextUtils.isEmpty(orderDetail.getGoods_id())) {
					extra.put("gid", orderDetail.getGoods_id());
				}
				if (orderInfo.getWp_aid() != null && !TextUtils.isEmpty(orderInfo.getWp_aid())) {
					extra.put("aid", orderInfo.getWp_aid());
				}
			}
		}
		if (orderInfo.getShop_id() != null && !TextUtils.isEmpty(orderInfo.getShop_id())) {
			extra.put("shopid", orderInfo.getShop_id());
		}
		if (orderInfo.getOrder_biz_detail_url() != null && !TextUtils.isEmpty(orderInfo.getOrder_biz_detail_url())) {
			extra.put("url", orderInfo.getOrder_biz_detail_url());
		}
		IStatistics.getInstance(context).pageStatistic(MdSellerApplication.getInstance().getPageName(), item, "tap", extra);

	}
}
