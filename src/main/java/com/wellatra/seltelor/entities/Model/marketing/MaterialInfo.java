/*
 * Describes one material element as a PictureInfo extended with layout settings (type, subtype,
 * column, ratio, padding, show style, font and background colors, icon) and with attached content:
 * nested materials, a product list, supplier and shop details, attention info, action items and an
 * intro. Because materialList holds MaterialInfo objects, materials nest into a tree of any depth.
 * Every accessor only stores or returns its field, so lists and objects are kept by reference and
 * no value is checked or worked out. The inner ShopInfo class is a non-static member class, so
 * building one needs an enclosing MaterialInfo instance.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.entities.AttentionInfo;
import com.wellatra.seltelor.entities.IntroInfo;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ShopDetail;

import java.util.List;

public class MaterialInfo extends PictureInfo {
    /**
     * Both strings have no initializer and start null.
     */
    private String elementid;
    private String fontColor;
    /**
     * Type codes are plain ints defaulting to 0; this class attaches no meaning to any code.
     */
    private int materialType = 0;
    private int subMaterialType = 0;
    /**
     * Column and ratio are floats defaulting to 0. Nothing here rejects 0 or negative values, so
     * code that uses them as divisors or sizes must check them first.
     */
    private float column = 0;
    private float ratio = 0;

    /**
     * A primitive int defaulting to 0; its unit is not fixed here.
     */
    private int padding = 0;

    private int showStyle = 0;


    /**
     * Null until set. Because the element type is MaterialInfo itself, a material can contain
     * child materials, and code walking the tree must handle null at each level.
     */
    private List<MaterialInfo> materialList = null;

    /**
     * Null until set, like every other reference field in this class.
     */
    private List<MarketProduct> goodsList = null;

    // 供应商
    private ShopDetail supplierInfo = null;
    // 关注信息
    private AttentionInfo attentionInfo = null;
    // 店铺信息
    private ShopDetail shopInfo = null;
    // item MSG Data信息
    private List<ActionItem> actionItems = null;
    //背景颜色
    private String bgColor;
    //图标地址
    private String iconUrl;
    //简介
    private IntroInfo intro = null;

    public String getElementid() {
        return elementid;
    }

    public void setElementid(String elementid) {
        this.elementid = elementid;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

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

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this
     * material.
     */
    public List<MaterialInfo> getMaterialList() {
        return materialList;
    }

    /**
     * Keeps the caller's list by reference; passing null removes all children.
     */
    public void setMaterialList(List<MaterialInfo> materialList) {
        this.materialList = materialList;
    }

    public List<MarketProduct> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MarketProduct> goodsList) {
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
     * Returns the live list of action items, or null if none were set.
     */
    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public IntroInfo getIntro() {
        return intro;
    }

    public void setIntro(IntroInfo intro) {
        this.intro = intro;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to its MaterialInfo and
     * can only be created through one, as in material.new ShopInfo(). It is distinct from the
     * shopInfo field above, which is typed ShopDetail, not this class.
     */
    public class ShopInfo {

        // 店铺Id
        private String shop_id = null;
        /**
         * Starts null, like shop_id, until a setter fills it.
         */
        private String wid = null;
        /**
         * The counts and the auth value are primitive ints, so unset values read as 0.
         */
        private int user_collection_num = 0;
        private int shop_auth = 0;
        private int partner_num = 0;
        private String nickname = null;
        private String personal_desc = null;

        /**
         * The head image is a string that stays null until set.
         */
        private String head_img = null;

        /**
         * 权限描述
         */
        private String auth_desc;

        /**
         * Returns null when no auth description has been set.
         */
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

        /**
         * Returns the raw int; this class gives no meaning to particular values.
         */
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
