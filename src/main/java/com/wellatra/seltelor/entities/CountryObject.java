/*
 * Country code and name pair. Both fields are set-only, with no getters and no checks or
 * normalization of the code.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class CountryObject implements Serializable {
    private String country_code;
    private String country_name;

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }
}
