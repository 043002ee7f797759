/*
 * Describes one withdrawal method by code, name, description, URL and value string. The predicates
 * turn the value and the code into flags for the enabled state and the method type.
 */
package com.wellatra.indiana.entities;


public class WithdrawalsCFG extends BaseEntities {

    private String cfg_code;
    private String cfg_description;
    private String cfg_name;
    private String cfg_url;
    private String cfg_value;

    public String getCfg_description() {
        return cfg_description;
    }

    public String getCfg_name() {
        return cfg_name;
    }

    public String getCfg_url() {
        return cfg_url;
    }

    public boolean isEnable() {

        // Only the exact string "1" enables the method; null, "0" or "true" do not.
        return  "1".equals(cfg_value);
    }

    public  boolean isAliPay(){

        // Matching ignores case, so "ALIPAY" or "alipay" also count; a null code gives false.
        return  "Alipay".equalsIgnoreCase(cfg_code);
    }

    public  boolean isBankCard(){

        return  "BankCard".equalsIgnoreCase(cfg_code);
    }
}
