/*
 * Holds one message as plain data. It has string headers (title, subtitle, footer, content type,
 * order number, order type, shop id), lists of OrderMessageItemObject for content and images, a
 * list of ActionItem actions, and nested Other and Segue objects. Each field is reached through a
 * getter and setter pair that does no checks, so any field is null until set. Lists are stored and
 * returned as the same reference that was passed in.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.ActionItem;

import java.util.List;

/**
 *
 * Function:消息实体
 *
 */
public class Message {
	/**
	 * The setter assigns the caller's list directly, so later changes to that list show up here
	 * too.
	 */
	private List<ActionItem> actionItems;
	private String content_type;
	private String footer;
	private String md_order_type;
	private String order_no;
	private String sell_shop_id;
	private String subtitle;
	private String title;
	/**
	 * content and img use the same item type, OrderMessageItemObject; only the field holding them
	 * tells them apart.
	 */
	private List<OrderMessageItemObject> content;
	private List<OrderMessageItemObject> img;
	private Other other;
	private Segue segue;

	public Other getOther() {
		return other;
	}

	public void setOther(Other other) {
		this.other = other;
	}

	public List<ActionItem> getActionItems() {
		return actionItems;
	}

	public void setActionItems(List<ActionItem> actionItems) {
		this.actionItems = actionItems;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public String getMd_order_type() {
		return md_order_type;
	}

	public void setMd_order_type(String md_order_type) {
		this.md_order_type = md_order_type;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getSell_shop_id() {
		return sell_shop_id;
	}

	public void setSell_shop_id(String sell_shop_id) {
		this.sell_shop_id = sell_shop_id;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<OrderMessageItemObject> getContent() {
		return content;
	}

	public void setContent(List<OrderMessageItemObject> content) {
		this.content = content;
	}

	public List<OrderMessageItemObject> getImg() {
		return img;
	}

	public void setImg(List<OrderMessageItemObject> img) {
		this.img = img;
	}

	public Segue getSegue() {
		return segue;
	}

	public void setSegue(Segue segue) {
		this.segue = segue;
	}

}
