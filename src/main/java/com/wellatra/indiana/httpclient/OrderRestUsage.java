/*
 * Builds request bodies for order, refund, freight, identity and payment calls and passes each one
 * to the inherited executeRequest with a relative path and a GsonHttpResponseHandler. Each static
 * method fills a fresh entity (OrderInfo, OrderInfoParam, RefundInfo, CartShopOrder, PayOrderParam
 * and others) through its setters, so calls share no request state. Some methods take a handler
 * built by the caller. Others build one from a request code, a tag and the class or generic type
 * that the reply is parsed into. Where a method does not take the shop id or buyer wid as an
 * argument, it reads it from GlobalHolder's current user.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.entities.ContactInfo;
import com.wellatra.indiana.entities.OrderIdentityInfoParam;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.OrderInfoParam;
import com.wellatra.indiana.entities.PayOrder;
import com.wellatra.indiana.entities.PayOrderParam;
import com.wellatra.indiana.entities.PaymentListParam;
import com.wellatra.indiana.entities.PaymentOrdersResponse;
import com.wellatra.indiana.entities.RefundInfo;
import com.wellatra.indiana.entities.ShopCommission;
import com.wellatra.indiana.entities.resp.OrdersStatisticsResp;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * Holds only static request builders that all return void. Results arrive only through the handler
 * that is passed to, or built for, executeRequest.
 */
public class OrderRestUsage extends BaseV2RestUsage {

	/**
	 * Seller-side paths sit under /orders and buyer-side paths under /order. Changing a constant
	 * changes every method that posts to it.
	 */
	private static final String ORDERS_LISTS_RELATIVE_URL = "/orders/lists";
	private static final String ORDERS_CLOSE_RELATIVE_URL = "/orders/close";
	private static final String ORDERS_CONFIRMREFUND_RELATIVE_URL = "/orders/confirmRefund";
	private static final String ORDERS_DELETE_RELATIVE_URL = "/orders/delete";
	private static final String ORDERS_DELETE_REFUND_RELATIVE_URL = "/orders/deleteRefund";
	private static final String ORDERS_AGREEREFUND_RELATIVE_URL = "/orders/agreeRefund";
	private static final String ORDERS_EDITWITHOUTDELIVERY_RELATIVE_URL = "/orders/editWithoutDelivery";
	private static final String ORDERS_REFUSEREFUND_RELATIVE_URL = "/orders/refuseRefund";
	private static final String ORDERS_REFUNDLISTS_RELATIVE_URL = "/orders/refundLists";
	private static final String ORDERS_REMIND_REFUND_DELIVERY_RELATIVE_URL = "/orders/remindRefundDelivery";
	private static final String ORDERS_CHECK_CONTACT_RELATIVE_URL = "/orders/checkContact";
	private static final String ORDERS_EDITFREIGHT_RELATIVE_URL = "/orders/editFreight";
	private static final String ORDERS_EDIT_ADDRESS_RELATIVE_URL = "/orders/editAddress";
	private static final String ORDERS_DELIVERY_RELATIVE_URL = "/orders/delivery";
	private static final String ORDERS_DETAIL_RELATIVE_URL = "/orders/detail";
	private static final String ORDERS_COMMISSION_INFO_RELATIVE_URL = "/orders/getCommission";

	/**
	 * Both error codes are strings, so compare them with equals rather than ==.
	 */
	public static final String ERROR_CODE_ORDER_ADD_CUSTOMS = "300001";
	public static final String ERROR_CODE_ORDER_DIALOG = "200016";
	
	//buyer
	private static final String ORDERS_BUYER_LIST_RELATIVE_URL = "/order/list";
	private static final String ORDERS_BUYER_CANCEL_RELATIVE_URL = "/order/cancel";
	private static final String ORDERS_BUYER_DELETE_RELATIVE_URL = "/order/delete";
	private static final String ORDERS_BUYER_CONFIRM_RECEIPT_RELATIVE_URL = "/order/confirmReceipt";
	private static final String ORDERS_BUYER_REMIND_DELIVERY_RELATIVE_URL = "/order/remindDelivery";
	private static final String ORDERS_BUYER_REFUND_RELATIVE_URL = "/order/refund";
	private static final String ORDERS_BUYER_REFUND_WITHOUT_DELIVERY_RELATIVE_URL = "/order/refundWithoutDelivery";
	private static final String ORDERS_BUYER_CANCEL_REFUND_RELATIVE_URL = "/order/cancelRefund";
	private static final String ORDERS_BUYER_DELETE_REFUND_RELATIVE_URL = "/order/deleteRefund";
	private static final String ORDERS_BUYER_DETAIL_RELATIVE_URL = "/order/detail";
	private static final String ORDERS_BUYER_REFUND_DELIVERY_RELATIVE_URL = "/order/refundDelivery";
	/**
	 * Among these constants, only the add path carries a /v2 prefix.
	 */
	private static final String ORDERS_BUYER_ADD_RELATIVE_URL = "/v2/order/add";
	private static final String ORDERS_BUYER_EXTEND_RECEIPT_RELATIVE_URL = "/order/extendReceipt";
	private static final String ORDERS_BUYER_PAYMENT_LISTS_RELATIVE_URL = "/order/paymentLists";
	private static final String ORDERS_WPFREIGHT_RELATIVE_URL = "/order/wpFreight";
	private static final String ORDERS_STATISTICS_RELATIVE_URL = "/order/statistics";
	private static final String ORDERS_PAY_SMS_RELATIVE_URL = "/order/paySms";
	private static final String ORDERS_PAY_RELATIVE_URL = "/order/pay";
	private static final String ORDERS_BUYER_SURE_PAY_RELATIVE_URL = "/order/surePay";
	private static final String ORDERS_BUYER_PAYMENT_ORDER_LIST_RELATIVE_URL = "/order/paymentOrderList";
	private static final String ORDERS_BUYER_CHECK_REFUND_PERMISSION_RELATIVE_URL = "/order/checkRefundPermission";

