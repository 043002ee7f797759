package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.BaseEntities;

/**
 * 订单数量统计
 */
public class OrdersStatisticsResp extends BaseEntities{
	/**
	 * Each counter defaults to 0, so a missing count reads as no orders. The fields are int and
	 * can hold values up to Integer.MAX_VALUE.
	 */
	private int pending_pay = 0;// 待付款订单数
	private int pending_delivery = 0;// 待发货订单数
	private int pending_receipt = 0;// 待收货订单数
	private int pending_evaluate = 0;// 待评论订单数
	private int refund = 0;// 退换单数
	/**
	 * @return the pending_pay
	 */
	public int getPending_pay() {
		return pending_pay;
	}
	/**
	 * @param pending_pay the pending_pay to set
	 */
	public void setPending_pay(int pending_pay) {
		this.pending_pay = pending_pay;
	}
	/**
	 * @return the pending_delivery
	 */
	public int getPending_delivery() {
		return pending_delivery;
	}
	/**
	 * @param pending_delivery the pending_delivery to set
	 */
	public void setPending_delivery(int pending_delivery) {
		this.pending_delivery = pending_delivery;
	}
	/**
	 * @return the pending_receipt
	 */
	public int getPending_receipt() {
		return pending_receipt;
	}
	/**
	 * @param pending_receipt the pending_receipt to set
	 */
	public void setPending_receipt(int pending_receipt) {
		this.pending_receipt = pending_receipt;
	}
	/**
	 * @return the pending_evaluate
	 */
	public int getPending_evaluate() {
		return pending_evaluate;
	}
	/**
	 * @param pending_evaluate the pending_evaluate to set
	 */
	public void setPending_evaluate(int pending_evaluate) {
		this.pending_evaluate = pending_evaluate;
	}
	/**
	 * @return the refund
	 */
	public int getRefund() {
		return refund;
	}
	/**
	 * @param refund the refund to set
	 */
	public void setRefund(int refund) {
		this.refund = refund;
	}

    

	
}
