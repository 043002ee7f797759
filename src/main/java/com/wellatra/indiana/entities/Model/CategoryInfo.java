/*
 * Extends BaseEntities with a globalBuy flag, false by default, and a pn string; both are
 * write-only here.
 */
package com.wellatra.indiana.entities.Model;

import com.wellatra.indiana.entities.BaseEntities;

public class CategoryInfo extends BaseEntities {
    private boolean globalBuy = false;
    private String pn;

    public void setGlobalBuy(boolean globalBuy) {
        this.globalBuy = globalBuy;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
