/*
 * Extends BaseEntities with write-only scenario and wid strings, both null until their setters are
 * called.
 */
package com.wellatra.indiana.entities;

public class GetBeginnerProfitDoodsDetailObject extends BaseEntities {
    private String scenario;
    private String wid;

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
