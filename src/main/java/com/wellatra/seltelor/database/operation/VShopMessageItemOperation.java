/*
 * Looks up message items by notice id and notice type with a raw query on the inherited table,
 * quoting both values through escape.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.VShopMessageItemObject;
import com.wellatra.seltelor.utils.L;

import java.util.List;

public class VShopMessageItemOperation extends BaseOperation<VShopMessageItemObject> {

    public List<VShopMessageItemObject> queryByIds(String noticeId, String type) {
        String sql = "select * from " + tableName + " where notice_id = '" + escape(noticeId) + "' AND notice_type = '" + escape(type) + "'";
        L.d("VShopMessageItemOperation -> sql:" + sql);
        return queryRaw(sql);
    }

    /**
     * Escapes single quotes so a value can be placed inside a quoted SQL literal.
     */
    private static String escape(Object value) {
        // Doubles single quotes, and null becomes the text null.
        return String.valueOf(value).replace("'", "''");
    }

}
