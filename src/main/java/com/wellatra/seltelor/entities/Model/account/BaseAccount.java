/*
 * Account request extending BaseRequest with code, mobile, password, phone_region and device_uuid;
 * mobile and phone_region can be read back, the others are write-only.
 */
package com.wellatra.seltelor.entities.Model.account;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class BaseAccount extends BaseRequest {
    private String code;
    private String mobile;
    /**
     * password and code have no getters, so once set they are not readable through this class's
     * public methods.
     */
    private String password;
    private String phone_region;
    private String device_uuid;

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone_region() {
        return phone_region;
    }

    public void setPhone_region(String phone_region) {
        this.phone_region = phone_region;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }
}
