/*
 * Reads whole messages from the inherited table, ordered by notice_id. It can return every row in
 * ascending order, a growing prefix for paging, or the row with the highest notice_id as the
 * latest.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.VShopMessageObject;

import java.util.List;

public class VShopMessageOperation extends BaseOperation<VShopMessageObject> {

    /**
     * 获得消息列表
     */
    public List<VShopMessageObject> listAll() {
        String sql = "select * from " + tableName + " order by notice_id " + ";";
        return queryRaw(sql);
    }

    /**
     * 分页拿数据
     */
    public List<VShopMessageObject> queryPage(int pageIndex) {
        // Returns every row up to and including the page, not just that page: pageIndex 2 gives
        // limit 0, 20, the first 20 rows.
        String sql = "select * from " + tableName + " order by notice_id limit 0 , " + pageIndex * 10 + ";";
        return queryRaw(sql);
    }

    /**
     * 获取最新的一条消息
     */
    public VShopMessageObject getLastMessage() {
        // With no rows, a new empty object is returned instead of null.
        VShopMessageObject result = new VShopMessageObject();
        String sql = "select * from " + tableName + " order by notice_id DESC limit 0 , 1;";
        List<VShopMessageObject> list = queryRaw(sql);
        if (list != null && list.size() > 0) {
            result = list.get(0);
        }
        return result;
    }
}
