/*
 * Holds the server's reply for a withdrawal pre-check as plain string fields, and adds helpers
 * that turn those strings into values screens can use. Flags are compared against the literal "1",
 * so any other value, including null, reads as off. Money strings are either passed through
 * MathUtil.with2DEC for display or parsed to float with a 0 fallback. setPasswordSuccess is the
 * only helper that changes state: it flips the password flag locally so later isSetPassword calls
 * agree.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.MathUtil;

public class PreWithdrawalsResponse extends BaseRequest {

	private String amount;//可提现的总金额，以元为单位，不含分
	private String fee_amount;//本次提现额手续费
	private String real_amount;//本次可实际提现的最大金额，为amount - fee_amount
	private String is_setpassword;//是否设置过支付密码, 0：未设置过，1：已经设置过
	private String fee_account_flag;//申请提现弹窗显示栏(0隐藏 1显示)
	private String real_income_amount;	//本次提现实际到账金额(包含不同的银行提现手续费)
	private String tx_fee_switch_flag;	//提现手续费开关(0关 1开)
	private String international_rates_tips;//接口返回"选择银行，跨国交易"提示
	private String international_rates_title;//接口返回"选择银行，跨国交易"标题
	private String international_rates_content;//接口返回"选择银行，跨国交易"具体内容, 可能含有超链接内容
	private String out_message;//接口返回"选择银行，跨国交易"弹窗开关，0不提示，1提示
	private String withdrawals_html;//接口返回的"提现协议"
	private String amount_doc;//可提现额度问号提示,支持HTML格式
	private String fee_doc;//手续费问号提示,支持HTML格式
	private String pop_doc;//新手引导,支持HTML格式
	private String pop_flag;//新手引导气泡-是否展示
	private String exchange_rate;

	public String getFee_doc() {
		return fee_doc;
	}
	public void setFee_doc(String fee_doc) {
		this.fee_doc = fee_doc;
	}
	public String getExchange_rate() {
		return exchange_rate;
	}
	public void setExchange_rate(String exchange_rate) {
		this.exchange_rate = exchange_rate;
	}
	public String getWithdrawals_html() {
		return withdrawals_html;
	}
	public void setWithdrawals_html(String withdrawals_html) {
		this.withdrawals_html = withdrawals_html;
	}
	public String getOut_message() {
		return out_message;
	}
	public void setOut_message(String out_message) {
		this.out_message = out_message;
	}
	//是否显示气泡
	public String getPop_flag() {
		return pop_flag;
	}
	public void setPop_flag(String pop_flag) {
		this.pop_flag = pop_flag;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getFee_amount() {
		return fee_amount;
	}
	public void setFee_amount(String fee_amount) {
		this.fee_amount = fee_amount;
	}
	public String getReal_amount() {
		return real_amount;
	}
	public void setReal_amount(String real_amount) {
		this.real_amount = real_amount;
	}
	public String getIs_setpassword() {
		return is_setpassword;
	}
	public void setIs_setpassword(String is_setpassword) {
		this.is_setpassword = is_setpassword;
	}
	public String getFee_account_flag() {
		return fee_account_flag;
	}
	public void setFee_account_flag(String fee_account_flag) {
		this.fee_account_flag = fee_account_flag;
	}
	public String getReal_income_amount() {
		return real_income_amount;
	}
	public void setReal_income_amount(String real_income_amount) {
		this.real_income_amount = real_income_amount;
	}
	public String getTx_fee_switch_flag() {
		return tx_fee_switch_flag;
	}
	public void setTx_fee_switch_flag(String tx_fee_switch_flag) {
		this.tx_fee_switch_flag = tx_fee_switch_flag;
	}
	public String getInternational_rates_tips() {
		return international_rates_tips;
	}
	public void setInternational_rates_tips(String international_rates_tips) {
		this.international_rates_tips = international_rates_tips;
	}
	public String getInternational_rates_title() {
		return international_rates_title;
	}
	public void setInternational_rates_title(String international_rates_title) {
		this.international_rates_title = international_rates_title;
	}
	public String getInternational_rates_content() {
		return international_rates_content;
	}
	public void setInternational_rates_content(String international_rates_content) {
		this.international_rates_content = international_rates_content;
	}
	public String getPop_doc() {
		return pop_doc;
	}
	public void setPop_doc(String pop_doc) {
		this.pop_doc = pop_doc;
	}
	public String getAmount_doc() {
		return amount_doc;
	}
	public void setAmount_doc(String amount_doc) {
		this.amount_doc = amount_doc;
	}
	
	/**   
	 * @功能描述 气泡是否显示(1显示0不显示)
	 * @return boolean false不显示，true显示  
	 */ 
	public boolean isShowDialog() {
		// Only the exact string "1" shows the bubble; null, "0" or a padded " 1" all return false.
		if("1".equals(pop_flag))
			return true;
		else
			return false;
	}
	//设置成功
	public void setPasswordSuccess() {
		// Updates the cached flag in place, so isSetPassword returns true for this object from now
		// on without another response being parsed.
		is_setpassword = "1";
	}
	public boolean isSetPassword() {
		// Same exact-match rule as isShowDialog: an is_setpassword of null or "0" both mean not
		// set.
		if("1".equals(is_setpassword)){
			return true;
		}else{
			return false;
		}
	}
	public String getFormatAmount() {
		// The empty-string prefix turns whatever with2DEC returns into a String; formatting the
		// amount, and handling a null amount, is left to MathUtil.
		return ""+MathUtil.with2DEC(amount);
	}
	public float getFeeAmountFloat() {
		try {
			// A null or non-numeric fee makes parseFloat throw; the catch prints the stack trace
			// and the method falls back to 0, so "2.5" gives 2.5f but "abc" or null gives 0.
			return Float.parseFloat(fee_amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	public String getFormatFeeAmount() {
		// Formats fee_amount the same way as getFormatAmount, independently of the 0 fallback in
		// getFeeAmountFloat.
		return ""+MathUtil.with2DEC(fee_amount);
	}
	public String getFormatRealAmount() {
		// Formats real_amount exactly as sent; nothing here recomputes it from amount and
		// fee_amount.
		return ""+MathUtil.with2DEC(real_amount);
	}
	
	
	
}
