/*
 * Holds a list of ActionItem promotions on the library's base BaseObject, and nests
 * ByGoodsIdRequest, a lookup request carrying a shop type and a goods id. The nested class is
 * static, so it can be created without a PromotionList instance.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class PromotionList extends BaseObject {
    private List<ActionItem> promotionList;

    public List<ActionItem> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<ActionItem> promotionList) {
        this.promotionList = promotionList;
    }

    // Nested request uses the webview BaseObject, not the one PromotionList extends
    public static class ByGoodsIdRequest extends com.wellatra.seltelor.webview.Model.BaseModel.BaseObject {
        /**
         * Primitive int, 0 unless setShopType is called.
         */
        private int shopType;
        private String goodsId;
        /**
         * Starts true; because it is boxed, setThrowServiceException(null) leaves it null, and
         * getThrowServiceException then returns null.
         */
        private Boolean isThrowServiceException = true;

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setThrowServiceException(Boolean throwServiceException) {
            isThrowServiceException = throwServiceException;
        }

        public int getShopType() {
            return shopType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public Boolean getThrowServiceException() {
            return isThrowServiceException;
        }
    }
}