	private static final String ORDERS_UPDATE_ORDER_IDENTITY_INFO_RELATIVE_URL = "/order/updateOrderIdentityInfo";

	/**
	 * Lists the orders of one customer of the current shop, identified by userId, yunjieId and/or
	 * wechatId. start becomes the page number. The reply is parsed as UserOrderListType.
	 * searchOrderList posts to the same path but parses OrderListType.
	 */
	public static void searchUserOrderList(int requestCode, String tag,
			Context context, String start, String userId, String yunjieId,
			String wechatId) {

		OrderInfoParam param = new OrderInfoParam();
		// If GlobalHolder has no current user, shop_id stays unset and the request is still sent.
		if (GlobalHolder.getHolder().getUser() != null)
			param.setShop_id(GlobalHolder.getHolder().getUser().shop_id);

		param.setUser_id(userId);
		param.setYunjie_id(yunjieId);
		param.setWechat_id(wechatId);
		param.setPage_num(start);
		// Page size is fixed at "4" here and in searchOrderList, and at "5" in both refund list
		// searches.
		param.setPage_size("4");
		executeRequest(
				context,
				ORDERS_LISTS_RELATIVE_URL,
				param,
				new GsonHttpResponseHandler(requestCode, tag,
						new UserOrderListType().getType(), false));

	}

	/**
	 * Full seller order search; both shorter overloads below delegate here, passing nulls for the
	 * fields they omit. activeType is an int and is set as is, while status, paging and the search
	 * terms are strings.
	 */
	public static void searchOrderList(int requestCode, String tag,
			Context context, int activeType, String status, String start,
			String searchUname, String searchMobile) {

		OrderInfoParam param = new OrderInfoParam();
		if (GlobalHolder.getHolder().getUser() != null)
			param.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		param.setActive_type(activeType);
		param.setStatus(status);
		param.setPage_num(start);
		param.setPage_size("4");
		param.setSearch_uname(searchUname);
		param.setSearch_mobile(searchMobile);
		executeRequest(
				context,
				ORDERS_LISTS_RELATIVE_URL,
				param,
				new GsonHttpResponseHandler(requestCode, tag,
						new OrderListType().getType(), false));

	}

	public static void searchOrderList(int requestCode, String tag,
			Context context, int activeType, String status, String start) {

		// Passes null for both search terms, so only activeType, status and paging are set.
		searchOrderList(requestCode, tag, context, activeType, status, start,
				null, null);

	}

	public static void searchOrderList(int requestCode, String tag,
			Context context, int activeType, String start, String searchUname,
			String searchMobile) {

		// Passes null as status, so this overload filters by name and mobile without a status.
		searchOrderList(requestCode, tag, context, activeType, null, start,
				searchUname, searchMobile);

	}

	/**
	 * Refund list for the current shop, built on OrderInfo and parsed as OrderRefundListType, with
	 * a page size of five.
	 */
	public static void searchOrderRefundLists(int requestCode, String tag,
			Context context, String page, String searchUname, String searchMobile) {

		OrderInfo info = new OrderInfo();
		if (GlobalHolder.getHolder().getUser() != null)
			info.setShop_id(GlobalHolder.getHolder().getUser().shop_id);

		info.setPage_num(page);
		info.setPage_size("5");

		info.setSearch_uname(searchUname);
		info.setSearch_mobile(searchMobile);
		executeRequest(
				context,
				ORDERS_REFUNDLISTS_RELATIVE_URL,
				info,
				new GsonHttpResponseHandler(requestCode, tag,
						new OrderRefundListType().getType(), false));

	}

