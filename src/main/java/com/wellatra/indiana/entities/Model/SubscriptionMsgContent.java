/*
 * Holds a MarketingAdvertisement list plus message time, id, type and shop_id strings, none of
 * them with accessors.
 */
package com.wellatra.indiana.entities.Model;

import com.wellatra.indiana.entities.Model.marketing.MarketingAdvertisement;

import java.io.Serializable;
import java.util.List;

public class SubscriptionMsgContent implements Serializable {
    private List<MarketingAdvertisement> message;
    private String message_ctime;
    private String message_id;
    private String message_type;
    private String shop_id;
}
