/*
 * Collects keyword-search filters: sort direction, sort field, brand shop id, partner and auth
 * flags, a nickname and a shop key. The numeric filters are boxed Integers that start as null, so
 * an unset filter can be told apart from zero.
 */
package com.wellatra.indiana.entities;

/**
 * 关键词搜索筛选基类对象
 */
public class ShopSearch extends BaseEntities {
    //是否降序
    private Integer order_desc;
    //部分品牌
    private Integer master_shop_id;
    //字段排序标识，商品佣金，商品价格，商品销量
    private String order_field;
    //是否合作商
    private Integer isPartner;
    //品牌/合作商nikcname
    private String nickname;

    public String getShop_key() {
        return shop_key;
    }

    public void setShop_key(String shop_key) {
        this.shop_key = shop_key;
    }

    private String shop_key;
    //是否认证
    private Integer isAuth;
    /**
     * The getters for order_desc, master_shop_id, isPartner and isAuth unbox to int, so calling
     * one before its field is set throws NullPointerException.
     */
    public int getOrder_desc() {
        return order_desc;
    }
    public void setOrder_desc(int order_desc) {
        this.order_desc = order_desc;
    }
    public int getMaster_shop_id() {
        return master_shop_id;
    }
    public void setMaster_shop_id(int master_shop_id) {
        this.master_shop_id = master_shop_id;
    }
    public String getOrder_field() {
        return order_field;
    }
    public void setOrder_field(String order_field) {
        this.order_field = order_field;
    }
    public int getIsPartner() {
        return isPartner;
    }
    public void setIsPartner(int isPartner) {
        this.isPartner = isPartner;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public int getIsAuth() {
        return isAuth;
    }
    /**
     * Unlike the other numeric setters, this one takes an Integer, so null can be stored directly.
     */
    public void setIsAuth(Integer isAuth) {
        this.isAuth = isAuth;
    }

}