	/**
	 * Customer-scoped refund list for the current shop. It builds OrderInfoParam instead of
	 * OrderInfo, filling the user, yunjie and wechat ids, and parses the reply as
	 * OrderRefundListUserType.
	 */
	public static void searchOrderRefundLists(int requestCode, String tag,
			Context context, int activeType, String page, String userId,
			String yunjieId, String wechatId) {

		OrderInfoParam param = new OrderInfoParam();
		if (GlobalHolder.getHolder().getUser() != null)
			param.setShop_id(GlobalHolder.getHolder().getUser().shop_id);

		param.setPage_num(page);
		param.setPage_size("5");

		param.setUser_id(userId);
		param.setYunjie_id(yunjieId);
		param.setWechat_id(wechatId);

		executeRequest(
				context,
				ORDERS_REFUNDLISTS_RELATIVE_URL,
				param,
				new GsonHttpResponseHandler(requestCode, tag,
						new OrderRefundListUserType().getType(), false));

	}

	/**
	 * The caller supplies the handler and so chooses the reply type; only the shop id and order
	 * number are sent.
	 */
	public static void closeOrder(String shopId, String orderNo,
			Context context, GsonHttpResponseHandler handler) {

		OrderInfo info = new OrderInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		executeRequest(context, ORDERS_CLOSE_RELATIVE_URL, info, handler);

	}

	/**
	 * Sends the same body as closeOrder, but to the delete path.
	 */
	public static void delete(String shopId, String orderNo, Context context,
			GsonHttpResponseHandler handler) {

		OrderInfo info = new OrderInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		executeRequest(context, ORDERS_DELETE_RELATIVE_URL, info, handler);

	}

	/**
	 * Identifies the refund by shop id, order number and refund number, and lets the caller's
	 * handler parse the reply.
	 */
	public static void deleteRefund(String shopId, String orderNo,
			String refundNo, Context context, GsonHttpResponseHandler handler) {

		RefundInfo info = new RefundInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		info.setRefund_no(refundNo);
		executeRequest(context, ORDERS_DELETE_REFUND_RELATIVE_URL, info,
				handler);

	}


	/**
	 * Posts to the same confirm-refund path as confirmRefund but leaves refund_no unset, so the
	 * body names only the shop and the order.
	 */
	public static void confirmOrderRefund(String shopId, String orderNo,
			Context context, GsonHttpResponseHandler handler) {

		RefundInfo info = new RefundInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		executeRequest(context, ORDERS_CONFIRMREFUND_RELATIVE_URL, info,
				handler);


	}
	
	
	/**
	 * Same path and body as confirmOrderRefund, with refund_no added.
	 */
	public static void confirmRefund(String shopId, String orderNo,
			String refundNo,Context context, GsonHttpResponseHandler handler) {

		RefundInfo info = new RefundInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		info.setRefund_no(refundNo);
		executeRequest(context, ORDERS_CONFIRMREFUND_RELATIVE_URL, info,
				handler);


	}


	/**
	 * Sends addressId along with the three refund keys; the reply goes to the caller's handler.
	 */
	public static void agreeRefund(String shopId, String orderNo,
								   String refundNo, String addressId, Context context, GsonHttpResponseHandler handler) {

		RefundInfo info = new RefundInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		info.setRefund_no(refundNo);
		info.setAddress_id(addressId);
		executeRequest(context, ORDERS_AGREEREFUND_RELATIVE_URL, info, handler);

	}

	/**
	 * Builds its own handler that parses the reply as a plain String. refundType and rejectReason
	 * travel with the shop, order and refund numbers.
	 */
	public static void refuseRefund(int requestCode, String tag,
			Context context, String shopId, String orderNo, String refundNo,
			String refundType, String rejectReason) {

		RefundInfo info = new RefundInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		info.setRefund_no(refundNo);
		info.setRefund_type(refundType);
		info.setReject_reason(rejectReason);
		executeRequest(
				context,
				ORDERS_REFUSEREFUND_RELATIVE_URL,
				info,
				new GsonHttpResponseHandler(requestCode, tag, String.class));

	}
	
	
	/**
	 * return_mode is fixed to "1"; this method offers callers no way to choose another value.
	 */
	public static void editWithoutDelivery(String shopId, String orderNo,
			Context context, GsonHttpResponseHandler handler) {

		OrderInfo info = new OrderInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		info.setReturn_mode("1");
		executeRequest(context, ORDERS_EDITWITHOUTDELIVERY_RELATIVE_URL, info, handler);


	}

	/**
	 * Identifies the refund by shop and refund number only; no order number is set.
	 */
	public static void remindRefundDelivery(String shopId,
			String refundNo, Context context, GsonHttpResponseHandler handler) {

		RefundInfo info = new RefundInfo();
		info.setShop_id(shopId);
		info.setRefund_no(refundNo);
		executeRequest(context, ORDERS_REMIND_REFUND_DELIVERY_RELATIVE_URL,
				info, handler);


	}

