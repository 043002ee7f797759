/*
 * Pre-withdrawal response exposing the withdrawal agreement HTML through a getter. The amount
 * field is set-only, so it cannot be read back through this class.
 */
package com.wellatra.indiana.entities;


public class PreWithdrawalsResponse extends BaseEntities {

	private String amount;//可提现的总金额，以元为单位，不含分
	private String withdrawals_html;//接口返回的"提现协议"
	public String getWithdrawals_html() {
		return withdrawals_html;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

}
