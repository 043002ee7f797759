/*
 * Describes one display material as a PictureInfo plus layout numbers, type codes and attached
 * content: nested materials, products, shop and supplier details and attention data. materialList
 * holds more MaterialInfo objects, so a material forms a tree that callers walk recursively. Each
 * field has a getter and setter that store and return the value as given. The nested ShopInfo
 * class carries shop profile fields of its own and is a separate type from the ShopDetail used by
 * shopInfo and supplierInfo.
 */
package com.wellatra.indiana.entities.Model.marketing;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.entities.AttentionInfo;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.ShopDetail;

import java.util.List;

public class MaterialInfo extends PictureInfo {

    /**
     * Type codes are plain ints defaulting to 0; no values or meanings for them are defined here.
     */
    private int materialType = 0;
    private int subMaterialType = 0;
    /**
     * column and ratio are floats and start at 0, so a layout read before they are set sees zero.
     */
    private float column = 0;
    private float ratio = 0;
    private int padding = 0;
    private int showStyle = 0;
    /**
     * The three lists start as null rather than empty, and their getters return the stored list
     * itself, so callers must null-check and any change to a returned list alters this material.
     * No depth limit or cycle check applies to materialList.
     */
    private List<MaterialInfo> materialList = null;
    private List<MarketProduct> goodsList = null;
    private ShopDetail shopInfo = null;
    private ShopDetail supplierInfo = null;
    private AttentionInfo attentionInfo = null;

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public int getSubMaterialType() {
        return subMaterialType;
    }

    public void setSubMaterialType(int subMaterialType) {
        this.subMaterialType = subMaterialType;
    }

    public float getColumn() {
        return column;
    }

    public void setColumn(float column) {
        this.column = column;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public List<MaterialInfo> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialInfo> materialList) {
        this.materialList = materialList;
    }

    public List<MarketProduct> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MarketProduct> goodsList){
        this.goodsList = goodsList;
    }

    public ShopDetail getSupplierInfo() {
        return supplierInfo;
    }

    public void setSupplierInfo(ShopDetail supplierInfo) {
        this.supplierInfo = supplierInfo;
    }

    public AttentionInfo getAttentionInfo() {
        return attentionInfo;
    }

    public void setAttentionInfo(AttentionInfo attentionInfo) {
        this.attentionInfo = attentionInfo;
    }

    public ShopDetail getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopDetail shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * A non-static inner class: each ShopInfo keeps a reference to the MaterialInfo that created
     * it and can only be built through one, e.g. material.new ShopInfo(); a mapper building it
     * reflectively needs that outer instance.
     */
    public class ShopInfo {

        private String shop_id = null;
        private String wid = null;
        private int user_collection_num = 0;
        /**
         * Counts and the auth flag are ints starting at 0, so 0 cannot be told apart from a value
         * never set.
         */
        private int    shop_auth = 0;
        private int partner_num = 0;
        private String nickname = null;
        private String personal_desc = null;
        private String head_img = null;
        private String auth_desc = null;

        public String getAuth_desc() {
            return auth_desc;
        }

        public void setAuth_desc(String auth_desc) {
            this.auth_desc = auth_desc;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public int getUser_collection_num() {
            return user_collection_num;
        }

        public void setUser_collection_num(int user_collection_num) {
            this.user_collection_num = user_collection_num;
        }

        public int getShop_auth() {
            return shop_auth;
        }

        public void setShop_auth(int shop_auth) {
            this.shop_auth = shop_auth;
        }

        public int getPartner_num() {
            return partner_num;
        }

        public void setPartner_num(int partner_num) {
            this.partner_num = partner_num;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPersonal_desc() {
            return personal_desc;
        }

        public void setPersonal_desc(String personal_desc) {
            this.personal_desc = personal_desc;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }
    }
}