	/**
	 * Looks up contact details by wp_aid, parses them as ContactInfo and calls
	 * setShowLoading(false) on the handler it builds. The next overload sends the same body
	 * through a handler the caller supplies.
	 */
	public static void checkContact(int requestCode, String tag,
			Context context, String wpAid) {

		ContactInfo info = new ContactInfo();
		info.setWp_aid(wpAid);
		executeRequest(
				context,
				ORDERS_CHECK_CONTACT_RELATIVE_URL,
				info,
				new GsonHttpResponseHandler(requestCode, tag,
						ContactInfo.class).setShowLoading(false));

	}

	public static void checkContact(String wpAid, Context context,
			GsonHttpResponseHandler handler) {

		ContactInfo info = new ContactInfo();
		info.setWp_aid(wpAid);
		executeRequest(context, ORDERS_CHECK_CONTACT_RELATIVE_URL, info,
				handler);

	}

	/**
	 * orderFreightBalance is sent as the given string. Nothing is parsed or range-checked here, so
	 * any number formatting is the caller's job.
	 */
	public static void editFreight(int requestCode, String tag,
			Context context, String shopId, String orderNo,
			String orderFreightBalance) {

		OrderInfo info = new OrderInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		info.setOrder_freight_balance(orderFreightBalance);

		executeRequest(
				context,
				ORDERS_EDITFREIGHT_RELATIVE_URL,
				info,
				new GsonHttpResponseHandler(requestCode, tag, String.class));

	}

	/**
	 * Unlike the other seller edits, this body carries no shop id. It holds only the order number
	 * and the six receiver fields. The handler parses a String and calls setShowLoading(false).
	 */
	public static void editAddress(int requestCode, String tag,
			Context context, String orderNo, String receiverName,
			String receiverMobile, String receiverProvince, String receiverCity, String receiverContry,
			String receiverAddress) {

		OrderInfo info = new OrderInfo();
		info.setOrder_no(orderNo);
		info.setReceiver_name(receiverName);
		info.setReceiver_mobile(receiverMobile);	
		info.setReceiver_province(receiverProvince);
		info.setReceiver_city(receiverCity);
		info.setReceiver_contry(receiverContry);
		info.setReceiver_address(receiverAddress);
		
		executeRequest(
				context,
				ORDERS_EDIT_ADDRESS_RELATIVE_URL,
				info,
				new GsonHttpResponseHandler(requestCode, tag, String.class)
						.setShowLoading(false));

	}

	/**
	 * Sends the tracking number together with the carrier's name and code, and parses the reply as
	 * an OrderInfo.
	 */
	public static void delivery(int requestCode, String tag, Context context,
			String shopId, String orderNo, String orderDeliveryNo,
			String deliveryCompanyName, String deliveryCompanyCode) {

		OrderInfo info = new OrderInfo();
		info.setShop_id(shopId);
		info.setOrder_no(orderNo);
		info.setOrder_delivery_no(orderDeliveryNo);
		info.setDelivery_company_name(deliveryCompanyName);
		info.setDelivery_company_code(deliveryCompanyCode);

		executeRequest(context, ORDERS_DELIVERY_RELATIVE_URL, info,
				new GsonHttpResponseHandler(requestCode, tag, OrderInfo.class)
						.setShowLoading(false));

	}
	
	/**
	 * Passes false as the last handler constructor argument, as the list searches do. The buyer
	 * detail calls below use setShowLoading(false) instead.
	 */
	public static void detail(int requestCode, String tag, Context context,
			String orderNo) {

		OrderInfo info = new OrderInfo();
		info.setOrder_no(orderNo);
		
		executeRequest(context, ORDERS_DETAIL_RELATIVE_URL, info,
				new GsonHttpResponseHandler(requestCode, tag, OrderInfo.class,false));

	}
	
	/**
	 * Uses the same detail path as detail(), with RefundInfo as the body so refund_no can be
	 * added; the reply is still parsed as OrderInfo.
	 */
	public static void detailRefund(int requestCode, String tag, Context context,
			String orderNo,String refundNo) {

		RefundInfo info = new RefundInfo();
		info.setOrder_no(orderNo);
		info.setRefund_no(refundNo);
		
		executeRequest(context, ORDERS_DETAIL_RELATIVE_URL, info,
				new GsonHttpResponseHandler(requestCode, tag, OrderInfo.class,false));

	}

	/**
	 * Buyer order list. It reads the current user's wid with no null check, so GlobalHolder must
	 * hold a user or this throws before sending. from_where is fixed to "1", and no page size is
	 * set.
	 */
	public static void orderBuyerList(int requestCode, String tag,
			Context context, String status, String page) {

		OrderInfo info = new OrderInfo();
		info.setWid(GlobalHolder.getHolder().getUser().wid);
		info.setStatus(status);
		info.setPage_num(page);
		info.setFrom_where("1");

		executeRequest(context, ORDERS_BUYER_LIST_RELATIVE_URL, info,
				new GsonHttpResponseHandler(requestCode, tag,
						new BuyerOrderListType().getType(),false));

	}

