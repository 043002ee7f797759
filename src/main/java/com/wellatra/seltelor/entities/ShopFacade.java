/*
 * Extends ShopCover with a read-only selected flag and a write-only status string.
 */
package com.wellatra.seltelor.entities;

public class ShopFacade extends ShopCover {
    private boolean selected;
    private String status;

    public boolean isSelected() {
        return selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
