/*
 * Describes a navigation target by destination class name, with an optional order, a shop id and a
 * further Segue.
 */
package com.wellatra.seltelor.entities;

public class Segue {

	private OrderMessageObject order;
	private String destClassName;

	/**
	 * Another Segue can be attached here, so targets can be chained one after another.
	 */
	private Segue segue;
	private String shop_id;

	public String getDestClassName() {
		return destClassName;
	}

	public void setDestClassName(String destClassName) {
		this.destClassName = destClassName;
	}

	public Segue getSegue() {
		return segue;
	}

	public void setSegue(Segue segue) {
		this.segue = segue;
	}

	public OrderMessageObject getOrder() {
		return order;
	}

	public void setOrder(OrderMessageObject order) {
		this.order = order;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

}
