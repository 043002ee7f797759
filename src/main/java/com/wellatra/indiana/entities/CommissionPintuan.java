/*
 * Extends BaseEntities with two strings, one and suc, exposed only through getters.
 */
package com.wellatra.indiana.entities;


public class CommissionPintuan extends BaseEntities {

    private String one;
    private String suc;

    public String getOne() {
        return one;
    }

    public String getSuc() {
        return suc;
    }
}
