/*
 * Gson type token capturing ArrayList<MarketingAdvertisement>, so a JSON array decodes into
 * MarketingAdvertisement elements.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;

import java.util.ArrayList;

final class MarketingAdvertisementListToken extends TypeToken<ArrayList<MarketingAdvertisement>> {
}
