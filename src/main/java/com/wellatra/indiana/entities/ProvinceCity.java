package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Serializable key and name pair with getters and setters; AddressAllType reads lists of it
 * through Gson.
 */
public class ProvinceCity implements Serializable {
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
