package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;

/**
 * ArkOrderStatistics/统计各种状态订单数量
 */
public class OrdersStatisticsResp extends BaseEntities {
	/**
	 * 待支付
	 */
    private int pending_pay = 0;
	/**
	 * 待发货
	 */
    private int pending_delivery = 0;
	/**
	 * 待收货
	 */
    private int pending_receipt = 0;
	/**
	 * 待评价
	 */
    private int pending_evaluate = 0;
	/**
	 * 退款/售后
	 */
	private int refund = 0;
	
	/**
	 * 获取 待支付
	 * @return 待支付
	 */
	public int getPending_pay() {
		// Each count defaults to 0 when the field is missing, so a missing status reads as no
		// orders in that state.
		return pending_pay;
	}
	/**
	 * 设置 待支付
	 * @param pending_pay 待支付
	 */
	public void setPending_pay(int pending_pay) {
		// Field names keep the underscore form, presumably to match the response keys; renaming
		// them would change the JSON mapping.
		this.pending_pay = pending_pay;
	}
	/**
	 * 获取 待发货
	 * @return 待发货
	 */
	public int getPending_delivery() {
		return pending_delivery;
	}
	/**
	 * 设置 待发货
	 * @param pending_delivery 待发货
	 */
	public void setPending_delivery(int pending_delivery) {
		this.pending_delivery = pending_delivery;
	}
	/**
	 * 获取 待收货
	 * @return 待收货
	 */
	public int getPending_receipt() {
		return pending_receipt;
	}
	/**
	 * 设置 待收货
	 * @param pending_receipt 待收货
	 */
	public void setPending_receipt(int pending_receipt) {
		this.pending_receipt = pending_receipt;
	}
	/**
	 * 获取 待评价
	 * @return 待评价
	 */
	public int getPending_evaluate() {
		return pending_evaluate;
	}
	/**
	 * 设置 待评价
	 * @param pending_evaluate 待评价
	 */
	public void setPending_evaluate(int pending_evaluate) {
		this.pending_evaluate = pending_evaluate;
	}
	/**
	 * 获取 退款/售后
	 * @return 退款/售后
	 */
	public int getRefund() {
		return refund;
	}
	/**
	 * 设置 退款/售后
	 * @param refund 退款/售后
	 */
	public void setRefund(int refund) {
		this.refund = refund;
	}
}
