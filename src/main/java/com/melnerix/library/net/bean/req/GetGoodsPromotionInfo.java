/*
 * Request bean for the promotion data of one item; Protocols maps its BeanName to the path segment
 * getGoodsPromotionInfo. Each field has a plain getter and setter with no checks.
 */
package com.melnerix.library.net.bean.req;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("GetGoodsPromotionInfo")
public class GetGoodsPromotionInfo extends BaseObject {

    /**
     * Numeric ids read 0 when never set, so an unset id looks the same as an explicit 0.
     */
    private long aid = 0;
    private long shopId = 0;
    private long goodsId = 0;
    private long productId = 0;
    /**
     * String fields stay null until set; Gson's default output would leave null fields out of the
     * JSON.
     */
    private String aidGoodsId = null;
    private String aidProductId = null;
    private String sellFlag = null;


    public long getAid() {
        return aid;
    }


    public void setAid(long aid) {
        this.aid = aid;
    }


    public long getShopId() {
        return shopId;
    }


    public void setShopId(long shopId) {
        this.shopId = shopId;
    }


    public long getGoodsId() {
        return goodsId;
    }


    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }


    public long getProductId() {
        return productId;
    }


    public void setProductId(long productId) {
        this.productId = productId;
    }


    public String getAidGoodsId() {
        return aidGoodsId;
    }


    public void setAidGoodsId(String aidGoodsId) {
        this.aidGoodsId = aidGoodsId;
    }


    public String getAidProductId() {
        return aidProductId;
    }


    public void setAidProductId(String aidProductId) {
        this.aidProductId = aidProductId;
    }


    public String getSellFlag() {
        return sellFlag;
    }


    public void setSellFlag(String sellFlag) {
        this.sellFlag = sellFlag;
    }


}
