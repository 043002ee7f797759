/*
 * One withdrawal configuration entry with code, name, description, status, URL and value strings,
 * plus three checks derived from them. isEnable reads cfg_value, while isAliPay and isBankCard
 * read cfg_code.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class WithdrawalsCFG extends BaseRequest {

    private String cfg_code;
    private String cfg_description;
    private String cfg_name;
    private String cfg_status;
    private String cfg_url;
    private String cfg_value;


    public String getCfg_code() {
        return cfg_code;
    }

    public void setCfg_code(String cfg_code) {
        this.cfg_code = cfg_code;
    }

    public String getCfg_description() {
        return cfg_description;
    }

    public void setCfg_description(String cfg_description) {
        this.cfg_description = cfg_description;
    }

    public String getCfg_name() {
        return cfg_name;
    }

    public void setCfg_name(String cfg_name) {
        this.cfg_name = cfg_name;
    }

    public String getCfg_status() {
        return cfg_status;
    }

    public void setCfg_status(String cfg_status) {
        this.cfg_status = cfg_status;
    }

    public String getCfg_url() {
        return cfg_url;
    }

    public void setCfg_url(String cfg_url) {
        this.cfg_url = cfg_url;
    }

    public String getCfg_value() {
        return cfg_value;
    }

    public void setCfg_value(String cfg_value) {
        this.cfg_value = cfg_value;
    }

    public boolean isEnable() {

        // Only the exact string "1" counts as enabled; "0", " 1", "true" or null all give false.
        return  "1".equals(cfg_value);
    }

    public  boolean isAliPay(){

        // Case-insensitive, so "alipay" or "ALIPAY" match; a null code gives false without
        // throwing.
        return  "Alipay".equalsIgnoreCase(cfg_code);
    }

    public  boolean isBankCard(){

        // Same rule as isAliPay, matching "BankCard" in any letter case.
        return  "BankCard".equalsIgnoreCase(cfg_code);
    }
}
