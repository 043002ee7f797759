/*
 * Holds the personal WeChat display texts: an id, a contribution value and the partner and sales
 * descriptions, all as strings that the setters store unchanged.
 */
package com.wellatra.indiana.entities;

/**
 * 自己微信展示内容
 */
public class ShopPersonalDesc extends BaseEntities {
    private String descId;//微信描述id
    /**
     * Declared without an initializer, so it is null until setContribution is called.
     */
    private String contribution;//微信描述贡献值，默认为0
    private String partner_desc; //微信合伙人展示
    private String sale_num_desc; //微信销量等展示

    public String getPartner_desc() {
        return partner_desc;
    }

    public void setPartner_desc(String partner_desc) {
        this.partner_desc = partner_desc;
    }

    public String getSale_num_desc() {
        return sale_num_desc;
    }

    public void setSale_num_desc(String sale_num_desc) {
        this.sale_num_desc = sale_num_desc;
    }

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getDescId() {
        return descId;
    }

    public void setDescId(String descId) {
        this.descId = descId;
    }
}
