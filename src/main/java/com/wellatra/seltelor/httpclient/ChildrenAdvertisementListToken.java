/*
 * Gson type token capturing ArrayList<ChildrenAdvertisement>, so a JSON array decodes into
 * ChildrenAdvertisement elements.
 */
package com.wellatra.seltelor.httpclient;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.Model.marketing.ChildrenAdvertisement;

import java.util.ArrayList;

final class ChildrenAdvertisementListToken extends TypeToken<ArrayList<ChildrenAdvertisement>> {
}
