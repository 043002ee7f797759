/*
 * Describes a withdrawal entry as text fields with plain accessors, plus one derived flag.
 * isShowBtn reads update_button, so that field alone decides whether a button should be shown for
 * the entry. The other fields are stored and returned as given, with no validation. The class
 * extends BaseRequest.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class FlowWithdrawals extends BaseRequest{
	private String ww_id;
	private String amount;
	private String apply_time;
	private String bank;
	private String pay_status;
	private String last_account_num;
	private String logo_url;
	private String mention_type;
	private String currency_desc;
	/**
	 * This is the only field that any logic in this class reads, through isShowBtn.
	 */
	private String update_button;
	private String date_type;
	private String remark;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getApply_time() {
		return apply_time;
	}

	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getLast_account_num() {
		return last_account_num;
	}

	public void setLast_account_num(String last_account_num) {
		this.last_account_num = last_account_num;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getMention_type() {
		return mention_type;
	}

	public void setMention_type(String mention_type) {
		this.mention_type = mention_type;
	}

	public String getCurrency_desc() {
		return currency_desc;
	}


	public void setCurrency_desc(String currency_desc) {
		this.currency_desc = currency_desc;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public String getWw_id() {
		return ww_id;
	}

	public void setWw_id(String ww_id) {
		this.ww_id = ww_id;
	}

	public String getUpdate_button() {
		return update_button;
	}

	public void setUpdate_button(String update_button) {
		this.update_button = update_button;
	}

	public String getDate_type() {
		return date_type;
	}

	public void setDate_type(String date_type) {
		this.date_type = date_type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns true only when update_button is exactly "1"; null, "0", " 1" or any other text gives
	 * false. Calling equals on the literal rather than on the field means an unset field returns
	 * false instead of throwing.
	 */
	public boolean isShowBtn() {
		return "1".equals(update_button);
	}
}
