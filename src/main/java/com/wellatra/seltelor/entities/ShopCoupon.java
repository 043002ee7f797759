/*
 * Coupon with read-only sn and title strings and a selected flag that callers can toggle; the flag
 * starts false.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ShopCoupon implements Serializable {
    private boolean selected;
    private String sn;
    private String title;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }
}
