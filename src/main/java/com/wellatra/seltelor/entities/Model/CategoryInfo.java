/*
 * Request bean built on BaseRequest that carries a parent id, a global-buy flag and pn, through
 * plain getters and setters.
 */
package com.wellatra.seltelor.entities.Model;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CategoryInfo extends BaseRequest{

    /**
     * Null until set.
     */
    private String parentId = null;
    /**
     * Primitive flag, so it reads false when never set rather than null.
     */
    private boolean globalBuy = false;
    private String pn;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isGlobalBuy() {
        return globalBuy;
    }

    public void setGlobalBuy(boolean globalBuy) {
        this.globalBuy = globalBuy;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
