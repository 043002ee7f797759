/*
 * Holds promotion settings as strings: a maximum buy count, a share image, a free-shipping flag,
 * and two text fields, describle and description, which are separate values.
 * Pintuan.getBuy_limitInt parses buyMaxNum and uses 1 when it is null or non-numeric.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class PlatformPromotionInfo extends BaseRequest {
    /**
     * Stored here unparsed; it is read as an int only through Pintuan.getBuy_limitInt.
     */
    private String buyMaxNum;
    private String describle;
    private String description;//描述
    private String share_img;// 分享图
    private String isFreeShipping;//是否免邮费

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public String getBuyMaxNum() {
        return buyMaxNum;
    }

    public void setBuyMaxNum(String buyMaxNum) {
        this.buyMaxNum = buyMaxNum;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }
}
