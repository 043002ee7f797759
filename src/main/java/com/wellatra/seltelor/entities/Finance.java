/*
 * Holds one account's finance values as strings, all read and written through plain getters and
 * setters, and derives two yes/no answers from them: isAliPay from wom_mention_type and
 * isCanWithdraw from mention_cfg. Amounts such as wom_balance, wom_amount_freeze and
 * wom_minimun_amount are not numbers here, so any arithmetic or comparison on them needs parsing
 * first. No field is set by a constructor; each stays null until its setter runs, and both checks
 * then answer false.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class Finance extends BaseRequest {

    /**
     * Every field is a String and starts null; no setter checks or trims its value.
     */
    private String wom_id;
    private String pid;
    /**
     * Kept as text, so comparing it with wom_minimun_amount as strings would order "9" after "10";
     * parse both before comparing.
     */
    private String wom_balance;
    private String wom_amount_freeze;
    private String wom_caution_money;
    /**
     * f_id and w_id are plain text identifiers stored next to pid; no method here links them.
     */
    private String f_id;
    private String w_id;
    private String wom_account_type;
    private String wom_margin_amount;
    private String wom_off_period;
    private String wom_company;
    private String wom_minimun_amount;
    /**
     * wom_account_name, wom_bank, wom_bank_name and wom_account_num are returned exactly as set,
     * with no formatting or validation.
     */
    private String wom_account_name;
    private String wom_bank;
    private String wom_bank_name;
    private String wom_account_num;
    private String wom_create_time;
    private String wom_update_time;
    /**
     * ctime sits apart from wom_create_time and wom_update_time; the class relates none of these
     * three values.
     */
    private String ctime;
    /**
     * flag is stored and returned as given; nothing in this class reads it.
     */
    private String flag;
    /**
     * wom_open is a separate string from mention_cfg; isCanWithdraw looks only at mention_cfg, so
     * wom_open has no effect on that answer.
     */
    private String wom_open;
    /**
     * Read by isAliPay; only the value "1" makes that check true.
     */
    private String wom_mention_type;
    private String wom_alipay_account;
    private String wom_alipay_name;
    /**
     * Read by isCanWithdraw; only the exact value "1" enables withdrawal there.
     */
    private String mention_cfg;
    private String mention_desc;
    private String mention_code;

    public String getWom_id() {
        return wom_id;
    }

    public void setWom_id(String wom_id) {
        this.wom_id = wom_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getWom_balance() {
        return wom_balance;
    }

    public void setWom_balance(String wom_balance) {
        this.wom_balance = wom_balance;
    }

    public String getWom_amount_freeze() {
        return wom_amount_freeze;
    }

    public void setWom_amount_freeze(String wom_amount_freeze) {
        this.wom_amount_freeze = wom_amount_freeze;
    }

    public String getWom_caution_money() {
        return wom_caution_money;
    }

    public void setWom_caution_money(String wom_caution_money) {
        this.wom_caution_money = wom_caution_money;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getW_id() {
        return w_id;
    }

    public void setW_id(String w_id) {
        this.w_id = w_id;
    }

    public String getWom_account_type() {
        return wom_account_type;
    }

    public void setWom_account_type(String wom_account_type) {
        this.wom_account_type = wom_account_type;
    }

    public String getWom_margin_amount() {
        return wom_margin_amount;
    }

    public void setWom_margin_amount(String wom_margin_amount) {
        this.wom_margin_amount = wom_margin_amount;
    }

    public String getWom_off_period() {
        return wom_off_period;
    }

    public void setWom_off_period(String wom_off_period) {
        this.wom_off_period = wom_off_period;
    }

    public String getWom_company() {
        return wom_company;
    }

    public void setWom_company(String wom_company) {
        this.wom_company = wom_company;
    }

    public String getWom_minimun_amount() {
        return wom_minimun_amount;
    }

    public void setWom_minimun_amount(String wom_minimun_amount) {
        this.wom_minimun_amount = wom_minimun_amount;
    }

    public String getWom_account_name() {
        return wom_account_name;
    }

    public void setWom_account_name(String wom_account_name) {
        this.wom_account_name = wom_account_name;
    }

    public String getWom_bank() {
        return wom_bank;
    }

    public void setWom_bank(String wom_bank) {
        this.wom_bank = wom_bank;
    }

    public String getWom_bank_name() {
        return wom_bank_name;
    }

    public void setWom_bank_name(String wom_bank_name) {
        this.wom_bank_name = wom_bank_name;
    }

    public String getWom_account_num() {
        return wom_account_num;
    }

    public void setWom_account_num(String wom_account_num) {
        this.wom_account_num = wom_account_num;
    }

    public String getWom_create_time() {
        return wom_create_time;
    }

    public void setWom_create_time(String wom_create_time) {
        this.wom_create_time = wom_create_time;
    }

    public String getWom_update_time() {
        return wom_update_time;
    }

    public void setWom_update_time(String wom_update_time) {
        this.wom_update_time = wom_update_time;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getWom_open() {
        return wom_open;
    }

    public void setWom_open(String wom_open) {
        this.wom_open = wom_open;
    }

    public String getWom_mention_type() {
        return wom_mention_type;
    }

    public void setWom_mention_type(String wom_mention_type) {
        this.wom_mention_type = wom_mention_type;
    }

    public String getWom_alipay_account() {
        return wom_alipay_account;
    }

    public void setWom_alipay_account(String wom_alipay_account) {
        this.wom_alipay_account = wom_alipay_account;
    }

    public String getWom_alipay_name() {
        return wom_alipay_name;
    }

    public void setWom_alipay_name(String wom_alipay_name) {
        this.wom_alipay_name = wom_alipay_name;
    }

    public String getMention_cfg() {
        return mention_cfg;
    }

    public void setMention_cfg(String mention_cfg) {
        this.mention_cfg = mention_cfg;
    }

    public String getMention_desc() {
        return mention_desc;
    }

    public void setMention_desc(String mention_desc) {
        this.mention_desc = mention_desc;
    }

    public String getMention_code() {
        return mention_code;
    }

    public void setMention_code(String mention_code) {
        this.mention_code = mention_code;
    }

    /**获取当前提现类型为支付宝
     * */
    public boolean isAliPay(){
        // The literal is the receiver, so a null wom_mention_type gives false instead of throwing;
        // case-insensitive matching changes nothing for a digit, so "1" is the only match, and
        // values such as " 1" or "01" give false.
        return "1".equalsIgnoreCase(wom_mention_type);
    }

    /**是否可提现
     * */
    public boolean isCanWithdraw(){
        // Exact match: null, "", "0" or "1 " all give false, and a null mention_cfg does not throw
        // because the literal is the receiver.
        return "1".equals(mention_cfg);
    }
}
