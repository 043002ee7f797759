package com.wellatra.seltelor.entities.Model.marketing;

import java.io.Serializable;

public class MarketingAdvertisement implements Serializable {
    private String id;
    private String img;
    private int link_type;
    private String name;
    private String send_time;
    private int show_style;
    private String summary;
    private String value;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getName() {
        return name;
    }

    public String getSend_time() {
        return send_time;
    }

    public int getShow_style() {
        return show_style;
    }

    public String getSummary() {
        return summary;
    }

    public String getValue() {
        return value;
    }
}
