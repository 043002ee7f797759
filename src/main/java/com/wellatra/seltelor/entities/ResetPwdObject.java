/*
 * Request body for resetting the login password: mobile, new password and SMS code, plus client
 * type and device identifiers. equals, hashCode and toString use only mobile, password and code.
 * Two objects that differ only in app_type, device_uuid or device_token therefore compare equal
 * and hash alike.
 */
package com.wellatra.seltelor.entities;

/**
 * Description : 重置登录密码
 */
public class ResetPwdObject extends BaseEntities {

    private String mobile;
    private String password;
    private String code;//手机验证码
    private String app_type; //客户端类型
    private String device_uuid; //移动设备唯一标识
    private String device_token; //移动设备推送token

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    /**
     * instanceof lets subclasses compare equal. Each field is compared null-safely, so null
     * matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResetPwdObject)) return false;

        ResetPwdObject that = (ResetPwdObject) o;

        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
        if (password != null ? !password.equals(that.password) : that.password != null) return false;

        return true;
    }

    /**
     * Folds the same three fields as equals with multiplier 31, each null adding 0, which keeps it
     * consistent with equals. When all three are null the result is 0.
     */
    @Override
    public int hashCode() {
        int result = mobile != null ? mobile.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }

    /**
     * Prints only the three fields that equals uses; the device fields and app_type are left out.
     */
    @Override
    public String toString() {
        return "ResetPwdObject{" +
                "mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
