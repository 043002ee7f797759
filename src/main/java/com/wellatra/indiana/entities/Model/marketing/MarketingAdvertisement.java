/*
 * Holds id, name, an int link_type that is 0 when unset, and an ActivityMeterials value that may
 * be null. All four are read-only.
 */
package com.wellatra.indiana.entities.Model.marketing;

import java.io.Serializable;

public class MarketingAdvertisement implements Serializable {
    private String id;
    private int link_type;
    private String name;
    private ActivityMeterials value;

    public String getId() {
        return id;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getName() {
        return name;
    }

    public ActivityMeterials getValue() {
        return value;
    }
}
