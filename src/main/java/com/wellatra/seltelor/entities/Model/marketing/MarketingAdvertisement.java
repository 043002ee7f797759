/*
 * Read-only advertisement entry with id, img, name and summary strings, int link_type and
 * show_style, long send_time, and an ActivityMeterials value; CategoryBrand extends it.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import java.io.Serializable;

public class MarketingAdvertisement implements Serializable {
    private String id;
    private String img;
    private int link_type;
    private String name;
    /**
     * long rather than int; like the two int fields, it reads 0 when unset.
     */
    private long send_time;
    private int show_style;
    private String summary;
    private ActivityMeterials value;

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

    public long getSend_time() {
        return send_time;
    }

    public int getShow_style() {
        return show_style;
    }

    public String getSummary() {
        return summary;
    }

    public ActivityMeterials getValue() {
        return value;
    }
}