	/**
	 * Uses OrderInfoParam so that order_cancel_type can be carried. The seller is named by
	 * sell_shop_id, not the shop_id used by the seller-side calls.
	 */
	public static void orderBuyerCancel(Context context, String sellShopId,
			String orderNo, String orderCancelType,
			GsonHttpResponseHandler handler) {

		OrderInfoParam param = new OrderInfoParam();
		param.setSell_shop_id(sellShopId);
		param.setOrder_no(orderNo);
		param.setOrder_cancel_type(orderCancelType);
		executeRequest(context, ORDERS_BUYER_CANCEL_RELATIVE_URL, param,
				handler);

	}

	/**
	 * Sends the seller shop and order number only; the reply goes to the caller's handler.
	 */
	public static void orderBuyerConfirmReceipt(Context context,
			String sellShopId, String orderNo,
			GsonHttpResponseHandler handler) {

		OrderInfo info = new OrderInfo();
		info.setSell_shop_id(sellShopId);
		info.setOrder_no(orderNo);
		executeRequest(context, ORDERS_BUYER_CONFIRM_RECEIPT_RELATIVE_URL,
				info, handler);

	}

	/**
	 * Adds the current user's wid, which the confirm, extend and remind calls do not; like
	 * orderBuyerList, this requires a current user.
	 */
	public static void orderBuyerDel(Context context, String sellShopId,
			String orderNo, GsonHttpResponseHandler handler) {

		OrderInfo info = new OrderInfo();
		info.setSell_shop_id(sellShopId);
		info.setOrder_no(orderNo);
		info.setWid(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context, ORDERS_BUYER_DELETE_RELATIVE_URL, info, handler);

	}

	/**
	 * Same two-field body as orderBuyerConfirmReceipt, posted to the extend-receipt path.
	 */
	public static void orderBuyerExtendReceipt(Context context,
			String sellShopId, String orderNo,
			GsonHttpResponseHandler handler) {

		OrderInfo info = new OrderInfo();
		info.setSell_shop_id(sellShopId);
		info.setOrder_no(orderNo);
		executeRequest(context, ORDERS_BUYER_EXTEND_RECEIPT_RELATIVE_URL, info,
				handler);

	}

	/**
	 * Same two-field body again, posted to the remind-delivery path.
	 */
	public static void orderBuyerRemindDelivery(Context context,
			String sellShopId, String orderNo, GsonHttpResponseHandler handler) {

		OrderInfo info = new OrderInfo();
		info.setSell_shop_id(sellShopId);
		info.setOrder_no(orderNo);
		executeRequest(context, ORDERS_BUYER_REMIND_DELIVERY_RELATIVE_URL,
				info, handler);

	}

	/**
	 * Identifies the refund by seller shop, order number and refund number.
	 */
	public static void orderBuyerCancelRefund(Context context,
			String sellShopId, String orderNo, String refundNo,
			GsonHttpResponseHandler handler) {

		RefundInfo info = new RefundInfo();
		info.setSell_shop_id(sellShopId);
		info.setOrder_no(orderNo);
		info.setRefund_no(refundNo);
		executeRequest(context, ORDERS_BUYER_CANCEL_REFUND_RELATIVE_URL, info,
				handler);

	}

	/**
	 * Sends no order number, only the seller shop and the refund number.
	 */
	public static void orderBuyerRefundWithoutDelivery(Context context,
			String sellShopId, String refundNo, GsonHttpResponseHandler handler) {

		RefundInfo info = new RefundInfo();
		info.setSell_shop_id(sellShopId);
		info.setRefund_no(refundNo);
		executeRequest(context, ORDERS_BUYER_REFUND_WITHOUT_DELIVERY_RELATIVE_URL, info,
				handler);

	}

	/**
	 * Sends the same three refund keys as orderBuyerCancelRefund, to the buyer delete-refund path.
	 */
	public static void orderBuyerDeleteRefund(Context context,
			String sellShopId, String orderNo, String refundNo,
			GsonHttpResponseHandler handler) {

		RefundInfo info = new RefundInfo();
		info.setSell_shop_id(sellShopId);
		info.setRefund_no(refundNo);
		info.setOrder_no(orderNo);
		executeRequest(context, ORDERS_BUYER_DELETE_REFUND_RELATIVE_URL, info,
				handler);

	}

