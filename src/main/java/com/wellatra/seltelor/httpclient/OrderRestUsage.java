/*
 * Builds and sends order, refund, billing and store requests: each static method fills a fresh
 * parameter object, then hands it with a relative URL constant and a GsonHttpResponseHandler to
 * executeRequest, inherited from BaseV2RestUsage. Methods in the first block name the shop by
 * shop_id, taken from the caller or from the GlobalHolder user. The buyer block names the seller
 * by sell_shop_id and, for lists, deletion and order submission, also sends the wid of the
 * GlobalHolder user. Methods taking req and a tag build their own handler with a fixed result
 * type, while those taking a handler leave parsing and display to the caller. The class itself
 * holds only constants, so calls share no state beyond what GlobalHolder holds.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.BillDetailInfoParam;
import com.wellatra.seltelor.entities.CartShopOrder;
import com.wellatra.seltelor.entities.ContactInfo;
import com.wellatra.seltelor.entities.CouponDetail;
import com.wellatra.seltelor.entities.GatheringRecordInfo;
import com.wellatra.seltelor.entities.GatheringRequest;
import com.wellatra.seltelor.entities.OrderIdentityInfoParam;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.OrderInfoParam;
import com.wellatra.seltelor.entities.OrderMailParam;
import com.wellatra.seltelor.entities.RefundInfo;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.entities.resp.ReqAuthResultResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 订单接口使用.
 */
public class OrderRestUsage extends BaseV2RestUsage {

	/////////////////////////////////////////////////////////////////////////////////////////
//	+----------------------------------------------------------------------------------+//
//	+--------------------------小邮局和网络服接口 Start--------------------------------+//
//	+----------------------------------------------------------------------------------+//
/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 订单列表URL地址.
	 */
	private static final String ORDERS_LISTS_RELATIVE_URL = "/orders/lists";

	/**
	 * 订单关闭URL地址.
	 */
	private static final String ORDERS_CLOSE_RELATIVE_URL = "/orders/close";

	/**
	 * 删除订单Url地址.
	 */
	private static final String ORDERS_DELETE_RELATIVE_URL = "/orders/delete";

	/**
	 * 订单详情URL地址.
	 */
	private static final String ORDERS_DETAIL_RELATIVE_URL = "/orders/detail";

	/**
	 * 不退货同意退款url地址.
	 */
	private static final String ORDERS_EDITWITHOUTDELIVERY_RELATIVE_URL = "/orders/editWithoutDelivery";

	/**
	 * 校验联系人.
	 */
	private static final String ORDERS_CHECK_CONTACT_RELATIVE_URL = "/orders/checkContact";

	/**
	 * 订单编辑运费url地址.
	 */
	private static final String ORDERS_EDITFREIGHT_RELATIVE_URL = "/orders/editFreight";

	/**
	 * 确认退款.
	 */
	private static final String ORDERS_CONFIRMREFUND_RELATIVE_URL = "/orders/confirmRefund";

	/**
	 * 同意退货.
	 */
	private static final String ORDERS_AGREEREFUND_RELATIVE_URL = "/orders/agreeRefund";

	/**
	 * 退款列表.
	 */
	private static final String ORDERS_REFUNDLISTS_RELATIVE_URL = "/orders/refundLists";
	/**
	 * 已发货.
	 */
	private static final String ORDERS_DELIVERY_RELATIVE_URL = "/orders/delivery";

	/**
	 * 拒绝退货.
	 */
	private static final String ORDERS_REFUSEREFUND_RELATIVE_URL = "/orders/refuseRefund";

	/**
	 * 删除退货.
	 */
	private static final String ORDERS_DELETE_REFUND_RELATIVE_URL = "/orders/deleteRefund";

	/**
	 * 编辑订单地址.
	 */
	private static final String ORDERS_EDIT_ADDRESS_RELATIVE_URL = "/orders/editAddress";

	/**
	 * 提醒退货发货.
	 */
	private static final String ORDERS_REMIND_REFUND_DELIVERY_RELATIVE_URL = "/orders/remindRefundDelivery";


