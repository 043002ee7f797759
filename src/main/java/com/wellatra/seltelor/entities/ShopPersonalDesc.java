/*
 * Holds a shop owner's summary texts for partners, sales and contribution, plus a descId. All four
 * are plain strings with a getter and setter each.
 */
package com.wellatra.seltelor.entities;

public class ShopPersonalDesc extends BaseEntities {
    private String partner_desc; //蜜粉儿
    private String sale_num_desc; //销量
    /**
     * Stored as a string; no method here parses or computes it.
     */
    private String contribution; //贡献度
    private String descId;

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
