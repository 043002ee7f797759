/*
 * Write-only request extending BaseRequest that carries channel and wid strings, each null until
 * its setter is called.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class MarketingPageInfo extends BaseRequest {
    private String channel;
    private String wid;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
