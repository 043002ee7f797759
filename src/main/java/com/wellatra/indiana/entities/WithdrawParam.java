package com.wellatra.indiana.entities;

/**
 * BaseEntities subclass carrying a wid that can only be set.
 */
public class WithdrawParam extends BaseEntities {
    private String wid;

    public void setWid(String wid) {
        this.wid = wid;
    }
}
