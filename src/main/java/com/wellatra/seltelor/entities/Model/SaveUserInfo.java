/*
 * Mutable user-info bean extending BaseObject, with a getter and setter for each of its five
 * strings: cashierSn, country, mobile, phone and phone_region.
 */
package com.wellatra.seltelor.entities.Model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class SaveUserInfo extends BaseObject {
    /**
     * Each of the five fields defaults to null until its setter is called.
     */
    private String cashierSn;
    private String country;
    private String mobile;
    /**
     * phone and mobile are independent fields, so setting one leaves the other unchanged.
     */
    private String phone;
    private String phone_region;

    public String getCashierSn() {
        return cashierSn;
    }

    public void setCashierSn(String cashierSn) {
        this.cashierSn = cashierSn;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_region() {
        return phone_region;
    }

    public void setPhone_region(String phone_region) {
        this.phone_region = phone_region;
    }
}
