/*
 * Gson TypeToken capturing ArrayList<MarketingAdvertisement>, keeping the SubscriptionMsgContent
 * it is constructed with in a final field.
 */
package com.wellatra.seltelor.entities.Model;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;

import java.util.ArrayList;

class MarketingAdvertisementListType extends TypeToken<ArrayList<MarketingAdvertisement>>
{
    final SubscriptionMsgContent content;

    MarketingAdvertisementListType(SubscriptionMsgContent content)
    {
        this.content = content;
    }
}
