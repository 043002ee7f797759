/*
 * Extends BaseEntities with string parameters plus one boxed Integer. Only six fields have
 * setters; other_shop_id, name, order_no, master_shop_id and source stay null unless filled by
 * reflection. Because source is an Integer, null stays distinct from 0.
 */
package com.wellatra.indiana.entities;

/**
 * 商品列表参数对象
 **/
public class MarketProductParam extends BaseEntities {
    private String aid; //页面ID
    private String classify_id;
    private String other_shop_id;
    private String label;
    private String category_id;
    private String name;
    private String order_no;
    private String order_type;

    private String scenarios;   //	场景值
    private String master_shop_id;
    private Integer source;   //来源

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setScenarios(String scenarios) {
        this.scenarios = scenarios;
    }
}