	/**
	 * Lists one buyer's orders for the current shop, four per page; the buyer is named by user_id,
	 * yunjie_id and wechat_id, all sent as given, and page_num is passed through as a string.
	 */
	public static void searchUserOrderList(
			int req, final String TAG, Context context, String user_id, String yunjie_id, final String wechat_id, final String page_num
	) {
		final OrderInfoParam params = new OrderInfoParam();
		// If GlobalHolder holds no user, shop_id is left unset rather than failing, and the
		// request is still sent without it.
		if (GlobalHolder.getHolder().getUser() != null) {
			params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		}
		params.setUser_id(user_id);
		params.setYunjie_id(yunjie_id);
		params.setWechat_id(wechat_id);
		params.setPage_num(page_num);
		// Page size is fixed at "4" here and in searchOrderList, "5" for refund lists and 10 for
		// buyer search, so callers paging through results must count in these steps.
		params.setPage_size("4");

		// The result type is taken from getType() on a token object rather than a Class, unlike
		// most calls below; the trailing false is passed unchanged to the handler constructor.
		executeRequest(context, ORDERS_LISTS_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, new OrderInfoResponseToken().getType(), false));
	}


	/**
	 * Main seller-side search: shares "/orders/lists" with searchUserOrderList but filters by
	 * active_type, status and the optional buyer name and mobile, and parses through a different
	 * token.
	 */
	public static void searchOrderList(
			int req, final String TAG, Context context, int active_type, String status, String page_num, String search_uname, String search_mobile
	) {
		final OrderInfoParam params = new OrderInfoParam();
		if (GlobalHolder.getHolder().getUser() != null) {
			params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		}
		params.setActive_type(active_type);
		params.setStatus(status);
		params.setPage_num(page_num);
		params.setPage_size("4");
		params.setSearch_uname(search_uname);
		params.setSearch_mobile(search_mobile);

		executeRequest(context, ORDERS_LISTS_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, new OrderInfoResponseToken2().getType(), false));
	}

	/**
	 * Status-only variant: passes null for both search fields, so the full overload receives no
	 * name or mobile filter.
	 */
	public static void searchOrderList(
			int req, final String TAG, Context context, int active_type, String status, String page_num
	) {
		searchOrderList(req, TAG, context, active_type, status, page_num, null, null);
	}

	/**
	 * Search variant: passes null status, so only active_type and the name and mobile terms filter
	 * the list. Java tells the overloads apart by argument count: this one takes seven, the
	 * status-only one six, the full one eight.
	 */
	public static void searchOrderList(
			int req, final String TAG, Context context, int active_type, String page_num, String search_uname, String search_mobile
	) {
		searchOrderList(req, TAG, context, active_type, null, page_num, search_uname, search_mobile);
	}


	/**
	 * Lists refunds for the current shop, five per page, optionally narrowed to one buyer by
	 * user_id, yunjie_id and wechat_id; shop_id follows the same null-user rule as the order
	 * searches.
	 */
	public static void searchOrderRefundLists(
			int req, final String TAG, Context context, int active_type, String page_num, String user_id, String yunjie_id, String wechat_id
	) {
		final OrderInfoParam params = new OrderInfoParam();
		if (GlobalHolder.getHolder().getUser() != null) {
			params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		}
		params.setActive_type(active_type);
		params.setPage_num(page_num);
		params.setPage_size("5");
		params.setUser_id(user_id);
		params.setYunjie_id(yunjie_id);
		params.setWechat_id(wechat_id);

		executeRequest(context, ORDERS_REFUNDLISTS_RELATIVE_URL, params,
				new GsonHttpResponseHandler(req, TAG, new OrderInfoResponseToken3().getType(), false)
		);
	}

	/**
	 * 订单关闭.
	 *
	 * @param shop_id
	 * @param order_no
	 * @param context
	 * @param handler
	 */
	public static void closeOrder(final String shop_id, final String order_no, Context context, GsonHttpResponseHandler handler) {
		// Sends only shop_id and order_no; the caller-supplied handler decides how the reply is
		// parsed and shown.
		final OrderInfo params = new OrderInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		executeRequest(context, ORDERS_CLOSE_RELATIVE_URL, params, handler);
	}

	public static void delete(final String shop_id, final String order_no, Context context, GsonHttpResponseHandler handler) {
		// Same two keys as closeOrder, sent to the delete endpoint instead.
		final OrderInfo params = new OrderInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		executeRequest(context, ORDERS_DELETE_RELATIVE_URL, params, handler);
	}

	public static void deleteRefund(final String shop_id, final String order_no, final String refund_no, Context context, GsonHttpResponseHandler handler) {
		// Removes a single refund record, so refund_no is sent alongside the shop and order.
		final RefundInfo params = new RefundInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		params.setRefund_no(refund_no);
		executeRequest(context, ORDERS_DELETE_REFUND_RELATIVE_URL, params, handler);
	}

	public static void confirmOrderRefund(final String shop_id, final String order_no, Context context, GsonHttpResponseHandler handler) {
		// Shares "/orders/confirmRefund" with confirmRefund but sends no refund_no, so the request
		// names the order only.
		final RefundInfo params = new RefundInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		executeRequest(context, ORDERS_CONFIRMREFUND_RELATIVE_URL, params, handler);
	}

	public static void confirmRefund(final String shop_id, final String order_no, final String refund_no, Context context, GsonHttpResponseHandler handler) {
		// Same endpoint as confirmOrderRefund, with refund_no added to pick one refund of the
		// order.
		final RefundInfo params = new RefundInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		params.setRefund_no(refund_no);
		executeRequest(context, ORDERS_CONFIRMREFUND_RELATIVE_URL, params, handler);
	}

	public static void agreeRefund(
			final String shop_id, final String order_no, final String refund_no, final String address_id,
			Context context, GsonHttpResponseHandler handler
	) {
		// Besides the shop, order and refund keys, address_id is sent; all four come straight from
		// the caller.
		final RefundInfo params = new RefundInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		params.setRefund_no(refund_no);
		params.setAddress_id(address_id);
		executeRequest(context, ORDERS_AGREEREFUND_RELATIVE_URL, params, handler);
	}

	public static void refuseRefund(int req, final String tag, Context context, final String shop_id, final String order_no, final String refund_no, String refund_type, String rejectReason) {
		// Builds its own handler from req and tag with a String result type instead of taking one
		// from the caller; refund_type and the reject reason travel with the refund keys.
		final RefundInfo params = new RefundInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		params.setRefund_no(refund_no);
		params.setRefund_type(refund_type);
		params.setReject_reason(rejectReason);

		executeRequest(context, ORDERS_REFUSEREFUND_RELATIVE_URL, params, new GsonHttpResponseHandler(req, tag, String.class));
	}

	/**
	 * 不退货同意退款.
	 *
	 * @param shop_id
	 */
	public static void editWithoutDelivery(final String shop_id, final String order_no, Context context, GsonHttpResponseHandler handler) {
		// return_mode is fixed at "1" for this call, so callers cannot choose another mode through
		// this method.
		final OrderInfo params = new OrderInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		params.setReturn_mode("1");
		executeRequest(context, ORDERS_EDITWITHOUTDELIVERY_RELATIVE_URL, params, handler);
	}

	/**
	 * 提醒退货发货.
	 *
	 * @param shop_id
	 * @param refund_no
	 * @param context
	 * @param handler
	 */
	public static void remindRefundDelivery(final String shop_id, final String refund_no, Context context, GsonHttpResponseHandler handler) {
		// Names the refund by shop_id and refund_no alone; no order_no is sent.
		final RefundInfo params = new RefundInfo();
		params.setShop_id(shop_id);
		params.setRefund_no(refund_no);
		executeRequest(context, ORDERS_REMIND_REFUND_DELIVERY_RELATIVE_URL, params, handler);
	}

	/**
	 * 校验联系人.
	 *
	 * @param req
	 * @param TAG
	 * @param context
	 * @param wp_aid
	 */
	public static void checkContact(int req, final String TAG, Context context, String wp_aid) {
		// Builds its handler from req and TAG, parsing into ContactInfo with setShowLoading(false)
		// applied; only wp_aid is sent.
		final ContactInfo params = new ContactInfo();
		params.setWp_aid(wp_aid);
		executeRequest(context, ORDERS_CHECK_CONTACT_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, ContactInfo.class).setShowLoading(false));
	}

	/**
	 * 校验联系人.
	 *
	 * @param wp_aid
	 * @param context
	 * @param handler
	 */
	public static void checkContact(String wp_aid, Context context, GsonHttpResponseHandler handler) {
		// Same request as the req/TAG overload, but the caller's handler is used as is, so the
		// parsing type and loading setting are the caller's choice.
		final ContactInfo params = new ContactInfo();
		params.setWp_aid(wp_aid);
		executeRequest(context, ORDERS_CHECK_CONTACT_RELATIVE_URL, params, handler);
	}


	/**
	 * 编辑运费.
	 *
	 * @param shop_id
	 * @param order_no
	 * @param order_freight_balance
	 */
	public static void editFreight(int req, final String TAG, Context context, final String shop_id, final String order_no, final String order_freight_balance) {
		// order_freight_balance is passed through as a string with no parsing or range check here,
		// so formatting is up to the caller; the reply is read as a String.
		final OrderInfo params = new OrderInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		params.setOrder_freight_balance(order_freight_balance);
		executeRequest(context, ORDERS_EDITFREIGHT_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, String.class));
	}

	/**
	 * 编辑订单地址.
	 *
	 * @param order_no
	 * @param receiver_name
	 * @param receiver_mobile
	 * @param receiver_province
	 * @param receiver_city
	 * @param receiver_country
	 * @param receiver_address
	 * @param id_num
	 */
	public static void editAddress(
			int req, final String TAG, Context context, final String order_no,
			final String receiver_name, final String receiver_mobile, final String receiver_province,
			final String receiver_city, final String receiver_country, final String receiver_address, final String id_num
	) {
		// Unlike the other seller calls, no shop_id is set: the order is named by order_no only.
		// receiver_country is stored through setReceiver_contry, the entity's own spelling.
		final OrderInfo params = new OrderInfo();
		params.setOrder_no(order_no);
		params.setReceiver_name(receiver_name);
		params.setReceiver_mobile(receiver_mobile);
		params.setReceiver_province(receiver_province);
		params.setReceiver_city(receiver_city);
		params.setReceiver_contry(receiver_country);
		params.setReceiver_address(receiver_address);
		params.setId_num(id_num);
		executeRequest(context, ORDERS_EDIT_ADDRESS_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, String.class).setShowLoading(false));
	}

	/**
	 * 发货.
	 *
	 * @param req
	 * @param TAG
	 * @param shop_id
	 * @param order_no
	 * @param order_delivery_no
	 * @param delivery_company_name
	 * @param delivery_company_code
	 */
	public static void delivery(int req, final String TAG, Context context, final String shop_id, final String order_no, final String order_delivery_no, String delivery_company_name, String delivery_company_code) {
		// Sends the tracking number with the carrier's name and code; the reply is parsed into
		// OrderInfo with setShowLoading(false) applied.
		final OrderInfo params = new OrderInfo();
		params.setShop_id(shop_id);
		params.setOrder_no(order_no);
		params.setOrder_delivery_no(order_delivery_no);
		params.setDelivery_company_name(delivery_company_name);
		params.setDelivery_company_code(delivery_company_code);
		executeRequest(context, ORDERS_DELIVERY_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, OrderInfo.class).setShowLoading(false));
	}

	public static void detail(
			int req, final String TAG, Context context, final String order_no
	) {
		// Seller order detail sends only order_no, with no shop_id.
		final OrderInfo params = new OrderInfo();
		params.setOrder_no(order_no);
		executeRequest(context, ORDERS_DETAIL_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, OrderInfo.class, false));
	}

	public static void detailRefund(
			int req, final String TAG, Context context, final String order_no, final String refund_no
	) {
		// Uses the same detail endpoint and OrderInfo result as detail, but with a RefundInfo body
		// so refund_no can be added to select the refund.
		final RefundInfo params = new RefundInfo();
		params.setOrder_no(order_no);
		params.setRefund_no(refund_no);
		executeRequest(context, ORDERS_DETAIL_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, OrderInfo.class, false));
	}


