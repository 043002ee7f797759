/*
 * Read-only message entry with a key, value, title, URL and segue string. Unlike
 * CashMessageItemObject it has no database mapping and no setters.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class MDMessageItemObject implements Serializable {
    private String key;
    private String segue;
    private String title;
    private String url;
    private String value;

    public String getKey() {
        return key;
    }

    public String getSegue() {
        return segue;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }
}
