package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Serializable name and value pair, exposed through getters only.
 */
public class SkuValue implements Serializable {
    private String name;
    private String val;

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