	/**
	 * Posts to ORDERS_DETAIL_RELATIVE_URL, the same path the seller-side detail() uses, adding
	 * sell_shop_id; the reply parses into OrderInfo.
	 */
	public static void orderBuyerDetail(int requestCode, String tag,
			Context context, String orderNo, String sellShopId) {

		OrderInfo info = new OrderInfo();
		info.setOrder_no(orderNo);
		info.setSell_shop_id(sellShopId);

		executeRequest(context, ORDERS_DETAIL_RELATIVE_URL, info,
				new GsonHttpResponseHandler(requestCode, tag, OrderInfo.class)
						.setShowLoading(false));

	}

	/**
	 * Refund variant of orderBuyerDetail on the same path, adding refund_no; the reply is still
	 * parsed as OrderInfo.
	 */
	public static void orderBuyerRefundDetail(int requestCode, String tag,
			Context context, String orderNo, String refundNo, String sellShopId) {

		RefundInfo info = new RefundInfo();
		info.setOrder_no(orderNo);
		info.setRefund_no(refundNo);
		info.setSell_shop_id(sellShopId);

		executeRequest(context, ORDERS_DETAIL_RELATIVE_URL, info,
				new GsonHttpResponseHandler(requestCode, tag, OrderInfo.class)
						.setShowLoading(false));

	}

	/**
	 * Sends the return shipment's tracking number and carrier for a refund.
	 */
	public static void orderBuyerRefundDelivery(int requestCode, String tag,
			Context context, String orderNo, String sellShopId,
			String refundNo, String deliveryNo, String deliveryCompanyName,
			String deliveryCompanyCode) {

		RefundInfo info = new RefundInfo();
		info.setOrder_no(orderNo);
		info.setRefund_no(refundNo);
		info.setSell_shop_id(sellShopId);
		info.setDelivery_no(deliveryNo);
		info.setDelivery_company_code(deliveryCompanyCode);
		info.setDelivery_company_name(deliveryCompanyName);
		// mode is fixed to "1". The handler is given false for both setShowLoading and
		// setIsCallSuperRefreshUI.
		info.setMode("1");

		executeRequest(context, ORDERS_BUYER_REFUND_DELIVERY_RELATIVE_URL,
				info, new GsonHttpResponseHandler(requestCode, tag,
						RefundInfo.class).setShowLoading(false)
						.setIsCallSuperRefreshUI(false));

	}

	/**
	 * Copies every argument onto its own RefundInfo field, so the order of the setter calls has no
	 * effect; the reply parses into RefundInfo.
	 */
	public static void orderBuyerRefund(int requestCode, String tag,
			Context context, String orderNo, String sellShopId,
			String goodsId, String skuId, String goodsType,
			String refundType, String refundReason, String refundBalance,
			String refundRemark, String refundVoucher) {

		RefundInfo info = new RefundInfo();
		info.setOrder_no(orderNo);
		info.setSell_shop_id(sellShopId);
		info.setGoods_id(goodsId);
		info.setSku_id(skuId);
		info.setGoods_type(goodsType);
		info.setRefund_type(refundType);
		info.setRefund_balance(refundBalance);
		info.setRefund_remark(refundRemark);
		info.setRefund_voucher(refundVoucher);
		info.setRefund_reason(refundReason);

		executeRequest(
				context,
				ORDERS_BUYER_REFUND_RELATIVE_URL,
				info,
				new GsonHttpResponseHandler(requestCode, tag, RefundInfo.class)
						.setShowLoading(false));

	}

	/**
	 * Places a buyer order. The new CartShopOrder is the outer body, and orderData holds the
	 * per-shop CartShopOrder entries nested inside it along with the receiver, region ids, cart
	 * item, verify code and cookie.
	 */
	public static void orderBuyerAdd(int requestCode, String tag, Context context,
			String receiverName, String receiverMobile,
			String receiverProvince, String receiverCity,
			String receiverContry, String receiverAddress, String cityId,
			String provinceId, String areaId, List<CartShopOrder> orderData,
			String addressId, String cartItemId, String verifyCode,
			String appCookie, String placeOrderId) {

		CartShopOrder order = new CartShopOrder();
		order.setReceiver_name(receiverName);
		order.setReceiver_mobile(receiverMobile);
		order.setReceiver_province(receiverProvince);
		order.setReceiver_city(receiverCity);
		order.setReceiver_contry(receiverContry);
		order.setReceiver_address(receiverAddress);
		order.setOrder_data(orderData);
		order.setAddress_id(addressId);
		order.setCity_id(cityId);
		order.setProvince_id(provinceId);
		order.setArea_id(areaId);
		order.setPlace_order_id(placeOrderId);
		order.setCart_item_id(cartItemId);
		// from_where is fixed to "1", the same value the buyer list and pay calls send.
		order.setFrom_where("1");
		order.setVerify_code(verifyCode);
		order.setApp_cookie(appCookie);
		// device_no is whatever Util.getIMEI returns for this context.
		order.setDevice_no(Util.getIMEI(context));
		// Reads the current user directly. With no user, a NullPointerException is thrown here and
		// no request is sent.
		order.setWid(GlobalHolder.getHolder().getUser().wid);

		// setErrorClazz(CartShopOrder.class) gives the handler a class for error replies as well,
		// so success and error bodies both map to CartShopOrder.
		executeRequest(
				context,
				ORDERS_BUYER_ADD_RELATIVE_URL,
				order,
				new GsonHttpResponseHandler(requestCode, tag,
						CartShopOrder.class).setErrorClazz(CartShopOrder.class)
						.setShowLoading(false).setIsCallSuperRefreshUI(false));

	}

