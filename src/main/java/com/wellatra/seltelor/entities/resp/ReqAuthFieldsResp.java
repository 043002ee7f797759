/*
 * Holds the certificate type list plus the bottom button title and tip for an auth form. Each
 * value is null until set and passes through its getter and setter.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.entities.Model.auth.CertType;

import java.util.List;

public class ReqAuthFieldsResp extends BaseObject {
    private List<CertType> cards;
    private String bottomBtnTitle;
    private String bottomTip;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object too.
     */
    public List<CertType> getCards() {
        return cards;
    }

    public void setCards(List<CertType> cards) {
        this.cards = cards;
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