/////////////////////////////////////////////////////////////////////////////////////////
//	+----------------------------------------------------------------------------------+//
//	+--------------------------小邮局和网络服接口 End--------------------------------+//
//	+----------------------------------------------------------------------------------+//
/////////////////////////////////////////////////////////////////////////////////////////


	/**
	 * 购物车提交订单.
	 */
	private static final String ORDERS_BUYER_ADD_RELATIVE_URL = "/v2/order/add";
	/**
	 * 获取订单列表.
	 */
	private static final String ORDERS_BUYER_LIST_RELATIVE_URL = "/order/list";

	/**
	 * 买家取消订单.
	 */
	private static final String ORDERS_BUYER_CANCEL_RELATIVE_URL = "/order/cancel";

	/**
	 * 买家确认收货.
	 */
	private static final String ORDERS_BUYER_CONFIRM_RECEIPT_RELATIVE_URL = "/order/confirmReceipt";

	/**
	 * 买家提醒发货.
	 */
	private static final String ORDERS_BUYER_REMIND_DELIVERY_RELATIVE_URL = "/order/remindDelivery";

	/**
	 * 买家删除.
	 */
	private static final String ORDERS_BUYER_DELETE_RELATIVE_URL = "/order/delete";

	/**
	 * 买家订单延迟收货.
	 */
	private static final String ORDERS_BUYER_EXTEND_RECEIPT_RELATIVE_URL = "/order/extendReceipt";

	/**
	 * 买家申请退款.
	 */
	private static final String ORDERS_BUYER_REFUND_RELATIVE_URL = "/order/refund";

	/**
	 * 无货退款.
	 */
	private static final String ORDERS_BUYER_REFUND_WITHOUT_DELIVERY_RELATIVE_URL = "/order/refundWithoutDelivery";

	/**
	 * 取消退款.
	 */
	private static final String ORDERS_BUYER_CANCEL_REFUND_RELATIVE_URL = "/order/cancelRefund";

	/**
	 * 删除退款.
	 */
	private static final String ORDERS_BUYER_DELETE_REFUND_RELATIVE_URL = "/order/deleteRefund";

	/**
	 * 退货.
	 */
	private static final String ORDERS_BUYER_REFUND_DELIVERY_RELATIVE_URL = "/order/refundDelivery";


	/**
	 * Endpoint used by orderBuyerWpFreight to price shipping for an address.
	 */
	private static final String ORDERS_WPFREIGHT_RELATIVE_URL = "/order/wpFreight";

	/**
	 * Endpoint used by checkRefundPermission.
	 */
	private static final String ORDERS_BUYER_CHECK_REFUND_PERMISSION_RELATIVE_URL = "/order/checkRefundPermission";

    /**
     * Endpoint used by updateOrderIdentityInfo.
     */
    private static final String ORDERS_UPDATE_ORDER_IDENTITY_INFO_RELATIVE_URL = "/order/updateOrderIdentityInfo";

    /**
     * Billing, gathering and store endpoints sit under "/prettyStoreApp" rather than "/order".
     */
    private final static String BILL_DETAIL_URL = "/prettyStoreApp/billDetail";
	private final static String ORDER_MAIL_URL = "/prettyStoreApp/orderMail";
	private final static String GATHER_RECORD_URL = "/prettyStoreApp/orderList";
	public static final String ERROR_CODE_ORDER_DIALOG = "200016";
	private static final String HOME_POPUP_URL = "/prettyStoreApp/appHomePopupDay";
	/**
	 * Endpoint used by getBranchBankInfo.
	 */
	private static final String GET_BRANCH_BANK = "/prettyStoreApp/card/getSubbranchNoList";


	/////////////////////////////////////////////////////////////////////////////////////////
