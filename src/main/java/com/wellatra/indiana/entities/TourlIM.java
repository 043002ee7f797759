package com.wellatra.indiana.entities;


/**
 * BaseEntities subclass holding a data string and a tourl string, both writable only through
 * setters.
 */
public class TourlIM extends BaseEntities {
    private String data;
    private String tourl;

    public void setData(String data) {
        this.data = data;
    }

    public void setTourl(String tourl) {
        this.tourl = tourl;
    }
}
