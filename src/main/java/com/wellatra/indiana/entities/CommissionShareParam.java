/*
 * Extends BaseEntities with a single sid string that can only be set.
 */
package com.wellatra.indiana.entities;

public class CommissionShareParam extends BaseEntities {
    private String sid;

    public void setSid(String sid) {
        this.sid = sid;
    }
}
