/*
 * Extends BaseEntities with write-only pn and wid strings, each set through its own setter.
 */
package com.wellatra.indiana.entities;


public class FinanceIndexObject extends BaseEntities {
    private String pn;
    private String wid;

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
