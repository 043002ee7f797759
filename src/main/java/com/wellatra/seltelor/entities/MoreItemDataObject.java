/*
 * Mutable holder of a single itemText string with a plain getter and setter.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class MoreItemDataObject implements Serializable {
    private String itemText;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}
