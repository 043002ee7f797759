/*
 * Request for join counts, built from a goods id, a boxed Long periodsId and a shopType, and
 * marked with the BeanName value selectJoinNum.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("selectJoinNum")
public class JoinNumRequest extends BaseObject {
    private String goodsId;
    private Long periodsId;
    /**
     * Starts as 1, so callers only need setShopType for a different type. periodsId, being a Long,
     * stays null unless set.
     */
    private String shopType  = "1";

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public Long getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(Long periodsId) {
        this.periodsId = periodsId;
    }


}
