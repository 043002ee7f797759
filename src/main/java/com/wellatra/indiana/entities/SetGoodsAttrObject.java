/*
 * Carries an attribute change for a group of goods: a list of goods ids together with an attribute
 * name and a close_attribute string, all exposed through plain getters and setters. Every field is
 * null until set, so callers must supply the list before reading it.
 */
package com.wellatra.indiana.entities;

import java.util.List;

public class SetGoodsAttrObject extends BaseEntities{
    private List<String> goods_id;
    private String attribute_name;
    private String close_attribute;
    
    public String getAttribute_name() {
        return attribute_name;
    }
    public void setAttribute_name(String attribute_name) {
        this.attribute_name = attribute_name;
    }
    public String getClose_attribute() {
        return close_attribute;
    }
    public void setClose_attribute(String close_attribute) {
        this.close_attribute = close_attribute;
    }
    public List<String> getGoods_id() {
        return goods_id;
    }
    public void setGoods_id(List<String> goods_id) {
        this.goods_id = goods_id;
    }
}
