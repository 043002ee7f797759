/*
 * User identity record built on BaseObject, with private identity_card and real_name behind
 * getters. card_no is public and has no accessor.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class RealUserInfo extends BaseObject {
    private String identity_card;
    private String real_name;
    /**
     * Public field that callers read and write directly.
     */
    public String card_no;

    public String getIdentity_card() {
        return identity_card;
    }

    public String getReal_name() {
        return real_name;
    }
}
