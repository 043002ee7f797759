/*
 * Describes one notice entry: sender, shop, message type, ids, creation time, read state and the
 * nested Message. Data holds a list of these. Every scalar field is a string, so a type or read
 * check has to compare text.
 */
package com.wellatra.seltelor.entities;

public class Datalist {
	private String fromid;
	private String shop_id;
	private String message_type;
	private String message_id;
	private String message_ctime;
	/**
	 * Read state is kept as text; no method here turns it into a boolean.
	 */
	private String is_read;
	private String notice_id;
	/**
	 * Nested message object, which is null until it is set.
	 */
	private Message message;

	public String getFromid() {
		return fromid;
	}

	public void setFromid(String fromid) {
		this.fromid = fromid;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public String getMessage_ctime() {
		return message_ctime;
	}

	public void setMessage_ctime(String message_ctime) {
		this.message_ctime = message_ctime;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public String getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
}
