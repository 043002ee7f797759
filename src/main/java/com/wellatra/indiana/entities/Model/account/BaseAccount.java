/*
 * Extends BaseEntities with code, mobile and device_uuid strings. mobile can be read and set,
 * while code and device_uuid are write-only. CheckMobileByWid and EditMobile build on this class.
 */
package com.wellatra.indiana.entities.Model.account;

import com.wellatra.indiana.entities.BaseEntities;

public class BaseAccount extends BaseEntities {
    private String code;
    private String mobile;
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

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }
}
