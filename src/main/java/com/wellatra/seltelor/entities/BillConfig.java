/*
 * Holds two lists of BasicExhibitDataConfig, one for bill types and one for time settings, through
 * plain accessors. Both start as null, so readers must handle null until a setter has run.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class BillConfig implements Serializable {
    private List<BasicExhibitDataConfig> billTypeConfig = null;
    private List<BasicExhibitDataConfig> timeConfig = null;

    public List<BasicExhibitDataConfig> getBillTypeConfig() {
        return billTypeConfig;
    }

    public void setBillTypeConfig(List<BasicExhibitDataConfig> billTypeConfig) {
        this.billTypeConfig = billTypeConfig;
    }

    public List<BasicExhibitDataConfig> getTimeConfig() {
        return timeConfig;
    }

    public void setTimeConfig(List<BasicExhibitDataConfig> timeConfig) {
        this.timeConfig = timeConfig;
    }
}
