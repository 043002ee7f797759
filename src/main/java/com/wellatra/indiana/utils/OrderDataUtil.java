/*
 * Links refund records to the goods lines of orders by matching sku ids. dealWithOrderList and its
 * one-order wrapper dealWithOrder attach, in place, the first matching refund to each order
 * detail. dealWithOrderRefundList instead builds new orders, one per refund that matches a detail,
 * each holding only that detail and that refund; cloneOrderInfo makes those copies through a Gson
 * round trip. dealWithOrderRefund handles a single order and picks its path by whether a refund is
 * already set on it.
 */
package com.wellatra.indiana.utils;

import com.google.gson.Gson;
import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.RefundInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OrderDataUtil {

	/**
	*
	* desc: 处理订单列表信息数据
	* @param list
	* @return List<OrderInfo>
	 */
	public static List<OrderInfo> dealWithOrderList(final List<OrderInfo> list) {

		// The same list comes back with its elements changed, so anyone else holding these
		// OrderInfo objects also sees the attached refunds. Null is returned as null.
		if (list == null) {
			return list;
		}

		for (OrderInfo orderInfo : list) {
			// Orders with no details or a null refund list are left untouched. An empty refund
			// list gets past this check but finds no match.
			if (orderInfo.getOrder_details() == null
					|| orderInfo.getOrder_details().size() == 0
					|| orderInfo.getRefund_list() == null) {
				continue;
			}

			for (OrderDetail detail : orderInfo.getOrder_details()) {
				// Details without a sku id cannot be matched and keep whatever refund_info they
				// already had.
				if (Util.isEmpty(detail.getSku_id())){
					continue;
				}
				// Orders without a refund list were skipped above. For each sku, only the
				// first matching refund is attached.
				for (RefundInfo refund : orderInfo.getRefund_list()) {
					if (detail.getSku_id().equals(refund.getSku_id())){
						detail.setRefund_info(refund);
						break;
					}
				}
			}
		}
		return list;
	}
	
	
	
	/**
	*
	* desc: 该接口是用来处理订单列表中单个订单数据
	* @param orderInfo
	* @return OrderInfo
	 */
	public static OrderInfo dealWithOrder(OrderInfo orderInfo){
		
		OrderInfo mOrderInfo = null;
		
		if (orderInfo != null) {
			// Wraps the order in a one-element list to reuse dealWithOrderList. Since that method
			// works in place, the returned order is the very object passed in.
			final List<OrderInfo> mainList = new ArrayList<OrderInfo>();
			mainList.add(orderInfo);
			
			final List<OrderInfo> destList = dealWithOrderList(mainList);
			
			if (destList != null && destList.size() != 0) {
				mOrderInfo = destList.get(0);
			}
		}
		
		return mOrderInfo;
	} 
	
	/**
	* desc: 将退款订单数据与订单商品组合
	* @param mainList
	* @return List<OrderInfo>
	 */
	public static List<OrderInfo> dealWithOrderRefundList(final List<OrderInfo> mainList){
		
		if (mainList == null) {
			return null;
		}
		
		// A new list is returned and the input orders are not changed. For example, an order with
		// three details and refunds for two of their skus yields two entries, one per refund.
		List<OrderInfo> desList = new ArrayList<OrderInfo>();

		for (OrderInfo mOrderInfo : mainList) {
			if (mOrderInfo == null || mOrderInfo.getRefund_list() == null || mOrderInfo.getRefund_list().size() == 0
					|| mOrderInfo.getOrder_details() == null || mOrderInfo.getOrder_details().size() == 0) {
				continue;
			}
			
			for (RefundInfo refundInfo : mOrderInfo.getRefund_list()){
				// A fresh clone per refund lets each output entry own its refund_info. An order
				// that cannot be cloned, such as one without an order number, adds nothing.
				OrderInfo cloneOrderInfo = cloneOrderInfo(mOrderInfo);
				if (cloneOrderInfo == null) continue;
				
				for (OrderDetail detail : mOrderInfo.getOrder_details()) {
					if (Util.isEmpty(detail.getSku_id())){
						continue;
					}
					
					// Only the first detail with the refund's sku is used, and a refund matching
					// no detail adds no entry. The detail object is shared with the input order,
					// not copied.
					if (detail.getSku_id().equals(refundInfo.getSku_id())){
						List<OrderDetail> detailList = new ArrayList<OrderDetail>();
						detailList.add(detail);
						
						cloneOrderInfo.setOrder_details(detailList);
						cloneOrderInfo.setRefund_info(refundInfo);
						
						desList.add(cloneOrderInfo);
						
						break;
					}
				}
			}
			
			
		}
		return desList;
	}
	
	/**
	* desc: 将退款订单数据与订单商品组合属性组合
	* @param mainOrderInfo
	* @return OrderInfo
	 */
	public static OrderInfo dealWithOrderRefund(OrderInfo mainOrderInfo) {
		OrderInfo destOrderInfo = null;
		if (mainOrderInfo != null) {
			// An order that already carries one refund is narrowed in place: its details become a
			// list holding only the first detail with that sku. If none matches, the details stay
			// as they were.
			if (mainOrderInfo.getRefund_info() != null) {
				if (mainOrderInfo.getOrder_details() == null || mainOrderInfo.getOrder_details().size() == 0) {
					return mainOrderInfo;
				}else{
					RefundInfo refundInfo = mainOrderInfo.getRefund_info();
					OrderDetail detail;
					List<OrderDetail> detailList = new ArrayList<OrderDetail>();
					
					Iterator<OrderDetail> iterator = mainOrderInfo.getOrder_details().iterator();
					while(iterator.hasNext()) {
						detail = iterator.next();
						if (Util.isEmpty(detail.getSku_id())){
							continue;
						}
						
						if (detail.getSku_id().equals(refundInfo.getSku_id())){
							detailList.add(detail);
							mainOrderInfo.setOrder_details(detailList);
							break;
						}
					}
					destOrderInfo = mainOrderInfo;
				}
			} else {
				// Otherwise the order is split as in dealWithOrderRefundList, and only the first
				// entry is returned, for the first refund with a matching detail. The result is
				// null when nothing matches.
				List<OrderInfo> mainList = new ArrayList<OrderInfo>();
				mainList.add(mainOrderInfo);
				
				List<OrderInfo> destList = dealWithOrderRefundList(mainList);
				
				if (destList != null && destList.size() != 0) {
					destOrderInfo = destList.get(0);
				}
			}
		}
		return destOrderInfo;
	}
	
	
	private static OrderInfo cloneOrderInfo(OrderInfo mOrderInfo){
		
		OrderInfo orderInfo = null;
		
		try {
			// Serialising to JSON and reading it back yields a new OrderInfo, so later setters on
			// the copy leave the source order unchanged.
			Gson gson = new Gson();
			String orderInfoStr = gson.toJson(mOrderInfo);
			if (!Util.isEmpty(orderInfoStr)) {
				orderInfo = gson.fromJson(orderInfoStr, OrderInfo.class);
				// A copy without an order number is rejected. Details and the refund list are
				// cleared so the caller can fill in only the matched pair.
				if (orderInfo != null && !Util.isEmpty(orderInfo.getOrder_no())) {
					orderInfo.setOrder_details(null);
					orderInfo.setRefund_list(null);
					return orderInfo;
				}
			}
		} catch (Exception e) {
			// Any Gson failure is printed and ends in a null return, which dealWithOrderRefundList
			// treats as skip.
			e.printStackTrace();
		}
		
		return null;
	}
}
