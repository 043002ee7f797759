package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class SpreadHomepageResp implements Serializable {
    private String qrcode;
    private String share;
    private String spread_type;
    private String spread_url;

    public String getQrcode() {
        return qrcode;
    }

    public String getShare() {
        return share;
    }

    public String getSpread_type() {
        return spread_type;
    }

    public String getSpread_url() {
        return spread_url;
    }
}
