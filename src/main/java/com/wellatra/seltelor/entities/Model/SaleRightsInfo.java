/*
 * Serializable after-sale rights settings made up of a default number of days, an on/off status
 * and two URL strings.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;

public class SaleRightsInfo implements Serializable {
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int default_rights_days = 0;
    /**
     * Primitive boolean that defaults to false when never set.
     */
    private boolean rights_status = false;
    /**
     * Both URLs start null, so callers should check them before use.
     */
    private String explain_url = null;
    private String agreement_url = null;

    public int getDefault_rights_days() {
        return default_rights_days;
    }

    public void setDefault_rights_days(int default_rights_days) {
        this.default_rights_days = default_rights_days;
    }

    public boolean isRights_status() {
        return rights_status;
    }

    public void setRights_status(boolean rights_status) {
        this.rights_status = rights_status;
    }

    public String getExplain_url() {
        return explain_url;
    }

    public void setExplain_url(String explain_url) {
        this.explain_url = explain_url;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }
}
