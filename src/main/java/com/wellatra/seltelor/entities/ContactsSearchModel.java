/*
 * Read-only contact search result: avatar, name, province, city, shop id and an int visibility
 * value. No setter or constructor assigns them, so values arrive from outside the class.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ContactsSearchModel implements Serializable {
    private String avatar;
    private String city;
    /**
     * isVisible is an int rather than a boolean and defaults to 0.
     */
    private int isVisible;
    private String name;
    private String province;
    private String shopId;

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getShopId() {
        return shopId;
    }
}
