/*
 * Request extending BaseEntities and tagged with BeanName getJoinDetail, carrying goods id and
 * shop type strings plus int findType and page, all write-only.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.annotation.BeanName;

@BeanName("getJoinDetail")
public class GetJoinDetailRequest extends BaseEntities {
    private String goodsId;
    private String shopType;
    /**
     * Both ints are primitives, so an unset findType or page is 0 rather than absent.
     */
    private int findType;
    private int page;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setFindType(int findType) {
        this.findType = findType;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
