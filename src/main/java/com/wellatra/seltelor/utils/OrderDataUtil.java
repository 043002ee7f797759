/*
 * Links refund records to order line items by SKU id, either annotating each item in place or
 * splitting an order into one copy per refunded item. The split path relies on a Gson round trip
 * to copy an order without its item and refund lists. The single-order helpers wrap their order in
 * a one-element list to reuse the list methods.
 */
package com.wellatra.seltelor.utils;

import com.google.gson.Gson;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.RefundInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *@ClassName OrderDataUtil
 *@Desc 订单数据处理工具类
 */
public final class OrderDataUtil {

	
	/**
	 * 根据订单中的信息，对订单商品列表中的信息添加退款信息
	 * @param orders
	 * @return
	 */
	public static List<OrderInfo> dealWithOrderList(List<OrderInfo> orders){
		
		
		if(orders != null){
			// Orders are changed in place and the same list is returned; an order with no items or
			// no refund list is left untouched.
			for (OrderInfo order : orders) {
				if(order.getOrder_details() == null || order.getOrder_details().size() ==0
						|| order.getRefund_list() == null){
					continue;
				}
				for (OrderDetail detail : order.getOrder_details()) {
					if(!Util.isEmpty(detail.getSku_id())){
						// Orders without a refund list were skipped above.
						for (RefundInfo refund : order.getRefund_list()) {
							// The first refund with the same SKU wins; an item with an empty SKU
							// or no match keeps its refund info unchanged.
							if(detail.getSku_id().equals(refund.getSku_id())){
								detail.setRefund_info(refund);
								break;
							}
						}
					}
				}
			}
		}
		
		return orders;
	}
	/**
	 * 操作订单(里面有多条SKU商品)应用也可能是列表，也可能是单一订单
	 * @param order
	 * @return OrderInfo
	 */
	public static OrderInfo dealWithOrder(OrderInfo order){
		// 转换订单信息(先得到单一订单，再调用方法中的列表)
		if(order == null){
			return null;
		}
		List<OrderInfo> list = new ArrayList<OrderInfo>();
		list.add(order);
		
		list = dealWithOrderList(list);
		if(list == null || list.size() ==0){
			return null;
		}
		return list.get(0);
	}
	
	/**
	 * 根据退款的商品和订单中的商品的SKU比较；
	 * 该方法会根据退款商品的最短的个数来重组订单个数，
	 * 如果处理的订单{有三个商品}，可是退款只有两个，最终结果只有两个订单{只有两个商品}；
	 * @param orders
	 * @return
	 */
	public static List<OrderInfo> dealWithOrderRefundList(List<OrderInfo> orders){
		
		if(orders == null){
			return null;
		}
		List<OrderInfo> mOrders = new ArrayList<OrderInfo>();
		for (OrderInfo order : orders) {
			if(order == null || order.getRefund_list() == null || order.getRefund_list().size() ==0 ||
					order.getOrder_details() == null || order.getOrder_details().size()==0){
				continue;
			}
			// Each refund gives at most one new order. For example, items A, B and C with refunds
			// for A and B yield two orders, each holding one item and its refund, and a refund
			// whose SKU matches no item yields none.
			for (RefundInfo refund : order.getRefund_list()) {
				//克隆一个订单对象
				OrderInfo temp = cloneOrderInfo(order);
				if(temp == null){
					// Skipped when the copy fails or has no order number.
					continue;
				}
				for (OrderDetail detail : order.getOrder_details()) {
					if(!Util.isEmpty(detail.getSku_id()) && detail.getSku_id().equals(refund.getSku_id())){//直接将商品列表覆盖，说明需要根据退款退货的商品来循环
						List<OrderDetail> mDetail = new ArrayList<OrderDetail>();
						mDetail.add(detail);
						temp.setOrder_details(mDetail);
						//直接将退款信息覆盖至退款单中
						temp.setRefund_info(refund);
						mOrders.add(temp);
						break;
					}
				}
			}
		}
		return mOrders;
	}
	
	/**
	 * 根据一个退款的退货信息， 匹配订单详情；
	 * @param order 订单详情 order_details:可以为空
	 */
	public static OrderInfo dealWithOrderRefund(OrderInfo order){
		
		if(order == null){
			return null;
		}
		// With a refund already set, items are narrowed to the first one sharing its SKU; if none
		// matches, the order comes back with all its items.
		if(order.getRefund_info() != null){
			if(order.getOrder_details() == null || order.getOrder_details().size() ==0){
				return order;
			}
			RefundInfo refund = order.getRefund_info();
			List<OrderDetail> mList = new ArrayList<OrderDetail>();
			for (OrderDetail orderDetail : order.getOrder_details()) {
				if(Util.isEmpty(orderDetail.getSku_id())){
					continue;
				}
				if(orderDetail.getSku_id().equals(refund.getSku_id())){
					mList.add(orderDetail);
					order.setOrder_details(mList);
					return order;
				}
			}
			return order;
		}else{
			List<OrderInfo> mOrders = new ArrayList<OrderInfo>();
			mOrders.add(order);
			 // Without one, the result is the copy built for the first matching refund in the
			 // order's refund list, or null when no refund matches.
			 mOrders = dealWithOrderRefundList(mOrders);
			 if(mOrders == null || mOrders.size() ==0){
				 return null;
			 }
		 return mOrders.get(0);
		}
	}
	
	
	
	private static OrderInfo cloneOrderInfo(OrderInfo tempInfo){
		try {
			Gson gson = new Gson();
			
			String mJosn = gson.toJson(tempInfo);
			if(Util.isEmpty(mJosn)){
				return null;
			}else{
				OrderInfo info = gson.fromJson(mJosn, OrderInfo.class);
				if(info != null && !Util.isEmpty(info.getOrder_no())){
					info.setOrder_details(null);
					info.setRefund_list(null);
					return info;
				}
					else{
					return null;
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
}
