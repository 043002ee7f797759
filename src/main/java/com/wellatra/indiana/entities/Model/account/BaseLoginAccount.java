/*
 * Extends BaseAccount with three strings for a third-party login: the login type, a uuid and a
 * union id. Each stays null until set.
 */
package com.wellatra.indiana.entities.Model.account;

/**
 * 描述：其他类型的登陆
 */
public class BaseLoginAccount extends BaseAccount{
    //第三方登录类型login1 login2 login3
    //login1代表wx
    //login2代表qq
    //login3代表新浪
    private String third_type  = null;
    /**
     * This and third_unionid are stored exactly as given. Nothing here checks that third_type is
     * one of the listed values.
     */
    private String third_uuid =null;
    private String third_unionid = null;

    public String getThird_type() {
        return third_type;
    }

    public void setThird_type(String third_type) {
        this.third_type = third_type;
    }

    public String getThird_uuid() {
        return third_uuid;
    }

    public void setThird_uuid(String third_uuid) {
        this.third_uuid = third_uuid;
    }

    public String getThird_unionid() {
        return third_unionid;
    }

    public void setThird_unionid(String third_unionid) {
        this.third_unionid = third_unionid;
    }

}
