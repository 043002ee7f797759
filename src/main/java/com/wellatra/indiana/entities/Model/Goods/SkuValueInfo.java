/*
 * Holds one val string that getVal reads and nothing here sets.
 */
package com.wellatra.indiana.entities.Model.Goods;

import java.io.Serializable;

public class SkuValueInfo implements Serializable {
    private String val;

    public String getVal() {
        return val;
    }
}
