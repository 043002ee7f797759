/*
 * Holds the values of a partner approval exchange: two int codes, two id Strings, an apply id, a
 * reply message, a status and a msg, each with plain accessors. It extends BaseRequest and does no
 * validation.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetApprovePartnerObject extends BaseRequest{
	/**
	 * relationType and isAgree are ints, so they read 0 when never set. This class does not define
	 * what each code means.
	 */
	private int relationType;
	private int isAgree;
	private String applyImucId;
	private String submitImucId;
	private String reply_message; // 回复信息
	private String status;
	private String apply_id;
	private String msg;

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getReply_message() {
		return reply_message;
	}

	public void setReply_message(String reply_message) {
		this.reply_message = reply_message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApplyImucId() {
		return applyImucId;
	}

	public void setApplyImucId(String applyImucId) {
		this.applyImucId = applyImucId;
	}

	public String getSubmitImucId() {
		return submitImucId;
	}

	public void setSubmitImucId(String submitImucId) {
		this.submitImucId = submitImucId;
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public int getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(int isAgree) {
		this.isAgree = isAgree;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
