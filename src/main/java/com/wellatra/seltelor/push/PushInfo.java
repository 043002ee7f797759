package com.wellatra.seltelor.push;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.io.Serializable;

/**
 * A push message as the push channels deliver it (JSON); messageId and pushTime are kept in
 * the PUSHS table so that a message is handled once.
 */
@DatabaseTable(tableName = "PUSHS")
public class PushInfo implements Serializable {

	/**
	 * messageId is the table's primary key, so PUSHS holds at most one row per message id.
	 */
	@DatabaseField(id = true)
	private String messageId;
	@DatabaseField
	private String pushTime;
	@DatabaseField
	private String pushType;
	/** message type; 1 is a cash receipt */
	private int t;
	/** text shown in the notification */
	private String c;
	/** page the notification opens */
	private GlobalPageSegue s;

	public PushInfo() {
	}

	/**
	 * t is 0 unless set, so a message with no type is not a cash receipt.
	 */
	public boolean isCashMessage() {
		return t == 1;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public int getT() {
		return t;
	}

	public void setT(int t) {
		this.t = t;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public GlobalPageSegue getS() {
		return s;
	}

	public void setS(GlobalPageSegue s) {
		this.s = s;
	}
}
