/*
 * Carries a device serial, the brand and model read from Build when the object is created, and the
 * push tokens. getmClientId and setmClientId read and write the public cid field.
 */
package com.wellatra.seltelor.module.v4.entity;

import android.os.Build;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * 推送消息传输实体
 */

public class PushRequest extends BaseRequest {
    public String deviceSn;
    protected String deviceMake = Build.BRAND;
    protected String deviceType = Build.MODEL;
    public ClientToken cid;

    public ClientToken getmClientId() {
        return cid;
    }

    public void setmClientId(ClientToken push) {
        this.cid = push;
    }
}
