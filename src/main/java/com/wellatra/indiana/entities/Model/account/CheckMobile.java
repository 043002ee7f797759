/*
 * Adds to BaseLoginAccount a single string flag recording whether an SMS was already sent. It
 * defaults to "0" instead of null.
 */
package com.wellatra.indiana.entities.Model.account;

/**
 * 描述：检查用户手机号是否存在或者存在是否已经绑定微信
 */
public class CheckMobile extends BaseLoginAccount {
    private String is_send_code= "0";//是否已经发送短信

    public String getIs_send_code() {
        return is_send_code;
    }

    public void setIs_send_code(String is_send_code) {
        this.is_send_code = is_send_code;
    }
}
