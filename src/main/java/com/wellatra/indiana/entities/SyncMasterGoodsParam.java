/*
 * Bundles a batch request for goods from a master shop: the list of goods ids, the shop id, a
 * shelf flag and a continue-sync flag. The flags are strings meant to hold "1" or "0", but the
 * setters do not check them, so any text passes through.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 * 批量收藏参数传递
 */
public class SyncMasterGoodsParam extends BaseEntities{

    private List<String> goods_ids; //收藏商品id
    private String master_shop_id; //主营店铺id
    private String shelves; // 是否上架 1:上架;0:下架
    // 是否继续同步，0：不，1同步
    private String is_continue_sync;
    public List<String> getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(List<String> goods_ids) {
        this.goods_ids = goods_ids;
    }

    public String getMaster_shop_id() {
        return master_shop_id;
    }

    public void setMaster_shop_id(String master_shop_id) {
        this.master_shop_id = master_shop_id;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public String getIs_continue_sync() {
        return is_continue_sync;
    }

    public void setIs_continue_sync(String is_continue_sync) {
        this.is_continue_sync = is_continue_sync;
    }

}