//	+----------------------------------------------------------------------------------+//
//	+--------------------------购买者接口使用 Start-----------------------------------+//
//	+----------------------------------------------------------------------------------+//
/////////////////////////////////////////////////////////////////////////////////////////

	/////////////////////订单列表相关///////////////////
	public static void orderBuyerList(int req, final String TAG, Context context, String status, String page_num) {
		// Reads wid from the GlobalHolder user with no null check, so a user must be set before
		// this runs; from_where is fixed at "1" and no page size is sent.
		final OrderInfo params = new OrderInfo();
		params.setWid(GlobalHolder.getHolder().getUser().wid);
		params.setStatus(status);
		params.setPage_num(page_num);
		params.setFrom_where("1");
		executeRequest(context, ORDERS_BUYER_LIST_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, new OrderInfoResponseToken4().getType(), false));
	}

	/**
	 * 按订单分组与业务类型获取订单列表.
	 *
	 * @param req
	 * @param TAG
	 * @param context
	 * @param status
	 * @param page_num
	 * @param order_group_type
	 * @param order_biz_type
	 */
	public static void orderBuyerList(int req, final String TAG, Context context, String status, String page_num, String order_group_type, String order_biz_type) {
		// Same fields as the shorter overload plus order_group_type and order_biz_type, parsed
		// through its own token.
		final OrderInfo params = new OrderInfo();
		params.setWid(GlobalHolder.getHolder().getUser().wid);
		params.setStatus(status);
		params.setPage_num(page_num);
		params.setFrom_where("1");
		params.setOrder_group_type(order_group_type);
		params.setOrder_biz_type(order_biz_type);
		executeRequest(context, ORDERS_BUYER_LIST_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, new OrderInfoResponseToken5().getType(), false));
	}

	/////////////////////订单搜索相关///////////////////

	/**
	 * BuyerSearch.
	 *
	 * @param req
	 * @param TAG
	 * @param context
	 * @param keywords
	 * @param page_num
	 */
	public static void orderBuyerSearch(int req, final String TAG, Context context, String keywords, String page_num) {
		// Keyword search reuses the buyer list endpoint; wid is set through set_wid_ on
		// OrderInfoParam, not setWid as in orderBuyerList, and the page size is 10.
		final OrderInfoParam params = new OrderInfoParam();
		params.set_wid_(GlobalHolder.getHolder().getUser().wid);
		params.setKeywords(keywords);
		params.setPage_num(page_num);
		params.setPage_size(String.valueOf(10));

		executeRequest(context, ORDERS_BUYER_LIST_RELATIVE_URL, params,
				new GsonHttpResponseHandler(req, TAG, new OrderInfoResponseToken6().getType(), false)
		);
	}

	//////////////////////订单详情相关/////////////////////


	/**
	 * 买家取消订单.
	 */
	public static void orderBuyerCancel(Context context, String sell_shop_id, String order_no, String order_cancel_type, GsonHttpResponseHandler handler) {
		// order_cancel_type is passed through unchecked; the seller is named by sell_shop_id
		// rather than shop_id.
		final OrderInfoParam params = new OrderInfoParam();
		params.setSell_shop_id(sell_shop_id);
		params.setOrder_no(order_no);
		params.setOrder_cancel_type(order_cancel_type);
		executeRequest(context, ORDERS_BUYER_CANCEL_RELATIVE_URL, params, handler);
	}

	/**
	 * 买家确认收货.
	 */
	public static void orderBuyerConfirmReceipt(Context context, String sell_shop_id, String order_no, GsonHttpResponseHandler handler) {
		// Confirm receipt here, and extend receipt and remind delivery below, all send just
		// sell_shop_id and order_no, differing only in URL.
		final OrderInfo params = new OrderInfo();
		params.setSell_shop_id(sell_shop_id);
		params.setOrder_no(order_no);
		executeRequest(context, ORDERS_BUYER_CONFIRM_RECEIPT_RELATIVE_URL, params, handler);
	}

	/**
	 * 买家删除.
	 */
	public static void orderBuyerDel(Context context, String sell_shop_id, String order_no, GsonHttpResponseHandler handler) {
		final OrderInfo params = new OrderInfo();
		params.setSell_shop_id(sell_shop_id);
		params.setOrder_no(order_no);
		// Delete also sends the current user's wid, read without a null check, so a user must be
		// set in GlobalHolder.
		params.setWid(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context, ORDERS_BUYER_DELETE_RELATIVE_URL, params, handler);
	}

	/**
	 * 买家订单延迟收货.
	 */
	public static void orderBuyerExtendReceipt(Context context, String sell_shop_id, String order_no, GsonHttpResponseHandler handler) {
		final OrderInfo params = new OrderInfo();
		params.setSell_shop_id(sell_shop_id);
		params.setOrder_no(order_no);
		executeRequest(context, ORDERS_BUYER_EXTEND_RECEIPT_RELATIVE_URL, params, handler);
	}

	/**
	 * 买家提醒发货.
	 */
	public static void orderBuyerRemindDelivery(Context context, String sell_shop_id, String order_no, GsonHttpResponseHandler handler) {
		final OrderInfo params = new OrderInfo();
		params.setSell_shop_id(sell_shop_id);
		params.setOrder_no(order_no);
		executeRequest(context, ORDERS_BUYER_REMIND_DELIVERY_RELATIVE_URL, params, handler);
	}


	/**
	 * 取消退款.
	 */
	public static void orderBuyerCancelRefund(Context context, String sell_shop_id, String order_no, String refund_no, GsonHttpResponseHandler handler) {
		// Cancels one refund, so refund_no is sent with the order and seller.
		final RefundInfo params = new RefundInfo();
		params.setSell_shop_id(sell_shop_id);
		params.setOrder_no(order_no);
		params.setRefund_no(refund_no);
		executeRequest(context, ORDERS_BUYER_CANCEL_REFUND_RELATIVE_URL, params, handler);
	}

	/**
	 * 无货退款.
	 */
	public static void orderBuyerRefundWithoutDelivery(Context context, String sell_shop_id, String refund_no, GsonHttpResponseHandler handler) {
		// Sends no order_no; the refund is named by refund_no and seller alone.
		final RefundInfo params = new RefundInfo();
		params.setSell_shop_id(sell_shop_id);
		params.setRefund_no(refund_no);
		executeRequest(context, ORDERS_BUYER_REFUND_WITHOUT_DELIVERY_RELATIVE_URL, params, handler);
	}

	/**
	 * 删除退款记录.
	 */
	public static void orderBuyerDeleteRefund(Context context, String sell_shop_id, String order_no, String refund_no, GsonHttpResponseHandler handler) {
		// The setter order has no effect; the same three keys as orderBuyerCancelRefund are sent.
		final RefundInfo params = new RefundInfo();
		params.setSell_shop_id(sell_shop_id);
		params.setRefund_no(refund_no);
		params.setOrder_no(order_no);
		executeRequest(context, ORDERS_BUYER_DELETE_REFUND_RELATIVE_URL, params, handler);
	}

	//买家订单详情.
	public static void orderBuyerDetail(int req, final String TAG, Context context, String order_no, String sell_shop_id) {
		// Buyer detail shares ORDERS_DETAIL_RELATIVE_URL with the seller detail calls, but adds
		// sell_shop_id and applies setShowLoading(false) to a handler built without the trailing
		// false argument.
		final OrderInfo params = new OrderInfo();
		params.setOrder_no(order_no);
		params.setSell_shop_id(sell_shop_id);
		executeRequest(context, ORDERS_DETAIL_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, OrderInfo.class).setShowLoading(false));
	}

	//买家退款详情.
	public static void orderBuyerRefundDetail(int req, final String TAG, Context context, String order_no, String refund_no, String sell_shop_id) {
		// Refund counterpart of orderBuyerDetail: same endpoint and OrderInfo result, with
		// refund_no added.
		final RefundInfo params = new RefundInfo();
		params.setOrder_no(order_no);
		params.setRefund_no(refund_no);
		params.setSell_shop_id(sell_shop_id);
		executeRequest(context, ORDERS_DETAIL_RELATIVE_URL, params, new GsonHttpResponseHandler(req, TAG, OrderInfo.class).setShowLoading(false));
	}

	//退货
	public static void orderBuyerRefundDelivery(int req, final String TAG, Context context, String order_no, String sell_shop_id, String refund_no, String params_delivery_no, String company_name, String company_code) {
		// mode is fixed at "1"; the reply is parsed into RefundInfo with setShowLoading(false) and
		// setIsCallSuperRefreshUI(false) applied.
		RefundInfo refundOrder = new RefundInfo();
		refundOrder.setOrder_no(order_no);
		refundOrder.setRefund_no(refund_no);
		refundOrder.setSell_shop_id(sell_shop_id);
		refundOrder.setDelivery_no(params_delivery_no);
		refundOrder.setDelivery_company_code(company_code);
		refundOrder.setDelivery_company_name(company_name);
		refundOrder.setMode("1");
		executeRequest(context, ORDERS_BUYER_REFUND_DELIVERY_RELATIVE_URL, refundOrder,
				new GsonHttpResponseHandler(req, TAG, RefundInfo.class).setShowLoading(false).setIsCallSuperRefreshUI(false)
		);
	}

	//申请退款.
	public static void orderBuyerRefund(
			int req, final String TAG, Context context, String order_no, String sell_shop_id, String goods_id,
			String sku_id, String goods_type, String refund_type, String refund_reason, String refund_balance,
			String refund_remark, String refund_voucher
	) {
		// Every refund field is copied as given, with no check here that refund_balance is numeric
		// or that refund_voucher is set; the reply is parsed into RefundInfo.
		RefundInfo refundOrder = new RefundInfo();
		refundOrder.setOrder_no(order_no);
		refundOrder.setSell_shop_id(sell_shop_id);
		refundOrder.setGoods_id(goods_id);
		refundOrder.setSku_id(sku_id);
		refundOrder.setGoods_type(goods_type);
		refundOrder.setRefund_type(refund_type);
		refundOrder.setRefund_balance(refund_balance);
		refundOrder.setRefund_remark(refund_remark);
		refundOrder.setRefund_voucher(refund_voucher);
		refundOrder.setRefund_reason(refund_reason);
		executeRequest(context, ORDERS_BUYER_REFUND_RELATIVE_URL, refundOrder, new GsonHttpResponseHandler(req, TAG, RefundInfo.class).setShowLoading(false));
	}


	//购物车提交订单.
	public static void orderBuyerAdd(
			int req, final String TAG, Context context, String receiver_name, String receiver_mobile,
			String receiver_province, String receiver_city, String receiver_country, String receiver_address,
			String city_id, String province_id, String area_id, List<CartShopOrder> order_data, String address_id, String cart_item_id, String verify_code,
			String app_cookie, String place_order_id
	) {
		// Builds one CartShopOrder carrying the receiver address, its region ids and the per-shop
		// order_data list; from_where is fixed at "1".
		CartShopOrder cartShopOrder = new CartShopOrder();
		cartShopOrder.setReceiver_name(receiver_name);
		cartShopOrder.setReceiver_mobile(receiver_mobile);
		cartShopOrder.setReceiver_province(receiver_province);
		cartShopOrder.setReceiver_city(receiver_city);
		cartShopOrder.setReceiver_contry(receiver_country);
		cartShopOrder.setReceiver_address(receiver_address);
		cartShopOrder.setOrder_data(order_data);
		cartShopOrder.setAddress_id(address_id);
		cartShopOrder.setCity_id(city_id);
		cartShopOrder.setProvince_id(province_id);
		cartShopOrder.setArea_id(area_id);
		cartShopOrder.setPlace_order_id(place_order_id);
		cartShopOrder.setCart_item_id(cart_item_id);
		cartShopOrder.setFrom_where("1");
		cartShopOrder.setVerify_code(verify_code);
		cartShopOrder.setApp_cookie(app_cookie);
		// device_no comes from Util.getIMEI(context) and wid from the GlobalHolder user, which
		// must be set since it is read without a null check.
		cartShopOrder.setDevice_no(Util.getIMEI(context));
		cartShopOrder.setWid(GlobalHolder.getHolder().getUser().wid);
		// CartShopOrder is set as both the success and the error class, so a failed submission is
		// parsed into the same type as a successful one.
		executeRequest(
				context, ORDERS_BUYER_ADD_RELATIVE_URL, cartShopOrder,
				new GsonHttpResponseHandler(req, TAG, CartShopOrder.class)
						.setErrorClazz(CartShopOrder.class)
						.setShowLoading(false)
						.setIsCallSuperRefreshUI(false)
		);
	}


	//订单查看运输费.
	public static void orderBuyerWpFreight(
			int req, final String TAG, Context context, AddressInfo addressInfo,
			List<CartShopOrder> order_data, String goods_show
	) {
		// addressInfo is dereferenced at once, so it must not be null; its province, city and zone
		// are copied into province_id, city_id and area_id for pricing.
		CartShopOrder cartShopOrder = new CartShopOrder();
		cartShopOrder.setProvince_id(addressInfo.getProvince());
		cartShopOrder.setCity_id(addressInfo.getCity());
		cartShopOrder.setArea_id(addressInfo.getZone());
		cartShopOrder.setOrder_data(order_data);
		cartShopOrder.setGoods_show(goods_show);
		// The reply type comes from CartShopOrderListToken rather than a Class.
		executeRequest(context, ORDERS_WPFREIGHT_RELATIVE_URL, cartShopOrder,
				new GsonHttpResponseHandler(req, TAG, new CartShopOrderListToken().getType()).setShowLoading(false));
	}

	public static void checkRefundPermission(
			int req, final String TAG, Context context, String goods_id,
			String sell_shop_id, String order_no, String sku_id
	) {
		// Sends the goods, SKU, order and seller keys; the reply is parsed as a plain Object, with
		// setShowLoading(false) and setIsCallSuperRefreshUI(false) applied.
		RefundInfo refundOrder = new RefundInfo();
		refundOrder.setOrder_no(order_no);
		refundOrder.setSell_shop_id(sell_shop_id);
		refundOrder.setGoods_id(goods_id);
		refundOrder.setSku_id(sku_id);
		executeRequest(
				context, ORDERS_BUYER_CHECK_REFUND_PERMISSION_RELATIVE_URL, refundOrder,
				new GsonHttpResponseHandler(req, TAG, Object.class).setShowLoading(false).setIsCallSuperRefreshUI(false)
		);
	}


	public static void updateOrderIdentityInfo(
			int req, final String TAG, Context context, String order_no,
			String sell_shop_id, String id_num, String photo_front, String photo_back, String receiver_name
	) {
		// id_num and both photo strings are passed through unchanged; the reply is read as a
		// String.
		OrderIdentityInfoParam params = new OrderIdentityInfoParam();
		params.setOrder_no(order_no);
		params.setSell_shop_id(sell_shop_id);
		params.setId_num(id_num);
		params.setPhoto_front(photo_front);
		params.setPhoto_back(photo_back);
		params.setReceiver_name(receiver_name);
		executeRequest(
				context, ORDERS_UPDATE_ORDER_IDENTITY_INFO_RELATIVE_URL, params,
				new GsonHttpResponseHandler(req, TAG, String.class).setShowLoading(false));
	}

	/////////////////////////////////////////////////////////////////////////////////////////
