package com.wellatra.indiana.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable spec name with its list of SkuValue entries, both read through getters only.
 */
public class SkuName implements Serializable {
    private List<SkuValue> list_val;
    private String name;

    public List<SkuValue> getList_val() {
        return list_val;
    }

    public String getName() {
        return name;
    }
}