	/**
	 * Lists payment options. page is not used as a page number: String.valueOf turns it into
	 * global_pay, so 1 becomes "1". The wid argument goes to payment_no, while the wid field
	 * always comes from GlobalHolder.
	 */
	public static void orderBuyerPaymentLists(int requestCode, String tag,
			Context context, int page, String wid, String orderNo, boolean other, String payModule) {
		

		PaymentListParam param = new PaymentListParam();
		param.setWid(GlobalHolder.getHolder().getUser().wid);
		// return_mode is fixed to "2" here, while editWithoutDelivery sends "1".
		param.setReturn_mode("2");
		param.setGlobal_pay(String.valueOf(page));
		param.setPayment_no(wid);
		param.setOrder_no(orderNo);
		param.setPay_module(payModule);
		// order_type is set to "2" only when other is true; otherwise it keeps whatever default
		// PaymentListParam has.
		if (other) {
			param.setOrder_type("2");

		}

		executeRequest(
				context,
				ORDERS_BUYER_PAYMENT_LISTS_RELATIVE_URL,
				param,
				new GsonHttpResponseHandler(requestCode, tag,
						new PaymentListsType().getType()).setShowLoading(false));

	}

	/**
	 * info must be non-null because its getters are called directly. Its province, city and zone
	 * become province_id, city_id and area_id, and wpId is sent as goods_show.
	 */
	public static void orderBuyerWpFreight(int requestCode, String tag,
			Context context, AddressInfo info,
			List<CartShopOrder> list, String wpId) {


		CartShopOrder order = new CartShopOrder();
		order.setProvince_id(info.getProvince());
		order.setCity_id(info.getCity());
		order.setArea_id(info.getZone());
		order.setOrder_data(list);
		order.setGoods_show(wpId);

		executeRequest(
				context,
				ORDERS_WPFREIGHT_RELATIVE_URL,
				order,
				new GsonHttpResponseHandler(requestCode, tag,
						new WpFreightType().getType()).setShowLoading(false));

	}

	/**
	 * Sends a bare BaseEntities with no fields set here, and parses the reply into
	 * OrdersStatisticsResp.
	 */
	public static void orderStatistics(int requestCode, String tag,
			Context context) {

		executeRequest(context, ORDERS_STATISTICS_RELATIVE_URL,
				new BaseEntities(), new GsonHttpResponseHandler(requestCode,
						tag, OrdersStatisticsResp.class));

	}

	/**
	 * Sends only the card phone, payment number and order number, and parses the reply as a
	 * String.
	 */
	public static void orderSMS(int requestCode, String tag, Context context,
			String cardPhone, String paymentNo, String orderNo) {

		

		PayOrder order = new PayOrder();
		order.setPayment_no(paymentNo);
		order.setOrder_no(orderNo);
		order.setCard_phone(cardPhone);

		executeRequest(
				context,
				ORDERS_PAY_SMS_RELATIVE_URL,
				order,
				new GsonHttpResponseHandler(requestCode, tag, String.class)
						.setShowLoading(false));

	}

	/**
	 * Shares the pay path with orderBankPay. This variant adds wechat_id and parses a PayOrder,
	 * while the bank variant adds pro_id, pro_name and bank_type and parses a String. Both fix
	 * product_type and from_where to "1".
	 */
	public static void orderWeChatAliPay(int requestCode, String tag,
			Context context, String paymentId, String payId,
			String paymentName, String paymentNo, String orderNo,
			String amount, String sellShopId, String submitShopId,
			String wechatId, String payModule) {

		PayOrderParam param = new PayOrderParam();
		param.setPayment_id(paymentId);
		param.setPayment_type(payId);
		param.setPayment_name(paymentName);
		param.setPayment_no(paymentNo);
		param.setOrder_no(orderNo);
		param.setPayment_amount(amount);
		param.setSell_shop_id(sellShopId);
		param.setSubmit_shop_id(submitShopId);
		param.setWechat_id(wechatId);
		param.setProduct_type("1");
		param.setFrom_where("1");
		param.setPay_module(payModule);

		executeRequest(
				context,
				ORDERS_PAY_RELATIVE_URL,
				param,
				new GsonHttpResponseHandler(requestCode, tag, PayOrder.class)
						.setShowLoading(false));

	}

