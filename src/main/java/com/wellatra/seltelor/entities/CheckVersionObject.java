package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CheckVersionObject extends BaseRequest {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