//	+----------------------------------------------------------------------------------+//
//	+--------------------------购买者接口使用 End-------------------------------------+//
//	+----------------------------------------------------------------------------------+//
/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 获取账单详情
	 *
	 */
	public static void getBillDetailInfo(int req, final String tag, Context context, String bill_type, String bill_biz_id) {
		// The bill type and business id select the bill; the reply is parsed into
		// ReqAuthResultResp.
		BillDetailInfoParam params = new BillDetailInfoParam();
		params.setBill_type(bill_type);
		params.setBill_biz_id(bill_biz_id);
		executeRequest(context, BILL_DETAIL_URL, params,
				new GsonHttpResponseHandler(req, tag, ReqAuthResultResp.class).setShowLoading(false));
	}

	/**
	 * 获取首页弹窗消息
	 *
	 */
	public static void getHomePopupInfo(int req, final String tag, Context context) {
		// No fields are set, so the empty BillDetailInfoParam serves only as the request body; the
		// reply is parsed into CouponDetail.
		BillDetailInfoParam params = new BillDetailInfoParam();
		executeRequest(context, HOME_POPUP_URL, params,
				new GsonHttpResponseHandler(req, tag, CouponDetail.class, false));
	}

	/**
	 * 获取到帐记录接口
	 *
	 */
	public static void getGatheringList(int req, final String tag, Context context, GatheringRequest params) {
		// The caller builds GatheringRequest in full; this method adds nothing and parses the
		// reply into GatheringRecordInfo.
		executeRequest(context, GATHER_RECORD_URL, params,
				new GsonHttpResponseHandler(req, tag, GatheringRecordInfo.class, false));
	}


	/**
	 * 提交订单邮件
	 *
	 */
	public static void commitOrderMail(int req, final String tag, Context context, OrderMailParam params) {
		// Sends the caller's OrderMailParam unchanged and parses the reply into AuthInfoResp.
		executeRequest(context, ORDER_MAIL_URL, params,
				new GsonHttpResponseHandler(req, tag, AuthInfoResp.class, false));

	}

	public static void getBranchBankInfo(int req,final String tag,Context context, AddressInfo addressInfo){
		// AddressInfo serves as both the request body and the reply type.
		executeRequest(context,GET_BRANCH_BANK,addressInfo,new GsonHttpResponseHandler(req,tag,AddressInfo.class,false));
	}

}
