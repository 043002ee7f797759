/*
 * Groups a marketing status with a red-package URL, a rule URL and two MarketingAdvertisement
 * lists, one plain and one named for country. The getters return the stored lists directly, so a
 * change made through them reaches this object. Nothing here chooses between the two lists; that
 * choice belongs to the caller.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;

public class AssemblyMarketing extends BaseObject {
    /**
     * A primitive int defaulting to 0; this class gives no meaning to particular values.
     */
    private int status = 0;
    private String red_package_url = null;
    private String rule_url = null;
    /**
     * Both lists start null rather than empty, so callers must null-check before iterating either
     * one.
     */
    private ArrayList<MarketingAdvertisement> url_list = null;
    private ArrayList<MarketingAdvertisement> country_url_list = null;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRed_package_url() {
        return red_package_url;
    }

    public void setRed_package_url(String red_package_url) {
        this.red_package_url = red_package_url;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }

    public ArrayList<MarketingAdvertisement> getUrl_list() {
        return url_list;
    }

    /**
     * Keeps the caller's list by reference; passing null clears it.
     */
    public void setUrl_list(ArrayList<MarketingAdvertisement> url_list) {
        this.url_list = url_list;
    }

    public ArrayList<MarketingAdvertisement> getCountry_url_list() {
        return country_url_list;
    }

    public void setCountry_url_list(ArrayList<MarketingAdvertisement> country_url_list) {
        this.country_url_list = country_url_list;
    }
}
