package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class LogoutObject extends BaseRequest {
    /**
     * wid is the only field added to BaseRequest, and it has no getter.
     */
    private String wid;

    public void setWid(String wid) {
        this.wid = wid;
    }
}
