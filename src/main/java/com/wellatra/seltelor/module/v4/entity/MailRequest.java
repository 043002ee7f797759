/*
 * Request body that adds five string fields to BaseRequest: cycle, bizType, mxId, email and vcode.
 * The setters store values as given with no checks, so any field left unset stays null.
 */
package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class MailRequest extends BaseRequest{
    private String cycle;
    private String bizType;
    private String mxId;
    private String email;
    private String vcode;

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getMxId() {
        return mxId;
    }

    public void setMxId(String mxId) {
        this.mxId = mxId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

}
