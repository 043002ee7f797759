/*
 * Holds one command message as plain fields: a type string, a list of message strings, a merchant
 * id, three CustomerService references, a transfer id and a long timestamp. The public string
 * constants are not used inside this class. Because the class is Serializable, every non-null
 * field value must itself be serializable when the object is written out.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class CMDMessageObj implements Serializable{
	public final static String TYPE_TRANSFER_OUT = "imuc-cus:transfer_out";
	public final static String TYPE_TRANSFER_IN_APP = "imuc-cus:transfer_in_APP";
	public final static String TYPE_TRANSFER_IN = "imuc-cus:transfer_in";
	public final static String TYPE_CUS_SERVICE_APP = "imuc-cus:cus_service_APP";
	public final static String TYPE_LINE_QUEUE_END = "imuc-cus:line-queue-end";
	public final static String TYPE_CUS_SERVICE_END = "imuc-cus:cus-service-end";
	public final static String TYPE_NEW_CUS_TRANSFER_IN = "imuc-cus:new-cus-or-transfer-in";
	/**
	 * Unlike the TYPE_ values above, this constant has no imuc-cus: prefix.
	 */
	public final static String CUS_SERVICE_END_SERVICE_LINE_QUEUE_ID = "-1_APP";
	private String type;//CmdMessage
	/**
	 * The setter keeps the list reference it is given and the getter returns that same list, so
	 * changes made through either one show up in this object.
	 */
	private List<String> msg;
	private String merchantId;
	private CustomerService supply;//供应商
	private CustomerService fromCusService;//客服中心
	private CustomerService toCusService;//客服中心
	private String customerTransferId;
	/**
	 * msgTimeStamp is a primitive long, so an unset timestamp reads as 0.
	 */
	private long msgTimeStamp;//cmd消息长轮询时间戳，用于设置长轮询的ts参数
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public CustomerService getFromCusService() {
		return fromCusService;
	}
	public void setFromCusService(CustomerService fromCusService) {
		this.fromCusService = fromCusService;
	}
	public CustomerService getToCusService() {
		return toCusService;
	}
	public void setToCusService(CustomerService toCusService) {
		this.toCusService = toCusService;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public List<String> getMsg() {
		return msg;
	}
	public void setMsg(List<String> msg) {
		this.msg = msg;
	}
	public CustomerService getSupply() {
		return supply;
	}
	public void setSupply(CustomerService supply) {
		this.supply = supply;
	}

	public String getCustomerTransferId() {
		return customerTransferId;
	}

	public void setCustomerTransferId(String customerTransferId) {
		this.customerTransferId = customerTransferId;
	}

	public long getMsgTimeStamp() {
		return msgTimeStamp;
	}

	public void setMsgTimeStamp(long msgTimeStamp) {
		this.msgTimeStamp = msgTimeStamp;
	}
}
