/*
 * Serializable holder for one delivery address of a shop user: receiver, mobile, country,
 * province, city, zone and street address, plus the address and user ids, a creation time and a
 * default flag, all kept as strings. Only address, city, province and zone have getters. The other
 * fields are filled through setters and have no getter in this class.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ShopUserAddressObject implements Serializable {
    private String address;
    private String address_id;
    private String city;
    private String country;
    private String ctime;
    /**
     * Kept as a String rather than a boolean, so the caller decides which text means a default
     * address.
     */
    private String is_default;
    private String mobile;
    private String province;
    private String receiver;
    private String user_id;
    private String zone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
