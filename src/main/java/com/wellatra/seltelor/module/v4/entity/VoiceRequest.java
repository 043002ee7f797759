/*
 * Request holding a single int receipt switch in a plain field with a getter and setter.
 */
package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class VoiceRequest extends BaseRequest {
    private int receipt;//	收款开关
    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

}
