/*
 * Read-only message record holding ids, a read flag, a type, a creation time and a shop id as
 * strings, plus a list of MarketingAdvertisement entries under message.
 */
package com.wellatra.seltelor.entities.Model;

import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;

import java.io.Serializable;
import java.util.List;

public class SubscriptionMsgContent implements Serializable {
    private String fromid;
    private String is_read;
    /**
     * A list rather than a single entry, so one message can carry several MarketingAdvertisement
     * items; the getter returns the stored list itself.
     */
    private List<MarketingAdvertisement> message;
    private String message_ctime;
    private String message_id;
    private String message_type;
    private String notice_id;
    private String shop_id;

    public String getFromid() {
        return fromid;
    }

    public String getIs_read() {
        return is_read;
    }

    public List<MarketingAdvertisement> getMessage() {
        return message;
    }

    public String getMessage_ctime() {
        return message_ctime;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getShop_id() {
        return shop_id;
    }
}
