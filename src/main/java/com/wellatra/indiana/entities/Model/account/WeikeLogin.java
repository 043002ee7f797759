/*
 * Serializable login result that extends BaseWeikeLogin. It adds first-login status, a gift
 * object, an alert message and type, and a register-and-login flag.
 */
package com.wellatra.indiana.entities.Model.account;

import java.io.Serializable;

/**
 * 描述：维客登陆
 */
public class WeikeLogin extends BaseWeikeLogin implements Serializable {

    private String is_first_login = null;
    /**
     * Typed Object, so its shape depends on whoever sets it, and readers must cast it.
     */
    private Object gift = null;
    private String alert_message = null;
    /**
     * This and is_register_and_login are ints that default to 0 rather than null, so an unset
     * value reads as 0.
     */
    private int alert_type = 0;
    private int is_register_and_login = 0;

    public String getIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(String is_first_login) {
        this.is_first_login = is_first_login;
    }

    public Object getGift() {
        return gift;
    }

    public void setGift(Object gift) {
        this.gift = gift;
    }

    public String getAlert_message() {
        return alert_message;
    }

    public void setAlert_message(String alert_message) {
        this.alert_message = alert_message;
    }

    public int getAlert_type() {
        return alert_type;
    }

    public void setAlert_type(int alert_type) {
        this.alert_type = alert_type;
    }

    public int getIs_register_and_login() {
        return is_register_and_login;
    }

    public void setIs_register_and_login(int is_register_and_login) {
        this.is_register_and_login = is_register_and_login;
    }
}