	/**
	 * payId is written to payment_type, exactly as in orderWeChatAliPay.
	 */
	public static void orderBankPay(int requestCode, String tag,
			Context context, String paymentId, String payId,
			String paymentName, String paymentNo, String orderNo,
			String amount, String sellShopId, String submitShopId,
			String proId, String proName, String bankType, String payModule) {

		PayOrderParam param = new PayOrderParam();
		param.setPayment_id(paymentId);
		param.setPayment_type(payId);
		param.setPayment_name(paymentName);
		param.setPayment_no(paymentNo);
		param.setOrder_no(orderNo);
		param.setPayment_amount(amount);
		param.setSell_shop_id(sellShopId);
		param.setSubmit_shop_id(submitShopId);
		param.setPro_id(proId);
		param.setPro_name(proName);
		param.setBank_type(bankType);
		param.setProduct_type("1");
		param.setFrom_where("1");
		param.setPay_module(payModule);

		executeRequest(
				context,
				ORDERS_PAY_RELATIVE_URL,
				param,
				new GsonHttpResponseHandler(requestCode, tag, String.class)
						.setShowLoading(false));

	}

	/**
	 * The wid argument is sent as payment_no and codeForApple4 as card_vcode, alongside the order
	 * number and pay module.
	 */
	public static void orderSurePay(int requestCode, String tag,
			Context context, String wid, String orderNo, String codeForApple4, String payModule) {

		PayOrderParam param = new PayOrderParam();
		param.setPayment_no(wid);
		param.setOrder_no(orderNo);
		param.setCard_vcode(codeForApple4);
		param.setPay_module(payModule);

		executeRequest(
				context,
				ORDERS_BUYER_SURE_PAY_RELATIVE_URL,
				param,
				new GsonHttpResponseHandler(requestCode, tag, String.class)
						.setShowLoading(false));

	}

	/**
	 * orderWid goes into payment_no, and the reply is parsed as PaymentOrdersResponse.
	 */
	public static void orderPaymentOrderList(int requestCode, String tag,
			Context context, String orderWid) {
		

		PayOrder order = new PayOrder();
		order.setPayment_no(orderWid);

		executeRequest(
				context,
				ORDERS_BUYER_PAYMENT_ORDER_LIST_RELATIVE_URL,
				order,
				new GsonHttpResponseHandler(requestCode, tag, PaymentOrdersResponse.class)
						.setShowLoading(false));

	}
	
	/**
	 * Sends goods id, seller shop, is_wp and type to the commission path, and parses the reply as
	 * ShopCommission.
	 */
	public static void commissionInfo(int requestCode, String tag,
			Context context, String goodsId, String sellShopId, String isWp,
			String type) {
		
		OrderInfo info = new OrderInfo();
		info.setGoods_id(goodsId);
		info.setSell_shop_id(sellShopId);
		info.setIs_wp(isWp);
		info.setType(type);

		executeRequest(
				context,
				ORDERS_COMMISSION_INFO_RELATIVE_URL,
				info,
				new GsonHttpResponseHandler(requestCode, tag, ShopCommission.class).setShowLoading(false));

	}
	
	/**
	 * Parses the reply as Object, so no typed fields are read from it. setShowLoading and
	 * setIsCallSuperRefreshUI are both given false.
	 */
	public static void checkRefundPermission(int requestCode, String tag,
			Context context, String goodsId, String sellShopId, String orderNo,
			String skuId) {
		
		RefundInfo info = new RefundInfo();
		info.setOrder_no(orderNo);
		info.setSell_shop_id(sellShopId);
		info.setGoods_id(goodsId);
		info.setSku_id(skuId);

		executeRequest(
				context, 
				ORDERS_BUYER_CHECK_REFUND_PERMISSION_RELATIVE_URL, 
				info, 
				new GsonHttpResponseHandler(requestCode, tag, Object.class).setShowLoading(false).setIsCallSuperRefreshUI(false));

	}
	
	/**
	 * Sends the ID number and the two photo values unchanged, with username carried as
	 * receiver_name; the reply parses as a String.
	 */
	public static void updateOrderIdentityInfo(int requestCode, String tag,
											   Context context, String orderNo, String sellShopId,
											   String idNum, String photoFront, String photoBack, String username){

		OrderIdentityInfoParam param = new OrderIdentityInfoParam();
		param.setOrder_no(orderNo);
		param.setSell_shop_id(sellShopId);
		param.setId_num(idNum);
		param.setPhoto_front(photoFront);
		param.setPhoto_back(photoBack);
		param.setReceiver_name(username);

		executeRequest(
				context,
				ORDERS_UPDATE_ORDER_IDENTITY_INFO_RELATIVE_URL,
				param,
				new GsonHttpResponseHandler(requestCode, tag, String.class)
						.setShowLoading(false));
	}

}
