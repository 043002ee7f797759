/*
 * Parameters for syncing goods with a master shop: a list of goods ids, the master shop id and two
 * flag strings. All values are plain strings set independently, and nothing checks that the flags
 * hold only their listed digits.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class SyncMasterGoodsParam extends BaseRequest {

    private List<String> goods_ids;
    private String master_shop_id;
    //下架该商品,1上架0下架
    private String shelves;
    //是否要连续对比 0否，1是
    private String is_continue_sync;

    public List<String> getGoods_ids() {
        return goods_ids;
    }

    /**
     * Stores the caller's list reference, so adding ids to it afterward also changes this object.
     */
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
