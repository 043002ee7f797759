/*
 * Request body for binding a bank account, carrying account name and number, bank, region codes,
 * ID card, a passcode and the sub-branch number.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * All fields are strings with setters only, so this class is filled and never read through
 * accessors.
 */
public class BankBean extends BaseRequest {
    private String account_name;
    private String account_num;
    private String bank;
    private String cityCode;
    private String districtCode;
    private String identity_card;
    private String passcode;
    private String provinceCode;
    private String subbranchNo;

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_num(String account_num) {
        this.account_num = account_num;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    /**
     * The region is given as three separate codes: province, city and district.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSubbranchNo(String subbranchNo) {
        this.subbranchNo = subbranchNo;
    }
}
