/*
 * Extends BaseEntities to describe a goods id and shop id pair with temp flag and scenario
 * strings. Through collect_data and del_data it can also nest two lists of the same type, so one
 * object can carry many pairs.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.entities.Model.GoodsListInfo;

import java.util.List;

public class GoodsCollect extends BaseEntities {
    //商品id
    private String goods_id;
    //小店id
    private String g_shop_id;
    private String user_id;
    //是否临时
    private String is_temp;

    private String scenarios;
    private String topic;
    private String activityId;

    /**
     * Both lists hold GoodsCollect items, which themselves could hold further lists.
     */
    private List<GoodsCollect> collect_data;
    private List<GoodsCollect> del_data;

    public GoodsCollect() {
    }

    /**
     * Copies only the goods and shop ids from the GoodsListInfo; every other field stays null, and
     * a null info throws NullPointerException.
     */
    public GoodsCollect(GoodsListInfo info) {
        this.goods_id = info.getGoods_id();
        this.g_shop_id = info.getShop_id();
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setG_shop_id(String g_shop_id) {
        this.g_shop_id = g_shop_id;
    }

    public void setIs_temp(String is_temp) {
        this.is_temp = is_temp;
    }

    public void setCollect_data(List<GoodsCollect> collect_data) {
        this.collect_data = collect_data;
    }

    public void setDel_data(List<GoodsCollect> del_data) {
        this.del_data = del_data;
    }

    public void setScenarios(String scenarios) {
        this.scenarios = scenarios;
    }

}
