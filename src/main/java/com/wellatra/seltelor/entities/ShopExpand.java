/*
 * Extends Shop with a mutable relation string, null until set.
 */
package com.wellatra.seltelor.entities;

public class ShopExpand extends Shop {
    private String relation;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
