package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class NewLogin extends BaseRequest {
    private String code;
    private String mobile;
    private String mode;
    private String phone_region;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPhone_region(String phone_region) {
        this.phone_region = phone_region;
    }
}
