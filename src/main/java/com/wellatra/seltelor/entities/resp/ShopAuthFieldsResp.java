/*
 * Holds a list of BaseItemFields entries with a bottom button title and a bottom tip, each null
 * until set. It has the same shape as ReqAuthFieldsResp but carries item fields instead of
 * certificate types.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.entities.BaseItemFields;

import java.util.List;

public class ShopAuthFieldsResp extends BaseObject {
    private List<BaseItemFields> contains;
    private String bottomBtnTitle;
    private String bottomTip;

    /**
     * Returns the same list object that was set, not a copy.
     */
    public List<BaseItemFields> getContains() {
        return contains;
    }

    public void setContains(List<BaseItemFields> contains) {
        this.contains = contains;
    }

    public String getBottomBtnTitle() {
        return bottomBtnTitle;
    }

    public void setBottomBtnTitle(String bottomBtnTitle) {
        this.bottomBtnTitle = bottomBtnTitle;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }
}
