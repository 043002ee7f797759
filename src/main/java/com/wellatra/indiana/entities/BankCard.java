/*
 * Entity for one payout account, either a bank card or an Alipay account, holding card, holder,
 * bank branding, verification and payment fields as strings. Values are set and read through plain
 * accessors. Three predicates turn string codes into flags: isCashAccount reads is_withdraw,
 * isAliPay reads type, and isBank reads type and, when type is not "0", the nested Finance object.
 * The receiver of every comparison is a literal, so a null code gives false and never throws.
 */
package com.wellatra.indiana.entities;


import java.util.ArrayList;

public class BankCard extends BaseEntities {
    private String account;
    private String account_expire;
    private String account_name;
    private String account_num;//银行卡的卡号
    private String account_security_code;
    private String bank;
    private String bank_bglogo;
    private String bank_icon;
    private String bank_logo;
    private String bank_name;
    private String card_id;
    private String card_no;
    private String card_type;
    private String card_type_name;
    private String code;//银行卡的验证码
    private String enc_card_no;//加密卡号
    /**
     * Nested finance data; isBank falls back to its isAliPay() result when type is not "0".
     */
    private Finance finance;
    private String identity_card;
	/**
	 * Withdrawal flag; isCashAccount is true only for the exact string "1".
	 */
	private String is_withdraw;
    /**
     * getList hands out this list reference as is; no copy is made.
     */
    private ArrayList<String> list;
    private String mention_type;
    private String mobile;
    private String payment_password;
    private String type;//0为银行卡，1为支付宝
    private String phone;
    private String wid;

    public void setAccount_num(String account_num) {
        this.account_num = account_num;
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

    public void setMention_type(String mention_type) {
        this.mention_type = mention_type;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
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

    public void setAccount_security_code(String account_security_code) {
        this.account_security_code = account_security_code;
    }

    public void setAccount_expire(String account_expire) {
        this.account_expire = account_expire;
    }

    public void setPayment_password(String payment_password) {
        this.payment_password = payment_password;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getCard_type() {
        return this.card_type;
    }

    public String getCard_type_name() {
        return this.card_type_name;
    }

    public String getBank_bglogo() {
        return this.bank_bglogo;
    }

    public String getBank_icon() {
        return this.bank_icon;
    }

    public ArrayList<String> getList() {
        return this.list;
    }

    public String getEnc_card_no() {
        return this.enc_card_no;
    }

    /**
     * Only "1" counts as a withdrawal account, so null, "0", "" and " 1" all give false.
     */
    public boolean isCashAccount() {
        return "1".equals(this.is_withdraw);
    }

    /**
     * True only for the exact code "1". A null type gives false instead of throwing.
     */
    public boolean isAliPay() {
        return "1".equals(this.type);
    }

    /**
     * Example: type "0" gives true whatever finance holds. With type null and a finance whose
     * isAliPay() is false, the result is true. With type null and no finance, the result is false.
     */
    public boolean isBank() {
        return "0".equals(this.type) || (this.finance != null && !this.finance.isAliPay());
    }

    /**
     * These Alipay fields are declared after the methods, which Java allows; only the setters
     * above write them.
     */
    private String alipay_account;
    private String alipay_name;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

    public void setWid(String wid) {
        this.wid = wid;
    }
}
