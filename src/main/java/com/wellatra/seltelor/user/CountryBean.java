/*
 * Serializable country or region record with a name, a region and a first word, readable only
 * through its getters.
 */
package com.wellatra.seltelor.user;

import java.io.Serializable;

/**
 * 国家/地区
 */
public class CountryBean implements Serializable {

    private String country_name;
    private String country_region;
    private String country_first_word;

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_region() {
        return country_region;
    }

    public String getCountry_first_word() {
        return country_first_word;
    }
}
