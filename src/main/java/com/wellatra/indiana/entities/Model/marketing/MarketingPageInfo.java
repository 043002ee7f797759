/*
 * Extends BaseEntities with channel, which can be set, and wid, which has no accessor.
 */
package com.wellatra.indiana.entities.Model.marketing;

import com.wellatra.indiana.entities.BaseEntities;

public class MarketingPageInfo extends BaseEntities {
    private String channel;
    private String wid;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
