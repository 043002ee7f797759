/*
 * Extends BaseEntities with channel and mobile strings; only mobile can be set.
 */
package com.wellatra.indiana.entities;

public class GetShopUsersObject extends BaseEntities {
    private String channel;
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
