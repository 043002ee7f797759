/*
 * Request and response model for a withdrawal account, which may be a bank card or an Alipay
 * account. It holds card, holder, bank-display and security fields as raw strings, plus an
 * optional Finance object and a nested list of other cards. A few derived checks read string
 * flags: "1" in is_bind, is_withdraw or type means bound, cash account or Alipay. Bank status can
 * also come from the attached Finance.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.resp.Action;

import java.util.ArrayList;
import java.util.List;

public class BankCard extends BaseRequest {
    private String account;
    private String account_expire;
    /**
     * A card can hold a list of further BankCard objects, so one instance can act as a wrapper for
     * a list of cards.
     */
    private List<BankCard> bankInfoList;
    private String account_name;
    private String account_num;//银行卡的卡号
    private String account_security_code;

	private Action payProtocol;
    private String bank;
    private String bank_bglogo;
    private String bank_code;
    private String bank_icon;
    private String bank_logo;
    private String bank_name;
    private String card_id;
    private String card_no;
    private String card_type;
    private String card_type_name;
    private String code;//银行卡的验证码
    private String enc_card_no;//加密卡号
    private Finance finance;
    private String identity_card;
    private String is_bind;
    /**
     * Unlike the other flags, this one is an int, and the class has no derived check for it.
     */
    private int is_disable;
	private String is_setting;
	private String is_withdraw;
    /**
     * Plain string list; no method in this class reads it besides its accessors.
     */
    private ArrayList<String> list;
    private int mention_type;
    private String mobile;
    private String payment_password;
    /**
     * Read by isAliPay and isBank; any value other than "0" or "1" leaves the answer to the
     * Finance check.
     */
    private String type;//0为银行卡，1为支付宝
    private String wom_id;
    private String phone;

    public int getIs_disable() {
		return is_disable;
	}

	public void setIs_disable(int is_disable) {
		this.is_disable = is_disable;
	}

	public List<BankCard> getBankInfoList() {
        return this.bankInfoList;
    }

    public void setBankInfoList(List<BankCard> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    public String getIs_bind() {
        return this.is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getAccount_num() {
        return this.account_num;
    }

    public void setAccount_num(String account_num) {
        this.account_num = account_num;
    }

    public String getBank() {
        return this.bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_name() {
        return this.bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAccount_name() {
        return this.account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Finance getFinance() {
        return this.finance;
    }

    public void setFinance(Finance finance) {
        this.finance = finance;
    }

    public String getBank_logo() {
        return this.bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public int getMention_type() {
        return this.mention_type;
    }

    public void setMention_type(int mention_type) {
        this.mention_type = mention_type;
    }

    public String getAlipay_name() {
        return this.alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getAlipay_account() {
        return this.alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getCard_no() {
        return this.card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getIdentity_card() {
        return this.identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getAccount_security_code() {
        return this.account_security_code;
    }

    public void setAccount_security_code(String account_security_code) {
        this.account_security_code = account_security_code;
    }

    public String getAccount_expire() {
        return this.account_expire;
    }

    public void setAccount_expire(String account_expire) {
        this.account_expire = account_expire;
    }

    public String getPayment_password() {
        return this.payment_password;
    }

    public void setPayment_password(String payment_password) {
        this.payment_password = payment_password;
    }

    public String getIs_setting() {
        return this.is_setting;
    }

    public void setIs_setting(String is_setting) {
        this.is_setting = is_setting;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWom_id() {
        return this.wom_id;
    }

    public void setWom_id(String wom_id) {
        this.wom_id = wom_id;
    }

    public String getCard_id() {
        return this.card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBank_code() {
        return this.bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getCard_type() {
        return this.card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_type_name() {
        return this.card_type_name;
    }

    public void setCard_type_name(String card_type_name) {
        this.card_type_name = card_type_name;
    }

    public String getBank_bglogo() {
        return this.bank_bglogo;
    }

    public void setBank_bglogo(String bank_bglogo) {
        this.bank_bglogo = bank_bglogo;
    }

    public String getBank_icon() {
        return this.bank_icon;
    }

    public void setBank_icon(String bank_icon) {
        this.bank_icon = bank_icon;
    }

    public ArrayList<String> getList() {
        return this.list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public String getEnc_card_no() {
        return this.enc_card_no;
    }

    public void setEnc_card_no(String enc_card_no) {
        this.enc_card_no = enc_card_no;
    }

    public String getIs_withdraw() {
        return this.is_withdraw;
    }

    public void setIs_withdraw(String is_withdraw) {
        this.is_withdraw = is_withdraw;
    }

    public Action getPayProtocol() {
        return this.payProtocol;
    }

    public void setPayProtocol(Action payProtocol) {
        this.payProtocol = payProtocol;
    }

    /**
     * Marks the card as bound locally by storing "1", so isBind returns true afterwards without
     * any request.
     */
    public void setBindStatus() {
        this.is_bind = "1";
    }

    /**
     * Compares with the literal on the left, so a null is_bind gives false instead of throwing.
     */
    public boolean isBind() {
        return "1".equals(this.is_bind);
    }

    /**
     * True only for the exact string "1"; null, "0" or "true" all give false.
     */
    public boolean isCashAccount() {
        return "1".equals(this.is_withdraw);
    }

    public boolean isAliPay() {
        return "1".equals(this.type);
    }

    /**
     * True when type is "0", or when a Finance is attached and it does not report Alipay. Example:
     * type null and finance present and not Alipay gives true; type "1" with no finance gives
     * false. The check is independent of isAliPay, so type "1" with a non-Alipay finance makes
     * both return true.
     */
    public boolean isBank() {
        return "0".equals(this.type) || (this.finance != null && !this.finance.isAliPay());
    }

    /**
     * These Alipay fields are declared here rather than with the others, but they are served by
     * the accessors near the top of the class.
     */
    private String alipay_account;
    private String alipay_name;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
